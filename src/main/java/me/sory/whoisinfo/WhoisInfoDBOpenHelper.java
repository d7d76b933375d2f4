/*
 * Creates the SQLite file whoisinfo at version 1 with one table. It has an autoincrement id,
 * non-null url and datetime text, and nullable original text. On any version change the table is
 * dropped and rebuilt.
 */
package me.sory.whoisinfo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WhoisInfoDBOpenHelper extends SQLiteOpenHelper {

	//dbName 
	private static final String DB_NAME				= "whoisinfo";
	//dbVersion 
	private static final int  DB_VERSION			= 1;
	//tableName
	public static final String TABLE_NAME			= "whoisinfo_word";
	//field tableName
	public static final String COL_id				= "_id";
	public static final String COL_url				= "url";
	public static final String COL_datetime_info	= "datetime_info";
	public static final String COL_original			= "original";
	
	//field create table
	private static final String CREATE_TABLE = "create table "
        + TABLE_NAME + " ( "+ COL_id +" integer primary key autoincrement, "
        + COL_url + " TEXT NOT NULL, "
        + COL_datetime_info + " TEXT  NOT NULL, "
        + COL_original + " TEXT NULL)";
	
	//Constructor 
	public WhoisInfoDBOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	//onCreate
	@Override
	public void onCreate(SQLiteDatabase db) {
	     db.execSQL(CREATE_TABLE);		
	}
	
	//onUpgrade if New Version
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	     if(newVersion != oldVersion) {
	       // Dropping before recreating erases every stored whois row on upgrade.
	       db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	       onCreate(db);
	     }		
	}

}
