/*
 * Walks through a whole session in one test that prints what it sees instead of asserting. It
 * waits for the logon form, prints its texts and logs on. When a next screen is started, it builds
 * MainActivity from that intent and prints its two lists.
 */
package com.test.m3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderServer;

/**
 * Starts the app as a person would: the provider server replacement, the launcher screen, a log on
 * (demo account, or -Duser=… -Dpwd=…), then the main screen, printing what each screen shows.
 * Run by the README's start command; surefire's default run skips it by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ProviderServer.start();
		final logonAppActivity logon = Robolectric.buildActivity(logonAppActivity.class).setup().get();
		System.out.println("== Logon screen: splash for 4 s, then the form");
		// Waits for the form itself rather than using TestSupport.waitForLogonForm, so a dialog
		// that is still showing does not hold up the run.
		TestSupport.idleUntil(() -> logon.findViewById(R.id.rlyt_logon_area).getVisibility() == View.VISIBLE, 30);
		System.out.println("broadcast:  " + text(logon, R.id.tv_broadcast_content));
		System.out.println("logon info: " + text(logon, R.id.tv_logon_info));
		System.out.println("Log on enabled: " + logon.findViewById(R.id.btn_logon).isEnabled());
		System.out.println("saved account: '" + text(logon, R.id.et_user) + "'");

		((TextView) logon.findViewById(R.id.et_user)).setText(System.getProperty("user", TestSupport.DEMO_USER));
		((TextView) logon.findViewById(R.id.et_pwd)).setText(System.getProperty("pwd", TestSupport.DEMO_PWD));
		logon.findViewById(R.id.btn_logon).performClick();
		// Any toast ends the wait, since success and refusal both show one.
		TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 30);
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// No started activity means the log on was refused, and the run stops there.
		if (next == null) {
			System.out.println("Log on refused: still on the logon screen");
			return;
		}

		// The main screen is built from the intent the logon screen started, so it gets whatever
		// extras that intent carries.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// A condition that is always true makes idleUntil run the looper exactly once and return.
		TestSupport.idleUntil(() -> true, 1);
		System.out.println("== Main screen");
		System.out.println("groups:   " + items((ListView) main.findViewById(R.id.lv_program_group)));
		System.out.println("programs: " + items((ListView) main.findViewById(R.id.lv_program_guides)));
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// What each row shows, as the list's adapter draws it
	static String items(ListView list) {
		ListAdapter adapter = list.getAdapter();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// Group rows carry tv_group_name and program rows carry tv_program_name, so the row's
			// own layout decides which one is read.
			TextView tv = (TextView) row.findViewById(row.findViewById(R.id.tv_group_name) != null ? R.id.tv_group_name : R.id.tv_program_name);
			// Rows are joined with ' | ' and nothing goes before the first, so two rows A and B
			// give 'A | B'.
			sb.append(i == 0 ? "" : " | ").append(tv.getText());
		}
		return sb.toString();
	}
}
