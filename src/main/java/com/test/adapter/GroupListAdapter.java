/*
 * Supplies a list view with one row per string in a list that the caller can replace, inflating
 * group_item and writing the string into its name text view. The list reference is stored as
 * given, and setDataSrc does not refresh the view, so the caller must notify the adapter after
 * changing the data.
 */
package com.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.test.m3.R;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {
	private List<String> mGroupList;
	private LayoutInflater mInflater;

	public GroupListAdapter(Context mContext, List<String> mGroupList) {
		super();
		this.mGroupList = mGroupList;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setDataSrc(List<String> groupList) {
		mGroupList = groupList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return mGroupList != null ? mGroupList.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		return mGroupList != null ? mGroupList.get(pos) : null;
	}

	@Override
	public long getItemId(int pos) {
		// The row position doubles as its id, so ids change when the list is reordered.
		return pos;
	}

	@Override
	public View getView(int pos, View itemView, ViewGroup parent) {
		// A recycled row is reused as it is, and only a missing row is inflated.
		if (itemView == null) {
			itemView = mInflater.inflate(R.layout.group_item, null);
		}
		TextView tvGroupName = (TextView) itemView.findViewById(R.id.tv_group_name);
		tvGroupName.setText(mGroupList.get(pos));
		return itemView;
	}
}
