/*
 * Drives the logon screen against the local provider server that setUp starts. Each test builds
 * logonAppActivity with Robolectric and pumps the main looper through TestSupport.idleUntil while
 * the app's threads fetch the config, images and playlists. Tests cover the config and splash
 * sequence, a good and a bad log on, a server that is down or answers with some other page, and
 * prefilling of a saved account. Results are read from the application's DataBase, its "cook_file"
 * preferences, toasts and the next started activity.
 */
package com.test.m3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.test.application.m3uPlayerApplication;
import com.test.bo.FileDescBo;
import com.test.database.DataBase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;

import provider.ProviderServer;

@RunWith(RobolectricTestRunner.class)
public class LogonTest {
	private m3uPlayerApplication mApp;
	private DataBase mDb;

	@Before
	public void setUp() throws Exception {
		// The provider must be running before any activity is built, since each screen fetches its
		// config from it on start.
		ProviderServer.start();
		mApp = (m3uPlayerApplication) RuntimeEnvironment.getApplication();
		mDb = mApp.getDB();
	}

	/**
	 * Builds the screen, waits until the form is shown and nothing is left running, then checks
	 * that the logon button is enabled. The server-down tests show the button stays disabled when
	 * no config arrives.
	 */
	private logonAppActivity startLogon() throws InterruptedException {
		final logonAppActivity activity = Robolectric.buildActivity(logonAppActivity.class).setup().get();
		TestSupport.waitForLogonForm(activity);
		assertTrue(activity.findViewById(R.id.btn_logon).isEnabled());
		return activity;
	}

	private static String text(logonAppActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void configIsLoadedThenSplashThenLogonForm() throws Exception {
		final logonAppActivity activity = Robolectric.buildActivity(logonAppActivity.class).setup().get();
		// An enabled logon button shows the config has been read; its texts and its server URL
		// list are checked next.
		TestSupport.idleUntil(() -> activity.findViewById(R.id.btn_logon).isEnabled(), 30);
		assertEquals("Welcome to the demo IPTV provider", text(activity, R.id.tv_broadcast_content));
		assertEquals("Log on with the account your provider gave you", text(activity, R.id.tv_logon_info));
		assertEquals(2, mDb.getOfflineServerUrl().size());
		// The first server URL is stored exactly as the config lists it.
		assertEquals("http://iptv.example/playlist/UUU/PPP/live.m3u", mDb.getOfflineServerUrl().get(0));

		// Order matters here: the splash image is saved to the database, then the logo area is
		// shown with the form hidden, and then the two swap.
		TestSupport.idleUntil(() -> mDb.getOpenLogoImage("Splash") != null, 30);
		TestSupport.idleUntil(() -> activity.findViewById(R.id.rlyt_logo_area).getVisibility() == View.VISIBLE, 5);
		assertEquals(View.GONE, activity.findViewById(R.id.rlyt_logon_area).getVisibility());
		// The longer wait covers the time the splash stays up.
		TestSupport.idleUntil(() -> activity.findViewById(R.id.rlyt_logon_area).getVisibility() == View.VISIBLE, 10);
		assertEquals(View.GONE, activity.findViewById(R.id.rlyt_logo_area).getVisibility());
		TestSupport.waitForLogonForm(activity);
		assertNotNull(mDb.getOpenLogoImage("Background"));
	}

	@Test
	public void logOnWithTheDemoAccountStoresProgramsAndOpensMainScreen() throws Exception {
		logonAppActivity activity = startLogon();
		((TextView) activity.findViewById(R.id.et_user)).setText(TestSupport.DEMO_USER);
		((TextView) activity.findViewById(R.id.et_pwd)).setText(TestSupport.DEMO_PWD);
		activity.findViewById(R.id.btn_logon).performClick();
		TestSupport.idleUntil(() -> "Log on succeeded".equals(ShadowToast.getTextOfLatestToast()), 30);

		// Null arguments read every stored program: the entries of both playlists plus the
		// config's special stream, 8 in all, spread over 5 groups.
		List<FileDescBo> programs = mDb.getOfflineProgram(null, null);
		assertEquals(8, programs.size());
		assertEquals(5, mDb.getOfflineProgramGroup().size());
		// The first argument is a where clause on the program table's columns.
		assertEquals("Late Night", mDb.getOfflineProgram("where program_group = 'Adult'", null).get(0).getFileName());
		FileDescBo special = mDb.getOfflineProgram("where program_group = 'Specials'", null).get(0);
		assertEquals("Provider Promo", special.getFileName());
		assertEquals("http://stream.example/special/promo.ts", special.getFileUrl());
		SharedPreferences share = mApp.getSharedPreferences("cook_file", Context.MODE_PRIVATE);
		assertEquals(TestSupport.DEMO_USER, share.getString("user_name", ""));
		assertEquals(TestSupport.DEMO_PWD, share.getString("user_pwd", ""));
		// A successful log on starts MainActivity and finishes the logon screen.
		Intent next = shadowOf(mApp).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		logonAppActivity activity = startLogon();
		((TextView) activity.findViewById(R.id.et_user)).setText(TestSupport.DEMO_USER);
		((TextView) activity.findViewById(R.id.et_pwd)).setText("wr$1ng\\");
		activity.findViewById(R.id.btn_logon).performClick();
		TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Log on failed"), 30);
		// After a refused log on nothing is stored. The program query returns null rather than an
		// empty list, and no account is saved.
		assertNull(mDb.getOfflineProgram(null, null));
		assertEquals("", mApp.getSharedPreferences("cook_file", Context.MODE_PRIVATE).getString("user_name", ""));
		assertNull(shadowOf(mApp).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void serverDownShowsToastThenLogonForm() throws Exception {
		// Binding port 0 takes a free port, and closing it at once leaves a port with nothing
		// listening. That port is set as the HTTP proxy port, so the app's config request cannot
		// connect.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		final logonAppActivity activity = Robolectric.buildActivity(logonAppActivity.class).setup().get();
		TestSupport.idleUntil(() -> "Can't reach the server".equals(ShadowToast.getTextOfLatestToast()), 30);
		// With no config the button stays disabled, yet the form still appears once the error has
		// been shown.
		assertFalse(activity.findViewById(R.id.btn_logon).isEnabled());
		TestSupport.waitForLogonForm(activity);
	}

	@Test
	public void configThatIsNoProviderConfigIsRefused() throws Exception {
		// A loopback server answers every path with an HTML page that is not a provider config;
		// the app must treat it like an unreachable server.
		HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		portal.createContext("/", exchange -> {
			byte[] page = "<html><body>Sign in to this network</body></html>".getBytes();
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		portal.start();
		System.setProperty("http.proxyPort", String.valueOf(portal.getAddress().getPort()));
		try {
			final logonAppActivity activity = Robolectric.buildActivity(logonAppActivity.class).setup().get();
			TestSupport.idleUntil(() -> "Can't reach the server".equals(ShadowToast.getTextOfLatestToast()), 30);
			TestSupport.waitForLogonForm(activity);
			assertFalse(activity.findViewById(R.id.btn_logon).isEnabled());
		} finally {
			// Stopped in finally so that the port is released even when an assertion fails.
			portal.stop(0);
		}
	}

	@Test
	public void savedAccountIsPrefilled() throws Exception {
		// commit writes synchronously, so the values are in place before the activity reads them
		// on start.
		mApp.getSharedPreferences("cook_file", Context.MODE_PRIVATE).edit()
				.putString("user_name", "saved").putString("user_pwd", "secret").commit();
		logonAppActivity activity = startLogon();
		assertEquals("saved", text(activity, R.id.et_user));
		assertEquals("secret", text(activity, R.id.et_pwd));
	}
}
