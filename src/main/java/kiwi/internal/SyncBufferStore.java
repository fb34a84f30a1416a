/*
 * Persists pending sync actions in an SQLite table and small string settings in private
 * SharedPreferences. Items are written with insertSyncBufferItem, read back in pages or by action
 * type, and removed by id. Their extra-data map is stored as a JSON string through a shared
 * ObjectMapper. createTable and onUpgrade are static schema hooks that take the database directly.
 * On an SQLiteException, insert and delete hand off to helper.deleteDatabase(), while the finders
 * only log and return null.
 */
package kiwi.internal;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.type.TypeReference;

public class SyncBufferStore {

    /**
     * Name of the preferences file behind getPreference and setPreference, kept apart from the
     * sync table.
     */
    private static final String PREFERENCES = "kiwi_syncbuffer_preferences";

    /**
     * Table and column names shared by the schema in createTable and by every query below.
     */
    private static final String SYNC_BUFFER = "sync_buffer";
    private static final String SYNC_BUFFER_ID = "_id";
    private static final String SYNC_BUFFER_TYPE = "type";
    private static final String SYNC_BUFFER_EXTRA_DATA = "extra_data";
    private static final String SYNC_BUFFER_INSERTED_TIME = "inserted_time";
    
    /**
     * Supplies the readable and writable databases and is also called to delete the database after
     * an SQLite failure.
     */
    private DatabaseHelper helper;
    private final SharedPreferences preferences;
    
    private final ObjectMapper mapper;
    /**
     * Type token that makes readValue return a Map of String to String instead of a generic
     * object.
     */
    private TypeReference<Map<String, String>> mapTypeRef = new TypeReference<Map<String, String>>() {};
    
    public SyncBufferStore(final Context context) {
        helper = DatabaseHelper.getInstance(context);
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        
        mapper = new ObjectMapper();
        // Unknown properties are ignored when reading, and null map values are left out when
        // writing.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
    }
    
    public static void createTable(final SQLiteDatabase db) {
        KLog.d(SyncBufferStore.class, "KIWI_SDK", "Creating database...");
        // Columns: an autoincrement id, the action stored by its enum name, nullable extra_data
        // JSON, and inserted_time as epoch milliseconds set at insert.
        db.execSQL("CREATE TABLE " + SYNC_BUFFER + "(" + SYNC_BUFFER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + SYNC_BUFFER_TYPE + " STRING NOT NULL,"
                + SYNC_BUFFER_EXTRA_DATA + " STRING NULL," + SYNC_BUFFER_INSERTED_TIME + " INTEGER NOT NULL" + ");");
        KLog.d(SyncBufferStore.class, "KIWI_SDK", "Database created.");
    }
    
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        
        // Create new tables
        if (oldVersion <= 2) {
            createTable(database);
        } else {
            KLog.d(SyncBufferStore.class, "KIWI_SDK", "Upgrading database...");
            KLog.d(SyncBufferStore.class, "KIWI_SDK", "Database upgraded.");
        }
    }
    
    /**
     * Finds Sync Buffer items.
     * @param pageSize maximum number of items to read
     * @return the items read, or null if the database query failed
     */
    public Set<SyncBufferItem> findSyncBufferItems(final int pageSize) {
        
        KLog.d(this, "KIWI_SDK", "findSyncBufferItems");
        
        final Set<SyncBufferItem> syncBufferItems = new HashSet<SyncBufferItem>();
        
        Cursor cursor = null;
        
        try {
            
            SQLiteDatabase db = helper.getReadableDatabase();
            
            // The page size is bound as a parameter, so a pageSize of 0 gives an empty set; with
            // no ORDER BY, which rows come back is left to SQLite.
            String query = "SELECT * FROM " + SYNC_BUFFER + " LIMIT ?";
            cursor = db.rawQuery(query, new String[] { String.valueOf(pageSize) });
            
            // An empty table skips the loop and returns an empty set, not null.
            if (cursor.moveToFirst()) {
                
                do {
                    // Items go into a HashSet, so row order is not kept; extra data is null when
                    // the column is null or its JSON cannot be parsed.
                    syncBufferItems.add(
                            new SyncBufferItem().withId(cursor.getInt(cursor.getColumnIndex(SYNC_BUFFER_ID)))
                            				.withSyncBufferType(SyncAction.getByName(cursor.getString(cursor.getColumnIndex(SYNC_BUFFER_TYPE))))
                                            .withInsertedTime(cursor.getLong(cursor.getColumnIndex(SYNC_BUFFER_INSERTED_TIME)))
                                            .withExtraData(deserializeExtraData(cursor.getString(cursor.getColumnIndex(SYNC_BUFFER_EXTRA_DATA)))));
                    
                }
                while (cursor.moveToNext());
            }
            
        }
        catch (final SQLiteException ex) {
            // SQLite failures return null, while any other exception falls through and returns the
            // items collected before it, so a caller can get a partial page.
            KLog.e(this, "KIWI_SDK", "findSyncBufferItems FAILED. message={0}", ex.getMessage(), ex);
            return null;
        }
        catch (final Exception e) {
            KLog.e(this, "KIWI_SDK", "findSyncBufferItems - Error occurred. message={0}", e.getMessage(), e);
        }
        finally {
            
            // Runs on every path, including the early null return, so the cursor is closed before
            // leaving.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        
        return syncBufferItems;
        
    }
    
    /**
     * The id is concatenated into the WHERE clause; a null id yields "_id = null", which matches
     * no row, so 0 is returned.
     */
    public int deleteSyncBufferItem(final Integer syncBufferItemId) {
        
        KLog.d(this, "KIWI_SDK", "delete - syncBufferItemId: {0}", syncBufferItemId);
        
        int ret = 0;
        
        // Opened before the try, so a failure to open propagates to the caller instead of reaching
        // the handlers below.
        SQLiteDatabase db = helper.getWritableDatabase();
        
        try {
            // Returns the number of rows removed, which is 0 when the id is absent.
            ret = db.delete(SYNC_BUFFER, SYNC_BUFFER_ID + " = " + syncBufferItemId, null);
        }
        catch (final SQLiteException ex) {
            // An SQLite error calls helper.deleteDatabase() and returns 0; other exceptions are
            // only logged and also return 0.
            KLog.e(this, "KIWI_SDK", "delete syncBufferItem FAILED. Deleting DB.", ex);
            helper.deleteDatabase();
        }
        catch (final Exception e) {
            KLog.e(this, "KIWI_SDK", "delete syncBufferItem - Error occurred. message={0}", e.getMessage(), e);
        }
        finally {
            // The database is left open.
            if (db != null) {
                db.isOpen();
            }
        }
        
        return ret;
        
    }
    
	/**
	 * Returns the first row whose type equals the action's enum name, or null when none matches or
	 * the lookup fails; a null action throws inside the try and so also yields null.
	 */
	public SyncBufferItem findSyncBufferByType(final SyncAction syncBufferType) {
        
        KLog.d(this, "KIWI_SDK", "findSyncBufferByType - syncBufferType: {0}", syncBufferType);
        
        SyncBufferItem syncBufferItem = null;
        
        Cursor cursor = null;
        
        try {
            
            SQLiteDatabase db = helper.getReadableDatabase();
            
            // The enum name is inlined into the SQL, and LIMIT 1 keeps a single row when several
            // items share a type.
            String query = "SELECT * FROM " + SYNC_BUFFER + " WHERE " + SYNC_BUFFER_TYPE + " = '" + syncBufferType.name() + "' LIMIT 1";
            cursor = db.rawQuery(query, new String[] {});
            
            if (cursor.moveToFirst()) {
                syncBufferItem = new SyncBufferItem().withId(cursor.getInt(cursor.getColumnIndex(SYNC_BUFFER_ID)))
						.withSyncBufferType(SyncAction.getByName(cursor.getString(cursor.getColumnIndex(SYNC_BUFFER_TYPE))))
						.withInsertedTime(cursor.getLong(cursor.getColumnIndex(SYNC_BUFFER_INSERTED_TIME)))
						.withExtraData(deserializeExtraData(cursor.getString(cursor.getColumnIndex(SYNC_BUFFER_EXTRA_DATA))));
            }
            
        }
        catch (final SQLiteException ex) {
            
            syncBufferItem = null;
            KLog.e(this, "KIWI_SDK", "findSyncBufferByType FAILED. message={0}", ex.getMessage(), ex);
            
        }
        catch (final Exception e) {
            
            syncBufferItem = null;
            KLog.e(this, "KIWI_SDK", "findSyncBufferByType - Error occurred. message={0}", e.getMessage(), e);
            
        }
        finally {
            
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        
        return syncBufferItem;
        
    }

    /**
     * Stores the item's action name, its extra data as JSON and the current time, ignoring the
     * item's own id and inserted time. It returns the new row id as an int, or -1 on failure.
     */
    public int insertSyncBufferItem(final SyncBufferItem syncBufferItem) {
        
        KLog.d(this, "KIWI_SDK", "insertSyncBufferItem");
        
        SQLiteDatabase db = helper.getWritableDatabase();
        
        try {

            ContentValues cv = new ContentValues();

            cv.put(SYNC_BUFFER_TYPE, syncBufferItem.getSyncBufferType().name());
            cv.put(SYNC_BUFFER_EXTRA_DATA, serializeExtraData(syncBufferItem.getExtraData()));
            cv.put(SYNC_BUFFER_INSERTED_TIME, System.currentTimeMillis());

            return Long.valueOf(db.insert(SYNC_BUFFER, null, cv)).intValue();
            
        }
        catch (final SQLiteException ex) {
            // Only SQLite errors trigger helper.deleteDatabase(); other errors, such as a null
            // item or a null action type, just return -1.
            KLog.e(this, "KIWI_SDK", "insertSyncBufferItem FAILED. Deleting DB. message={0}", ex.getMessage(), ex);
            helper.deleteDatabase();
            return -1;
        }
        catch (final Exception e) {
            KLog.e(this, "KIWI_SDK", "insertSyncBufferItem - Error occurred. message={0}", e.getMessage(), e);
            return -1;
        }
        finally {
            // The database is left open.
            if (db != null) {
                db.isOpen();
            }
        }
        
    }
    
    /**
     * Returns null when the key has never been set.
     */
    public String getPreference(final String key) {
        return preferences.getString(key, null);
    }
    
    public void setPreference(final String key, final String value) {
        final SharedPreferences.Editor editor = preferences.edit();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so this returns before the value is persisted.
        editor.putString(key, value).apply();
    }
    
    /**
     * A null map stores a null column; a serialization failure is logged and also stores null, so
     * the row is still inserted, without extra data.
     */
    private String serializeExtraData(final Map<String, String> extraData) {
        String extraDataAsString = null;
        
        if (extraData != null) {
            try {
                extraDataAsString = mapper.writeValueAsString(extraData);
                
            } catch (final Exception e) {
                KLog.e(this, "KIWI_SDK", "Error reading extraData! message={0}", e.getMessage(), e);
            }
        }
        
        return extraDataAsString;
    }
    
    /**
     * Inverse of serializeExtraData: null input or unparsable JSON returns null instead of
     * throwing, so one bad row does not fail the whole read.
     */
    private Map<String, String> deserializeExtraData(final String extraDataJson) {
        Map<String, String> map = null;
        
        if (extraDataJson != null) {
            try {
                map = mapper.readValue(extraDataJson, mapTypeRef);
            } catch (final Exception e) {
                KLog.e(this, "KIWI_SDK", "Error reading extraData! message={0}", e.getMessage(), e);
            }
        }
        
        return map;
    }
    
}
