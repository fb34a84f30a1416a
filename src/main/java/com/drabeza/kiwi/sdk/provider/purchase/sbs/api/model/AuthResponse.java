package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

/** The carrier-billing server's answer to a PIN request (PINCODE_SENT_SUCCESSFULLY or an error). */
@Keep
@KeepClassMemberNames
public class AuthResponse extends BaseSbsResponse<AuthResponse> {
}
