/*
 * Lists file entries as numbered rows, each showing a name read from a FileDescBo through
 * getFileName. A row is inflated once, its views are cached in a ViewHolder tag for recycling, and
 * every row is sized from screen metrics taken when a row is first inflated.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.bo.FileDescBo;
import com.test.m3.R;

import java.util.List;

public class VideoFileDescAdapter extends BaseAdapter {
	private Context mContext;
	private List<FileDescBo> mDisplayList;
	private LayoutInflater mInflater;
	private DisplayMetrics dm;

	public VideoFileDescAdapter(Context mContext, List<FileDescBo> mFileList) {
		super();
		this.mContext = mContext;
		this.mDisplayList = mFileList;
		mInflater =(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	}

	@Override
	public int getCount() {
		return mDisplayList != null ? mDisplayList.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		return mDisplayList != null ? mDisplayList.get(pos) : null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View itemView, ViewGroup parent) {
		ViewHolder holder = null;
		if(itemView == null){
			// The cast below requires mContext to be an Activity; dm is reused when recycled rows
			// are bound later.
			dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
			holder = new ViewHolder();
			itemView = mInflater.inflate(R.layout.program_item, null);
			holder.mLlytItem = (LinearLayout)itemView.findViewById(R.id.llyt_item);
			holder.mTvProgramName = (TextView)itemView.findViewById(R.id.tv_program_name);
			itemView.setTag(holder);
		}else{
			holder = (ViewHolder)itemView.getTag();
		}
		// Sixteen rows share six sevenths of the screen height, divided in integers left to right:
		// 1920 pixels gives 1920*6/7 = 1645, then 1645/16 = 102 pixels per row.
		int itemHeight = dm.heightPixels * 6 / 7 / 16;
		AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
		holder.mLlytItem.setLayoutParams(layoutParam);
		// Numbering is one-based, so position 2 with file name x shows "3.x".
		holder.mTvProgramName.setText((pos + 1) + "." + mDisplayList.get(pos).getFileName());
		
		return itemView;
	}
	
	private static class ViewHolder{
		LinearLayout mLlytItem;
		TextView     mTvProgramName;
	}
}
