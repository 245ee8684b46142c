/*
 * Converts one row type between a Cursor row and ContentValues.
 */
package com.test.database;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class DatabaseBuilder<T> {

	public abstract T build(Cursor cursor);

	public abstract ContentValues deconstruct(T t);
}
