package com.drabeza.kiwi.sdk.provider.purchase.google;

public final class BuildConfig {
}
