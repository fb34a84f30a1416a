/*
 * Records media campaign info for the current session and, on a first session, for the install. It
 * then queues an attribution item and asks SendSettings to schedule a MEDIA_ATTRIBUTION sync.
 * reportAttribution is the sending side: it posts one item together with the user and install ids
 * and returns whether the response was successful, leaving removal from the queue to its caller.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.media.TrackMediaStatus;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.UUID;

public class MediaAttributionTracker {
    /**
     * Read and written only inside the synchronized getInstance.
     */
    private static MediaAttributionTracker instance;
    private Context appContext;
    private final NetworkInfo2 mediaTrackStore;
    private final SessionIdGenerator sessionTracker;
    private final AppInfo installIdStore;
    private final MediaAttributionStore attributionQueue;
    private final UserInfoCollector userIdStore;
    private final SendSettings serverTimeStore;
    private final SdkConfig urlStore;
    /**
     * One marshaller serves every request built by reportAttribution.
     */
    private final JsonBodyMarshaller<MediaAttributionRequest> bodyMarshaller = new JsonBodyMarshaller<MediaAttributionRequest>();
    
    private MediaAttributionTracker(Context appContext) {
        this.appContext = appContext;
        this.mediaTrackStore = NetworkInfo2.getInstance(appContext);
        this.sessionTracker = new SessionIdGenerator(appContext);
        this.installIdStore = AppInfo.getInstance(appContext);
        this.attributionQueue = new MediaAttributionStore(appContext);
        this.userIdStore = UserInfoCollector.getInstance(appContext);
        this.serverTimeStore = SendSettings.getInstance(appContext);
        this.urlStore = SdkConfig.getInstance(appContext);
    }
    
    /**
     * Synchronized so that concurrent first calls cannot build two trackers; the Context from the
     * first call is kept, and later Context arguments are ignored.
     */
    public static synchronized MediaAttributionTracker getInstance(Context context) {
        if (instance == null) {
            instance = new MediaAttributionTracker(context);
        }
        return instance;
    }

    private boolean hasCampaign(final MediaInfo mediaInfo) {
        // A null info or a null campaign id both fail, which makes trackMedia return
        // INVALID_PARAMETERS without storing anything.
        return mediaInfo != null && mediaInfo.getCampaignId() != null;
    }
    
    public void clearSessionMedia() {
        KLog.i(this, "KIWI_SDK", "About to clear media track for session");
        mediaTrackStore.setSessionMedia(null);
    }
    
    private void attributeMediaToInstall(final MediaInfo mediaInfo) {
        KLog.i(this, "KIWI_SDK", "About to attribute media to install");
        mediaTrackStore.setInstallMedia(mediaInfo);
    }
    
    public TrackMediaStatus trackMedia(final MediaInfo mediaInfo) {
        KLog.i(this, "KIWI_SDK", "About to track media for " + mediaInfo);
        if (hasCampaign(mediaInfo)) {
            try {
                // Read once and used twice, to decide install attribution now and to flag the
                // queued item, so the two always agree.
                boolean performInstallAttribution = sessionTracker.isFirstSession();
                
                if (performInstallAttribution) {
                    attributeMediaToInstall(mediaInfo);
                }

                KLog.i(this, "KIWI_SDK", "About to attribute media to Session");
                // Session media is set whether or not this is the first session.
                mediaTrackStore.setSessionMedia(mediaInfo);
                
                // Each item gets its own random UUID id, so two calls with the same media info
                // still yield items with distinct ids.
                MediaAttributionItem mediaAttributionItem = new MediaAttributionItem()
                    .withId(UUID.randomUUID().toString())
                    .withPerformInstallAttribution(performInstallAttribution)
                    .withMediaInfo(mediaInfo);

                KLog.d(this, "KIWI_SDK", "Storing media attribution to report to server. Item: " + mediaAttributionItem);
                attributionQueue.add(mediaAttributionItem);
                
                serverTimeStore.scheduleSync(SyncAction.MEDIA_ATTRIBUTION);
                
                return TrackMediaStatus.SUCCESS;
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "Unknown error while performing trackMedia.", e);
                return TrackMediaStatus.UNKNOWN_ERROR;
            }
        }
        return TrackMediaStatus.INVALID_PARAMETERS;
    }
    
    public boolean reportAttribution(final MediaAttributionItem attributionItem) {
        KLog.i(this, "KIWI_SDK", "About to report media attribution to server. Item: " + attributionItem);
        
        try {
            MediaAttributionRequest body = new MediaAttributionRequest()
                .withMediaInfo(attributionItem.getMediaInfo())
                .withUserId(userIdStore.getUserId())
                .withInstallId(installIdStore.getAppInstallId());
            
            // The URL is the MEDIA_TRACK endpoint plus perform_install_attribution as the text
            // true or false; for example, an item made on a first session posts
            // perform_install_attribution=true.
            final Response response = RequestFactory.newRequest(appContext, "media-attribution",
                    new BasicUrlBuilder(urlStore.buildUrl(Endpoint.MEDIA_TRACK))
                        .addQueryParameter("perform_install_attribution", "" + attributionItem.isPerformInstallAttribution()).build())
                .withBody(body, bodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                .doPost(new BasicRequestHandler());
            
            // Only a successful response counts. Any other code, or any exception, returns false,
            // so a caller such as MediaAttributionReporter keeps the item.
            if (response.isSuccessful()) {
                KLog.i(this, "KIWI_SDK", "Successfully request to attribute media");
                return true;
            }
            KLog.e(this, "KIWI_SDK", "Error while requesting to server for media attribution.ErrorCode: " + response.code());
            return false;
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unknown error while requesting to server for media attribution.", e);
            return false;
        }
    }
    
    public MediaInfo getSessionMedia() {
        return mediaTrackStore.getSessionMedia();
    }

}
