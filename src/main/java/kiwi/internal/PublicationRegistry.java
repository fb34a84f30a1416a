package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** Remembers the push publication ids already received, so a repeated push is shown once. */
public class PublicationRegistry {
    private static final String PREFERENCES = "kiwi_publications";
    private static final String KEY = "publication_ids";

    private final SharedPreferences preferences;

    public PublicationRegistry(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** True when the id is new (and now recorded), false when it was seen before. */
    public synchronized boolean registerPublication(String publicationId) {
        Set<String> ids = new HashSet<String>(preferences.getStringSet(KEY, new HashSet<String>()));
        if (!ids.add(publicationId)) {
            return false;
        }
        preferences.edit().putStringSet(KEY, ids).apply();
        return true;
    }
}
