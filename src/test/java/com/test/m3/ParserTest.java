/*
 * Checks M3uParser on a playlist written inline and on the demo provider config read from the
 * provider data.
 */
package com.test.m3;

import static org.junit.Assert.assertEquals;

import com.test.bo.ConfigBo;
import com.test.bo.FileDescBo;
import com.test.parse.M3uParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {

	@Test
	public void m3uGroupHeadersGroupTheProgramsThatFollow() {
		// A title ending in ' ///' is a group header with no URL, and later entries take its name
		// without the suffix. Entries before any header get an empty group. A non-http URL line is
		// passed over for the next http one, and the upper-case HTTP line still yields the third
		// entry. Commas after the first stay in the title, and the comment line adds nothing.
		String m3u = "#EXTM3U\n"
				+ "#EXTINF:-1,Loose\nhttp://s/loose.ts\n"
				+ "#EXTINF:-1,Kids ///\n"
				+ "#EXTINF:-1,Cartoons\nrtmp://s/not-http\nhttp://s/cartoons.ts\n"
				+ "#EXTINF:-1,Music ///\n"
				+ "#EXTINF:-1,Hits, Live\nHTTP://S/HITS.TS\n"
				+ "# a comment\n";
		List<FileDescBo> list = M3uParser.parseM3u(m3u.getBytes());
		// Three entries: Loose, Cartoons and 'Hits, Live'.
		assertEquals(3, list.size());
		assertEquals("", list.get(0).getmGroupName());
		assertEquals("Cartoons", list.get(1).getFileName());
		assertEquals("Kids", list.get(1).getmGroupName());
		assertEquals("http://s/cartoons.ts", list.get(1).getFileUrl());
		assertEquals("Hits, Live", list.get(2).getFileName());
		assertEquals("Music", list.get(2).getmGroupName());
	}

	@Test
	public void configGivesTemplatesTextsAndSpecialStreams() throws Exception {
		ConfigBo bo = M3uParser.parseXml(TestSupport.read("newapk/freetry/freetry.xml"));
		assertEquals(2, bo.getmProgramUrl().size());
		assertEquals("http://iptv.example/playlist/UUU/PPP/movies.m3u", bo.getmProgramUrl().get(1));
		assertEquals("Adult", bo.getmLockGroupName());
		assertEquals("http://iptv.example/img/splash.png", bo.getmSplashUrl());
		assertEquals("http://iptv.example/img/background.png", bo.getmBackgroundUrl());
		FileDescBo special = bo.getmSpecialTvList().get(0);
		assertEquals("Provider Promo", special.getFileName());
		assertEquals("Specials", special.getmGroupName());
		assertEquals("http://stream.example/special/promo.ts", special.getFileUrl());
	}
}
