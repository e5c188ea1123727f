/*
 * Stores plate prefixes in the carnum table of carnum.db through an SQLiteOpenHelper, keyed on the
 * pair of province code and city code. addList writes a batch in one transaction and replaces rows
 * whose key pair already exists. searchAll reads every row back as CarNumBean objects, sorted by
 * province id, then city id.
 */
package com.drarovia.slcarmanager.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarovia.slcarmanager.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The plate prefixes, one row a province and city code.
 */
public class CarNumBeanSqlUtil {
    /**
     * searchAll reads the columns by position, so this order must match the CarNumBean
     * constructor.
     */
    private static final String[] COLUMNS = {"province_name", "province_code", "city_code", "city_name", "city_id", "province_id"};
    private static CarNumBeanSqlUtil sInstance;
    private final Context mContext;
    private final SQLiteOpenHelper mHelper;

    private CarNumBeanSqlUtil(Context context) {
        mContext = context;
        mHelper = new SQLiteOpenHelper(context, "carnum.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE carnum (province_name TEXT, province_code TEXT, city_code TEXT, city_name TEXT, "
                        + "city_id TEXT, province_id TEXT, PRIMARY KEY (province_code, city_code))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * One instance for each application object, so a new one opens its own database.
     */
    public static synchronized CarNumBeanSqlUtil getInstance() {
        // Rebuilt when the application object has changed since the last call, so the helper never
        // keeps the context of an earlier application.
        if (sInstance == null || sInstance.mContext != MyApp.getContext()) {
            sInstance = new CarNumBeanSqlUtil(MyApp.getContext());
        }
        return sInstance;
    }

    public List<CarNumBean> searchAll() {
        List<CarNumBean> list = new ArrayList<>();
        // The ids are TEXT, so they sort by characters: a province_id of "10" comes before "9".
        try (Cursor cursor = mHelper.getReadableDatabase().query("carnum", COLUMNS, null, null, null, null, "province_id, city_id")) {
            while (cursor.moveToNext()) {
                list.add(new CarNumBean(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        }
        return list;
    }

    /**
     * A prefix already stored is replaced, not doubled.
     */
    public void addList(List<CarNumBean> list) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // One transaction for the whole list: if anything in the loop throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
        db.beginTransaction();
        try {
            for (CarNumBean bean : list) {
                ContentValues values = new ContentValues();
                values.put("province_name", bean.getProvince_name());
                values.put("province_code", bean.getProvince_code());
                values.put("city_code", bean.getCity_code());
                values.put("city_name", bean.getCity_name());
                values.put("city_id", bean.getCity_id());
                values.put("province_id", bean.getProvince_id());
                // replace removes any row with the same province_code and city_code before
                // inserting, so storing the same list twice leaves one row per pair.
                db.replace("carnum", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
