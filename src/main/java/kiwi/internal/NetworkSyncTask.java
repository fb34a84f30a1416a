package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.billing.model.RegisterSubscriptionResponse;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.LinkedHashMap;
import java.util.Map;

/** Asks the server (/subscription/sync) for the current state of one subscription, on the calling thread. */
class NetworkSyncTask implements Runnable {
    private final Context context;
    private final Subscription subscription;
    private final SyncResultListener listener;

    NetworkSyncTask(Context context, Subscription subscription, SyncResultListener listener) {
        this.context = context;
        this.subscription = subscription;
        this.listener = listener;
    }

    @Override
    public void run() {
        Subscription synced = null;
        try {
            Map<String, Object> body = new LinkedHashMap<String, Object>();
            body.put("userId", UserInfoCollector.getInstance(context).getUserId());
            body.put("appInstallId", AppInfo.getInstance(context).getAppInstallId());
            body.put("subscription", subscription);
            Response response = RequestFactory.newRequest(context, "sync-subscription", SdkConfig.getInstance(context).buildUrl(Endpoint.SYNC_SUBSCRIPTION))
                    .withBody(body, new JsonBodyMarshaller<Object>(), CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new BasicRequestHandler());
            RegisterSubscriptionResponse result = response == null || !response.isSuccessful() ? null
                    : response.body().asCustom(new JsonBodyUnmarshaller<RegisterSubscriptionResponse>(RegisterSubscriptionResponse.class));
            synced = result == null ? null : result.getSubscription();
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error trying sync subscription. message={0}", e.getMessage(), e);
        }
        if (synced == null) {
            listener.onFailure();
        } else {
            listener.onSuccess(synced);
        }
    }
}
