/*
 * Drives the main screen of an M3U playlist video player: a group list and a program list on the
 * left, a Vitamio VideoView, and control and info panels. Nearly all screen changes go through
 * myHandler, and its message codes feed into each other. A group tap becomes SELECT_GROUP_ITEM,
 * which may ask for a PIN or switch to the favorites level, and then FILTER_GROUP_PROGRAM, which
 * loads that group's programs from the database into mRealDataSrc and refreshes the list. A
 * program tap either starts playback or opens the favorites popup, depending on mCurChannelState,
 * while mCurMenuLevel, changed by taps, the back key and a 4-second timer, decides through
 * UpdateMainMenu which panel shows. A playlist refresh starts one download thread per server URL
 * and merges the results when the last thread reports back.
 */
package com.test.m3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.test.adapter.GroupListAdapter;
import com.test.adapter.VideoFileDescAdapter;
import com.test.application.m3uPlayerApplication;
import com.test.bo.ConstVar;
import com.test.bo.FileDescBo;
import com.test.database.DataBase;
import com.test.dialog.ProgressDialog;
import com.test.net.HttpManager;
import com.test.parse.M3uParser;
import com.test.recieve.NetReciever;
import com.test.recieve.NetReciever.NetControlInter;
import com.test.widget.CommonTool;
import com.test.widget.FocusBackListView;
import com.test.widget.ProgramGroupPop;
import com.test.widget.ProgramGroupPop.OnItemOnClickListener;
import com.test.widget.RoundProgressBar;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnBufferingUpdateListener;
import io.vov.vitamio.MediaPlayer.OnCompletionListener;
import io.vov.vitamio.MediaPlayer.OnErrorListener;
import io.vov.vitamio.MediaPlayer.OnInfoListener;
import io.vov.vitamio.MediaPlayer.OnPreparedListener;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity itself receives the player's info, buffering, completion and error callbacks;
 * onCreate registers it for each, while the prepared callback is a separate anonymous listener.
 */
public class MainActivity extends Activity implements  OnInfoListener,OnBufferingUpdateListener, OnCompletionListener, OnErrorListener {
	private m3uPlayerApplication mCurApp = null;
	private DataBase mDb;
	private String mTag = "videoTest";
	private static final int HIDE_CONTROL_ITEM = 9;
	/**
	 * PROGRAM_FAV is a value of mCurProgramLevel alongside PROGRAM_ROOT, and initData also sends
	 * it as a message; as code 1 it falls into the handler's first case and only refreshes the
	 * program list.
	 */
	private static final int PROGRAM_FAV = 1;
	private static final int FILTER_GROUP_PROGRAM = 11;

	
	//主界面menu显示设置
	private static final int CONTROL_MENU = 1;
	/**
	 * These, with CONTROL_MENU above and PROGRAM_MENU further down, are the four values of
	 * mCurMenuLevel that UpdateMainMenu switches on.
	 */
	private static final int INFO_MENU = 2;
	private static final int NO_MENU = 3;
	/**
	 * Message codes for myHandler; codes 1, 2, 3 and 5 are sent and matched as bare numbers
	 * instead.
	 */
	private static final int ENTER_GROUP_FAILED = 12;
	private static final int SELECT_GROUP_ITEM = 4;
	private static final int FOCUS_INIT = 15;
	private static final int DISPLAY_VIDEO_ITEM = 7;
	private static final int HIDE_VIDEO_ITEM = 8;
	private static final int MENU_UPDATE = 14;
	private static final int NET_UNAVILABLE = 13;
	private static final int GROUP_UPDATA = 16;
	
	/**
	 * mCurProgramLevel value under which the group list shows mGroupList; under PROGRAM_FAV it
	 * shows mFavInfoList.
	 */
	private static final int PROGRAM_ROOT = 0;
	private static final int UPDATE_PROGRAM_LIST = 10;
	private static final int SAVE_FAV_DATA = 17;
	private static final int DISPLAY_FAV_MENU = 18;
	
	
	private GestureDetector gestDetector;
	private Button mBtnRateChange,mBtnUpdateProgram,mBtnSetting;
	private VideoView mVideoView;
	private LinearLayout mLlytPragram,mLlytControl,mLlytInfo,mLlytWarning,mLlytRp;
	private RelativeLayout mLlytMain;
	private RelativeLayout mRlytPlayer;
	private RoundProgressBar mRpBar;
	private ListView mLvDisplayProgram;
	private ImageView mIvDisplayProgram,mIvEditProgram;
	private ImageView mIvVideoPlayPause,mIvVideoStop; 
	private TextView mTvDownloadRateView,mTvWaring,mTvCurProgram;
	private SharedPreferences mShare;
	private FocusBackListView mLvDisplayGroup;
	private Bitmap mBmpBackground;
	private ProgramGroupPop mPopFavChoose = null;
	
	private VideoFileDescAdapter mVideoAdapter; 
	private GroupListAdapter mGroupAdapter;
	private String mPlayPath = Environment.getExternalStorageDirectory().getPath()+"/TheBigBangTheory.mp4";
	/**
	 * Chooses between setVideoURI and setVideoPath in startPlay, and between a buffer of
	 * VIDEO_BUFF_SIZE and none in onCreate.
	 */
	private boolean mOnlineFlag = true;
	/**
	 * Holds the result of the last database query or, during a refresh, the merged download
	 * results; it is replaced rather than refilled.
	 */
	private List<FileDescBo> mOnlineProgramSrc = new ArrayList<FileDescBo>();
	private List<FileDescBo> mLocalProgramSrc = new ArrayList<FileDescBo>();
	/**
	 * The list the program adapter is built from; it is only ever cleared and refilled, never
	 * reassigned, and each refill is followed by a notifyDataSetChanged.
	 */
	private List<FileDescBo> mRealDataSrc = new ArrayList<FileDescBo>();
	/**
	 * Laid out as "All Group" at index 0, the database groups in between and "FAV IPTV" last;
	 * UPDATE_PROGRAM_LIST relies on these two fixed ends when it swaps the middle.
	 */
	private List<String> mGroupList = new ArrayList<String>();
	/**
	 * "Return to Group" first, then the fav_list resource strings; shown in the group list while
	 * mCurProgramLevel is PROGRAM_FAV and offered as choices in the favorites popup.
	 */
	private List<String> mFavInfoList = new ArrayList<String>();
	/**
	 * Position of the group last filtered; SELECT_GROUP_ITEM ignores a tap on this same position,
	 * and setting it to -1 makes the next tap on any row count as a change.
	 */
	private int mCurGroupIndex = 0;
	private int mCurPlayRate = ConstVar.VIDEO_RATE_AUTO;
	
	
	/**
	 * Set by the first back press in the control menu; a second press before message 5 clears it
	 * two seconds later ends the app.
	 */
	private boolean mprepareExit = false;
	private ProgressDialog mWaitingDialog = null;
	/**
	 * Read from preferences in initData, which runs before onCreate passes it to
	 * setHardwareDecoder.
	 */
	private boolean mHardFlag = false;
	/**
	 * Compared with each tapped program's URL so the same channel isn't restarted, and replayed by
	 * startReplay after an error; empty means nothing has been chosen yet.
	 */
	private String mCurPlayingUrl="";
	private String mCurPlayingProgram = "";
	/**
	 * Last selected program row; group taps reset it to 0 and mChannelFocusInit restores it, so a
	 * newly chosen group opens at its top row.
	 */
	private int mCurProgramPos = 0;
	/**
	 * Name of the program tapped in edit mode, read later by DISPLAY_FAV_MENU and SAVE_FAV_DATA.
	 */
	private String mCurFavOperateProgram =""; 
	
	
	private static final int CHANNEL_PLAY = 0;
	private static final int CHANNEL_EDIT = 1;
	/**
	 * Decides what a program tap does: CHANNEL_PLAY starts playback, CHANNEL_EDIT opens the
	 * favorites popup.
	 */
	private int mCurChannelState = CHANNEL_PLAY;
	private int mCurGroupPos = 0;

	private float mCurPlaySpeed =ConstVar.DEFAULT_PLAY_SPEED;
	/**
	 * Counts download threads that have finished; reset to 0 once it equals the number of server
	 * URLs.
	 */
	private int mUpdateCount = 0;
    private List<String> mCurServerUrl = null;
    
    /**
     * PROGRAM_MENU can be used before its declaration because it is a compile-time constant.
     */
    private int mCurMenuLevel = PROGRAM_MENU; 
    private static final int PROGRAM_MENU = 0;
    /**
     * Each program tap in play mode replaces this with a fresh task scheduled on a new Timer.
     */
    private infoBarClearTask autoClearInforBarTask = null;
    
    private int mCurProgramLevel = PROGRAM_ROOT;
	
	/**
	 * Created with the no-argument constructor while the activity is built on the main thread, so
	 * every message runs on the UI thread; the download threads and the Timer task reach the views
	 * only through it.
	 */
	Handler myHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			// Codes 1 and 2 just refresh the program list after mRealDataSrc changes.
			case 1:
			case 2:
				if(mVideoAdapter != null)
				  mVideoAdapter.notifyDataSetChanged();			
				break;
			// Applies mCurPlayRate, which rateChangerListener has just advanced, to the button
			// label and the video layout.
			case 3:
				switch(mCurPlayRate){
				case ConstVar.VIDEO_RATE_16_9:
					mBtnRateChange.setText(getResources().getString(R.string.rate_16_9));
					if(mVideoView != null){
						mVideoView.setVideoLayout(1, 16/9f);
					}
				break;
				case ConstVar.VIDEO_RATE_4_3:
					mBtnRateChange.setText(getResources().getString(R.string.rate_4_3));
					if(mVideoView != null){
						mVideoView.setVideoLayout(1, 4/3f);
					}
				break;
				case ConstVar.VIDEO_RATE_AUTO:
					mBtnRateChange.setText(getResources().getString(R.string.rate_auto));
					if(mVideoView != null){
						mVideoView.setVideoLayout(2, 0.0f);
					}
				break;
				}
				break;
			case MENU_UPDATE:
				UpdateMainMenu(mCurMenuLevel);
				break;
			case SELECT_GROUP_ITEM:
				// At root level pos indexes mGroupList, at favorites level it indexes
				// mFavInfoList, matching whatever GROUP_UPDATA last bound to the adapter.
				final int pos = msg.arg1;
				final String chooseGroupName;
				if(mCurProgramLevel == PROGRAM_ROOT){
				    chooseGroupName = mGroupList.get(pos);					
				}else{
				    chooseGroupName = mFavInfoList.get(pos);
				}
				// A tap on the already filtered row does nothing.
				if(pos != mCurGroupIndex){
				 if(mCurProgramLevel ==PROGRAM_ROOT){
				    // The "Adult" group, matched case-insensitively, is filtered only after a PIN
				    // dialog.
				    if("Adult".toLowerCase().equals(chooseGroupName.toLowerCase())){					    
					    final EditText etGroupLock  = new EditText(MainActivity.this);
					    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					    builder.setView(etGroupLock);
					    builder.setPositiveButton( getResources().getString(R.string.confirm),	
						        new DialogInterface.OnClickListener() {
						             public void onClick(DialogInterface dialog, int which) {
						              // The PIN is read from "Adult_lock", with a built-in default
						              // when none is stored; a wrong entry leaves mCurGroupIndex
						              // unchanged, so tapping the row again prompts again.
						              String parentLockPwd =  mShare.getString("Adult_lock", "000000");
						              if(etGroupLock.getText().toString().equals(parentLockPwd)){
						    	           Message groupMes = new Message();
						                   groupMes.what = FILTER_GROUP_PROGRAM;
							               groupMes.obj = chooseGroupName;
								           groupMes.arg1 = pos;
								           myHandler.sendMessage(groupMes);                                       
						              }else{
						            	  myHandler.sendEmptyMessage(ENTER_GROUP_FAILED);
						              }
						              dialog.dismiss();
						        }			             
				        });
			            builder.setNegativeButton(getResources().getString(R.string.cancel), 
				        new DialogInterface.OnClickListener() {		             
			                public void onClick(DialogInterface dialog, int which) {
			                      dialog.dismiss();
			                      // Cancelling returns focus to the group list so remote-key
			                      // navigation continues there.
			                      mLvDisplayGroup.setFocusable(true); 
			                      mLvDisplayGroup.setFocusableInTouchMode(true);
			                      mLvDisplayGroup.requestFocus();
			                      mLvDisplayGroup.requestFocusFromTouch();
			                }
						});
			            builder.show();
			            // Leaves the case without filtering; only the dialog's confirm path sends
			            // FILTER_GROUP_PROGRAM.
			            break;
		              }else if("FAV IPTV".equals(chooseGroupName)){
		            	  // Switches the group list to favorites; the program list keeps its old
		            	  // contents until a favorite group is tapped.
		            	  mCurProgramLevel = PROGRAM_FAV;
		            	  // With -1, a tap on any row of the new list, row 0 included, differs
		            	  // from mCurGroupIndex and is acted on.
		            	  mCurGroupIndex = -1;	
		            	  myHandler.sendEmptyMessage(GROUP_UPDATA);
		                  break;
		              }
		            Message groupMes = new Message();
			        groupMes.what = FILTER_GROUP_PROGRAM;
				    groupMes.obj = chooseGroupName;
				    groupMes.arg1 = pos;
				    myHandler.sendMessage(groupMes); 
					 
				}else{
				    // Row 0 of the favorites level leads back to the root groups, so
				    // FILTER_GROUP_PROGRAM never sees position 0 at this level.
				    if("Return to Group".equals(chooseGroupName)){
				        mCurProgramLevel = PROGRAM_ROOT;
				        mCurGroupIndex = -1;
				        myHandler.sendEmptyMessage(GROUP_UPDATA);
				        break;
				    }
				    //非Adult分组下的收藏内容点击
	              Message favMes = new Message();
	              favMes.what = FILTER_GROUP_PROGRAM;
		          favMes.obj = chooseGroupName;
		          favMes.arg1 = pos;
		          myHandler.sendMessage(favMes);  
				}
			  }			    
				break;
			case ENTER_GROUP_FAILED:
				Toast.makeText(MainActivity.this, getResources().getString(R.string.pin_error_tip), Toast.LENGTH_SHORT).show();
				break;
			case FILTER_GROUP_PROGRAM:
				String curGroupName = (String)msg.obj;
				int curGroupPos = msg.arg1;
				mCurGroupIndex = curGroupPos;
				// At root level row 0 is "All Group", so position 0 loads every program without a
				// where clause.
				if(curGroupPos != 0){
					if(mCurProgramLevel == PROGRAM_ROOT){
						// Single quotes in the group name are doubled so a name such as "Kid's"
						// stays inside the SQL string literal.
						String whereStr = "where program_group = '"+String.valueOf(curGroupName).replace("'", "''")+"'";
        		    	mOnlineProgramSrc = mDb.getOfflineProgram(whereStr,null); 
					}else if(mCurProgramLevel == PROGRAM_FAV){
		            	mOnlineProgramSrc =  mDb.getProgramByFav(curGroupName);
					}
        		}else{
        			mOnlineProgramSrc = mDb.getOfflineProgram(null,null);
        		}
				mRealDataSrc.clear();
				// A null result leaves the program list empty.
				if (mOnlineProgramSrc!=null) {
					 mRealDataSrc.addAll(mOnlineProgramSrc); 
				}
				mVideoAdapter.notifyDataSetChanged(); 
				break;
			case FOCUS_INIT:

			    // The program list is focused first and the group list last, so the group list
			    // ends up holding focus.
			    mLvDisplayProgram.setFocusable(true); 
				mLvDisplayProgram.setFocusableInTouchMode(true);
				mLvDisplayProgram.requestFocus();
				mLvDisplayProgram.requestFocusFromTouch();
				
				mLvDisplayGroup.setFocusable(true); 
				mLvDisplayGroup.setFocusableInTouchMode(true);
				mLvDisplayGroup.requestFocus();
				mLvDisplayGroup.requestFocusFromTouch();
				break;
			case HIDE_CONTROL_ITEM:
				changeControlState();
				break;
			case UPDATE_PROGRAM_LIST:
				// Each download thread posts this exactly once, success or not; with three server
				// URLs the dialog closes on the third message.
				mUpdateCount ++;
				if(mUpdateCount == mCurServerUrl.size()){
				    mUpdateCount = 0;
				    mWaitingDialog.ResetWarningText();
				    mWaitingDialog.dismiss();
				    mRealDataSrc.clear();
				    mRealDataSrc.addAll(mOnlineProgramSrc);
				    // The table is cleared only when something was downloaded, so a refresh that
				    // fetched nothing keeps the stored programs; addProgramList then adds the
				    // empty list.
				    if(mRealDataSrc.size() > 0){
				    	mDb.clearTableByName("program");
				    }
				    mDb.addProgramList(mRealDataSrc);
				    Toast.makeText(MainActivity.this, getResources().getString(R.string.program_update_tip)+mRealDataSrc.size(), Toast.LENGTH_SHORT).show();
				    //更新分组列表
				    List<String> tmpList = mDb.getOfflineProgramGroup();
					if(tmpList != null){
						// Drops the middle of the group list and keeps both ends: [All Group,
						// News, Sports, FAV IPTV] gives subList(1, 3), leaving [All Group, FAV
						// IPTV], and the new groups are inserted at index 1.
						mGroupList.subList(1, mGroupList.size() - 1).clear();
						mGroupList.addAll(1, tmpList);
					}	
					mGroupAdapter.notifyDataSetChanged();
					Message newMsg = new Message();
					newMsg.what = SELECT_GROUP_ITEM;
					// SELECT_GROUP_ITEM reads arg1, which stays 0 here, so this targets the first
					// row and acts only if mCurGroupIndex is not already 0.
					newMsg.obj = 0;
					myHandler.sendMessage(newMsg);
				    //更新节目列表				    
				    myHandler.sendEmptyMessage(2);
				}								
				break;
			case DISPLAY_FAV_MENU:
				View curView = (View)msg.obj;
				// The popup is given every favorite group plus the groups this program already
				// belongs to, anchored to the tapped row, and reports the user's choice through
				// mFavResut.
				List<String> curProgramFav = mDb.getFavGroupByProgram(mCurFavOperateProgram);	
				mPopFavChoose.addTotalItem(mFavInfoList);
				mPopFavChoose.addAction(curProgramFav);		
				mPopFavChoose.setItemOnClickListener(mFavResut);
				mPopFavChoose.show(curView);
				break;
			case SAVE_FAV_DATA:
				final List<String> tmpFavDate = (List<String>) msg.obj;
				// Stores the chosen favorite groups for the program tapped in edit mode, replacing
				// its previous set, then closes the popup.
				mDb.updateFavGroupByProgram(mCurFavOperateProgram,tmpFavDate);
				DismissFavDialog();
				break;
			case GROUP_UPDATA:
			    //更新频道分组信息
			    if(mCurProgramLevel == PROGRAM_FAV){
                    mGroupAdapter.setDataSrc(mFavInfoList);				    
			    }else if(mCurProgramLevel == PROGRAM_ROOT){
			        mGroupAdapter.setDataSrc(mGroupList);
			    }
			    mLvDisplayGroup.setSelection(0);
			    mGroupAdapter.notifyDataSetChanged();			    
				break;
			case 5:
				// Closes the two-second window started by the first back press in the control
				// menu.
				mprepareExit = false;
				break;
			case 6:
				break;
			case DISPLAY_VIDEO_ITEM:
				// Sent from onPrepared, so the video becomes visible only once a stream is ready.
				mVideoView.setAlpha(255f);
				break;
			case HIDE_VIDEO_ITEM:
				// The video is made invisible while a new channel loads or after playback stops,
				// and the buffering ring is hidden with it.
				mVideoView.setAlpha(0f);
				if(mLlytRp.getVisibility() == View.VISIBLE)  {
							dissProgressDialog();
				}
				break;
			}

		}
		
	};
	/**
	 * Callback from the favorites popup; the chosen list is passed through myHandler and saved in
	 * SAVE_FAV_DATA.
	 */
	private  OnItemOnClickListener mFavResut = new OnItemOnClickListener(){
		 @Override
		 public void onItemClick(List<String> favList) {
			Message msg = new Message();
			msg.what = SAVE_FAV_DATA;
			msg.obj = favList;
			myHandler.sendMessage(msg);
		}


	};
	private NetReciever mNetReciever = new NetReciever();
	//网络切换监听器，
	private NetReciever.NetControlInter netSateListener = new NetControlInter(){
		@Override
		public void callBackNetState(int curNetSate) {
			System.out.println("curNetSate:"+curNetSate);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Vitamio.isInitialized(getApplicationContext());
		// The database comes from the application object, which must be an m3uPlayerApplication
		// for this cast to succeed.
		mCurApp = (m3uPlayerApplication)getApplicationContext(); 
		mDb = mCurApp.getDB();
		mNetReciever.setCallBackListener(netSateListener);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(mNetReciever, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		CommonTool.loadCurLanguage(getBaseContext());
		setContentView(R.layout.activity_main);
    	// findViewByID must run first because initData uses its views and adapters, and initData
    	// must run before the decoder setup below because it loads mHardFlag.
    	findViewByID();
    	initData();
    	notifyMenuUpdate();
    	// The video stays invisible until DISPLAY_VIDEO_ITEM arrives from onPrepared.
    	mVideoView.setAlpha(0f);
    	mVideoView.setVideoChroma(0);
    	mVideoView.setVideoQuality(16);
    	mVideoView.setHardwareDecoder(mHardFlag);
    	if(mOnlineFlag)
    		mVideoView.setBufferSize(ConstVar.VIDEO_BUFF_SIZE);
    	else
    		mVideoView.setBufferSize(0);
    	mVideoView.setVideoLayout(2, 0.0f);
    	mVideoView.setOnPreparedListener(new OnPreparedListener(){

			@Override
			public void onPrepared(final MediaPlayer mediaPlayer) {
				Log.d(mTag, "onPrepared");			
				myHandler.sendEmptyMessage(DISPLAY_VIDEO_ITEM);
				mediaPlayer.setPlaybackSpeed(ConstVar.DEFAULT_PLAY_SPEED);
			}
    	});
    	mVideoView.setOnBufferingUpdateListener(this);
    	mVideoView.setOnCompletionListener(this);
    	mVideoView.setOnInfoListener(this);
    	mVideoView.setOnErrorListener(this);
    	mVideoView.setOnTouchListener(mVideoTouchListener);
    	mLlytControl.setOnTouchListener(mControlTouchListener);
    	
    	mBtnRateChange.setOnClickListener(rateChangerListener);
    	mBtnSetting.setOnClickListener(settingClickListener);
    	mBtnUpdateProgram.setOnClickListener(mUpdateClickListener);
    	mIvDisplayProgram.setOnClickListener(mProgramIconClickListener);
    	mIvEditProgram.setOnClickListener(mProgramIconClickListener);
    	
    	// Keeps mCurProgramPos current as the remote moves through the program list, so
    	// mChannelFocusInit can return to that row.
    	mLvDisplayProgram.setOnItemSelectedListener(new OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				mCurProgramPos = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
    			
    	});
    	mLvDisplayGroup.setOnItemClickListener(mGroupItemClickListener);
    	mLvDisplayProgram.setOnItemClickListener(videoItemClickListener);
    	mLvDisplayProgram.setOnFocusChangeListener(mChannelFocusInit);
    	mIvVideoPlayPause.setOnClickListener(mVideoPlayPauseClickListener);
    	mIvVideoStop.setOnClickListener(mVideoStopClickListener);
    	
	}
	
	private void initData(){		
		
        //动态设置菜单宽度
    	ViewGroup.LayoutParams programParam = mLlytPragram.getLayoutParams();
    	// The program area takes half the screen width.
    	programParam.width = CommonTool.getScreenWidth(getBaseContext())/2;
    	mLlytPragram.setLayoutParams(programParam);
    	
    	//设置分组信息
    	mFavInfoList.add("Return to Group");
    	mFavInfoList.addAll(Arrays.asList(getResources().getStringArray(R.array.fav_list)));
		
		// This preferences file also holds the adult PIN and the login used for playlist URLs.
		mShare = getSharedPreferences("cook_file", Context.MODE_PRIVATE);
    	mHardFlag = mShare.getBoolean("hard_decode_flag", false);
    	
    	//控件列表源数据初始化
    	
	   	mOnlineProgramSrc = mDb.getOfflineProgram(null,null);
	  	mRealDataSrc.clear();
	  	mRealDataSrc.addAll(mOnlineProgramSrc);
	  	
	  	// PROGRAM_FAV equals 1, so this only refreshes the program list with the rows just loaded.
	  	myHandler.sendEmptyMessage(PROGRAM_FAV);
	  	//分组信息数据源初始化
		mGroupList.add("All Group");
		// The main background image is stored as bytes in the database under "Background" and
		// decoded here.
		byte[]backgroudData = mDb.getOpenLogoImage("Background");
		mBmpBackground = BitmapFactory.decodeByteArray(backgroudData, 0, backgroudData.length);		
	    Drawable mainObj = new BitmapDrawable(mBmpBackground);  //生成drawable
	  	mLlytMain.setBackgroundDrawable(mainObj);  //给布局添加进去
	  	
		List<String> tmpList = mDb.getOfflineProgramGroup();
		if(tmpList != null){
			mGroupList.addAll(tmpList);
		}
		mGroupList.add("FAV IPTV");
				
		// mCurProgramLevel starts at PROGRAM_ROOT, so this binds mGroupList to the group adapter.
		Message msg = new Message();
		msg.what = GROUP_UPDATA;
		myHandler.sendMessage(msg);
	  	
	}
	
	private void findViewByID(){
		mLlytPragram = (LinearLayout)findViewById(R.id.llyt_progam_area);
		mRlytPlayer = (RelativeLayout)findViewById(R.id.rlyt_player_area);

		mVideoView = (VideoView)findViewById(R.id.vv_player);
		mLlytMain = (RelativeLayout)findViewById(R.id.llyt_main_window);
		mLlytControl = (LinearLayout)findViewById(R.id.llyt_control);
		mLlytInfo = (LinearLayout)findViewById(R.id.llyt_info_area);
		mLlytRp = (LinearLayout)findViewById(R.id.llyt_rp);
		mBtnRateChange = (Button)findViewById(R.id.btn_rate_change);
		mBtnUpdateProgram = (Button)findViewById(R.id.btn_update_program);
		mBtnSetting = (Button)findViewById(R.id.btn_setting);
		mLvDisplayProgram = (ListView)findViewById(R.id.lv_program_guides);
		mLvDisplayGroup = (FocusBackListView)findViewById(R.id.lv_program_group);
		mIvVideoPlayPause = (ImageView)findViewById(R.id.iv_video_play_pause);
		mIvVideoStop = (ImageView)findViewById(R.id.iv_video_stop);
		mTvCurProgram = (TextView)findViewById(R.id.tv_playing_program);
		mIvDisplayProgram = (ImageView)findViewById(R.id.iv_display_program);
		mIvEditProgram = (ImageView)findViewById(R.id.iv_edit_program);
		mLlytWarning = (LinearLayout)findViewById(R.id.llyt_warning_dialog);
		mTvWaring = (TextView)findViewById(R.id.tv_warning);
		mTvDownloadRateView = (TextView) findViewById(R.id.tv_download_speed);
		mRpBar = (RoundProgressBar)findViewById(R.id.rp_play_progress1);
		
		
		// The popup and the waiting dialog are created once and reused for every edit and every
		// refresh.
		mPopFavChoose = new ProgramGroupPop(this);
		mWaitingDialog = new ProgressDialog(this);
		mVideoAdapter = new VideoFileDescAdapter(this, mRealDataSrc);
		mGroupAdapter = new GroupListAdapter(this,mGroupList);
		mLvDisplayGroup.setAdapter(mGroupAdapter);
		mLvDisplayProgram.setAdapter(mVideoAdapter);
	}  
	
	public void openVideo(View view){
		
		mVideoView.setVideoPath(mPlayPath);
	}
	
	/**
	 * Stops any current stream and clears an earlier error warning before loading the new one, as
	 * a URI when online or as a file path otherwise.
	 */
	private void startPlay(String path){
		if(mVideoView.isPlaying()){
			mVideoView.stopPlayback();
		}
		if(mLlytWarning.getVisibility() == View.VISIBLE){
			mLlytWarning.setVisibility(View.GONE);
			mTvWaring.setText("");
		}
		
		if(mOnlineFlag){
			Uri uri = Uri.parse(path);
			mVideoView.setVideoURI(uri);			
		}else{
			mVideoView.setVideoPath(path);
		}
	}
	
	/**
	 * Called after a playback error; it retries mCurPlayingUrl only when the network is up, and
	 * shows a toast otherwise.
	 */
	private void startReplay(){
		mVideoView.stopPlayback();
		if(CommonTool.checkNetworkAvailable(MainActivity.this)){
			if(!mCurPlayingUrl.isEmpty())
				mVideoView.setVideoURI(Uri.parse(mCurPlayingUrl));
		}else{
			Toast.makeText(this, getResources().getString(R.string.network_exception_play), Toast.LENGTH_SHORT).show();
		}
	}
	
	private void showProgressDialog(){
		mLlytRp.setVisibility(View.VISIBLE);
	}
	private void dissProgressDialog(){
		mLlytRp.setVisibility(View.GONE);
	}
	
	//更新播放信息的显示
	private void notifyMenuUpdate(){
		// Posting through the handler rather than calling UpdateMainMenu directly lets
		// infoBarClearTask, which runs on a Timer thread, use it as well.
		myHandler.sendEmptyMessage(MENU_UPDATE);
	}
	
	/**
	 * Resets the speed and the play/pause icon after playback is stopped.
	 */
	private void clearVideoState(){
		mCurPlaySpeed = ConstVar.DEFAULT_PLAY_SPEED;
		mIvVideoPlayPause.setImageResource(R.drawable.video_play);
	}
	
	
	/**
	 * Shows or hides the program and control panels together, keyed on the program panel's
	 * visibility.
	 */
	private void changeControlState(){
		if(mLlytPragram.getVisibility() == View.VISIBLE ){
			mLlytPragram.setVisibility(View.GONE);
			mLlytControl.setVisibility(View.GONE);
		}else{
			mLlytPragram.setVisibility(View.VISIBLE);
			mLlytControl.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Pauses, then moves by at most a tenth of the duration per call: with a 600000 ms video,
	 * percent 0.5 is capped to 0.1 and seeks 60000 ms forward, and percent -0.05 seeks 30000 ms
	 * back.
	 */
	public void changePregress(float percent){
		mVideoView.pause();
		long progress = mVideoView.getCurrentPosition();
		float f;
		if(Math.abs(percent)>0.1){
			f = (float) (percent/Math.abs(percent)*0.1);
		}else{
			f = percent;
		}
        // The target is clamped to between 0 and the duration.
        long index = (long) (f*mVideoView.getDuration()) + progress;
        if(index>mVideoView.getDuration()){
        	index = mVideoView.getDuration();
        }else if(index <0){
        	index = 0;
        }
        mVideoView.seekTo(index);
        
	}
	
	
	/**
	 * Only the first "UUU" and the first "PPP" in the URL are replaced.
	 */
	private String createRealConfigUrl(String url,String usr,String pwd){
		//encoded, as at logon, so the values hold no '$' or '\' for replaceFirst
		return url.replaceFirst("UUU", Uri.encode(usr)).replaceFirst("PPP", Uri.encode(pwd));
	}
	
	/**
	 * The play and edit icons set the mode for later program taps and return to the program menu.
	 */
	private OnClickListener mProgramIconClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.iv_display_program:
					mCurChannelState = CHANNEL_PLAY;
					break;
				case R.id.iv_edit_program:
					mCurChannelState = CHANNEL_EDIT;
					break;
				}
			mCurMenuLevel = PROGRAM_MENU;
			notifyMenuUpdate();
		}
	};
	private OnClickListener mVideoPlayPauseClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Warns when nothing is loaded; otherwise toggles between pause and start and swaps
			// the icon to match.
			if(mVideoView.isVideoStop()){
				Toast.makeText(MainActivity.this, getResources().getString(R.string.no_play_program), Toast.LENGTH_SHORT).show();
			}else{
				if(mVideoView.isPlaying()){
					mVideoView.pause();
					mIvVideoPlayPause.setImageResource(R.drawable.video_pause);
				}else{					
					mVideoView.start();
					mIvVideoPlayPause.setImageResource(R.drawable.video_play);
				}
			}
		}
		
	};

	private OnClickListener mVideoStopClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Stopping resets speed and icon and hides the video; with nothing loaded only a toast
			// is shown.
			if(!mVideoView.isVideoStop()){
				mVideoView.stopPlayback();
				clearVideoState();
				myHandler.sendEmptyMessage(HIDE_VIDEO_ITEM);
			}else{
				Toast.makeText(getBaseContext(), getResources().getString(R.string.no_play_program), Toast.LENGTH_SHORT).show();
			}
		}
		
	};
	

	/**
	 * Releasing a touch on the video opens the program menu; every touch is consumed.
	 */
	private OnTouchListener mVideoTouchListener = new OnTouchListener(){

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_UP){
				mCurMenuLevel = PROGRAM_MENU;
				notifyMenuUpdate();
			}
			return true;
		}
	};

	private  void DismissFavDialog(){
		mPopFavChoose.dismiss();
	}
	
	/**
	 * Consumes every touch on the control panel.
	 */
	private OnTouchListener mControlTouchListener = new OnTouchListener(){

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	};
	
	private OnClickListener playChangerListener = new OnClickListener(){
		@Override
		public void onClick(View v) {			
			if(mOnlineFlag){
				mOnlineFlag = false;
				mRealDataSrc.clear();
				mRealDataSrc.addAll(mLocalProgramSrc);
				mVideoView.setBufferSize(0);
				startPlay(mPlayPath);
			}else{
				mOnlineFlag = true;
				mRealDataSrc.clear();
				mRealDataSrc.addAll(mOnlineProgramSrc);
				mVideoView.setBufferSize(ConstVar.VIDEO_BUFF_SIZE);
				mVideoView.stopPlayback();
			}
			myHandler.sendEmptyMessage(2);
		}
	};
	
	/**
	 * Each press advances the ratio 16:9 to 4:3 to auto and back to 16:9, then message 3 applies
	 * it.
	 */
	private OnClickListener rateChangerListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			switch(mCurPlayRate){
			case ConstVar.VIDEO_RATE_16_9:
				mCurPlayRate = ConstVar.VIDEO_RATE_4_3;
				break;
			case ConstVar.VIDEO_RATE_4_3:
				mCurPlayRate = ConstVar.VIDEO_RATE_AUTO;
				break;
			case ConstVar.VIDEO_RATE_AUTO:
				mCurPlayRate = ConstVar.VIDEO_RATE_16_9;
				break;
			}	
			myHandler.sendEmptyMessage(3);
		}
	};
	
	private OnClickListener mUpdateClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Nothing happens when the database has no server URL list.
			mCurServerUrl = mDb.getOfflineServerUrl();
			if(mCurServerUrl == null){
				return;
			}
			mRealDataSrc.clear();
			myHandler.sendEmptyMessage(2);
			 //显示节目更新中提示
	    	mWaitingDialog.setWarningText(getResources().getString(R.string.program_updating));
			mWaitingDialog.show();
			
			// Synchronized because each download thread appends to it concurrently; a fresh list
			// keeps earlier results from mixing into this refresh.
			mOnlineProgramSrc = Collections.synchronizedList(new ArrayList<FileDescBo>());
			//从节目源URL解析出所有的节目。
			String userName = mShare.getString("user_name", "");
			String userPwd=  mShare.getString("user_pwd", "");
			for(int i=0;i<mCurServerUrl.size();i++){
				String serverUrl = mCurServerUrl.get(i);
				serverUrl = createRealConfigUrl(serverUrl,userName,userPwd);
				DownloadM3uRunnable m3uTask = new DownloadM3uRunnable(serverUrl);
	    		new Thread(m3uTask).start();
			}
			
		}
	};
	

	private OnClickListener settingClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
            intent.setClass(MainActivity.this,SysSettingActivity.class);
            startActivity(intent);			
		}
	};
	
	/**
	 * A group tap resets the program position to the top and hands the row to SELECT_GROUP_ITEM,
	 * leaving the group list focused on the tapped row.
	 */
	private OnItemClickListener mGroupItemClickListener = new OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			System.out.println("Group onItemClick");
			mLvDisplayProgram.requestFocus();
			mLvDisplayProgram.requestFocusFromTouch();
			mLvDisplayGroup.setSelection(position);
			mLvDisplayGroup.requestFocus();
			mLvDisplayGroup.requestFocusFromTouch();
			mCurProgramPos = 0;
			Message msg = new Message();
			msg.what = SELECT_GROUP_ITEM;
			msg.arg1 = position;
			myHandler.sendMessage(msg);
		}
	};
	
	private OnItemSelectedListener mGroupItemSelectListener = new OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			System.out.println("Group onItemSelected");
			mCurProgramPos = 0;
			Message msg = new Message();
			msg.what = SELECT_GROUP_ITEM;
			msg.arg1 = position;
			myHandler.sendMessage(msg);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	};

	/**
	 * Runs on the Timer's thread, so it only changes the level and lets myHandler redraw the
	 * panels on the UI thread.
	 */
	public class infoBarClearTask extends TimerTask {
		@Override
		public void run() {
			mCurMenuLevel = NO_MENU;
			notifyMenuUpdate();
		}
	};
	
	
	private OnItemClickListener videoItemClickListener = new OnItemClickListener(){
	
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// The row object comes from the list's adapter, so it is whichever program
			// mRealDataSrc holds at that position.
			FileDescBo bo = (FileDescBo)parent.getItemAtPosition(position);
			if(mCurChannelState == CHANNEL_PLAY){
				myHandler.sendEmptyMessage(HIDE_VIDEO_ITEM);
				//启动自动取消定时器
				autoClearInforBarTask = new infoBarClearTask();
				Timer timer = new Timer();
				timer.schedule(autoClearInforBarTask,4000); 
				
				String curSelectUrl = bo.getFileUrl();
				// Tapping the channel already playing doesn't restart it, but the info bar is
				// still shown.
				if(!curSelectUrl.equals(mCurPlayingUrl)){
					mCurPlayingUrl = curSelectUrl;
					mCurPlayingProgram = bo.getFileName();
					startPlay(mCurPlayingUrl);
				}
				mCurMenuLevel = INFO_MENU;
				notifyMenuUpdate();
			}else if(mCurChannelState == CHANNEL_EDIT){
				// In edit mode the program name is kept for the popup and the tapped row becomes
				// its anchor.
				mCurFavOperateProgram = bo.getFileName(); 
				Message msg = new Message();
				msg.what = DISPLAY_FAV_MENU;
				msg.obj = v;
				myHandler.sendMessage(msg);
			}
		}
	};	
	
	// Restores the remembered program position once the program list gains focus
	private OnFocusChangeListener mChannelFocusInit = new OnFocusChangeListener(){

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			System.out.println("Group onFocusChange");
			final ListView tmpView = (ListView)v;
			if(hasFocus){
				// Placed ahead of queued messages so the remembered row is applied before other
				// pending handler work.
				myHandler.postAtFrontOfQueue(new Runnable(){
					@Override
					public void run() {
						tmpView.setSelection(mCurProgramPos);
					}
				});
			}
		}
	};
	

	@Override
	protected void onDestroy() {
		// Balances the registerReceiver call in onCreate.
		unregisterReceiver(mNetReciever);
		super.onDestroy();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d(mTag, "onCompletion");
		// After playback ends the video is hidden along with the buffering ring.
		myHandler.sendEmptyMessage(HIDE_VIDEO_ITEM);
		
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		Log.d(mTag, "onBufferingUpdate"+percent);		
		// Buffering progress drives the round bar, and the first update makes its panel visible.
		mRpBar.setProgress(percent);	
		if(mLlytRp.getVisibility() != View.VISIBLE){			
			showProgressDialog();
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		Log.d(mTag,"onInfo: "+what); 
		// The first six cases only print a label; the later ones control playback and the
		// buffering panel.
		switch(what){
		case -110:
			System.out.println("MEDIA_ERROR_TIMED_OUT");
			break;
		case -5:
			System.out.println("MEDIA_ERROR_IO");
			break;
		case -1007:
			System.out.println("MEDIA_ERROR_MALFORMED");
			break;
		case 1:
			System.out.println("MEDIA_ERROR_UNKNOWN");
			break;
		case -1010:
			System.out.println("MEDIA_ERROR_UNSUPPORTED");
			break;
		case 200:
			System.out.println("MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
			break;
		case 701:
			// Pauses while the player reports this code, if it was playing.
			if (mVideoView.isPlaying()) {
				mVideoView.pause();
			} 
			break;

		case 702:
			// Restarts playback and hides the buffering panel.
			mVideoView.start();				
			if(mLlytRp.getVisibility() == View.VISIBLE){
				dissProgressDialog();
			}
			break;
		case 901:
			if(mLlytRp.getVisibility() == View.VISIBLE){
				// extra is shown as a rate in kb/s, but only while the buffering panel is visible.
				mTvDownloadRateView.setText((extra)+"kb/s ");
			}
			break;
		}
		// Returns true for every code, including ones with no case.
		return true;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.d(mTag, "onError");
		// On any error the buffering panel is hidden, the invalid-server warning is shown once,
		// and the same URL is retried.
		if(mLlytRp.getVisibility() == View.VISIBLE){
			dissProgressDialog();
		}
		if(mLlytWarning.getVisibility() != View.VISIBLE){
			mTvWaring.setText(getResources().getString(R.string.server_invaild));
			mLlytWarning.setVisibility(View.VISIBLE);
		}
		startReplay();
		return true;
	}

	@Override    
    public boolean dispatchKeyEvent(KeyEvent event) {   
        // 屏蔽掉back的按键   
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK    
                && event.getAction() == KeyEvent.ACTION_DOWN) {  
        	// Back steps through the menus: from no menu or the info bar to the program menu, from
        	// the program menu to the control menu, and in the control menu it asks to press again
        	// to quit.
        	if(mCurMenuLevel == NO_MENU || mCurMenuLevel == INFO_MENU){
        		 // If something in the program panel holds focus, focus moves to the play/pause
        		 // icon before the program menu is shown again.
        		 View focusView = mLlytPragram.getFocusedChild();
        		 if(focusView != null){
        			 mIvVideoPlayPause.requestFocus();
        			 mIvVideoPlayPause.requestFocusFromTouch();
        		 }
				mCurMenuLevel = PROGRAM_MENU;
		    	notifyMenuUpdate();
		    	mprepareExit = false;
        	}else if(mCurMenuLevel == PROGRAM_MENU){
            	// While the favorites popup is open the level stays at PROGRAM_MENU, so this press
            	// only refreshes the program menu.
            	if(!mPopFavChoose.isShowing()){
            		mCurMenuLevel = CONTROL_MENU;
            	}
		    	notifyMenuUpdate();
        		mprepareExit = false;
        	}else {
        		// The first press shows a toast and opens a two-second window; pressing again at,
        		// say, one second finishes the activity, while after two seconds message 5 has
        		// reset the flag and the toast shows again.
        		if(!mprepareExit ){
        			mprepareExit = true;
        			//退出方式使用toast效果
        			Toast.makeText(this, getBaseContext().getResources().getString(R.string.quit_info), Toast.LENGTH_SHORT).show();
        			myHandler.sendEmptyMessageDelayed(5, 2000);
        		}else{
        			finish();
        			// Ends the whole process right after finishing the activity.
        			System.exit(0);
        		}
        	}
        	return true;  
        }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && mLlytControl.getVisibility() != View.VISIBLE){
        	mLlytControl.setVisibility(View.VISIBLE);
        	mLlytPragram.setVisibility(View.VISIBLE);

    	    mLvDisplayProgram.setFocusable(true); 
        	mLvDisplayProgram.setFocusableInTouchMode(true);
        	mLvDisplayProgram.requestFocus();
        	mLvDisplayProgram.requestFocusFromTouch();
        	  
        	return true;
        }else{
        	return super.dispatchKeyEvent(event);   
        }
     }   
    
    /**
     * Applies one of the four menu levels by setting the program, control and info panels'
     * visibility.
     */
    private void UpdateMainMenu(int level){
    	switch(level){
    	case PROGRAM_MENU:
    		mLlytPragram.setVisibility(View.VISIBLE);
    		mLlytControl.setVisibility(View.GONE);
    		mLlytInfo.setVisibility(View.GONE);
    		// The focus reset is queued on the group list so it runs after the panel has been made
    		// visible.
    		mLvDisplayGroup.post(new Runnable(){
				@Override
				public void run() {
					myHandler.sendEmptyMessage(FOCUS_INIT);
				}
    		});
    		View focusdView = getCurrentFocus();
    		System.out.println(""+focusdView);
    		break;
    	case CONTROL_MENU:	
			mLlytPragram.setVisibility(View.GONE);
			mLlytControl.setVisibility(View.VISIBLE);
			mLlytInfo.setVisibility(View.GONE);
			// The control menu puts focus on the play-mode icon.
			mIvDisplayProgram.requestFocus();
			mIvDisplayProgram.requestFocusFromTouch();
		    break;	
    	case INFO_MENU:
    		// The info bar shows the name of the program last started from a tap.
    		mTvCurProgram.setText(mCurPlayingProgram);
    		
			mLlytPragram.setVisibility(View.GONE);
			mLlytControl.setVisibility(View.GONE);
			mLlytInfo.setVisibility(View.VISIBLE);
    		break;
    	case NO_MENU:
    		mLlytPragram.setVisibility(View.GONE);
			mLlytControl.setVisibility(View.GONE);
			mLlytInfo.setVisibility(View.GONE);
    		break;
    	}
    }


	/**
	 * Downloads one playlist on a worker thread and appends its parsed programs to the shared
	 * mOnlineProgramSrc.
	 */
	public class DownloadM3uRunnable implements Runnable {  
		private String m3uUrl; 
    	public DownloadM3uRunnable(String url) {  
    		m3uUrl = url;
    	}
    	@Override  
    	public void run() {
    		byte[] m3uContent = HttpManager.getContentFromUrl(m3uUrl);
    		// A failed download or a parse that returns null adds nothing.
    		if(m3uContent != null){
    			List<FileDescBo> tmpList = M3uParser.parseM3u(m3uContent);
    			if(tmpList != null){
    				mOnlineProgramSrc.addAll(tmpList);
    			}
    		}
    		//发送通知给主线程以便更新当前的列表显示
    		myHandler.sendEmptyMessage(UPDATE_PROGRAM_LIST);
    	}
    };

}
