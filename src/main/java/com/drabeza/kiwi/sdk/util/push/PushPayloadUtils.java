package com.drabeza.kiwi.sdk.util.push;

import android.content.Intent;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.push.model.PushParameter;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import org.codehaus.jackson.type.TypeReference;

import java.util.Map;

@Keep
@KeepClassMemberNames
public class PushPayloadUtils {

    /** Reads the campaign info from the kiwi payload of a push intent. */
    public static MediaInfo extractMediaInfoFromPushPayload(final Intent intent) {
        final String json = intent.getStringExtra(PushParameter.KIWI_PAYLOAD_EXTRA.getKeyName());

        if (json != null && !json.trim().isEmpty()) {
            final Map<String, String> map = JsonUtils.readValue(json, stringStringMapTypeRef);

            if (map != null) {
                final String campaignId = map.get(PushParameter.CAMPAIGN_ID.getKeyName());
                final String campaignNetwork = map.get(PushParameter.CAMPAIGN_NETWORK.getKeyName());

                if (campaignId != null && !campaignId.trim().isEmpty()) {
                    return new MediaInfo().withCampaignId(campaignId).withCampaignNetwork(campaignNetwork);
                }
            }
        }

        return null;
    }

    /** Maps data_json from push notification into a map of parameters. */
    public static Map<String, String> extractParametersFromIntent(final Intent intent) {
        final String json = intent.getStringExtra(PushParameter.JSON_EXTRA.getKeyName());

        if (json != null && !json.isEmpty()) {
            return JsonUtils.readValue(json, stringStringMapTypeRef);
        }

        return null;
    }

    private static TypeReference<Map<String, String>> stringStringMapTypeRef = new TypeReference<Map<String, String>>() {};
}
