/*
 * Wraps the whois table for the activity. open takes a writable database from a fresh helper, and
 * both inserts stamp the current local time. Each query method replaces one shared cursor, moves
 * it to the first row when rows exist and returns the row count. Callers then read with getData
 * and must release the cursor with CloseCursor.
 */
package me.sory.whoisinfo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class WhoisInfoDBTableAdapter {
	
	//Open Helper var
	private WhoisInfoDBOpenHelper dbOpenHelper;
	
	//SQLiteDatabase var
	private SQLiteDatabase database;
	
	/**
	 * These names repeat those in WhoisInfoDBOpenHelper and must match them for queries to reach
	 * the created table.
	 */
	private static final String DB_NAME				= "whoisinfo";
	public static final String TABLE_NAME			= "whoisinfo_word";
	public static final String COL_id				= "_id";
	public static final String COL_url				= "url";
	public static final String COL_datetime_info	= "datetime_info";
	public static final String COL_original			= "original";
	
	//Cursor
	private Cursor cursor;
	
	private WhoisInfoActivity m_activity;
	
	//Constructor
	public WhoisInfoDBTableAdapter(WhoisInfoActivity activity){
		m_activity = activity;
	}
	
	//Open file db
	public WhoisInfoDBTableAdapter open() throws SQLException {

		// Builds a new helper on every open; onCreate and onResume both call this.
		dbOpenHelper = new WhoisInfoDBOpenHelper(m_activity.getApplicationContext());
		database = dbOpenHelper.getWritableDatabase();
		return this;
	}
	
	public void close() {
		// Closes the last query's cursor first, if a query has run since construction.
		if (cursor != null)
			cursor.close();
		dbOpenHelper.close();
	}

	public long insert(String word, String original) {
		ContentValues initialValues = new ContentValues();
		//value id auto inc
		initialValues.put(COL_url, 					word);
		// A null zone gives the device's default time zone.
		initialValues.put(COL_datetime_info, 		WhoisInfoDateTime.getDatetime(null));
		initialValues.put(COL_original,				original);
		// Returns the new row id, or -1 if the insert fails.
		return database.insert(TABLE_NAME, null, initialValues);
	}

	public long insert(Domain domain) {
		ContentValues initialValues = new ContentValues();
		//value id auto inc
		initialValues.put(COL_url, 					domain.getUrl());
		initialValues.put(COL_datetime_info, 		WhoisInfoDateTime.getDatetime(null));
		initialValues.put(COL_original,				domain.getOriginal());
		return database.insert(TABLE_NAME, null, initialValues);
	}

	public int getCursorAll(){
		// All rows, newest first, since ids autoincrement.
		cursor = database.query(
				TABLE_NAME,
				new String[]{COL_id, COL_url, COL_datetime_info, COL_original},
				null, 
				null, 
				null, 
				null,
				" " + COL_id + " desc");

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
		} 
		return cursor.getCount();
	}
	
	public int getCursorLastRow(){
		// The limit " 0,1" means offset 0 and count 1, so only the newest row is read and the
		// result is 0 or 1.
		cursor = database.query(
				TABLE_NAME,
				new String[]{COL_id, COL_url, COL_datetime_info, COL_original},
				null, 
				null, 
				null, 
				null,
				" " + COL_id + " desc", 
				" 0,1");

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
		} 
		return cursor.getCount();
	}
	
	public int getCursorSelectRow( int id ){
		// The id is an int, so the built where clause holds only digits and an optional minus
		// sign.
		cursor = database.query(
				TABLE_NAME,
				new String[]{COL_id, COL_url, COL_datetime_info, COL_original},
				COL_id + "='" + id + "' ", 
				null, 
				null, 
				null,
				null);

		// The cursor is left before the first row when empty, so getData must not be called then.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
		} 
		return cursor.getCount();
	}
	
	public Cursor getCursor(){
		return cursor;
	}
	
	public int getCursorCount(){
		return cursor.getCount();
	}

	public boolean getCursorNext(){
		return cursor.moveToNext();
	}
	
	public boolean getCursorPrev(){
		return cursor.moveToPrevious();
	}
	
	public boolean getCursorFirst(){
		return cursor.moveToFirst();
	}
	
	public boolean getCursorLast(){
		return cursor.moveToLast();
	}
	
	public Domain getData(){
		// Reads by column index in the projection order (0 id, 1 url, 2 datetime, 3 original); the
		// cursor must be positioned on a row.
		return new Domain(
				m_activity,
				cursor.getInt(0), 				//0 id
				cursor.getString(1),			//1 word
				cursor.getString(2),			//2 datetime
				cursor.getString(3));			//3 original		    
	}
	
	public int DeleteRowFromId(int id){
    	int result = 0;
    	if(database.isOpen()){
    		// Returns the number of rows deleted, then reloads both pages. If the database is
    		// closed it returns 0 and refreshes nothing.
    		result = database.delete(TABLE_NAME, COL_id +" ='"+id+"' ", null);
    		m_activity.UpdateLayouts();    		
    	}
    	return result;
    }
	
	public void CloseCursor(){
		// Throws NullPointerException if no query has run since construction.
		cursor.close();
	}

}
