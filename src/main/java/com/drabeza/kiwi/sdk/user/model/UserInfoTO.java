package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The user info as the server sends it: the same fields as UserInfo. */
@KeepGettersSetters
public class UserInfoTO extends UserInfo {
}
