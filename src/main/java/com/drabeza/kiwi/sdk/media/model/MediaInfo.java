package com.drabeza.kiwi.sdk.media.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The campaign an install or a push came from. */
@KeepGettersSetters
public class MediaInfo {
    private String campaignId;
    private String campaignNetwork;
    private String campaignContent;
    private String campaignMedium;
    private String campaignSource;
    private String campaignTerm;

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public MediaInfo withCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    public String getCampaignNetwork() {
        return campaignNetwork;
    }

    public void setCampaignNetwork(String campaignNetwork) {
        this.campaignNetwork = campaignNetwork;
    }

    public MediaInfo withCampaignNetwork(String campaignNetwork) {
        this.campaignNetwork = campaignNetwork;
        return this;
    }

    public String getCampaignContent() {
        return campaignContent;
    }

    public void setCampaignContent(String campaignContent) {
        this.campaignContent = campaignContent;
    }

    public MediaInfo withCampaignContent(String campaignContent) {
        this.campaignContent = campaignContent;
        return this;
    }

    public String getCampaignMedium() {
        return campaignMedium;
    }

    public void setCampaignMedium(String campaignMedium) {
        this.campaignMedium = campaignMedium;
    }

    public MediaInfo withCampaignMedium(String campaignMedium) {
        this.campaignMedium = campaignMedium;
        return this;
    }

    public String getCampaignSource() {
        return campaignSource;
    }

    public void setCampaignSource(String campaignSource) {
        this.campaignSource = campaignSource;
    }

    public MediaInfo withCampaignSource(String campaignSource) {
        this.campaignSource = campaignSource;
        return this;
    }

    public String getCampaignTerm() {
        return campaignTerm;
    }

    public void setCampaignTerm(String campaignTerm) {
        this.campaignTerm = campaignTerm;
    }

    public MediaInfo withCampaignTerm(String campaignTerm) {
        this.campaignTerm = campaignTerm;
        return this;
    }

}
