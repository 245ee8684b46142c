/*
 * Keeps offline playlist data in one private SQLite file with four tables: playlist URLs (config),
 * programs with name, URL and group (program), named image blobs (img), and links from program
 * names to favorite groups (fav). The constructor creates any missing tables, and every other
 * method opens its own connection through getDb, runs its statements and closes it before
 * returning, so no handle is held between calls. Methods that change data wrap their statements in
 * a transaction, and the add and update methods report success as a boolean. Reads walk cursors
 * into lists or a byte array. Programs and favorite groups are joined only by program_name text,
 * not by id.
 */
package com.test.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.test.bo.FileDescBo;

import java.util.ArrayList;
import java.util.List;

public class DataBase {

	/**
	 * Name of the file opened by getDb; all four tables live in it.
	 */
	public static final String DB_NAME = "offlinedata";

	public static final String TABLE_CONFIG = "config";
	public static final String TABLE_PROGRAM = "program";
	public static final String TABLE_IMG = "img";
	public static final String TABLE_FAV_INFO = "fav";

	/**
	 * Used only to open the database file; each method reopens it rather than keeping a handle.
	 */
	private Context mContext;

	public DataBase(Context ctx) {
		mContext = ctx;
		// Tables are created only here, so after DeleteSingleTable or DeleteAllTable drops them,
		// only a new DataBase instance brings them back.
		create();
	}

	/**
	 * Drops the table and its schema, unlike clearTableByName, which only removes rows; the name
	 * is pasted into the SQL as is, so it must be a bare table name such as TABLE_IMG.
	 */
	public void DeleteSingleTable(String table) {
		SQLiteDatabase db = getDb();
		if (db == null) {

		} else {
			db.beginTransaction();
			try {
				String sql = "drop table if exists " + table;
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
			db.close();
		}
	}

	public void DeleteAllTable() {
		SQLiteDatabase db = getDb();
		if (db == null) {

		} else {
			db.beginTransaction();
			try {
				String sql = "drop table if exists " + TABLE_CONFIG;
				db.execSQL(sql);
				sql = "drop table if exists " + TABLE_PROGRAM;
				db.execSQL(sql);
				sql = "drop table if exists " + TABLE_IMG;
				db.execSQL(sql);
				sql = "drop table if exists " + TABLE_FAV_INFO;
				db.execSQL(sql);
				// Reached only if all four drops succeed; a failure on any one makes
				// endTransaction roll back the earlier drops too.
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
			db.close();
		}
	}

	/**
	 * Opens the file in private mode, creating it if absent; the caller owns the returned handle
	 * and closes it.
	 */
	private SQLiteDatabase getDb() {
		return mContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
	}

	/**
	 * Every statement uses IF NOT EXISTS, so running this against an existing file leaves its
	 * tables and rows intact.
	 */
	private void create() {
		SQLiteDatabase db = getDb();
		db.beginTransaction();
		try {
			String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_CONFIG + " (m3u_url VARCHAR, id INTEGER PRIMARY KEY AUTOINCREMENT);";
			db.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS " + TABLE_PROGRAM + " (program_name VARCHAR, program_url VARCHAR, program_group VARCHAR, id INTEGER PRIMARY KEY AUTOINCREMENT);";
			db.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS " + TABLE_IMG + " (img_name VARCHAR,img_data BLOB, id INTEGER PRIMARY KEY AUTOINCREMENT);";
			db.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS " + TABLE_FAV_INFO + " (program_name VARCHAR,fav_group VARCHAR, id INTEGER PRIMARY KEY AUTOINCREMENT);";
			db.execSQL(sql);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * Each helper looks up the column index by name; getColumnIndex gives -1 for a column the
	 * query did not select.
	 */
	private String getString(Cursor c, String s) {
		int i = c.getColumnIndex(s);
		return c.getString(i);
	}

	private int getInt(Cursor c, String s) {
		int i = c.getColumnIndex(s);
		return c.getInt(i);
	}

	private long getLong(Cursor c, String s) {
		int i = c.getColumnIndex(s);
		return c.getLong(i);
	}

	private float getFloat(Cursor c, String s) {
		int i = c.getColumnIndex(s);
		return c.getFloat(i);
	}

	private double getDouble(Cursor c, String s) {
		int i = c.getColumnIndex(s);
		return c.getDouble(i);
	}

	private short getShort(Cursor c, String s) {
		int i = c.getColumnIndex(s);
		return c.getShort(i);
	}

	private byte[] getBlob(Cursor c, String s) {
		int i = c.getColumnIndex(s);
		return c.getBlob(i);
	}

	/**
	 * Returns null, not an empty list, when config has no rows; the count query only sizes the
	 * list and detects that case.
	 */
	public synchronized List<String> getOfflineServerUrl() {
		List<String> offlineUrl = null;
		SQLiteDatabase db = getDb();
		if (db == null) {

		} else {
			int urlNum = 0;
			String sql = "select count(*) as num from " + TABLE_CONFIG;
			Cursor c = db.rawQuery(sql, null);
			if (c != null) {
				c.moveToFirst();
				urlNum = getInt(c, "num");
				c.close();
			}
			if (urlNum > 0) {
				sql = "select m3u_url from " + TABLE_CONFIG;
				c = db.rawQuery(sql, null);
				if (c != null) {
					offlineUrl = new ArrayList<String>(urlNum);
					c.moveToFirst();
					while (!c.isAfterLast()) {
						int m3uIndex = c.getColumnIndex("m3u_url");
						String m3uUrl = c.getString(m3uIndex);
						offlineUrl.add(m3uUrl);
						c.moveToNext();
					}
					c.close();
				}
			}
			db.close();
		}
		return offlineUrl;
	}

	/**
	 * where and orderBy are appended verbatim after the table name, so each must be a whole clause
	 * with its keyword, e.g. "where program_group = 'News'" and "order by program_name"; null
	 * becomes empty. Returns null when no row matches.
	 */
	public synchronized List<FileDescBo> getOfflineProgram(String where, String orderBy) {
		List<FileDescBo> offlineProgram = null;
		SQLiteDatabase db = getDb();
		if (db == null) {

		} else {
			int programNum = 0;
			if (where == null) {
				where = "";
			}
			if (orderBy == null) {
				orderBy = "";
			}
			// The count reuses the same clauses so the list is sized to the rows the second query
			// returns.
			String sql = "select count(*) as num from " + TABLE_PROGRAM + " " + where + " " + orderBy;
			Cursor c = db.rawQuery(sql, null);
			if (c != null) {
				c.moveToFirst();
				programNum = getInt(c, "num");
				c.close();
			}
			if (programNum > 0) {
				sql = "select program_name, program_url, program_group from " + TABLE_PROGRAM + " " + where + " " + orderBy;
				c = db.rawQuery(sql, null);
				if (c != null) {
					offlineProgram = new ArrayList<FileDescBo>(programNum);
					c.moveToFirst();
					while (!c.isAfterLast()) {
						// Each row becomes a FileDescBo through ProgramDescBuilder, then a nested
						// query on fav collects every group naming this program, skipping null
						// group names.
						FileDescBo programBO = new ProgramDescBuilder().build(c);
						// favorite group
						List<String> favGroupList = new ArrayList<String>();
						// Single quotes are doubled so the name stays one SQL literal, e.g. O'Neil
						// becomes 'O''Neil'.
						String str = "select fav_group from " + TABLE_FAV_INFO + " where program_name = '" + programBO.getFileName().replace("'", "''") + "'";
						Cursor cu = db.rawQuery(str, null);
						if (cu != null) {
							cu.moveToFirst();
							while (!cu.isAfterLast()) {
								int favIndex = cu.getColumnIndex("fav_group");
								String favName = cu.getString(favIndex);
								if (favName != null)
									favGroupList.add(favName);
								cu.moveToNext();
							}
							cu.close();
						}
						programBO.setmFavList(favGroupList);
						offlineProgram.add(programBO);
						c.moveToNext();
					}
					c.close();
				}
			}
			db.close();
		}
		return offlineProgram;
	}

	/**
	 * Returns each distinct program_group once, in the order SQLite yields them. count(distinct)
	 * skips null while select distinct keeps it, so a null group can add one entry beyond the
	 * counted size, and if every group is null the result is null.
	 */
	public synchronized List<String> getOfflineProgramGroup() {
		List<String> offlineProgramGroup = null;
		SQLiteDatabase db = getDb();
		if (db == null) {

		} else {
			int groupNum = 0;
			String sql = "select count(distinct program_group) as num from " + TABLE_PROGRAM;
			Cursor c = db.rawQuery(sql, null);
			if (c != null) {
				c.moveToFirst();
				groupNum = getInt(c, "num");
				c.close();
			}
			System.out.println("groupNum:" + groupNum);
			if (groupNum > 0) {
				sql = "select distinct program_group from " + TABLE_PROGRAM;
				c = db.rawQuery(sql, null);
				if (c != null) {
					offlineProgramGroup = new ArrayList<String>(groupNum);
					c.moveToFirst();
					while (!c.isAfterLast()) {
						int groupIndex = c.getColumnIndex("program_group");
						String groupName = c.getString(groupIndex);
						offlineProgramGroup.add(groupName);
						c.moveToNext();
					}
					c.close();
				}
			}
			db.close();
		}
		return offlineProgramGroup;
	}

	public synchronized byte[] getOpenLogoImage(String bitmapName) {
		byte[] bitmapdata = null;
		SQLiteDatabase db = getDb();
		if (db == null) {

		} else {
			// String.valueOf turns a null name into the text null, so the lookup still runs.
			String sql = "select img_data from " + TABLE_IMG + " where img_name = '" + String.valueOf(bitmapName).replace("'", "''") + "'";
			Cursor c = db.rawQuery(sql, null);
			// With several rows under one name, the first row returned supplies the bytes; no
			// match leaves the result null.
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				int iconIndex = c.getColumnIndex("img_data");
				bitmapdata = c.getBlob(iconIndex);
			}
			if (c != null) {
				c.close();
			}
			db.close();
		}
		return bitmapdata;
	}

	/**
	 * Returns an empty list when the group has no members and null only when no database opens; a
	 * fav row whose name matches several program rows adds each of them.
	 */
	public synchronized List<FileDescBo> getProgramByFav(String fav) {
		List<FileDescBo> programList = new ArrayList<FileDescBo>();
		SQLiteDatabase db = getDb();
		if (db == null) {
			programList = null;
		} else {
			String sql = "select program_name from " + TABLE_FAV_INFO + " where fav_group = '" + fav.replace("'", "''") + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					int programNameIndex = c.getColumnIndex("program_name");
					String programName = c.getString(programNameIndex);
					// Each favorite entry runs its own program lookup by name.
					sql = "select * from " + TABLE_PROGRAM + " where program_name = '" + programName.replace("'", "''") + "'";
					Cursor cu = db.rawQuery(sql, null);
					if (cu != null && cu.getCount() > 0) {
						cu.moveToFirst();
						while (!cu.isAfterLast()) {
							FileDescBo programBO = new ProgramDescBuilder().build(cu);
							programList.add(programBO);
							cu.moveToNext();
						}
					}
					cu.close();
					c.moveToNext();
				}
			}
			c.close();
			db.close();
		}

		return programList;
	}

	/**
	 * Unlike the nested lookup in getOfflineProgram, null group names are kept in this list.
	 */
	public synchronized List<String> getFavGroupByProgram(String program) {
		List<String> favList = new ArrayList<String>();
		SQLiteDatabase db = getDb();
		if (db == null) {
			favList = null;
		} else {
			String sql = "select fav_group from " + TABLE_FAV_INFO +  " where program_name = '" + program.replace("'", "''") + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					int groupIndex = c.getColumnIndex("fav_group");
					String groupName = c.getString(groupIndex);
					favList.add(groupName);
					c.moveToNext();
				}
			}
			if (c != null) {
				c.close();
			}
			db.close();
		}
		return favList;
	}

	/**
	 * Replaces the program's whole set of groups: the delete and the inserts share one
	 * transaction, so a failed insert restores the old set and returns false. An empty list only
	 * removes the program from every group, and a repeated name in the list is stored twice.
	 */
	public synchronized boolean updateFavGroupByProgram(String name, List<String> list) {
		boolean ret = false;
		SQLiteDatabase db = getDb();
		if (db == null) {

		} else {
			db.beginTransaction();
			try {
				String sql = "delete from " + TABLE_FAV_INFO + " where program_name = '" + name.replace("'", "''") + "'";
				db.execSQL(sql);
				for (int i = 0; i < list.size(); i++) {
					sql = "insert into " + TABLE_FAV_INFO + "(program_name,fav_group)";
					sql += " values(?,?)";
					Object[] objVarList = new Object[] { name, list.get(i) };
					// Values are bound as arguments, so quotes in name need no doubling here.
					db.execSQL(sql, objVarList);
				}
				ret = true;
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
				ret = false;
			} finally {
				db.endTransaction();
			}
			db.close();
		}
		return ret;
	}

	/**
	 * Appends without checking existing rows, so adding a program twice stores two rows; null
	 * entries are skipped, and a null list inserts nothing yet returns true.
	 */
	public synchronized boolean addProgramList(List<FileDescBo> addedProgram) {
		boolean ret = false;
		SQLiteDatabase db = getDb();
		if (db == null) {

		} else {
			db.beginTransaction();
			try {
				if (addedProgram != null) {
					for (int i = 0; i < addedProgram.size(); i++) {
						if (addedProgram.get(i) == null)
							continue;
						String sql = "insert into " + TABLE_PROGRAM + "(program_name,program_url,program_group)";
						sql += " values(?,?,?)";
						Object[] objVarList = new Object[] { addedProgram.get(i).getFileName(), addedProgram.get(i).getFileUrl(), addedProgram.get(i).getmGroupName() };
						db.execSQL(sql, objVarList);
					}
				}
				ret = true;
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
				ret = false;
			} finally {
				db.endTransaction();
			}
			db.close();
		}
		return ret;
	}

	/**
	 * Same pattern as addProgramList for playlist URLs: duplicates are kept and null entries
	 * skipped.
	 */
	public synchronized boolean addServerUrlList(List<String> addServer) {
		boolean ret = false;
		SQLiteDatabase db = getDb();
		if (db == null) {

		} else {
			db.beginTransaction();
			try {
				if (addServer != null) {
					for (int i = 0; i < addServer.size(); i++) {
						if (addServer.get(i) == null)
							continue;
						String sql = "insert into " + TABLE_CONFIG + "(m3u_url)";
						sql += " values(?)";
						Object[] objVarList = new Object[] { addServer.get(i) };
						db.execSQL(sql, objVarList);
					}
				}
				ret = true;
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
				ret = false;
			} finally {
				db.endTransaction();
			}
			db.close();
		}
		return ret;
	}

	/**
	 * A null data array inserts nothing yet returns true; img_name is not unique, so repeated
	 * calls add rows that getOpenLogoImage picks among by query order.
	 */
	public synchronized boolean addOpenLogoImage(byte[] data, String imageName) {
		boolean ret = false;
		SQLiteDatabase db = getDb();
		if (db == null) {

		} else {
			db.beginTransaction();
			try {
				if (data != null) {
					String sql = "insert into " + TABLE_IMG + "(img_name,img_data)";
					sql += " values(?,?)";
					Object[] objVarList = new Object[] { imageName, data };
					db.execSQL(sql, objVarList);
				}
				ret = true;
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
				ret = false;
			} finally {
				db.endTransaction();
			}
			db.close();
		}
		return ret;
	}

	/**
	 * Empties a table but keeps its schema, so it stays usable without recreating; the name is
	 * concatenated into the SQL, so pass one of the TABLE_ constants.
	 */
	public synchronized void clearTableByName(String name) {
		SQLiteDatabase db = getDb();
		if (db == null) {

		} else {
			db.beginTransaction();
			try {
				String sql = "delete from " + name;
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
			db.close();
		}
	}
}
