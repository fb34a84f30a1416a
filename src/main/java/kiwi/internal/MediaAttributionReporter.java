/*
 * Sends pending media attributions held by MediaAttributionStore, using MediaAttributionTracker
 * for each one. initialize must run before matches, since both fields are set only there. matches
 * returns true only when nothing is left pending, so any item whose report fails keeps the result
 * false and stays in the store for a later call.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MediaAttributionReporter implements ContextChecker {
    private MediaAttributionTracker tracker;
    private MediaAttributionStore queue;
    
    @Override
    public void initialize(Context context) {
        this.tracker = MediaAttributionTracker.getInstance(context);
        this.queue = new MediaAttributionStore(context);
    }

    @Override
    public boolean matches(Map<String, String> properties) {
        KLog.d(this, "KIWI_SDK", "About to check for media attributions to report to server");
        
        // The returned set is both iterated and trimmed, so at the end it holds only the items
        // that failed.
        Set<MediaAttributionItem> attributions = queue.getAll();
        
        if (!attributions.isEmpty()) {
            KLog.i(this, "KIWI_SDK", "About to report " + attributions.size() + " media attributions to server");
            for (Iterator<MediaAttributionItem> iterator = attributions.iterator(); iterator.hasNext();) {
                MediaAttributionItem mediaAttributionItem = iterator.next();
                KLog.d(this, "KIWI_SDK", "About to report " + mediaAttributionItem);
                if (tracker.reportAttribution(mediaAttributionItem)) {
                    KLog.d(this, "KIWI_SDK", "Reported mediaAttributionItem with id = {0} successfully. Removing it from the attribution list", mediaAttributionItem.getId());
                    // Removing the item from both the local set and the store keeps the two in
                    // step; without the iterator removal, matches would return false even after
                    // every report succeeded.
                    iterator.remove();
                    queue.remove(mediaAttributionItem);
                } else {
                    KLog.e(this, "KIWI_SDK", "Could not report mediaAttributionItem {0}. Will retry later", mediaAttributionItem);
                }
            }
        }
        
        if (attributions.isEmpty()) {
            return true;
        }
        return false;
    }
}
