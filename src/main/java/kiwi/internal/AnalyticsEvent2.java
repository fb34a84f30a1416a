/*
 * Holds one analytics event as a serializable bean of boxed fields with plain getters and setters,
 * so every field can be null and nothing is checked or derived on set.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;

@KeepClassMemberNames
@KeepGettersSetters
public class AnalyticsEvent2 implements Serializable {

  /**
   * Boxed Long rather than long, so an unset time reads back as null instead of zero.
   */
  private Long eventTime;
  private Integer type;
  private Integer eventSequentialId;
  private Integer sessionSequentialId;
  private String payload;
  /**
   * Price is kept as text; nothing here parses it or ties it to the currency field.
   */
  private String price;
  private String externalAppType;
  private String currency;
  /**
   * Because the class is Serializable, writing an instance with Java serialization needs the
   * MediaInfo held here to be serializable too, or the write fails.
   */
  private MediaInfo sessionMediaInfo;

public String getCurrency() {
	return currency;
}

public Integer getEventSequentialId() {
	return eventSequentialId;
}

public Long getEventTime() {
	return eventTime;
}

public String getExternalAppType() {
	return externalAppType;
}

public String getPayload() {
	return payload;
}

public String getPrice() {
	return price;
}

public MediaInfo getSessionMediaInfo() {
	return sessionMediaInfo;
}

public Integer getSessionSequentialId() {
	return sessionSequentialId;
}

public Integer getType() {
	return type;
}

public void setCurrency(String currency) {
	this.currency = currency;
}

public void setEventSequentialId(Integer eventSequentialId) {
	this.eventSequentialId = eventSequentialId;
}

public void setEventTime(Long eventTime) {
	this.eventTime = eventTime;
}

public void setExternalAppType(String externalAppType) {
	this.externalAppType = externalAppType;
}

public void setPayload(String payload) {
	this.payload = payload;
}

public void setPrice(String price) {
	this.price = price;
}

public void setSessionMediaInfo(MediaInfo sessionMediaInfo) {
	this.sessionMediaInfo = sessionMediaInfo;
}

public void setSessionSequentialId(Integer sessionSequentialId) {
	this.sessionSequentialId = sessionSequentialId;
}

public void setType(Integer type) {
	this.type = type;
}

  
}
