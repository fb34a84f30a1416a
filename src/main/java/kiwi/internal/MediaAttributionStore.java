package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.util.JsonUtils;

import java.util.HashSet;
import java.util.Set;

import org.codehaus.jackson.type.TypeReference;

/** The media attributions not yet reported, kept as one JSON set in private preferences. */
public class MediaAttributionStore {
    private static final String KEY = "media_attributions";
    private static final Object LOCK = new Object();

    private final SharedPreferences preferences;

    public MediaAttributionStore(Context context) {
        this.preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    public Set<MediaAttributionItem> getAll() {
        Set<MediaAttributionItem> items = JsonUtils.readValue(preferences.getString(KEY, null),
                new TypeReference<Set<MediaAttributionItem>>() {});
        return items == null ? new HashSet<MediaAttributionItem>() : items;
    }

    public void add(MediaAttributionItem item) {
        synchronized (LOCK) {
            Set<MediaAttributionItem> items = getAll();
            items.add(item);
            preferences.edit().putString(KEY, JsonUtils.writeValueAsString(items)).commit();
        }
    }

    public void remove(MediaAttributionItem item) {
        synchronized (LOCK) {
            Set<MediaAttributionItem> items = getAll();
            items.remove(item);
            preferences.edit().putString(KEY, JsonUtils.writeValueAsString(items)).commit();
        }
    }
}
