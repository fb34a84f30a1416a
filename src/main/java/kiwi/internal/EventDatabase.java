package kiwi.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Collection;
import java.util.SortedSet;
import java.util.TreeSet;

/** The event buffer: tracked events wait here until the server has taken them. The row id is the event's sequential id. */
public class EventDatabase {
    private static final String TABLE = "events";
    private static final String ID = "_id";
    private static final String DATA = "data";

    private final DatabaseHelper helper;

    public EventDatabase(Context context) {
        this.helper = DatabaseHelper.getInstance(context);
    }

    static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + DATA + " TEXT NOT NULL);");
    }

    public boolean insert(EventRecord event) {
        try {
            ContentValues values = new ContentValues();
            values.put(DATA, JsonUtils.writeValueAsString(event));
            return helper.getWritableDatabase().insert(TABLE, null, values) != -1;
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Event insert failed. message={0}", e.getMessage(), e);
            return false;
        }
    }

    /** The oldest events, at most limit of them, in their sequential order. */
    public SortedSet<EventRecord> loadEvents(int limit) throws EventStoreException {
        SortedSet<EventRecord> events = new TreeSet<EventRecord>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT " + ID + ", " + DATA + " FROM " + TABLE + " ORDER BY " + ID + " LIMIT ?", new String[] {String.valueOf(limit)})) {
            while (cursor.moveToNext()) {
                EventRecord event = JsonUtils.readValue(cursor.getString(1), EventRecord.class);
                if (event != null) {
                    events.add(event.withSequentialEventId(cursor.getInt(0)));
                }
            }
        } catch (Exception e) {
            throw new EventStoreException("Events could not be read", e);
        }
        return events;
    }

    /** Removes events the server has taken. */
    public void delete(Collection<EventRecord> events) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (EventRecord event : events) {
            db.delete(TABLE, ID + " = ?", new String[] {String.valueOf(event.getSequentialEventId())});
        }
    }
}
