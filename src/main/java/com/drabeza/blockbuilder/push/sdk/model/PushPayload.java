/*
 * Data model for a push message read with Gson: the SerializedName annotations map JSON keys to
 * fields, and extraData, which has none, uses its own field name. Seven fields are final and
 * exposed only through getters, while pushId and extraData also have setters, so they can change
 * after parsing. The no-argument constructor leaves every field null, and the masked constructor
 * lets a caller choose which arguments fall back to null.
 */
package com.drabeza.blockbuilder.push.sdk.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class PushPayload {
    @SerializedName("title") private final String title;
    @SerializedName("ticker") private final String ticker;
    @SerializedName("imageUrl") private final String imageUrl;
    @SerializedName("message") private final String message;
    @SerializedName("bigMessage") private final String bigMessage;
    @SerializedName("bigPictureUrl") private final String bigPictureUrl;
    @SerializedName("type") private final String type;
    @SerializedName("pushId") private String pushId;
    private String extraData;

    public final String getTitle() {
        return this.title;
    }

    public final void setPushId(String value) {
        this.pushId = value;
    }

    public final String getTicker() {
        return this.ticker;
    }

    public final void setExtraData(String value) {
        this.extraData = value;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getBigMessage() {
        return this.bigMessage;
    }

    public final String getBigPictureUrl() {
        return this.bigPictureUrl;
    }

    public final String getType() {
        return this.type;
    }

    public final String getPushId() {
        return this.pushId;
    }

    public final String getExtraData() {
        return this.extraData;
    }

    public PushPayload(String title, String ticker, String imageUrl, String message, String bigMessage, String bigPictureUrl, String type, String pushId, String extraData) {
        this.title = title;
        this.ticker = ticker;
        this.imageUrl = imageUrl;
        this.message = message;
        this.bigMessage = bigMessage;
        this.bigPictureUrl = bigPictureUrl;
        this.type = type;
        this.pushId = pushId;
        this.extraData = extraData;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with null.
    public PushPayload(String title, String ticker, String imageUrl, String message, String bigMessage, String bigPictureUrl, String type, String pushId, String extraData, int mask, DefaultConstructorMarker marker) {
        // Bit value 2^n stands for the argument at position n, counting from zero. For example,
        // mask 5 (1 + 4) makes title and imageUrl null, and the other seven keep the values
        // passed. The last test is written the other way round, but for bit 256 it has the same
        // effect.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : ticker, (mask & 4) != 0 ? null : imageUrl,
                (mask & 8) != 0 ? null : message, (mask & 16) != 0 ? null : bigMessage,
                (mask & 32) != 0 ? null : bigPictureUrl, (mask & 64) != 0 ? null : type,
                (mask & 128) != 0 ? null : pushId, (mask & 256) == 0 ? extraData : null);
    }

    /**
     * 511 is 1 + 2 + ... + 256, which sets all nine bits, so every field starts null.
     */
    public PushPayload() {
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 511, (DefaultConstructorMarker) null);
    }


}
