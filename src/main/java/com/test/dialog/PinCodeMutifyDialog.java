/*
 * Changes a password kept in shared preferences under a key chosen by the constructor, using
 * fields for the old value, the new value and the repeated new value. The public constructor binds
 * the PIN layout and key, and subclasses supply their own layout, ids and key. Confirm runs the
 * checks in a fixed order and stops at the first one that fails, showing its tip. Only an entry
 * that passes every check is saved, toasted and dismissed.
 */
package com.test.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.test.bo.ConstVar;
import com.test.m3.R;

public class PinCodeMutifyDialog extends Dialog implements View.OnClickListener {
	private SharedPreferences mShare;
	private String mPwdName, mPwdDefault;
	private EditText mEtOld, mEtNew, mEtAgain;
	private TextView mTvTip;
	/**
	 * The id array is not kept, so onClick tells confirm from cancel by this value.
	 */
	private int mConfirmId;

	public PinCodeMutifyDialog(Context context) {
		this(context, R.layout.pin_dialog_view, new int[] { R.id.et_old_pwd, R.id.et_new_pwd, R.id.et_input_again,
				R.id.tv_modify_tip, R.id.btn_pin_confirm, R.id.btn_pin_cancel }, ConstVar.PIN_COOKIE_NAME, ConstVar.PIN_DEFAULT);
	}

	// viewIds: old, new, again, tip, confirm, cancel
	protected PinCodeMutifyDialog(Context context, int layout, int[] viewIds, String pwdName, String pwdDefault) {
		super(context);
		setContentView(layout);
		mShare = context.getSharedPreferences(ConstVar.COOKIE_NAME, Context.MODE_PRIVATE);
		mPwdName = pwdName;
		mPwdDefault = pwdDefault;
		mEtOld = (EditText) findViewById(viewIds[0]);
		mEtNew = (EditText) findViewById(viewIds[1]);
		mEtAgain = (EditText) findViewById(viewIds[2]);
		mTvTip = (TextView) findViewById(viewIds[3]);
		mConfirmId = viewIds[4];
		findViewById(viewIds[4]).setOnClickListener(this);
		findViewById(viewIds[5]).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click other than confirm, such as cancel, closes without saving.
		if (v.getId() != mConfirmId) {
			dismiss();
			return;
		}
		String oldPwd = mEtOld.getText().toString();
		String newPwd = mEtNew.getText().toString();
		// When nothing is saved yet, the default value is what must be typed as the old password.
		if (!oldPwd.equals(mShare.getString(mPwdName, mPwdDefault))) {
			mTvTip.setText(R.string.old_input_error_tip);
		} else if (newPwd.isEmpty()) {
			// This check comes before the repeat match, so with new and again both empty the empty
			// tip shows rather than a mismatch.
			mTvTip.setText(R.string.pin_input_empty);
		} else if (!newPwd.equals(mEtAgain.getText().toString())) {
			mTvTip.setText(R.string.new_input_error_tip);
		} else if (newPwd.equals(oldPwd)) {
			// A new value equal to the old one is rejected last, after it has matched the repeat.
			mTvTip.setText(R.string.new_input_same_error_tip);
		} else {
			SharedPreferences.Editor editor = mShare.edit();
			editor.putString(mPwdName, newPwd);
			// commit writes synchronously, so the value is stored before the toast appears.
			editor.commit();
			Toast.makeText(getContext(), R.string.modify_OK_tip, Toast.LENGTH_SHORT).show();
			dismiss();
		}
	}
}
