/*
 * Lets the user pick a language from the lanuage_list string array, with the saved language
 * checked at the start. Row clicks only move the check mark. The choice goes to the
 * OnLangBackClickListener only when confirm is pressed, and both buttons dismiss. Saving or
 * applying the language is left to the listener.
 */
package com.test.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.test.adapter.SettingListAdapter;
import com.test.bo.ConstVar;
import com.test.m3.R;

import java.util.Arrays;
import java.util.List;

public class LanuageSettingDialog extends Dialog implements View.OnClickListener {
	private OnLangBackClickListener mListener;
	private List<String> mLangList;
	private SettingListAdapter mAdapter;
	private int mCheckedPos;

	public LanuageSettingDialog(Context context) {
		super(context);
		setContentView(R.layout.list_lanuage_view);
		mLangList = Arrays.asList(context.getResources().getStringArray(R.array.lanuage_list));
		String curLang = context.getSharedPreferences(ConstVar.COOKIE_NAME, Context.MODE_PRIVATE)
				.getString(ConstVar.LANGUAGE_COOKIE_NAME, ConstVar.DEFAULT_LANGUAGE);
		// indexOf returns -1 when the saved value is not in the array, so max falls back to the
		// first row: -1 becomes 0.
		mCheckedPos = Math.max(mLangList.indexOf(curLang), 0);
		// SettingListAdapter needs the activity itself, not the dialog's themed context
		mAdapter = new SettingListAdapter(context, mLangList);
		mAdapter.setCheckedPos(mCheckedPos);
		ListView lvLang = (ListView) findViewById(R.id.lv_lang_list);
		lvLang.setAdapter(mAdapter);
		lvLang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// mCheckedPos is what confirm reports, while the adapter's copy only drives
				// drawing, so both must change together.
				mCheckedPos = position;
				mAdapter.setCheckedPos(position);
				// This redraws the visible rows so the check mark moves.
				mAdapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.btn_lang_confirm).setOnClickListener(this);
		findViewById(R.id.btn_lang_cancel).setOnClickListener(this);
	}

	public void setListener(OnLangBackClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, confirm acts like cancel.
		if (v.getId() == R.id.btn_lang_confirm && mListener != null) {
			mListener.onLangBack(mLangList.get(mCheckedPos));
		}
		dismiss();
	}

	/**
	 * Receives the list entry that was checked when confirm was pressed.
	 */
	public interface OnLangBackClickListener {
		void onLangBack(String locale);
	}
}
