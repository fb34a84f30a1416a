package kiwi.internal;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.UUID;

/**
 * This provider only generates the userId once, so that all requests to the same
 * instance get the same identifier.
 */
public class GeneratedUserIdProvider extends IdentityResolver {

    private String userId;

    @Override
    public void provideUserId(IdentityCallback callback) {
        KLog.d(this, "KIWI_SDK", "UserId requested to GeneratorUserIdProvider");

        // The id is generated on the first request and reused by this instance afterwards. It
        // lives only in this field, so a new instance generates a new id.
        if (userId == null) {
            KLog.d(this, "KIWI_SDK", "Generating userId");
            userId = UUID.randomUUID().toString();
            KLog.d(this, "KIWI_SDK", "[user] new userId generated: {0}", userId);
        }

        callback.onResult(userId);
    }
}
