/*
 * On each process start, stamps the current local time into private shared preferences: the first
 * launch sets both begin and end times, and later launches move only the end time. It then creates
 * the DataBase that getDB returns, so getDB yields null until onCreate has run.
 */
package com.test.application;

import android.app.Application;
import android.content.SharedPreferences;

import com.test.bo.ConstVar;
import com.test.database.DataBase;
import com.test.widget.CommonTool;

import java.sql.Date;

public class m3uPlayerApplication extends Application
{
	private DataBase mdb = null;
	@Override
    public void onCreate() {
		super.onCreate();
		initCook();
		initDb();
	}
	
	@Override
	public void onTerminate()
	{
		super.onTerminate();
	}
	
	private void initDb()
	{
		mdb = new DataBase(this);
	}
	
	private void initCook()
	{
		//首次安装时间点
		long curTime = CommonTool.getLocalTime();
		new Date(curTime);
	    
		SharedPreferences share = this.getSharedPreferences(ConstVar.COOKIE_NAME, MODE_PRIVATE);
		// A stored value of -1 means the begin time was never written, so this launch counts as
		// the first one.
		long beginTime = share.getLong(ConstVar.BEGIN_TIME_NAME, -1);
	    SharedPreferences.Editor editor = share.edit();
		//第一次，插入数据
		if(beginTime == -1)
		{
			editor.putLong(ConstVar.BEGIN_TIME_NAME, curTime);
			editor.putLong(ConstVar.END_TIME_NAME, curTime);
			editor.commit();
		}else
		{
			//每次启动更新结束时间
			editor.putLong(ConstVar.END_TIME_NAME, curTime);
			editor.commit();
		}
	}
	
	/**
	 * Every caller shares the one DataBase built in initDb.
	 */
	public DataBase getDB()
	{
		return this.mdb;
	}
}
