package com.drabeza.kiwi.sdk.api.model;

import android.content.Context;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.util.HashMap;

/** Key/value settings of one namespace, kept on the server per user. */
@Keep
public class SharedSettings extends HashMap<String, String> {
    private transient String namespace;
    private transient Context context;

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
