/*
 * Stores and reads a single string in the fcm table of the shared SQLite database. Each public
 * method opens the writable database through the inherited static helper, runs one insert, lookup,
 * update or read, and closes the helper in a finally block, so callers need no open or close calls
 * of their own. Errors are printed and swallowed, so callers get false or an empty string instead
 * of an exception.
 */
package com.almevio.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

public class DBFireBaseAdapter extends DatabaseConnectivity 
{
	//TABLE NAME
	public static final String FCM_TABLE = "fcm"; //FCM ID TABLE	
	//FIELD NAME
	public static final String ID = "id";
	public static final String FCM_ID = "fcm_id";

	//CONSTRUCTOR
	public DBFireBaseAdapter(Context context) 
	{
		super(context);	
	}

	public DBFireBaseAdapter open() throws SQLException
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close()
	{
		DBHelper.close();	
	}

	public void addFcmId(String fcm_id) 
	{
		try{
			open();

			ContentValues contentValues = new ContentValues();
			contentValues.put(FCM_ID, fcm_id);

			// Each call adds a new row and the table has no unique constraint on fcm_id, so
			// calling ifExists first is what prevents duplicates.
			db.insert(FCM_TABLE, null, contentValues);	

		}catch(Exception e)
		{
			e.printStackTrace();
		}finally{
			close();			
		}
	}

	public boolean ifExists(String fcm_id) 
	{
		try
		{
			open();

			String criteria = "Select * from "+FCM_TABLE+" WHERE "+FCM_ID+" = ?";

			Cursor cursor = db.rawQuery(criteria, new String[]{fcm_id});

			if(cursor.getCount() <= 0) {
				cursor.close();
				return false;
			}
			else{

				cursor.close();
				close();
			}		

		}catch(Exception e){
			e.printStackTrace();
			return false;
		}finally{
			close();
		}

		return true;
	}


	public void updateFcmId(String fcm_id){
		try
		{
			open();

			
			// With no WHERE clause, every row in the table is set to the new value.
			String updateQuery = "UPDATE "+FCM_TABLE+" SET "+FCM_ID+" = ?";

			db.execSQL(updateQuery, new Object[]{fcm_id});

		}catch(Exception e)
		{
			e.printStackTrace();
			close();		
		}finally{
			close();		
		}
	}

	public String getFCMID()
	{
		String fcm_id="";
		try
		{
			open();

			String accesskeysSelectQuery = "SELECT  * FROM "+FCM_TABLE;

			Cursor cursor = db.rawQuery(accesskeysSelectQuery, null);

			// The loop overwrites fcm_id on each row, so the last row read wins; with no rows the
			// initial empty string is returned.
			if (cursor.moveToFirst()) 
			{
				do {

					fcm_id = cursor.getString(cursor.getColumnIndex(FCM_ID));

				} while (cursor.moveToNext());
			}
			cursor.close();

		}catch(Exception e)
		{
			e.printStackTrace();
		}finally{
			close();
		}
		return fcm_id;
	}
}
