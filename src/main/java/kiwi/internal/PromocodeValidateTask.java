/*
 * Runs one promocode validation through PromocodeClient and reports the outcome to the listener as
 * onSuccess with application data, onInvalid, or onError. A blank code is rejected before any
 * request. Otherwise the request is sent, a non-success status is turned into an exception, and
 * the body is unmarshalled with the client's bodyUnmarshaller. Exceptions thrown by listener
 * callbacks are logged and swallowed, so none escapes run.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.PromocodeValidateListener;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.log.KLog;

class PromocodeValidateTask implements Runnable {

    final PromocodeClient client;
    final String promocode;
    final PromocodeValidateListener listener;

    PromocodeValidateTask(PromocodeClient client, String promocode, PromocodeValidateListener listener) {
        this.client = client;
        this.promocode = promocode;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // a null or blank promocode is reported as an error without a request
            if (promocode == null || promocode.trim().isEmpty()) {
                KLog.w(this, "KIWI_SDK", "Promocode can not be null or empty in order to validate.");
                // This inner try matters because the branch sits inside the outer try. Without it,
                // an exception from onError would reach the outer catch and call onError a second
                // time.
                try {
                    listener.onError();
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK", "Error executing listener on validatePromocode. message={0}",
                            e.getMessage(), e);
                }
                return;
            }

            // The app install id comes from the client's settings and the user id from its data
            // store, both read when the task runs.
            final Response response = client.requestValidation(new AuthStartParams()
                    .withPromocode(promocode).withAppInstallId(client.settings.getAppInstallId())
                    .withUserId(client.dataStore.getUserId()));
            // A failing status such as 500 is thrown here so the outer catch treats it like a
            // network failure and calls onError.
            if (!response.isSuccessful()) {
                throw new InconsistentStateException("Error validating promocode. Http[Status=" +
                        response.code() + "]");
            }
            KLog.d(this, "KIWI_SDK", "Validate promocode request returned status ok.");

            final ValidationResult result = response.body().asCustom(client.bodyUnmarshaller);
            // Keeps listener failures apart from validation failures, so an exception in onSuccess
            // is only logged and does not also trigger onError.
            try {
                // getValid is a Boolean. A missing flag (null) is treated as invalid instead of
                // failing on unboxing.
                if (result.getValid() != null && result.getValid()) {
                    KLog.d(this, "KIWI_SDK", "Promocode was recognized as valid. ApplicationData=\"{0}\"!", result.getApplicationData());
                    listener.onSuccess(result.getApplicationData());
                } else {
                    KLog.d(this, "KIWI_SDK", "Promocode was recognized as invalid!");
                    listener.onInvalid();
                }
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "Error executing listener on validatePromocode. message={0}", e.getMessage(), e);
            }
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error while validating promocode=\"{0}\". message={1}", promocode, e.getMessage(), e);
            // A failure inside onError is logged here, so nothing propagates to the thread running
            // the task.
            try {
                listener.onError();
            } catch (Exception e2) {
                KLog.e(this, "KIWI_SDK", "Error executing listener on validatePromocode. message={0}", e2.getMessage(), e2);
            }
        }
    }

}
