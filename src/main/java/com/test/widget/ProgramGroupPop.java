/*
 * Shows program names as checkable rows in a popup window. Callers fill the full item list and the
 * selected subset through the add and clean methods, and each change sets a dirty flag so the next
 * show rebuilds the list adapter. Tapping a row toggles its name in the selected list and redraws
 * the rows. Pressing Back on the list passes the selected list to the registered listener. The two
 * lists are shared by the click handler, the adapter and the public setters.
 */
package com.test.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.test.bo.DisplayUtil;
import com.test.m3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ProgramGroupPop
 * @Description: Program Group Popup View
 */
public class ProgramGroupPop extends PopupWindow {
    private Context mContext; // context
    protected final int LIST_PADDING = 10; // padding
    private Rect mRect = new Rect();// current view rect
    private int mScreenWidth;// screen width
    private int mScreenHeight;// screen height
    private int mPopWidth = 0;// view width
    private int mPopHeight = 0;// popup Height
    private final int[] mLocation = new int[2];
    private OnItemOnClickListener mItemOnClickListener;// click event
    private ListView mListView;// list display
    private boolean mIsDirty;// flag refresh flag
    private int popupGravity = 0;
    private List<String> mTotalItems = new ArrayList<>();// save list data
    private List<String> mActionItems = new ArrayList<String>();// save item data
    private String mTargetProgram = "";// target program
    private LayoutInflater mInflater;// layout

    /**
     * popup的构造函数
     */
    public ProgramGroupPop(Context context) {
        // 设置布局的参数
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // 设置可以获得焦点
        setFocusable(true);
        // 设置弹窗内可点击
        setTouchable(true);

        mScreenWidth = CommonTool.getScreenWidth(mContext);
        mScreenHeight = CommonTool.getScreenHeight(mContext);

        // set window size
        mPopWidth = (mScreenWidth - DisplayUtil.dip2px(20f, CommonTool.getScreenDensity(mContext))) * 1 / 4 - DisplayUtil.dip2px(10f, CommonTool.getScreenDensity(mContext));
        // Half the screen height in integer pixels, so an odd height is truncated, e.g. 1921 gives
        // 960.
        mPopHeight = CommonTool.getScreenHeight(mContext) * 1 / 2;

        // The width computed above is a quarter of the screen width after a 20dp margin is taken
        // off, less another 10dp.
        setWidth(mPopWidth);
        setHeight(mPopHeight);

        // The layout is inflated with no parent, and initUI depends on it because it looks up the
        // list inside this content view.
        LayoutInflater inflater = LayoutInflater.from(context);
        // 设置弹窗的布局界面
        setContentView(inflater.inflate(R.layout.pop_view, null));
        // 初始化控件
        initUI();
    }

    /**
     * description: 初始化控件
     */
    private void initUI() {
        mListView = (ListView) getContentView().findViewById(R.id.title_list);
        // add monitor
        mListView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down half of Back reports the selection, so one press notifies
                // once. Returning false leaves the event unconsumed, so normal Back handling still
                // runs.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mItemOnClickListener != null) {
                        mItemOnClickListener.onItemClick(mActionItems);
                    }
                }
                return false;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, long id) {
                // 获取checkbox
                CheckBox cbChoose = (CheckBox) view.findViewById(R.id.cb_fav);
                // The checkbox still shows the state from before this tap. Checked means the name
                // is already selected, so it is removed by value, which takes out only its first
                // occurrence.
                if (cbChoose.isChecked()) {
                    mActionItems.remove(mTotalItems.get(position));
                } else {
                    // Adds the name with no duplicate check, though a checked row will not reach
                    // this branch.
                    mActionItems.add(mTotalItems.get(position));
                }

                ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    /**
     * description: showPop
     */
    public void show(View view) {
        // get anchor view location on screen
        view.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(),
                mLocation[1] + view.getHeight());
        // 刷新popwindow
        if (mIsDirty) {
            // The adapter is rebuilt only after the lists have changed since the last show,
            // otherwise the existing rows are reused.
            populateActions();
        }
        // 显示popWindow
        showAtLocation(view, popupGravity, mLocation[0], mLocation[1]
                + view.getHeight());
    }

    /**
     * description: 刷新
     */
    private void populateActions() {
        // The flag is cleared before the adapter is rebuilt, so later changes mark it dirty again.
        mIsDirty = false;

        // 设置Adapter
        mListView.setAdapter(new BaseAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                // Recycled rows keep their looked-up views in a ViewHolder tag, so only new rows
                // are inflated and searched.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.fav_item, null);
                    holder.mTvFavName = (TextView) convertView
                            .findViewById(R.id.tv_fav_name);
                    holder.mCbFav = (CheckBox) convertView.findViewById(R.id.cb_fav);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                String item = mTotalItems.get(position);

                // set tv
                holder.mTvFavName.setText(item);

                // Rows are matched to selections by string value, so two identical names share one
                // checked state.
                if (mActionItems.contains(mTotalItems.get(position))) {
                    holder.mCbFav.setChecked(true);
                } else {
                    holder.mCbFav.setChecked(false);
                }
                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return mTotalItems.get(position);
            }

            @Override
            public int getCount() {
                return mTotalItems.size();
            }
        });
    }

    /**
     * description: set target program
     */
    public void setTarget(String target) {
        mTargetProgram = target;
    }

    /**
     * description: add item
     */
    public void addAction(String action) {
        if (action != null) {
            // Appends without a duplicate check, so calling it twice with the same name stores it
            // twice.
            mActionItems.add(action);
            mIsDirty = true;
        }
    }

    /**
     * description: add item
     */
    public void addAction(List<String> action) {
        if (action != null) {
            // Replaces the whole selection instead of merging into it.
            mActionItems.clear();
            mActionItems.addAll(action);
            mIsDirty = true;
        }
    }

    /**
     * description: clean item
     */
    public void cleanAction() {
        // The dirty flag is set only when something was actually removed, so clearing an empty
        // list does not force a rebuild.
        if (!mActionItems.isEmpty()) {
            mActionItems.clear();
            mIsDirty = true;
        }
    }

    /**
     * description: add item
     */
    public void addTotalItem(String action) {
        if (action != null) {
            mTotalItems.add(action);
            mIsDirty = true;
        }
    }

    /**
     * description: add item
     */
    public void addTotalItem(List<String> action) {
        if (action != null) {
            mTotalItems.clear();
            mTotalItems.addAll(action);
            // drop the first entry
            if (!mTotalItems.isEmpty()) {
                // The first entry of the given list is never shown, e.g. [A, B, C] lists only B
                // and C, and a one-element list leaves the popup empty.
                mTotalItems.remove(0);
            }
            mIsDirty = true;
        }
    }

    /**
     * description: clean item
     */
    public void cleanTotalItem() {
        if (!mTotalItems.isEmpty()) {
            mTotalItems.clear();
            mIsDirty = true;
        }
    }

    /**
     * @return List<String> the selected items
     */
    public List<String> getAction() {
        // Returns the live list rather than a copy, so later taps change what the caller holds,
        // and changes the caller makes skip the dirty flag.
        return mActionItems;
    }

    /**
     * @param onItemOnClickListener listener notified with the selected items
     */
    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    /**
     * interface
     */
    public interface OnItemOnClickListener {
        /**
         * Receives the popup's own selected list, the same object that getAction returns.
         */
        public void onItemClick(List<String> item);
    }

    /**
     * Class for view cache
     */
    private static class ViewHolder {
        /**
         * Caches the row's checkbox and label so a recycled row skips the findViewById lookups.
         */
        CheckBox mCbFav;
        TextView mTvFavName;
    }
}
