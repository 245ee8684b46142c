/*
 * Backs a single-choice list in which each row shows one string from the supplied list and a
 * checkbox image, ticked only for the row at the checked position. Rows are inflated once and then
 * recycled through a ViewHolder stored as the view's tag. On every bind, the row is resized from
 * screen metrics captured when a row was first inflated.
 */
package com.test.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.bo.DisplayUtil;
import com.test.m3.R;

import java.util.List;

public class SettingListAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mActionList;
	private LayoutInflater mInflater;  
	private DisplayMetrics dm;
	/**
	 * Index of the ticked row; it starts at 0, so the first row is ticked until setCheckedPos is
	 * called.
	 */
	private int mCheckedPos = 0;
	
	public SettingListAdapter(Context context, List<String> actionList) {
		mContext = context;
		mActionList = actionList;
		mInflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}
	
	/**
	 * Only stores the index; rows show the new tick the next time they are bound, for example
	 * after notifyDataSetChanged.
	 */
	public void setCheckedPos(int checkedPos){
		mCheckedPos = checkedPos;
	}

	@Override
	public int getCount() {
		return mActionList != null ? mActionList.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		return mActionList != null ? mActionList.get(pos) : null;
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int pos, View itemView, ViewGroup parent) {
		ViewHolder holder = null;
		if(itemView == null){
			// The cast below requires the context to be an Activity; the metrics stay in dm for
			// later binds of recycled rows.
			dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
			holder = new ViewHolder();
			itemView = mInflater.inflate(R.layout.lang_item, null);
			holder.mTvsettingItem = (TextView)itemView.findViewById(R.id.tv_index);
			holder.mLlytLang = (LinearLayout)itemView.findViewById(R.id.llyt_item);
			holder.mIvChecked  = (ImageView)itemView.findViewById(R.id.iv_checked);
			itemView.setTag(holder);
		}else{
			holder = (ViewHolder)itemView.getTag();
		}
		// Five rows share four fifths of two thirds of the screen height, less a 15dp margin
		// converted by DisplayUtil, using integer steps left to right: 1080 pixels gives 1080*2/3
		// = 720, then 720*4/5 = 576, before the margin is subtracted and the result divided by 5.
		int itemHeight = (dm.heightPixels * 2 / 3 * 4 / 5 -DisplayUtil.dip2px(15, dm.density)) / 5; 
		AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
		holder.mLlytLang.setLayoutParams(layoutParam);
		holder.mTvsettingItem.setText(mActionList.get(pos));
		if(pos == mCheckedPos)
			holder.mIvChecked.setImageResource(R.drawable.cb_checked);
		else
			holder.mIvChecked.setImageResource(R.drawable.cb_empty);
		return itemView; 
	}

	private static class ViewHolder{
		LinearLayout mLlytLang;
		TextView    mTvsettingItem;
		ImageView mIvChecked;
	}
}
