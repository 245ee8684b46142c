/*
 * Holds configuration values as plain fields: single strings with getters and setters, and two
 * lists, one of program URLs and one of FileDescBo entries. Both lists start empty and grow only
 * through their add methods.
 */
package com.test.bo;

import java.util.ArrayList;
import java.util.List;

public class ConfigBo {
	private List<String> mProgramUrlList = new ArrayList<String>();
	private String mLockGroupName;
	private String mBackgroundUrl;
	private String mSplashUrl;
	private String mLogInfo;
	private String mBroadcastStr;
	private List<FileDescBo> mSpecialTvList = new ArrayList<FileDescBo>();
	
	/**
	 * Returns the live list rather than a copy, so changes a caller makes show up in this object.
	 */
	public List<String> getmProgramUrl() {
		return mProgramUrlList;
	}
	/**
	 * Appends in order with no duplicate or null check.
	 */
	public void addmProgramUrl(String programUrl) {
		this.mProgramUrlList.add(programUrl);
	}
	public String getmLockGroupName() {
		return mLockGroupName;
	}
	public void setmLockGroupName(String mLockGroupName) {
		this.mLockGroupName = mLockGroupName;
	}
	public String getmBackgroundUrl() {
		return mBackgroundUrl;
	}
	public void setmBackgroundUrl(String mBackgroundUrl) {
		this.mBackgroundUrl = mBackgroundUrl;
	}
	public String getmSplashUrl() {
		return mSplashUrl;
	}
	public void setmSplashUrl(String mSplashUrl) {
		this.mSplashUrl = mSplashUrl;
	}
	
	public String getmLogInfo() {
		return mLogInfo;
	}
	public void setmLogInfo(String mLogInfo) {
		this.mLogInfo = mLogInfo;
	}
	public String getmBroadcastStr() {
		return mBroadcastStr;
	}
	public void setmBroadcastStr(String mBroadcastStr) {
		this.mBroadcastStr = mBroadcastStr;
	}
	/**
	 * Returns the live list, just as getmProgramUrl does.
	 */
	public List<FileDescBo> getmSpecialTvList() {
		return mSpecialTvList;
	}
	
	/**
	 * Appends without checking for duplicates or null; entries keep insertion order.
	 */
	public void addTvBoToList(FileDescBo tvBo) {
		this.mSpecialTvList.add(tvBo);
	}
	
}
