/*
 * Keeps each plate's entries and exits in history.db, one row per plate. Gson stores the full list
 * of times in time_list, while last_state and time copy the latest event, so queries can filter
 * and sort without decoding. addTime reads the existing row, appends to it and writes it back.
 * Every search goes through the private query helper, and the deletes work on the table directly.
 */
package com.drarovia.slcarmanager.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarovia.slcarmanager.AD.MyApp;
import com.drarovia.slcarmanager.Util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a plate, its times kept as JSON, newest record first.
 */
public class HistoryBeanSqlUtil {
    private static HistoryBeanSqlUtil sInstance;
    private final Context mContext;
    private final SQLiteOpenHelper mHelper;
    private final Gson mGson = new Gson();

    private HistoryBeanSqlUtil(Context context) {
        mContext = context;
        mHelper = new SQLiteOpenHelper(context, "history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE history (history_id INTEGER PRIMARY KEY AUTOINCREMENT, carnum_id TEXT UNIQUE, "
                        + "city_code TEXT, last_state INTEGER, time TEXT, time_list TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * One instance for each application object, so a new one opens its own database.
     */
    public static synchronized HistoryBeanSqlUtil getInstance() {
        // Rebuilt when MyApp's context has changed since the last call, so each application object
        // gets a helper of its own.
        if (sInstance == null || sInstance.mContext != MyApp.getContext()) {
            sInstance = new HistoryBeanSqlUtil(MyApp.getContext());
        }
        return sInstance;
    }

    public List<HistoryBean> searchAll() {
        return query(null, null);
    }

    public List<HistoryBean> searchAllByState(boolean lastState) {
        // Booleans are stored as 1 and 0, so true selects the plates whose last event was an
        // entry.
        return query("last_state = ?", new String[]{lastState ? "1" : "0"});
    }

    public HistoryBean searchByCarnum(String carnumId) {
        List<HistoryBean> list = query("carnum_id = ?", new String[]{carnumId});
        // carnum_id is UNIQUE, so the list holds at most one row; null means the plate was never
        // recorded.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Appends an entry (carIn true) or exit of now to the plate's record, which is made if new.
     */
    public void addTime(String carnumId, String cityCode, boolean carIn) {
        HistoryBean old = searchByCarnum(carnumId);
        // A row whose time_list decodes to null starts a fresh list instead of failing.
        List<TimeBean> timeList = old == null || old.getTimeList() == null ? new ArrayList<TimeBean>() : old.getTimeList();
        String now = TimeUtils.getCurrentTime();
        timeList.add(new TimeBean(now, carIn));
        ContentValues values = new ContentValues();
        values.put("carnum_id", carnumId);
        values.put("city_code", cityCode);
        values.put("last_state", carIn);
        values.put("time", now);
        values.put("time_list", mGson.toJson(timeList));
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // A new plate is inserted; a known one is updated by its id, because a second insert would
        // clash with the UNIQUE carnum_id. Example: entering and then leaving with one plate
        // leaves one row with two times, last_state 0 and time equal to the exit time.
        if (old == null) {
            db.insert("history", null, values);
        } else {
            db.update("history", values, "history_id = ?", new String[]{String.valueOf(old.getHistory_id())});
        }
    }

    public void delAll() {
        mHelper.getWritableDatabase().delete("history", null, null);
    }

    public void delByID(long historyId) {
        mHelper.getWritableDatabase().delete("history", "history_id = ?", new String[]{String.valueOf(historyId)});
    }

    private List<HistoryBean> query(String selection, String[] args) {
        List<HistoryBean> list = new ArrayList<>();
        // Sorts by the latest time as text, which matches time order for fixed-width, year-first
        // stamps, so the plate active most recently comes first.
        try (Cursor cursor = mHelper.getReadableDatabase().query("history", null, selection, args, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                // Gson returns null for a null time_list, and HistoryBean then carries that null
                // as its list.
                List<TimeBean> timeList = mGson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("time_list")),
                        new TypeToken<List<TimeBean>>() {
                        }.getType());
                list.add(new HistoryBean(cursor.getLong(cursor.getColumnIndexOrThrow("history_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("carnum_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("city_code")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("last_state")) == 1,
                        cursor.getString(cursor.getColumnIndexOrThrow("time")), timeList));
            }
        }
        return list;
    }
}
