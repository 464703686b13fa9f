/*
 * Stores radio stations in SQLite, one table per VIDEOS_TYPE value, each with the same eight TEXT
 * columns plus an autoincrement id. getInstance opens one writable database through the private
 * helper. videos(type) returns a Videos view bound to that type's table name, and every Videos
 * call runs directly on the shared database. Rows are matched by their radioURL column: create
 * skips a URL that is already present, and createRecent deletes then re-inserts a station to move
 * it to the end of the id order.
 */
package com.app.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.app.AppController.AppContoller;
import com.app.Model.RadioModel;

import java.util.ArrayList;

/**
 * Station tables (favourites, recently played, the fetched list), one per VIDEOS_TYPE with the
 * same columns. The Context comes from the Application, so callers need none.
 */
public class YouTubeSqlDb {
    public enum VIDEOS_TYPE {FAVORITE, RECENTLY_WATCHED, LIST}

    /**
     * Column order matters in three places: create pairs these names by index with the model
     * getters, and read builds each RadioModel from cursor columns 0 to 7 in this same order,
     * which matches the eight-argument constructor. A new column has to be added in all three
     * places, with a higher helper version so that onUpgrade rebuilds the tables.
     */
    private static final String[] COLUMNS = {"logoImg", "radioURL", "radioName", "radioName_H", "bitrate",
            "pub", "catName", "rent"};
    private static YouTubeSqlDb instance;
    private final Context context;
    private final SQLiteDatabase db;

    private YouTubeSqlDb(Context context) {
        this.context = context;
        db = new DbHelper(context).getWritableDatabase();
    }

    /**
     * A new Application (a new process, or a new test run) gets a new helper.
     */
    public static synchronized YouTubeSqlDb getInstance() {
        AppContoller app = AppContoller.getInstance();
        // The wrapper is rebuilt when the current Application object differs from the one it was
        // built with; otherwise the same open database is reused.
        if (instance == null || instance.context != app) {
            instance = new YouTubeSqlDb(app);
        }
        return instance;
    }

    public Videos videos(VIDEOS_TYPE type) {
        return new Videos(type.name());
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "radio_stations.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (VIDEOS_TYPE type : VIDEOS_TYPE.values()) {
                // COLUMNS is joined with " TEXT, " and a final " TEXT" is appended, so each name
                // becomes a TEXT column: logoImg TEXT, radioURL TEXT, and so on through rent TEXT.
                db.execSQL("CREATE TABLE " + type.name() + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + TextUtils.join(" TEXT, ", COLUMNS) + " TEXT)");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every table is dropped on a version change, so stored favourites, recent stations
            // and the fetched list are lost on upgrade.
            for (VIDEOS_TYPE type : VIDEOS_TYPE.values()) {
                db.execSQL("DROP TABLE IF EXISTS " + type.name());
            }
            onCreate(db);
        }
    }

    /**
     * One table. Rows are keyed by station URL; id keeps the insertion order.
     */
    public class Videos {
        private final String table;

        private Videos(String table) {
            this.table = table;
        }

        /**
         * Returns false without inserting when the URL is already stored.
         */
        public boolean create(RadioModel model) {
            if (checkIfExists(model.getRadioURL())) {
                return false;
            }
            String[] values = {model.getLogoImg(), model.getRadioURL(), model.getRadioName(), model.getRadioName_H(),
                    model.getBitrate(), model.getPub(), model.getCatName(), model.getRent()};
            ContentValues row = new ContentValues();
            // values[i] lines up with COLUMNS[i]; a null getter result is stored as SQL NULL.
            for (int i = 0; i < COLUMNS.length; i++) {
                row.put(COLUMNS[i], values[i]);
            }
            // SQLiteDatabase.insert returns -1 on failure, which becomes false here.
            return db.insert(table, null, row) != -1;
        }

        /**
         * Re-playing a station moves it to the newest position.
         */
        public boolean createRecent(RadioModel model) {
            // The delete result is ignored. If the URL was not stored, create simply inserts it.
            // If it was stored, the new row gets a higher id and so comes first in readAllRecent.
            delete(model.getRadioURL());
            return create(model);
        }

        public boolean delete(String url) {
            return db.delete(table, "radioURL = ?", new String[]{url}) > 0;
        }

        public boolean checkIfExists(String url) {
            // Counts rows whose radioURL equals the given URL, which is passed as a bound
            // argument.
            return DatabaseUtils.queryNumEntries(db, table, "radioURL = ?", new String[]{url}) > 0;
        }

        public boolean checkIfExistsUrl(String url) {
            return checkIfExists(url);
        }

        /**
         * The argument ("F" or "") does not filter; all rows are returned in insertion order.
         */
        public ArrayList<RadioModel> readAll(String type) {
            return read("id ASC");
        }

        /**
         * Newest first.
         */
        public ArrayList<RadioModel> readAllRecent(String type) {
            return read("id DESC");
        }

        public boolean dataAvailable() {
            return DatabaseUtils.queryNumEntries(db, table) > 0;
        }

        public void deleteAll() {
            db.delete(table, null, null);
        }

        private ArrayList<RadioModel> read(String order) {
            ArrayList<RadioModel> list = new ArrayList<>();
            // try-with-resources closes the cursor even if building a model throws. An empty table
            // gives an empty list, never null.
            try (Cursor c = db.query(table, COLUMNS, null, null, null, null, order)) {
                while (c.moveToNext()) {
                    list.add(new RadioModel(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                            c.getString(4), c.getString(5), c.getString(6), c.getString(7)));
                }
            }
            return list;
        }
    }
}
