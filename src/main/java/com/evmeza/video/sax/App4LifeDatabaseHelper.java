/*
 * Opens the app's SQLite database, whose file name, version and schema statements all come from
 * resources. The file name is prefixed with dirName, which is fixed once when the class loads.
 * Creating the database and upgrading it both run the same statement list.
 */
package com.evmeza.video.sax;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

public class App4LifeDatabaseHelper extends SQLiteOpenHelper
{
	public static String APP_DIR;
	public static String dirName;
	public Resources resources;

	/**
	 * APP_DIR has no initializer and is read during class initialization, so it is still null
	 * here, which makes dirName empty.
	 */
	static
	{
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && APP_DIR != null)
		{
			dirName = APP_DIR + "/";
		}
		else
		{
			dirName = "";
		}
	}

	public App4LifeDatabaseHelper(final Context context)
	{
		this(context, context.getString(R.string.database_name), context.getResources().getInteger(R.integer.database_version));
	}

	public App4LifeDatabaseHelper(final Context context, final String name, final int version)
	{
		// With a relative name, SQLiteOpenHelper keeps the file in the app's own database
		// directory.
		super(context, dirName + name, null, version);
		resources = context.getResources();
	}

	@Override
	public void onCreate(SQLiteDatabase database)
	{
		createTables(database);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		// Existing tables are kept on upgrade and the creation statements are replayed, so they
		// must tolerate tables that already exist.
		createTables(database);
	}

	// Runs every statement listed in the create_app_tables resource array.
	private void createTables(SQLiteDatabase database)
	{
		String[] items = resources.getStringArray(R.array.create_app_tables);

		for (String item : items)
		{
			// Statements run in array order, one per execSQL call.
			database.execSQL(item);
		}
	}
}
