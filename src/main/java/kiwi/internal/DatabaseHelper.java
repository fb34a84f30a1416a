package kiwi.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's database: the event buffer and the sync buffer. */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "kiwi_sdk.db";
    /** Version 3 added the sync buffer table (SyncBufferStore.onUpgrade). */
    private static final int VERSION = 3;

    private static DatabaseHelper instance;

    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        EventDatabase.createTable(db);
        SyncBufferStore.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SyncBufferStore.onUpgrade(db, oldVersion, newVersion);
    }

    /** Drops the whole database; it is created again, empty, on the next use. */
    public synchronized void deleteDatabase() {
        close();
        context.deleteDatabase(NAME);
    }
}
