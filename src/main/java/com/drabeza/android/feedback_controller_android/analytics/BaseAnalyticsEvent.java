package com.drabeza.android.feedback_controller_android.analytics;

import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent;

import java.util.Map;

/**
 * A feedback event tracked through the Block Builder analytics: subclasses give the name and the
 * parameters, track() hands the event to every registered tracker.
 */
public abstract class BaseAnalyticsEvent extends AnalyticsEvent {

    @Override
    public abstract String getName();

    @Override
    public abstract Map<String, String> getParams();

    @Override
    public void setName(String name) {
    }

    @Override
    public void setParams(Map<String, String> params) {
    }
}
