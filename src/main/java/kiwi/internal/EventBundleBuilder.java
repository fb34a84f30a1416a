package kiwi.internal;

import com.drabeza.kiwi.sdk.event.model.EventBundle;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

/**
 * A builder for {@link EventBundle}
 */
public class EventBundleBuilder implements Serializable
{
    /**
     * Fixed id. Changing it makes older serialized builders unreadable.
     */
    private static final long serialVersionUID = -3523303145661717439L;

    private EventBundle bundle;

    private EventBundleBuilder()
    {
        bundle = new EventBundle();
        // The local time, in seconds, is stamped when the builder is created, not when the bundle
        // is sent.
        bundle.setRequesterLocalTime(TimeUtils.nowSeconds());
    }

    /**
     * Builds a new instance.
     *
     * @return the new instance
     */
    public static EventBundleBuilder create()
    {
        return new EventBundleBuilder();
    }

    /**
     * Retrieves the builded instance.
     *
     * @return the builded instance
     */
    public EventBundle getBundle()
    {
        // Returns the live bundle, so later builder calls still change it.
        return bundle;
    }

    /**
     * Fills the bundle with {@link AppInfo}
     *
     * @param appInfo the appInfo data object
     * @return the builder
     */
    public EventBundleBuilder withAppInfo(AppInfo appInfo)
    {
        // The install id and scenario id pass through as they are. The text fields turn null into
        // "".
        this.bundle.setAppInstallId(appInfo.getAppInstallId());

        this.bundle.setDeviceSystemName(StringUtils.asString(appInfo.getPlatform(), ""));
        this.bundle.setDeviceSystemVersion(StringUtils.asString(appInfo.getOsVersion(), ""));
        this.bundle.setDeviceCountry(StringUtils.asString(appInfo.getCountry(), ""));
        this.bundle.setDeviceLanguage(StringUtils.asString(appInfo.getLanguage(), ""));
        this.bundle.setDeviceTimezone(StringUtils.asString(appInfo.getTimeZoneOffset(), ""));
        this.bundle.setDeviceManufacturer(StringUtils.asString(appInfo.getManufacturer(), ""));
        this.bundle.setDeviceModel(StringUtils.asString(appInfo.getModel(), ""));
        // installedAt is converted to seconds to match the requester local time.
        this.bundle.setAppInstalledAt(TimeUtils.toSeconds(appInfo.getInstalledAt()));
        this.bundle.setAppVersion(StringUtils.asString(appInfo.getVersionName(), ""));
        this.bundle.setAppScenarioId(appInfo.getAppScenarioId());
        this.bundle.setAppSdkVersion(StringUtils.asString(appInfo.getSdkVersion(), ""));
        return this;
    }


    /**
     * Fills the bundle with device's identity.
     *
     * @param identity the device's identity object
     * @return this builder
     */
    public EventBundleBuilder withDeviceIdentity(UserInfoCollector identity)
    {
        this.bundle.setUserId(identity.getUserId());
        this.bundle.setImei(identity.getImei());
        this.bundle.setAndroidId(identity.getAndroidId());
        this.bundle.setAdvertisingId(identity.getAdvertisingId());
        return this;
    }


    /**
     * Fills the bundle with attributed {@link MediaInfo}.
     *
     * @param mediaInfo the media info data object
     * @return the builder
     */
    public EventBundleBuilder withInstallMediaInfo(MediaInfo mediaInfo)
    {
        this.bundle.setInstallMediaInfo(mediaInfo);
        return this;
    }


    /**
     * Fills the bundle with the corresponding collection of {@link AnalyticsEvent2} adapted from the list of
     * {@link EventRecord}
     *
     * @param eventEntries the event entries to transform
     * @return the builder
     */
    public EventBundleBuilder withEvents(SortedSet<EventRecord> eventEntries)
    {
        // Replaces any events set earlier. An empty set gives an empty list. The order follows the
        // set's sort order.
        List<AnalyticsEvent2> events = new ArrayList<>();

        for (EventRecord eventEntry : eventEntries) {
            AnalyticsEvent2 event = new AnalyticsEvent2();
            event.setType(eventEntry.getEventType().getId());
            event.setEventTime(eventEntry.getEventTime());
            event.setEventSequentialId(eventEntry.getSequentialEventId());
            event.setSessionSequentialId(eventEntry.getSequentialSessionId());
            event.setExternalAppType(StringUtils.asString(eventEntry.getExternalEventType(), ""));
            // A new encoder for each event keeps payloads from mixing between events.
            PayloadEncoder encoder = new PayloadEncoder();
            encoder.encode(eventEntry.getPayload());

            // A null encoding becomes "".
            event.setPayload(StringUtils.asString(encoder.getEncoded(), ""));
            event.setCurrency(StringUtils.asString(eventEntry.getCurrency(), ""));
            event.setPrice(StringUtils.asString(eventEntry.getPrice(), ""));
            event.setSessionMediaInfo(eventEntry.getSessionMediaInfo());

            events.add(event);
        }
        bundle.setEvents(events);
        return this;
    }
}
