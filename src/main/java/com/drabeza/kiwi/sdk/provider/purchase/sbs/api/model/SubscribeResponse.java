package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

/** The carrier-billing server's answer to a subscribe call. */
@Keep
@KeepClassMemberNames
public class SubscribeResponse extends BaseSubscribeResponse<SubscribeResponse> {
}
