/*
 * Runs the splash-and-logon screen: it downloads a remote XML config, shows a splash logo, then
 * reveals the logon form and, on logon, downloads one M3U program list per configured URL. Worker
 * threads only fetch bytes and post messages to loadDataHandle, which runs on the main thread and
 * does every view, database and navigation step. The config must be parsed into mConfigBo before
 * logon can run, because onLogon reads its URL list. When every download thread has reported, the
 * merged program list and the entered credentials are saved, and MainActivity replaces this
 * activity.
 */
package com.test.m3;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.test.application.m3uPlayerApplication;
import com.test.bo.ConfigBo;
import com.test.bo.FileDescBo;
import com.test.database.DataBase;
import com.test.dialog.ProgressDialog;
import com.test.net.HttpManager;
import com.test.parse.M3uParser;
import com.test.widget.CommonTool;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class logonAppActivity extends Activity 
{
	/**
	 * Message code that MyThread uses when it posts the fetched server date.
	 */
	private static final int OBTAIN_TIME = 9;

	private m3uPlayerApplication mCurApp;
	private RelativeLayout mRlytLogoMain;
	private RelativeLayout mRlytLogo;
	private RelativeLayout mRlytLogon;
	
	private EditText mEtUser;
	private EditText mEtPwd;
	
	private DataBase mDb = null;
	private Button mBtnLogon;
	private ProgressDialog mPgDialog;
	private SharedPreferences mShare;
    
    
	//internal data
	private ConfigBo mConfigBo = null;
	/**
	 * Filled concurrently by the DownloadM3uRunnable threads, so it is wrapped as a synchronized
	 * list in initData.
	 */
	private List<FileDescBo> mProgramList;
	/**
	 * Counts finished M3U download threads in the current logon attempt, whether each one
	 * succeeded or not; onLogon resets it, and the handler compares it with the number of program
	 * URLs.
	 */
	private int mLogSuccNum = 0;
	private boolean mDownloadConfigFinished = false;

	//Handler message code
	private final int PARSE_CONFIG_MESSAGE = 0;
	private final int START_LOGON_MESSAGE = 1;
	private final int DISPLAY_LOGO_IMAGE_MESSAGE = 2;
	private final int ENTER_LOGON_WINDOW = 3;
	private final int GOTO_MAIN_WINDOW = 4;
    private TextView mTvBroadcast;
    private TextView mTvLogonInfo;
    private ImageView mIvLogo;
    Bitmap logoBmp;
    private String mCookieUsrName;
    private String mCookieUsrPwd;
    private Drawable mLogoImage;
    private TextView mTvWelcome;
    
	//Window mode
	private final int LOGO_MODE = 0;
	private final int LOGON_MODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        CommonTool.loadCurLanguage(getBaseContext());
        setContentView(R.layout.sys_login);
        findViewByID();
        initData();
        // Credentials saved by an earlier successful logon; codes 7 and 8 are only queued here and
        // are handled after onCreate returns, once the views from findViewByID exist.
        mShare = getSharedPreferences("cook_file", MODE_PRIVATE);
        mCookieUsrName = mShare.getString("user_name", "");
        mCookieUsrPwd = mShare.getString("user_pwd", "");
        if(mCookieUsrName.isEmpty() || mCookieUsrPwd.isEmpty())
        {
        	loadDataHandle.sendEmptyMessage(7);
        }
        else
        {
        	loadDataHandle.sendEmptyMessage(8);
        }
        mPgDialog.show();
        // The progress dialog stays up until the config result, splash image or an error message
        // dismisses it.
        new Thread(loadCofigDataTask).start();	
        mBtnLogon.setOnClickListener(onLogonClickListener);
    }
    
    private void initData()
    {
    	mCurApp = (m3uPlayerApplication) getApplicationContext();
    	mDb = mCurApp.getDB();

       	mProgramList = Collections.synchronizedList(new ArrayList<FileDescBo>());
    }
    
    private void findViewByID()
    {
    	mRlytLogoMain = (RelativeLayout)findViewById(R.id.rlyt_logo_main);
    	mRlytLogo = (RelativeLayout)findViewById(R.id.rlyt_logo_area);
    	mRlytLogon = (RelativeLayout)findViewById(R.id.rlyt_logon_area);
    	
    	mEtUser = (EditText)findViewById(R.id.et_user);
    	mEtPwd = (EditText)findViewById(R.id.et_pwd);
    	mBtnLogon = (Button)findViewById(R.id.btn_logon);
    	mTvBroadcast = (TextView)findViewById(R.id.tv_broadcast_content);
    	mTvLogonInfo = (TextView)findViewById(R.id.tv_logon_info);
    	mPgDialog = new ProgressDialog(this);
    	mIvLogo = (ImageView)findViewById(R.id.iv_logo);
    	mTvWelcome = (TextView)findViewById(R.id.tv_welcome);
    }
    
    /**
     * Relies on mConfigBo being non-null, which holds because the logon button is enabled only
     * after a successful parse.
     */
    private void onLogon()
    {
    	mLogSuccNum = 0;
    	if(mPgDialog != null)
    	{
    		mPgDialog.show();
    	}
    	
    	List<String> tmpConfigUrList = mConfigBo.getmProgramUrl();
    	for(int configIndex = 0; configIndex < tmpConfigUrList.size(); configIndex ++)
    	{
    		String configUrlStr = tmpConfigUrList.get(configIndex);
    		configUrlStr = createRealConfigUrl(configUrlStr, mEtUser.getText().toString(), mEtPwd.getText().toString());
    		DownloadM3uRunnable initOnlineDataTask = new DownloadM3uRunnable(configUrlStr);
    		new Thread(initOnlineDataTask).start();
    	}
    }
    
    /**
     * Replaces only the first "UUU" and the first "PPP", so a template "…?u=UUU&p=PPP" with user
     * "a b" and password "x" becomes "…?u=a%20b&p=x".
     */
    private String createRealConfigUrl(String url, String usr, String pwd)
    {
    	String ret = url;
    	//encoded, so the values keep the URL whole and hold no '$' or '\' for replaceFirst
    	ret = ret.replaceFirst("UUU", Uri.encode(usr));
    	ret = ret.replaceFirst("PPP", Uri.encode(pwd));
    	return ret;
    }
    
    private void changeWindowMode(int mode, Bitmap bmp)
    {
    	switch(mode)
    	{
    	case LOGO_MODE:
    		mRlytLogo.setVisibility(View.VISIBLE);
    		mRlytLogon.setVisibility(View.GONE);
    		if(bmp != null)
    		{
    			mIvLogo.setImageBitmap(bmp);
    		}
    		break;
    	case LOGON_MODE:
    		mRlytLogo.setVisibility(View.GONE);
    		mRlytLogon.setVisibility(View.VISIBLE);
    		break;
    	}
    }
    
    private byte[] loadOnlineFile(String url)
    {
    	return HttpManager.getContentFromUrl(url);
    }
    
    /**
     * Runs on the Timer's own thread, so it posts ENTER_LOGON_WINDOW instead of touching views
     * directly.
     */
    private TimerTask enterLogonTask = new TimerTask() 
    {
		
		@Override
		public void run() 
		{
			loadDataHandle.sendEmptyMessage(ENTER_LOGON_WINDOW);
		}
	};
    
    /**
     * Created on the main thread during field initialization, so it is bound to the main looper
     * and every case below may update the UI.
     */
    private Handler loadDataHandle = new Handler()
    {
    	public void handleMessage(Message msg)
    	{
    		switch(msg.what)
    		{
    		case PARSE_CONFIG_MESSAGE:
    			/********** if receive parse config xml***********/
    			String data = (String)msg.obj;
    			if(data == null)
    			{
    				System.out.println("加载配置文件失败");
    			}
    			else
    			{
    				System.out.println("加载配置文件成功");
    				// A null parse result goes through code 5, which shows a network error and
    				// still moves on to the logo and then the logon window.
    				mConfigBo = M3uParser.parseXml(data);
    				if(mConfigBo != null)
    				{
    					if(mDb != null)
    					{
    						// The stored server URL list is replaced, not merged, so the table
    						// always matches the latest config.
    						mDb.clearTableByName("config");
    						mDb.addServerUrlList(mConfigBo.getmProgramUrl());
    					}
    					mTvBroadcast.setText(mConfigBo.getmBroadcastStr());
    					mTvLogonInfo.setText(mConfigBo.getmLogInfo());
    					new Thread(loadOpenLogoTask).start();
    				}
    				else
    				{
    					loadDataHandle.sendEmptyMessage(5);
    				}
    			}
    			System.out.println("解析完成");
    			// Logon stays disabled until a config has parsed.
    			mBtnLogon.setEnabled(mConfigBo != null);
    			break;
    		case START_LOGON_MESSAGE:
    			/*********** receive M3U message******************/
    			mLogSuccNum += 1;
                // Acts only when the last download thread reports; earlier reports just increase
                // the count.
                if(mLogSuccNum == mConfigBo.getmProgramUrl().size())
                {
                	if(mPgDialog != null)
    	    		{
    	    			mPgDialog.dismiss();
    	    		}
                	// An empty merged list counts as a failed logon, so no credentials are saved
                	// and the window stays open.
                	if(mProgramList.size() > 0)
                	{
                		// Special channels from the config are appended only when at least one M3U
                		// download produced entries; the program table is then fully replaced.
                		mProgramList.addAll(mConfigBo.getmSpecialTvList());
        				//add program list to data base
        				if(mDb != null)
        				{
        					mDb.clearTableByName("program");
        					mDb.addProgramList(mProgramList);
        					
        				}
        				//show OK and continue to play
    					SharedPreferences.Editor editor = mShare.edit();
    					editor.putString("user_name", mEtUser.getText().toString());
    					editor.putString("user_pwd", mEtPwd.getText().toString());
    					editor.commit();
    					
        				Toast.makeText(logonAppActivity.this, 
        						getResources().getString(R.string.logon_success),
        						Toast.LENGTH_SHORT).show();
        				
        				loadDataHandle.sendEmptyMessage(GOTO_MAIN_WINDOW);
                	}
    				else
    				{
    					Toast.makeText(logonAppActivity.this, 
        						getResources().getString(R.string.logon_failed),
        						Toast.LENGTH_SHORT).show();
    				}

                }
    			break;
    		case DISPLAY_LOGO_IMAGE_MESSAGE:
    			/************** receive logo message******************/
    			byte[] imgData = (byte[])msg.obj;
    			if(mPgDialog != null)
	    		{
	    			if(mPgDialog.isShowing())
	    			{
	    				mPgDialog.dismiss();
	    			}
	    		}
    			if(imgData != null)
    			{
    				
    				Bitmap imgObj= BitmapFactory.decodeByteArray(imgData,0,imgData.length);   
    				// arg1 tells the splash image apart from the background image; only the splash
    				// is shown, and it then starts a 4000 ms timer before the logon window
    				// appears, so for the background the message only dismisses the dialog.
    				switch(msg.arg1)
    				{
    				case LOGO_MODE:
    					changeWindowMode(LOGO_MODE, imgObj);
    					Timer timer = new Timer(); 
    					timer.schedule(enterLogonTask, 4 * 1000);  
    					break;
    				case LOGON_MODE:
    					break;
    				}
    			}
    			
    			break;
    		case ENTER_LOGON_WINDOW:
    			/**************** enter to logon UI ***************/
    			changeWindowMode(LOGON_MODE, null);
    			if(mPgDialog != null)
    			{
    				if(!mPgDialog.isShowing())
    				{
    					mPgDialog.show();
    				}
    			}
    			// The background image is fetched only after the logon area becomes visible.
    			new Thread(loadBackgroundTask).start();
    			break;
    		case GOTO_MAIN_WINDOW:
    			Intent intent = new Intent();
          		//设置intent
          		intent.setClass(logonAppActivity.this, MainActivity.class);
          		startActivity(intent);
          		//finish logon window
          		logonAppActivity.this.finish();
          		
    			break;
    		// Sent when the config download fails, the config does not parse, or the splash
    		// download fails; after the error toast it shows the logo area without an image and
    		// still schedules the move to the logon window.
    		case 5:
    			if(mPgDialog != null)
	    		{
	    			if(mPgDialog.isShowing())
	    			{
	    				mPgDialog.dismiss();
	    			}
	    		}
    			Toast.makeText(logonAppActivity.this, 
						getResources().getString(R.string.network_wrong),
						Toast.LENGTH_SHORT).show();
    			changeWindowMode(LOGO_MODE, null);
    			Timer timer = new Timer(); 
				timer.schedule(enterLogonTask, 4 * 1000);  
    			break;
    		// Only dismisses the dialog and shows the network error, without changing the window.
    		case 6:
    			if(mPgDialog != null)
	    		{
	    			if(mPgDialog.isShowing())
	    			{
	    				mPgDialog.dismiss();
	    			}
	    		}
    			Toast.makeText(logonAppActivity.this, 
						getResources().getString(R.string.network_wrong),
						Toast.LENGTH_SHORT).show();
    			break;
    		// Without saved credentials, the user name is typed as plain text and the password is
    		// masked.
    		case 7://clear the cookies
    			mEtUser.setInputType(InputType.TYPE_CLASS_TEXT);
    		    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    			break;
    		case 8://use the local cookies
    			// With saved credentials, both fields are masked, so the stored user name is
    			// hidden too.
    			mEtUser.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    		    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    		    mEtUser.setText(mCookieUsrName);
    		    mEtPwd.setText(mCookieUsrPwd);
    			break;
    		}	
    	}
    };
    
    private View.OnClickListener onLogonClickListener = new View.OnClickListener()
    {

		@Override
		public void onClick(View v) 
		{
			onLogon();
		}
    };
    
    private Runnable loadOpenLogoTask = new Runnable()
	{
		@Override
		public void run() 
		{
			// Database cache keyed by "Splash"; the network is used only on a cache miss, and a
			// successful download is cached for later starts.
			byte[] splashContent = mDb.getOpenLogoImage("Splash");
			if(splashContent == null)
			{
				splashContent = loadOnlineFile(mConfigBo.getmSplashUrl());
				if(splashContent != null)
				{
					mDb.addOpenLogoImage(splashContent, "Splash");
				}
				else
				{
					// The failure message is followed by a DISPLAY message with null bytes, which
					// only dismisses the dialog.
					loadDataHandle.sendEmptyMessage(5);
				}
			}
			
			Message msg = new Message();
			msg.what = DISPLAY_LOGO_IMAGE_MESSAGE;
			msg.arg1 = LOGO_MODE;
			msg.obj = splashContent;
			loadDataHandle.sendMessage(msg);
		}
	};
	
	private Runnable loadBackgroundTask = new Runnable()
	{
		@Override
		public void run() 
		{
			byte[] backgroundContent = mDb.getOpenLogoImage("Background");
			if(backgroundContent == null)
			{
				// Guards against a missing config; with no cached or downloaded bytes, the message
				// carries null.
				if(mConfigBo != null)
				{
					backgroundContent = loadOnlineFile(mConfigBo.getmBackgroundUrl());
				}
				if(backgroundContent != null)
				{
					mDb.addOpenLogoImage(backgroundContent, "Background");
				}
			}
			
			Message msg = new Message();
			msg.what = DISPLAY_LOGO_IMAGE_MESSAGE;
			msg.arg1 = LOGON_MODE;
			msg.obj = backgroundContent;
			loadDataHandle.sendMessage(msg);
		}
	};
	
	private Runnable loadCofigDataTask = new Runnable()
	{

		@Override
		public void run() 
		{
			byte[] content = loadOnlineFile("http://config-server.example/newapk/freetry/freetry.xml");
			if(content != null)
			{
				Message msg = new Message();
				msg.what = PARSE_CONFIG_MESSAGE;
				// Decoded with the platform default charset before it is posted for XML parsing.
				msg.obj = new String(content);
				loadDataHandle.sendMessage(msg);
			}
			else
			{
				loadDataHandle.sendEmptyMessage(5);
			}
		}
		
	};

	/**
	 * Downloads and parses one program URL and appends the result to the shared list.
	 */
	public class DownloadM3uRunnable implements Runnable
	{
		private String m3uUrl = null;
		public DownloadM3uRunnable(String url)
		{
			super();
			m3uUrl = url;
		}
				
		@Override
		public void run() 
		{
			byte[] m3uContent = loadOnlineFile(m3uUrl);
			if(m3uContent != null)
			{
				List<FileDescBo> tmpList = M3uParser.parseM3u(m3uContent);
				if(tmpList != null)
				{
					mProgramList.addAll(tmpList);
				}
			}
			// Sent on failure as well as success, so the handler's count can reach the URL total
			// and close the attempt.
			loadDataHandle.sendEmptyMessage(START_LOGON_MESSAGE);
		}
	}
    
	/**
	 * Opens a connection, reads the server's Date header through getDate (which returns 0 when the
	 * header is missing), and posts it to the handler; on failure it only prints the stack trace.
	 */
	public class MyThread extends Thread
	{
	   @Override 
	   public void run() 
	   { 
	        try 
	        { 
	            // 取得欲访问网站的URL对象,这里以百度的主页为例，只需仍换网址就可以读取不同网页的时间 
	            URL url = new URL("http://www.baidu.com"); 

	            URLConnection uc = url.openConnection(); 

	            // 打开连接 
	            uc.connect(); 

	            // 取得网站日期时间（时间戳） 
	            long id = uc.getDate(); 

	            Message msg = new Message();
	            msg.what = OBTAIN_TIME;
	            msg.obj = id;
	            loadDataHandle.sendMessage(msg);
	        } 

	        catch (MalformedURLException e) 
	        { 
	            e.printStackTrace(); 
	        } 

	        catch (IOException e) 
	        { 
	            e.printStackTrace(); 
	        } 
	   } 
	}

}
