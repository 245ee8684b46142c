/*
 * Replacement for the IPTV provider's server, which can't be reached from here: a small HTTP file
 * server (the JDK's com.sun.net.httpserver) on localhost that serves stubs/server/data by request
 * path, 404 for anything else. The app's URLs stay as they are: start() points the JVM's
 * http.proxyHost/http.proxyPort at this server, so every http:// request the app makes lands here.
 */
package provider;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ProviderServer {
	public static final Path DATA = Paths.get("stubs/server/data").toAbsolutePath().normalize();
	private static HttpServer sServer;

	// Starts the server once per JVM and points the http proxy settings at it; returns its port.
	public static synchronized int start() throws IOException {
		if (sServer == null) {
			sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			sServer.createContext("/", exchange -> {
				Path file = DATA.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
				if (file.startsWith(DATA) && Files.isRegularFile(file)) {
					byte[] body = Files.readAllBytes(file);
					exchange.sendResponseHeaders(200, body.length);
					try (OutputStream out = exchange.getResponseBody()) {
						out.write(body);
					}
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			});
			sServer.start();
		}
		int port = sServer.getAddress().getPort();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}
}
