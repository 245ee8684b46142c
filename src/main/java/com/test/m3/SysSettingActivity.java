/*
 * Shows the system settings screen, where rows open dialogs for language, account, PIN, parental
 * lock and factory reset. A hardware-decode checkbox is loaded from the "cook_file" preferences
 * under "hard_decode_flag". Toggling it only changes the in-memory flag, which is written back
 * when the back key is pressed or when a language is chosen in the language dialog; both paths
 * then finish the activity. The factory reset removes only the stored user name and password from
 * that same preferences file.
 */
package com.test.m3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.test.dialog.AccountInfoDialog;
import com.test.dialog.LanuageSettingDialog;
import com.test.dialog.ParentLockModifyDialog;
import com.test.dialog.PinCodeMutifyDialog;
import com.test.widget.CommonTool;

import java.util.Locale;

public class SysSettingActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Opened in initData; onKeyDown and the language callback write through it, so both rely on
	 * onCreate having run first.
	 */
	private SharedPreferences mShare;
	private View mLangSet, mFactorySet;
	private View mAccountSet;
	private View mPinSet;
	private View mParentSet;
	private View mAboutSet;

	private CheckBox mCbDecode;

	/**
	 * The pending hardware-decode choice, kept in step with the checkbox and persisted only on
	 * back or on language selection.
	 */
	private boolean mIsHDecode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the views below are inflated only after this call.
		CommonTool.loadCurLanguage(this.getBaseContext());
		setContentView(R.layout.setting_view);
		mLangSet = findViewById(R.id.llyt_lang);
		mFactorySet = findViewById(R.id.llyt_factory);
		mAccountSet = findViewById(R.id.llyt_account);
		mPinSet = findViewById(R.id.llyt_pin);
		mParentSet = findViewById(R.id.llyt_parent_lock);
		mAboutSet = findViewById(R.id.llyt_about);
		mCbDecode = (CheckBox) findViewById(R.id.cb_decode);
		// initFocus needs mLangSet and initData needs mCbDecode, so both must follow the lookups.
		initFocus();
		initData();
		mLangSet.setOnClickListener(this);
		mAccountSet.setOnClickListener(this);
		mPinSet.setOnClickListener(this);
		mParentSet.setOnClickListener(this);
		mAboutSet.setOnClickListener(this);
		mFactorySet.setOnClickListener(this);
		mCbDecode.setOnCheckedChangeListener(mHDecodChooseListener);
	}

	private void initData() {
		mShare = getSharedPreferences("cook_file",
				Context.MODE_PRIVATE);
		mIsHDecode = mShare.getBoolean("hard_decode_flag", false);
		// The checkbox listener is attached only at the end of onCreate, so setting the state here
		// does not trigger it; mIsHDecode already holds the same value.
		mCbDecode.setChecked(mIsHDecode);
	}

	private void initFocus() {
		mLangSet.setFocusable(true);
		mLangSet.setFocusable(true);
		mLangSet.requestFocus();
		mLangSet.requestFocusFromTouch();

	}

	private CompoundButton.OnCheckedChangeListener mHDecodChooseListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			mIsHDecode = isChecked;
		}
	};

	/**
	 * Replaces the locale on the application-wide Resources configuration and applies it with
	 * updateConfiguration, so later lookups through that Resources use the new language; views
	 * already inflated are not redrawn by this method.
	 */
	public void switchLanguage(Locale locale) {
		Resources resources = getApplicationContext().getResources();
		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		config.locale = locale;
		resources.updateConfiguration(config, dm);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llyt_lang:
			showLangDialog();
			break;
		case R.id.llyt_account:
			showAccountDialog();
			break;
		case R.id.llyt_pin:
			showPinDialog();
			break;
		case R.id.llyt_parent_lock:
			showParentDialog();
			break;
		case R.id.llyt_factory:
			showResetDialog();
			break;
		default:
			break;
		}

	}

	private void showLangDialog() {
		// The chosen locale comes back through mRecieveLangListener, which also closes this
		// screen.
		LanuageSettingDialog mLanDialog = new LanuageSettingDialog(this);
		mLanDialog.setListener(mRecieveLangListener);
		mLanDialog.show();
	}

	private void showAccountDialog() {
		AccountInfoDialog mAccountDialog = new AccountInfoDialog(this);
		mAccountDialog.show();
	}

	private void showPinDialog() {
		PinCodeMutifyDialog mPinDialog = new PinCodeMutifyDialog(this);
		mPinDialog.show();
	}

	private void showParentDialog() {
		ParentLockModifyDialog mParentDialog = new ParentLockModifyDialog(this);
		mParentDialog.show();
	}

	private void showResetDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.reset_warning));
		builder.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the two credential keys are removed, so hard_decode_flag and any
						// other entries survive the reset; commit writes synchronously before the
						// toast appears.
						SharedPreferences mShared = getSharedPreferences(
								"cook_file", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = mShared.edit();
						editor.remove("user_name");
						editor.remove("user_pwd");
						editor.commit();
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.reset_success),
								Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}

	/**
	 * 语言选择监听
	 */
	private LanuageSettingDialog.OnLangBackClickListener mRecieveLangListener = new LanuageSettingDialog.OnLangBackClickListener() {

		@Override
		public void onLangBack(String locale) {
			// Finishing here skips the back-key path, so the pending decode flag is saved
			// alongside the locale before the activity closes.
			CommonTool.saveLanguage(SysSettingActivity.this.getBaseContext(),
					locale);
			mShare.edit().putBoolean("hard_decode_flag", mIsHDecode).commit();
			SysSettingActivity.this.finish();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the decode flag is committed before finishing; any other key goes straight to
		// the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			SharedPreferences.Editor editor = mShare.edit();
			editor.putBoolean("hard_decode_flag", mIsHDecode);
			editor.commit();
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
