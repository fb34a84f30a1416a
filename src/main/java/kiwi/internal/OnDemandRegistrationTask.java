package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;
import com.drabeza.kiwi.sdk.billing.model.OperationStatus;
import com.drabeza.kiwi.sdk.billing.model.RegisterPurchaseRequest;
import com.drabeza.kiwi.sdk.billing.model.RegisterSubscriptionResponse;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

/** Registers one on-demand subscription purchase at /on-demand-subscription/register, on the calling thread. */
public class OnDemandRegistrationTask implements Runnable {
    private final Context context;
    private final UnregisteredPurchase purchase;
    private final RegistrationCallback callback;

    public OnDemandRegistrationTask(Context context, UnregisteredPurchase purchase, RegistrationCallback callback) {
        this.context = context;
        this.purchase = purchase;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            RegisterPurchaseRequest request = new RegisterPurchaseRequest()
                    .withUserId(UserInfoCollector.getInstance(context).getUserId())
                    .withAppInstallId(AppInfo.getInstance(context).getAppInstallId())
                    .withSku(purchase.getSku())
                    .withExternalTransactionId(purchase.getExternalTransactionId())
                    .withReceiptData(purchase.getReceiptData())
                    .withRequesterLocalTime(TimeUtils.nowSeconds());
            String url = new BasicUrlBuilder(SdkConfig.getInstance(context).buildUrl(Endpoint.REGISTER_ON_DEMAND_SUBSCRIPTION))
                    .addQueryParameter("monetization_platform", purchase.getMonetizationPlatform().getId().toString())
                    .build();
            Response response = RequestFactory.newRequest(context, "register-on-demand-subscription", url)
                    .withBody(request, new JsonBodyMarshaller<RegisterPurchaseRequest>(), CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new BasicRequestHandler());
            RegisterSubscriptionResponse result = response == null || !response.isSuccessful() ? null
                    : response.body().asCustom(new JsonBodyUnmarshaller<RegisterSubscriptionResponse>(RegisterSubscriptionResponse.class));
            if (result == null || result.getOperationStatus() == null || result.getOperationStatus() == OperationStatus.UNKNOWN) {
                callback.onFailure(OperationStatus.UNKNOWN);
            } else {
                callback.onSuccess(result.getSubscription(), result.getOperationStatus());
            }
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error trying register onDemand subscription [sku={0}, externalTransactionId={1}]. message={2}",
                    purchase.getSku(), purchase.getExternalTransactionId(), e.getMessage(), e);
            callback.onFailure(OperationStatus.UNKNOWN);
        }
    }
}
