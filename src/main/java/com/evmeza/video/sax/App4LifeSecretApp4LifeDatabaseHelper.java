/*
 * Stores and reads VideoDetails rows, each pairing a VideoUri with a VideoName, using the database
 * opened by the parent helper. Each public method opens the database, does its work and releases
 * it. Lookups by URI use bound parameters. getVideoList turns its cursor into models through
 * getVideoForm.
 */
package com.evmeza.video.sax;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class App4LifeSecretApp4LifeDatabaseHelper extends App4LifeDatabaseHelper
{

    public App4LifeSecretApp4LifeDatabaseHelper(Context context)
    {
        super(context);
    }

    /**
     * Reads the cursor from its current position to the end. Any exception, such as a missing
     * column making getColumnIndex return -1, stops the loop and returns only the rows built so
     * far.
     */
    private List<App4LifeVideoModle> getVideoForm(Cursor cursor)
    {
        List<App4LifeVideoModle> videoModles = new ArrayList<>();
        try
        {
            while (cursor.moveToNext())
            {
                App4LifeVideoModle videoModle = new App4LifeVideoModle();

                videoModle.setName(cursor.getString(cursor.getColumnIndex("VideoName")));

                videoModle.setUri(cursor.getString(cursor.getColumnIndex("VideoUri")));

                videoModles.add(videoModle);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return videoModles;
    }


    public void deleteVideo(String videourl)
    {
        SQLiteDatabase db = getWritableDatabase();

        // The URI is bound as a parameter. Every row with a matching URI is deleted, and no match
        // is not an error.
        db.execSQL("DELETE FROM VideoDetails WHERE VideoUri=?", new Object[]{videourl});

        db.close();
    }

    /**
     * Returns the name stored for the given URI, taken from the first matching row. It returns an
     * empty string when there is no match or the query fails.
     */
    public String getVideoFolder(String fileName)
    {
        String name = "";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = null;

        try
        {
            String query = "SELECT VideoName FROM VideoDetails WHERE VideoUri=?";

            // Concatenating with "" turns a null file name into the text "null" before binding.
            cursor = db.rawQuery(query, new String[]{fileName + ""});
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                name = cursor.getString(cursor.getColumnIndex("VideoName"));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return name;
    }

    public List<App4LifeVideoModle> getVideoList()
    {
        SQLiteDatabase db = getReadableDatabase();
        // The SQL text comes from a string resource rather than being written here.
        Cursor cursor = db.rawQuery(resources.getString(R.string.select_VideoList), null);
        List<App4LifeVideoModle> videoModles = getVideoForm(cursor);
        cursor.close();
        db.close();
        return videoModles;
    }

    public void saveVideo(List<App4LifeVideoModle> VideoModels)

    {
        SQLiteDatabase db = getWritableDatabase();
        String insertData = resources.getString(R.string.insert_VideoUri_table);
        try
        {
            // Each model is inserted with its own execSQL call, binding the uri first and the name
            // second, in that order. No transaction is opened, so if one insert throws, the rows
            // already inserted stay and the rest are skipped.
            for (int i = 0; i < VideoModels.size(); i++)
            {
                db.execSQL(insertData,
                        new Object[]
                                {
                                        VideoModels.get(i).uri,
                                        VideoModels.get(i).name,
                                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("AppLock", Log.getStackTraceString(e));
        }
        // The database is closed after the catch block, so it is closed whether or not an insert
        // failed.
        db.close();
    }

}
