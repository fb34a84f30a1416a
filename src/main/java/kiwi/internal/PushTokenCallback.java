package kiwi.internal;

/** Told the outcome of a push token request to GCM. */
interface PushTokenCallback {
    void onTokenRecovered(String pushToken);

    void onTokenFailed();
}
