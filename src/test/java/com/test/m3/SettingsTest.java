/*
 * Exercises SysSettingActivity on an application prepared by TestSupport.loggedOnApp, with the
 * provider server running. open clicks a settings row and returns the dialog it shows. submit
 * fills that dialog's fields, presses its button and returns the tip text, so each rule is checked
 * by the message it gives. Tests cover hardware decoding, the account dialog behind the PIN, PIN
 * change rules, the parent lock as MainActivity applies it, language choice and factory reset,
 * reading results from the "cook_file" preferences and toasts.
 */
package com.test.m3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.test.application.m3uPlayerApplication;
import com.test.bo.FileDescBo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private m3uPlayerApplication mApp;
	private SharedPreferences mShare;
	private SysSettingActivity mActivity;

	@Before
	public void setUp() throws Exception {
		ProviderServer.start();
		mApp = TestSupport.loggedOnApp();
		mShare = mApp.getSharedPreferences("cook_file", Context.MODE_PRIVATE);
		mActivity = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Dialog open(int rowId) {
		mActivity.findViewById(rowId).performClick();
		idle();
		// The latest dialog is the one the click opened, as long as the looper has run first.
		return ShadowDialog.getLatestDialog();
	}

	// Fills the dialog's fields in order and presses its button
	private static String submit(Dialog dialog, int[] fieldIds, String[] values, int buttonId, int tipId) {
		// fieldIds and values are read pairwise, so values needs at least as many entries as
		// fieldIds.
		for (int i = 0; i < fieldIds.length; i++) {
			((EditText) dialog.findViewById(fieldIds[i])).setText(values[i]);
		}
		dialog.findViewById(buttonId).performClick();
		idle();
		// The tip view holds the message the dialog showed for the input.
		return ((TextView) dialog.findViewById(tipId)).getText().toString();
	}

	private String changePin(String oldPin, String newPin, String again) {
		Dialog dialog = open(R.id.llyt_pin);
		return submit(dialog, new int[] { R.id.et_old_pwd, R.id.et_new_pwd, R.id.et_input_again },
				new String[] { oldPin, newPin, again }, R.id.btn_pin_confirm, R.id.tv_modify_tip);
	}

	@Test
	public void hardwareDecodingIsSavedOnBack() {
		((CheckBox) mActivity.findViewById(R.id.cb_decode)).setChecked(true);
		// Ticking the box alone saves nothing. The back key writes hard_decode_flag and finishes
		// the screen.
		assertFalse(mShare.getBoolean("hard_decode_flag", false));
		mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(mShare.getBoolean("hard_decode_flag", false));
		assertTrue(mActivity.isFinishing());
		// A new screen reads the saved flag back into the box.
		SysSettingActivity again = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.cb_decode)).isChecked());
	}

	@Test
	public void accountDialogShowsTheAccountAfterTheRightPin() {
		Dialog dialog = open(R.id.llyt_account);
		int[] pin = { R.id.et_pin_code };
		// 1111 is refused and the account stays hidden. The empty string opens it, being the PIN
		// in force before any change; the PIN change test also passes an empty old PIN.
		assertEquals("Wrong PIN code", submit(dialog, pin, new String[] { "1111" }, R.id.btn_pin_confirm, R.id.tv_pin_error));
		assertEquals(View.GONE, dialog.findViewById(R.id.llyt_account_area).getVisibility());
		submit(dialog, pin, new String[] { "" }, R.id.btn_pin_confirm, R.id.tv_pin_error);
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.llyt_account_area).getVisibility());
		assertEquals(TestSupport.DEMO_USER, ((TextView) dialog.findViewById(R.id.tv_user_name)).getText().toString());
		assertEquals(TestSupport.DEMO_PWD, ((TextView) dialog.findViewById(R.id.tv_usr_pwd)).getText().toString());
	}

	@Test
	public void pinChangeRules() {
		// Each call breaks one rule. The PIN in force is empty, so the empty old value passes in
		// the later calls.
		assertEquals("The old PIN code is wrong", changePin("9999", "1234", "1234"));
		assertEquals("The new PIN code is empty", changePin("", "", ""));
		assertEquals("The two new PIN codes differ", changePin("", "1234", "4321"));
		// A valid change closes the dialog, shows a toast and stores the new PIN under pin_pwd.
		// After that, giving the same PIN again as the new one is refused.
		Dialog dialog = open(R.id.llyt_pin);
		submit(dialog, new int[] { R.id.et_old_pwd, R.id.et_new_pwd, R.id.et_input_again },
				new String[] { "", "1234", "1234" }, R.id.btn_pin_confirm, R.id.tv_modify_tip);
		assertFalse(dialog.isShowing());
		assertEquals("PIN code changed", ShadowToast.getTextOfLatestToast());
		assertEquals("1234", mShare.getString("pin_pwd", ""));
		assertEquals("The new PIN code is the same as the old one", changePin("1234", "1234", "1234"));

		// The account dialog now refuses the empty PIN and accepts 1234.
		Dialog account = open(R.id.llyt_account);
		int[] pin = { R.id.et_pin_code };
		assertEquals("Wrong PIN code", submit(account, pin, new String[] { "" }, R.id.btn_pin_confirm, R.id.tv_pin_error));
		submit(account, pin, new String[] { "1234" }, R.id.btn_pin_confirm, R.id.tv_pin_error);
		assertEquals(View.VISIBLE, account.findViewById(R.id.llyt_account_area).getVisibility());
	}

	@Test
	public void parentLockChangeOpensTheAdultGroupWithTheNewPinOnly() {
		Dialog dialog = open(R.id.llyt_parent_lock);
		// 000000 is the parent PIN before any change, and the new one is 2468.
		submit(dialog, new int[] { R.id.et_parent_old_pwd, R.id.et_parent_new_pwd, R.id.et_parent_input_again },
				new String[] { "000000", "2468", "2468" }, R.id.btn_parent_confirm, R.id.tv_parent_modify_tip);
		assertFalse(dialog.isShowing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		ListView groups = (ListView) main.findViewById(R.id.lv_program_group);
		ListView programs = (ListView) main.findViewById(R.id.lv_program_guides);
		// Row 3 of the group list is Adult. The old PIN is tried first and refused, then the new
		// one opens the group.
		for (String pin : new String[] { "000000", "2468" }) {
			groups.performItemClick(null, 3, 3);
			idle();
			AlertDialog pinDialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(pinDialog).getView()).setText(pin);
			pinDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		}
		// The successful attempt leaves no toast of its own, so the latest toast is still the
		// first refusal. The program list then holds the one Adult program.
		assertEquals("Wrong PIN code", ShadowToast.getTextOfLatestToast());
		assertEquals(1, programs.getAdapter().getCount());
		assertEquals("Late Night", ((FileDescBo) programs.getAdapter().getItem(0)).getFileName());
	}

	@Test
	public void chosenLanguageIsSavedAndAppliedAtTheNextScreen() {
		Dialog dialog = open(R.id.llyt_lang);
		ListView langs = (ListView) dialog.findViewById(R.id.lv_lang_list);
		// Row 1 of the language list is 'zh'. Choosing it and confirming saves it as lang_pos and
		// finishes the screen.
		assertEquals("zh", langs.getAdapter().getItem(1));
		langs.performItemClick(null, 1, 1);
		dialog.findViewById(R.id.btn_lang_confirm).performClick();
		assertEquals("zh", mShare.getString("lang_pos", ""));
		assertTrue(mActivity.isFinishing());
		SysSettingActivity next = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
		// The next screen built shows its language row label in the chosen language.
		assertEquals("语言", ((TextView) next.findViewById(R.id.llyt_lang)).getText().toString());
	}

	@Test
	public void factoryResetRemovesTheSavedAccount() throws Exception {
		// The reset asks for confirmation in an AlertDialog, and its positive button carries it
		// out.
		mActivity.findViewById(R.id.llyt_factory).performClick();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Factory settings restored", ShadowToast.getTextOfLatestToast());
		// Both account keys are removed, not just emptied, so the logon screen then shows an empty
		// user field.
		assertFalse(mShare.contains("user_name"));
		assertFalse(mShare.contains("user_pwd"));
		logonAppActivity logon = Robolectric.buildActivity(logonAppActivity.class).setup().get();
		TestSupport.waitForLogonForm(logon);
		assertEquals("", ((TextView) logon.findViewById(R.id.et_user)).getText().toString());
	}
}
