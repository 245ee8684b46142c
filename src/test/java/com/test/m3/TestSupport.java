package com.test.m3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.test.application.m3uPlayerApplication;
import com.test.bo.ConfigBo;
import com.test.bo.FileDescBo;
import com.test.database.DataBase;
import com.test.parse.M3uParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import provider.ProviderServer;

final class TestSupport {
	static final String DEMO_USER = "demo";
	static final String DEMO_PWD = "demo123";

	// Runs the main looper until the condition holds, while the app's threads and timers work.
	static void idleUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
		// seconds × 20 rounds of 50 ms sleep, so 30 gives 600 rounds. Time spent in idle comes on
		// top, so the real wait is longer.
		for (int i = 0; i < seconds * 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// The check runs right after idle, so a condition that already holds returns without
			// any sleep.
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out after " + seconds + " s");
	}

	// Waits until the logon screen has shown its form and loaded the background, so that none of
	// its timers or threads is left to reach a later test.
	static void waitForLogonForm(final logonAppActivity activity) throws InterruptedException {
		idleUntil(() -> activity.findViewById(R.id.rlyt_logon_area).getVisibility() == View.VISIBLE
				&& !ShadowDialog.getLatestDialog().isShowing(), 30);
	}

	// Fills the database and the saved account the way a log on with the demo account does.
	static m3uPlayerApplication loggedOnApp() throws Exception {
		// This stores the same rows a demo log on does, without HTTP: the two URL templates, both
		// playlists plus the special streams (8 programs), the background image and the account.
		// No splash image is stored.
		m3uPlayerApplication app = (m3uPlayerApplication) RuntimeEnvironment.getApplication();
		DataBase db = app.getDB();
		ConfigBo config = M3uParser.parseXml(read("newapk/freetry/freetry.xml"));
		List<FileDescBo> programs = new ArrayList<FileDescBo>();
		for (String name : new String[] { "live.m3u", "movies.m3u" }) {
			programs.addAll(M3uParser.parseM3u(read("playlist/demo/demo123/" + name).getBytes()));
		}
		programs.addAll(config.getmSpecialTvList());
		db.addServerUrlList(config.getmProgramUrl());
		db.addProgramList(programs);
		db.addOpenLogoImage(Files.readAllBytes(ProviderServer.DATA.resolve("img/background.png")), "Background");
		app.getSharedPreferences("cook_file", Context.MODE_PRIVATE).edit()
				.putString("user_name", DEMO_USER).putString("user_pwd", DEMO_PWD).commit();
		return app;
	}

	static String read(String path) throws Exception {
		// The data files are decoded as UTF-8, whatever the JVM default is.
		return new String(Files.readAllBytes(ProviderServer.DATA.resolve(path)), "UTF-8");
	}
}
