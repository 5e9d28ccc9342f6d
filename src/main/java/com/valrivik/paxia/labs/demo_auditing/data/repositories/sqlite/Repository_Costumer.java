/*
 * Saves customer records, with the date stored as formatted text, into the SQLite table "Costumer"
 * and reads a single Costumer back, sharing one static instance and one static Context.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumer;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

public class Repository_Costumer
{
    private static Repository_Costumer mSelfInstance = null;

    private static Context mContext=null;

    public static Repository_Costumer getInstance(Context context) {

        if (mSelfInstance == null) {
            mSelfInstance = new Repository_Costumer();
            mContext = context;
        }

        return mSelfInstance;
    }

    /**
     * Inserts the row with the item's own id and stores the date as the string from
     * Tools.ParserFormatter_DateToString. It then writes the insert result back into the item.
     */
    public int insert(Context context, Costumer item) throws Exception
    {
        mContext = context;

        ContentValues values = new ContentValues();

        values.put("id", item.getId());
        values.put("name", item.getName());
        values.put("logo", item.getLogo());
        values.put("date", Tools.ParserFormatter_DateToString(item.getDate()));
        values.put("enabled", item.getEnabled());

        int id = (int)SQLiteHelper.getDatabase(mContext).insert("Costumer", null, values);

        item.setId(id);

        return id;
    }

    /**
     * Groups rows by name, orders them by id and keeps only the last row read, reading back just
     * id, name and logo. With no rows it returns an empty Costumer, never null.
     */
    public Costumer getCostumer(Context context)
    {
        Costumer result = new Costumer();

        Cursor cursor = SQLiteHelper.getDatabase(context).query("Costumer",
                null,
                null,
                null,
                "name",
                null,
                "id");

        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            result = new Costumer();

            result.setId ( cursor.getInt(cursor.getColumnIndex("id")) );
            result.setName ( cursor.getString(cursor.getColumnIndex("name")) );
            result.setLogo( cursor.getBlob(cursor.getColumnIndex("logo")) );

            cursor.moveToNext();
        }

        cursor.close();
        return result;
    }

}
