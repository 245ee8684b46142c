/*
 * Shows the saved user name and password only after the user enters the PIN that is stored in
 * shared preferences, or the default PIN when none is saved. A matching PIN hides the check area,
 * shows the account area and fills both text views. A wrong PIN only sets an error tip and keeps
 * the dialog open.
 */
package com.test.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.test.bo.ConstVar;
import com.test.m3.R;

public class AccountInfoDialog extends Dialog implements View.OnClickListener {
	private SharedPreferences mShare;
	private View mCheckArea, mAccountArea;
	private EditText mEtPin;
	private TextView mTvPinError;

	public AccountInfoDialog(Context context) {
		super(context);
		setContentView(R.layout.account_dialog_view);
		mShare = context.getSharedPreferences(ConstVar.COOKIE_NAME, Context.MODE_PRIVATE);
		mCheckArea = findViewById(R.id.llyt_check_area);
		mAccountArea = findViewById(R.id.llyt_account_area);
		mEtPin = (EditText) findViewById(R.id.et_pin_code);
		mTvPinError = (TextView) findViewById(R.id.tv_pin_error);
		findViewById(R.id.btn_pin_confirm).setOnClickListener(this);
		findViewById(R.id.btn_pin_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Confirm is acted on only while the check area is visible. Once the account is shown,
		// confirm falls through to dismiss just as cancel does.
		if (v.getId() == R.id.btn_pin_confirm && mCheckArea.getVisibility() == View.VISIBLE) {
			// 先校验PIN码，正确后显示保存的账号
			if (mEtPin.getText().toString().equals(mShare.getString(ConstVar.PIN_COOKIE_NAME, ConstVar.PIN_DEFAULT))) {
				((TextView) findViewById(R.id.tv_user_name)).setText(mShare.getString(ConstVar.USER_NAME, ""));
				((TextView) findViewById(R.id.tv_usr_pwd)).setText(mShare.getString(ConstVar.USER_PWD, ""));
				mCheckArea.setVisibility(View.GONE);
				mAccountArea.setVisibility(View.VISIBLE);
			} else {
				// The typed PIN is left in place so the user can correct it.
				mTvPinError.setText(R.string.pin_error_tip);
			}
			// Returning here keeps the dialog open after either outcome of the check.
			return;
		}
		dismiss();
	}
}
