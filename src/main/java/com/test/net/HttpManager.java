/*
 * Downloads the whole body of a URL into memory with a plain GET. A null URL, a status other than
 * 200 and an I/O failure all return null, so callers cannot tell these causes apart. The
 * connection is disconnected on every path through the finally block.
 */
package com.test.net;

import com.test.bo.ConstVar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpManager {

	// 下载url的内容，失败时返回null
	public static byte[] getContentFromUrl(String url) {
		if (url == null) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// The same value, in milliseconds, limits both connecting and each read.
			conn.setConnectTimeout(ConstVar.CONNECT_TIME_OUT);
			conn.setReadTimeout(ConstVar.CONNECT_TIME_OUT);
			// Any other status returns null, including 204 and a redirect that is not followed.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// Reads 4 KB chunks until read returns -1 at the end of the stream.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
