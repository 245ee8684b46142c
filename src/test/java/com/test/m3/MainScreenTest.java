/*
 * Exercises MainActivity on an application that TestSupport.loggedOnApp has filled the way a demo
 * log on would, with the provider server running for updates. The helpers read list contents from
 * adapters and click views or list rows. After each click they idle the main looper, so the work
 * the click posted has run before anything is asserted. Tests cover the lists, the parental lock,
 * favourites, the player, aspect ratio, updates, key navigation, the connectivity listener and
 * settings.
 */
package com.test.m3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.test.application.m3uPlayerApplication;
import com.test.bo.FileDescBo;

import io.vov.vitamio.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import provider.ProviderServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private m3uPlayerApplication mApp;
	private MainActivity mActivity;
	private ListView mLvGroup, mLvProgram;
	private VideoView mPlayer;

	@Before
	public void setUp() throws Exception {
		ProviderServer.start();
		// Must run before the activity is built, since the activity reads the stored programs,
		// groups and background on start.
		mApp = TestSupport.loggedOnApp();
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		mLvGroup = (ListView) mActivity.findViewById(R.id.lv_program_group);
		mLvProgram = (ListView) mActivity.findViewById(R.id.lv_program_guides);
		mPlayer = (VideoView) mActivity.findViewById(R.id.vv_player);
	}

	/**
	 * Runs every task already queued on the main looper, including the ones posted by the click
	 * just made.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Group lists hold Strings and program lists hold FileDescBo items; any other item type would
	 * fail the cast.
	 */
	private static List<String> items(ListView list) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			names.add(item instanceof FileDescBo ? ((FileDescBo) item).getFileName() : (String) item);
		}
		return names;
	}

	private void clickGroup(String name) {
		// Finds the row by its label, then clicks it with the position doubling as the row id.
		int pos = items(mLvGroup).indexOf(name);
		mLvGroup.performItemClick(null, pos, pos);
		idle();
	}

	private void click(int id) {
		mActivity.findViewById(id).performClick();
		idle();
	}

	private int visibility(int id) {
		return mActivity.findViewById(id).getVisibility();
	}

	private String text(int id) {
		return ((TextView) mActivity.findViewById(id)).getText().toString();
	}

	/**
	 * Choosing the locked group opens an AlertDialog whose custom view is the PIN field; the
	 * positive button submits it.
	 */
	private void enterAdultPin(String pin) {
		clickGroup("Adult");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(pin);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void mainScreenShowsBackgroundGroupsAndNumberedPrograms() {
		BitmapDrawable background = (BitmapDrawable) mActivity.findViewById(R.id.llyt_main_window).getBackground();
		assertNotNull(background.getBitmap());
		// All Group comes first and FAV IPTV last, with the stored groups between them.
		assertEquals("[All Group, News, Sports, Adult, Movies, Specials, FAV IPTV]", items(mLvGroup).toString());
		assertEquals(8, mLvProgram.getAdapter().getCount());
		// StartApp.items reads the drawn rows, which number programs from 1. The first 43
		// characters are exactly '1.World News' (12), ' | ' (3), '2.City News' (11), ' | ' (3) and
		// '3.Football One' (14).
		assertEquals("1.World News | 2.City News | 3.Football One", StartApp.items(mLvProgram).substring(0, 43));
	}

	@Test
	public void groupFilterAndAllGroupAgain() {
		clickGroup("Sports");
		assertEquals("[Football One, Tennis TV]", items(mLvProgram).toString());
		clickGroup("All Group");
	}

	@Test
	public void adultGroupNeedsTheParentLockPin() {
		// A wrong PIN gives a toast. 000000 is the parent PIN in force before any change, the same
		// one SettingsTest uses as the old parent PIN.
		enterAdultPin("123456");
		assertEquals("Wrong PIN code", ShadowToast.getTextOfLatestToast());
		enterAdultPin("000000");
		assertEquals("[Late Night]", items(mLvProgram).toString());
	}

	@Test
	public void favouritesAreEditedSavedAndListed() {
		// Edit mode shows the program area; clicking a program there then opens a popup of
		// favourite groups.
		click(R.id.iv_edit_program);
		assertEquals(View.VISIBLE, visibility(R.id.llyt_progam_area));
		mLvProgram.performItemClick(mLvProgram.getChildAt(0), 0, 0);
		idle();
		PopupWindow pop = shadowOf(mApp).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		ListView favList = (ListView) pop.getContentView().findViewById(R.id.title_list);
		assertEquals("[Favourite 1, Favourite 2, Favourite 3]", items(favList).toString());
		// getView with no view to reuse builds a fresh row, so it shows the check state as it is
		// now. For that reason the row is built again after the click.
		View row = favList.getAdapter().getView(1, null, favList);
		assertFalse(((CheckBox) row.findViewById(R.id.cb_fav)).isChecked());
		favList.performItemClick(row, 1, 1);
		assertTrue(((CheckBox) favList.getAdapter().getView(1, null, favList).findViewById(R.id.cb_fav)).isChecked());
		// Back closes the popup. The stored favourites then hold World News under Favourite 2
		// only.
		favList.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertFalse(pop.isShowing());
		assertEquals("[Favourite 2]", mApp.getDB().getFavGroupByProgram("World News").toString());

		click(R.id.iv_display_program);
		// FAV IPTV replaces the group list with a return entry and the favourite groups; each of
		// those groups lists its stored programs.
		clickGroup("FAV IPTV");
		assertEquals("[Return to Group, Favourite 1, Favourite 2, Favourite 3]", items(mLvGroup).toString());
		clickGroup("Favourite 2");
		assertEquals("[World News]", items(mLvProgram).toString());
		clickGroup("Return to Group");
		assertEquals("All Group", items(mLvGroup).get(0));
	}

	@Test
	public void playingAProgramAndThePlayerControls() {
		mLvProgram.performItemClick(null, 1, 1);
		idle();
		assertTrue(mPlayer.isPlaying());
		assertEquals(View.VISIBLE, visibility(R.id.llyt_info_area));
		assertEquals("City News", text(R.id.tv_playing_program));

		click(R.id.iv_video_play_pause);
		assertFalse(mPlayer.isPlaying());
		click(R.id.iv_video_play_pause);
		assertTrue(mPlayer.isPlaying());

		// The player callbacks are called directly. Info code 901 with extra 256 shows the rate
		// panel with the extra as kb/s, and code 702 hides it.
		mActivity.onBufferingUpdate(null, 40);
		mActivity.onInfo(null, 901, 256);
		assertEquals(View.VISIBLE, visibility(R.id.llyt_rp));
		assertEquals("256kb/s ", text(R.id.tv_download_speed));
		mActivity.onInfo(null, 702, 0);
		assertEquals(View.GONE, visibility(R.id.llyt_rp));

		// An error shows the warning at once. The retry is posted, so playing resumes only after
		// the looper idles.
		mActivity.onError(null, 1, 0);
		assertEquals(View.VISIBLE, visibility(R.id.llyt_warning_dialog));
		assertEquals("The stream can't be played, trying again", text(R.id.tv_warning));
		idle();
		assertTrue(mPlayer.isPlaying());

		// After stop, play/pause has nothing to resume and shows a toast instead.
		click(R.id.iv_video_stop);
		assertTrue(mPlayer.isVideoStop());
		click(R.id.iv_video_play_pause);
		assertEquals("No program is playing", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateButtonCyclesAspectRatios() {
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			// The label is read after each click: three clicks walk through 16:9, 4:3 and Auto.
			click(R.id.btn_rate_change);
			shown.add(text(R.id.btn_rate_change));
		}
		assertEquals("[16:9, 4:3, Auto]", shown.toString());
	}

	@Test
	public void updateReplacesProgramsAndGroupsOnce() throws Exception {
		// The update downloads the playlists again with the saved demo account. The toast reports
		// 7 programs, which replace the 8 stored ones.
		click(R.id.btn_update_program);
		TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 30);
		assertEquals("Programs updated: 7", ShadowToast.getTextOfLatestToast());
		assertEquals(7, mApp.getDB().getOfflineProgram(null, null).size());
		assertEquals(7, items(mLvProgram).size());
		// the two playlists download side by side, so their groups may come in either order
		List<String> groups = items(mLvGroup);
		// There are six groups and no Specials entry: All Group first, FAV IPTV last, and the four
		// playlist groups in between in any order.
		assertEquals("All Group", groups.get(0));
		assertEquals(6, groups.size());
		assertEquals("FAV IPTV", groups.get(5));
		assertEquals(new HashSet<String>(Arrays.asList("All Group", "News", "Sports", "Adult", "Movies", "FAV IPTV")), new HashSet<String>(groups));
	}

	@Test
	public void failedUpdateKeepsTheStoredPrograms() throws Exception {
		// A changed password makes the update bring nothing; mode 0 is Context.MODE_PRIVATE. The
		// stored 8 programs and 7 group rows must stay.
		mApp.getSharedPreferences("cook_file", 0).edit().putString("user_pwd", "changed$1\\").commit();
		click(R.id.btn_update_program);
		TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 30);
		assertEquals("Programs updated: 0", ShadowToast.getTextOfLatestToast());
		assertEquals(8, mApp.getDB().getOfflineProgram(null, null).size());
		assertEquals(7, items(mLvGroup).size());
	}

	@Test
	public void centreAndBackKeysWalkTheMenus() {
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(View.VISIBLE, visibility(R.id.llyt_control));
		// The first back hides the program area but keeps the controls; the second back asks for
		// another press before quitting.
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals(View.GONE, visibility(R.id.llyt_progam_area));
		assertEquals(View.VISIBLE, visibility(R.id.llyt_control));
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Press back again to quit", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void networkChangeReachesTheListener() {
		// The listener reports the network state on System.out, so output is captured here and the
		// original stream is restored in finally.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			idle();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("curNetSate:0"));
	}

	@Test
	public void settingsButtonOpensSettings() {
		click(R.id.btn_setting);
		Intent next = shadowOf(mApp).getNextStartedActivity();
		assertEquals(SysSettingActivity.class.getName(), next.getComponent().getClassName());
	}
}
