/*
 * Gives subclasses one shared SQLiteOpenHelper and a per-instance db field that subclasses assign
 * themselves. The helper lives in a static field and only the first constructor call creates it,
 * so every adapter instance opens and closes the same helper. On first creation the helper builds
 * seven menu and cart tables plus the fcm table. On a version increase it drops all eight tables
 * and recreates them, so all stored rows are lost.
 */
package com.almevio.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseConnectivity 
{
	/**
	 * Static and shared, so closing it through one adapter closes the database object that the db
	 * field of every other instance also refers to.
	 */
	protected static DatabaseHelper DBHelper;
	private static final String TAG = "DataBase Connectivity";
	protected SQLiteDatabase db;
	private static final String DATABASE_NAME = "gullsgourmet";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, which wipes
	 * every table.
	 */
	private static final int DATABASE_VERSION = 7;

	//Create Menu Tables in sqlite
	private static final String CART_TABLE_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS MenuItem(cartId INTEGER PRIMARY KEY AUTOINCREMENT, quantity INTEGER , branchId VARCHAR , company_id VARCHAR, category_id VARCHAR, name VARCHAR, description VARCHAR, allergy_info VARCHAR, price VARCHAR, is_attribute VARCHAR, apply_image VARCHAR, image VARCHAR, status VARCHAR, id VARCHAR, imageUrl VARCHAR, ISUNIT INTEGER, MINIMUM_LIMIT INTEGER, calculationType VARCHAR, unitQuantity VARCHAR, MAXIMUM_LIMIT INTEGER )";

	private static final String  CART_ATTRIBUTE_TABLE_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS MenuItemAttributes(cartId INTEGER PRIMARY KEY AUTOINCREMENT, parentCartId INTEGER, name VARCHAR , parentId VARCHAR, id VARCHAR )";


	private static final String  CART_ATTRIBUTE_GROUP_TABLE_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS MenuItemAttributesGroup(cartId INTEGER PRIMARY KEY AUTOINCREMENT, parentCartId INTEGER, value VARCHAR , status VARCHAR , id VARCHAR , price VARCHAR , calculationType VARCHAR, parentId VARCHAR, isSelected BOOLEAN )";

	private static final String CART_CALC_TABLE_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS MenuCalC(cartId INTEGER PRIMARY KEY AUTOINCREMENT, parentCartId INTEGER, branchId VARCHAR , attributePrice VARCHAR , toppingsPrice VARCHAR , itemPrice VARCHAR , parentId VARCHAR, quantity INTEGER , TOTAL_ITEM_VALUE VARCHAR , BRANCH_ADDRESS VARCHAR , BRANCH_NAME INTEGER , totalPrice VARCHAR  )";


	private static final String  CART_TOPPINGS_TABLE_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS MenuItemToppings(cartId INTEGER PRIMARY KEY AUTOINCREMENT, parentCartId INTEGER, name VARCHAR , status VARCHAR , id VARCHAR , price VARCHAR , parentId VARCHAR, isSelected BOOLEAN )";

	private static final String CART_OPTIONS_TABLE_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS MenuItemOptions(cartId INTEGER PRIMARY KEY AUTOINCREMENT, parentCartId INTEGER, name VARCHAR , parentId VARCHAR, choice VARCHAR, id VARCHAR )";

	private static final String CART_OPTION_VALUE_TABLE_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS MenuItemOptionsValue(cartId INTEGER PRIMARY KEY AUTOINCREMENT, parentCartId INTEGER, name VARCHAR , id VARCHAR , parentId VARCHAR, isSelected BOOLEAN )";

	/**
	 * This statement lacks IF NOT EXISTS, so it throws if fcm already exists; onUpgrade drops fcm
	 * before calling onCreate, so it only runs against a database without that table.
	 */
	private static final String CREATE_FCM_TABLE = "CREATE TABLE fcm(id INTEGER PRIMARY KEY,fcm_id TEXT)";




	private final Context context; 


	public DatabaseConnectivity(Context ctx) 
	{
		this.context = ctx;

		// Only the first construction builds the helper, so it keeps that first context; later
		// contexts are stored in the field but never reach the helper.
		if (DBHelper==null) 
		{
			System.out.println("Database Context Called");

			DBHelper = new DatabaseHelper(context);
		}

	}



	protected class DatabaseHelper extends SQLiteOpenHelper
	{

		public DatabaseHelper(Context context) 
		{
			// A null cursor factory makes queries return the default cursor type.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{

			//CREATING ALL THE TABLES 

			db.execSQL(CART_TABLE_CREATE_QUERY);	

			db.execSQL(CART_ATTRIBUTE_TABLE_CREATE_QUERY);	
			db.execSQL(CART_ATTRIBUTE_GROUP_TABLE_CREATE_QUERY);
			db.execSQL(CART_TOPPINGS_TABLE_CREATE_QUERY);

			db.execSQL(CART_CALC_TABLE_CREATE_QUERY);
			db.execSQL(CART_OPTIONS_TABLE_CREATE_QUERY);
			db.execSQL(CART_OPTION_VALUE_TABLE_CREATE_QUERY);
			db.execSQL(CREATE_FCM_TABLE);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			

			// SQLiteOpenHelper calls onUpgrade only when the stored version is lower than
			// DATABASE_VERSION, for example 6 to 7, so this branch runs on every upgrade.
			if(newVersion > oldVersion)
			{
				db.execSQL("DROP TABLE IF EXISTS MenuItem");
				db.execSQL("DROP TABLE IF EXISTS MenuItemAttributes");
				db.execSQL("DROP TABLE IF EXISTS MenuItemAttributesGroup");
				db.execSQL("DROP TABLE IF EXISTS MenuItemToppings");
				db.execSQL("DROP TABLE IF EXISTS MenuCalC");
				db.execSQL("DROP TABLE IF EXISTS MenuItemOptions");
				db.execSQL("DROP TABLE IF EXISTS MenuItemOptionsValue");
				db.execSQL("DROP TABLE IF EXISTS fcm");


				// Recreating after the drops makes the schema match the current create statements;
				// the dropped data is not carried over.
				onCreate(db);
			}
		}

	}


} //END MAIN CLASS
