/*
 * Holds one tracked event as a mutable, serializable bean whose fluent "with" methods set a field
 * and return the same instance, so calls can be chained. The create() factory stamps eventTime
 * with TimeUtils.nowSeconds() and leaves every other field null. Equality and hashing cover all
 * nine fields, while ordering looks only at sequentialEventId. Two records with the same id
 * therefore compare as 0 yet can still be unequal, so sorted collections would treat them as
 * duplicates.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.EventType;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;
import java.util.Map;

@KeepGettersSetters
public class EventRecord implements Serializable, Comparable {

	/**
	 * Changing this value makes records serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 7646412061092520510L;

	private Integer sequentialEventId;
	private Integer sequentialSessionId;
	private EventType eventType;
	private String externalEventType;
	private Long eventTime;
	private Map<String, String> payload;
	private String currency;
	private String price;
	private MediaInfo sessionMediaInfo;

	/**
	 * Only this factory sets eventTime; the implicit public constructor leaves it null.
	 */
	public static EventRecord create() {
		EventRecord event = new EventRecord();
		event.eventTime = TimeUtils.nowSeconds();
		return event;
	}

	public EventRecord withSequentialSessionId(Integer sequentialSessionId) {
		this.sequentialSessionId = sequentialSessionId;
		return this;
	}

	public EventRecord withPrice(String price) {
		this.price = price;
		return this;
	}

	/**
	 * The raw Comparable parameter is cast unchecked, so comparing against any other type throws
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		return compareBySequentialEventId((EventRecord) o);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The exact class check, rather than instanceof, means an instance of a subclass is never
		// equal to a plain EventRecord.
		if (obj == null || EventRecord.class != obj.getClass()) {
			return false;
		}
	
		EventRecord test = (EventRecord) obj;
	
		if (sequentialEventId != null ? !sequentialEventId.equals(test.sequentialEventId) : test.sequentialEventId != null) {
			return false;
		}
		if (sequentialSessionId != null ? !sequentialSessionId.equals(test.sequentialSessionId) : test.sequentialSessionId != null) {
			return false;
		}
		// eventType is compared by identity with != rather than equals().
		if (eventType != test.eventType) {
			return false;
		}
		if (externalEventType != null ? !externalEventType.equals(test.externalEventType) : test.externalEventType != null) {
			return false;
		}
		if (eventTime != null ? !eventTime.equals(test.eventTime) : test.eventTime != null) {
			return false;
		}
		if (payload != null ? !payload.equals(test.payload) : test.payload != null) {
			return false;
		}
		if (currency != null ? !currency.equals(test.currency) : test.currency != null) {
			return false;
		}
		if (price != null ? !price.equals(test.price) : test.price != null) {
			return false;
		}
		if (sessionMediaInfo != null ? !sessionMediaInfo.equals(test.sessionMediaInfo) : test.sessionMediaInfo != null) {
			return false;
		}
		return true;
	}

	public String getCurrency() {
		return currency;
	}

	public Long getEventTime() {
		return eventTime;
	}

	public EventType getEventType() {
		return eventType;
	}

	public String getExternalEventType() {
		return externalEventType;
	}

	public Map<String, String> getPayload() {
		return payload;
	}

	public String getPrice() {
		return price;
	}

	public Integer getSequentialEventId() {
		return sequentialEventId;
	}

	public Integer getSequentialSessionId() {
		return sequentialSessionId;
	}

	public MediaInfo getSessionMediaInfo() {
		return sessionMediaInfo;
	}

	/**
	 * Mixes the same nine fields that equals compares, each folded in with the multiplier 31 and
	 * null counted as 0, so equal records hash alike. Mutating a field, including the payload map,
	 * after storing a record in a hash-based collection changes its hash.
	 */
	@Override
	public int hashCode() {
		int result = sequentialEventId != null ? sequentialEventId.hashCode() : 0;
		result = 31 * result + (sequentialSessionId != null ? sequentialSessionId.hashCode() : 0);
		result = 31 * result + (eventType != null ? eventType.hashCode() : 0);
		result = 31 * result + (externalEventType != null ? externalEventType.hashCode() : 0);
		result = 31 * result + (eventTime != null ? eventTime.hashCode() : 0);
		result = 31 * result + (payload != null ? payload.hashCode() : 0);
		result = 31 * result + (currency != null ? currency.hashCode() : 0);
		result = 31 * result + (price != null ? price.hashCode() : 0);
		result = 31 * result + (sessionMediaInfo != null ? sessionMediaInfo.hashCode() : 0);
		return result;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setEventTime(Long eventTime) {
		this.eventTime = eventTime;
	}

	public void setEventType(EventType eventType) {
		this.eventType = eventType;
	}

	public void setExternalEventType(String externalEventType) {
		this.externalEventType = externalEventType;
	}

	public void setPayload(Map<String, String> payload) {
		this.payload = payload;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSequentialEventId(Integer sequentialEventId) {
		this.sequentialEventId = sequentialEventId;
	}

	public void setSequentialSessionId(Integer sequentialSessionId) {
		this.sequentialSessionId = sequentialSessionId;
	}

	public void setSessionMediaInfo(MediaInfo sessionMediaInfo) {
		this.sessionMediaInfo = sessionMediaInfo;
	}

	@Override
	public String toString() {
		return "EventTO{" +
				"sequentialEventId=" + sequentialEventId +
				", sequentialSessionId=" + sequentialSessionId +
				", eventType=" + eventType +
				", externalEventType='" + externalEventType + '\'' +
				", eventTime=" + eventTime +
				", payload=" + payload +
				", currency='" + currency + '\'' +
				", price='" + price + '\'' +
				", sessionMediaInfo=" + sessionMediaInfo +
				'}';
	}

	public EventRecord withCurrency(String currency) {
		this.currency = currency;
		return this;
	}

	public EventRecord withSequentialEventId(Integer sequentialEventId) {
		this.sequentialEventId = sequentialEventId;
		return this;
	}

	public EventRecord withEventType(EventType eventType) {
		this.eventType = eventType;
		return this;
	}

	public EventRecord withExternalEventType(String externalEventType) {
		this.externalEventType = externalEventType;
		return this;
	}

	public EventRecord withPayload(Map<String, String> payload) {
		this.payload = payload;
		return this;
	}

	public EventRecord withSessionMediaInfo(MediaInfo sessionMediaInfo) {
		this.sessionMediaInfo = sessionMediaInfo;
		return this;
	}

	/**
	 * Orders by sequentialEventId with nulls first. A null argument gives 1, both ids null give 0,
	 * only this id null gives -1, and only that id null gives 1. Otherwise Integer ordering
	 * applies: ids 3 and 7 give a negative result, and null against 5 gives -1.
	 */
	public int compareBySequentialEventId(EventRecord that) {
		if (that == null) {
			return 1;
		}
		
		if (this.sequentialEventId == null && that.sequentialEventId == null) {
			return 0;
		}
		
		if (this.sequentialEventId == null) {
			return -1;
		}
		
		if (that.sequentialEventId == null) {
			return 1;
		}
		
		return this.sequentialEventId.compareTo(that.sequentialEventId);
	}
}
