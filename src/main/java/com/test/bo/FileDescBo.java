package com.test.bo;

import java.util.List;

/**
 * Plain holder for a file's URL, file name and group name, plus a list of favourite entries. It
 * has no logic, and each setter just stores the given reference.
 */
public class FileDescBo {
	private String mFileUrl;
	private String mFileName;
	private String mGroupName;
	/**
	 * The list is stored and returned as the same reference, so changes made by a caller show up
	 * here.
	 */
	private List<String> mFavList;
	
	public List<String> getmFavList() {
		return mFavList;
	}
	public void setmFavList(List<String> mFavList) {
		this.mFavList = mFavList;
	}
	public String getmGroupName() {
		return mGroupName;
	}
	public void setmGroupName(String mGroupName) {
		this.mGroupName = mGroupName;
	}
	public String getFileUrl() {
		return mFileUrl;
	}
	public void setFileUrl(String mFileUrl) {
		this.mFileUrl = mFileUrl;
	}
	public String getFileName() {
		return mFileName;
	}
	public void setFileName(String mFileName) {
		this.mFileName = mFileName;
	}
}
