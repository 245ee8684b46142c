/*
 * Dialog showing progress_view with a warning text that callers can set or clear while it is open.
 */
package com.test.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.test.m3.R;

public class ProgressDialog extends Dialog {
	private TextView mTvWarning;

	public ProgressDialog(Context context) {
		super(context);
		setContentView(R.layout.progress_view);
		mTvWarning = (TextView) findViewById(R.id.tv_pb_warning);
	}

	public void setWarningText(String text) {
		mTvWarning.setText(text);
	}

	public void ResetWarningText() {
		// Empties the text without hiding the view.
		mTvWarning.setText("");
	}
}
