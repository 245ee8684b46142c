/*
 * Turns the cursor's current row of program columns into a FileDescBo, copying the program name,
 * URL and group into its file name, URL and group fields.
 */
package com.test.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.test.bo.FileDescBo;

public class ProgramDescBuilder extends DatabaseBuilder<FileDescBo> {

	@Override
	public FileDescBo build(Cursor c) {
		// Column positions are looked up by name on every call, so the order of the cursor's
		// columns does not matter.
		int programNameIndex = c.getColumnIndex("program_name");
		int programUrlIndex = c.getColumnIndex("program_url");
		int programGroupIndex = c.getColumnIndex("program_group");
		String programName = c.getString(programNameIndex);
		String programUrl = c.getString(programUrlIndex);
		String programGroup = c.getString(programGroupIndex);
		FileDescBo bo = new FileDescBo();
		bo.setFileName(programName);
		bo.setFileUrl(programUrl);
		bo.setmGroupName(programGroup);
		return bo;
	}

	@Override
	public ContentValues deconstruct(FileDescBo t) {
		return null;
	}
}
