/*
 * Checks that launching the application records begin and end times in the "cook_file" preferences
 * and creates the "offlinedata" SQLite database with its tables. A second onCreate must move only
 * the end time.
 */
package com.test.m3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.test.application.m3uPlayerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startRecordsLaunchTimesAndCreatesTheOfflineDatabase() throws InterruptedException {
		m3uPlayerApplication app = (m3uPlayerApplication) RuntimeEnvironment.getApplication();
		SharedPreferences share = app.getSharedPreferences("cook_file", Context.MODE_PRIVATE);
		long begin = share.getLong("begin_time", -1);
		assertTrue(begin > 0);
		assertEquals(begin, share.getLong("end_time", -1));

		// Waits 20 ms so that the second launch's end_time can be strictly greater than the first,
		// which the check below needs.
		Thread.sleep(20);
		app.onCreate();
		assertEquals(begin, share.getLong("begin_time", -1));
		assertTrue(share.getLong("end_time", -1) > begin);

		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("offlinedata").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// sqlite_sequence is left out because SQLite adds it only for AUTOINCREMENT tables.
		// android_metadata is the locale table that Android's database layer adds.
		Cursor c = db.rawQuery("select name from sqlite_master where type = 'table' and name != 'sqlite_sequence' order by name", null);
		List<String> tables = new ArrayList<String>();
		while (c.moveToNext()) {
			tables.add(c.getString(0));
		}
		c.close();
		db.close();
		assertEquals("[android_metadata, config, fav, img, program]", tables.toString());
	}
}
