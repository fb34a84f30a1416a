/*
 * Process-wide service that fetches the current date and time in the background and turns the
 * server model into a Date-based response. fetchDateTime hands the listener and this instance to a
 * RetrieveDateTimeCallable, submits it to AsyncExecutor and returns its Future, while
 * toDateTimeResponse does the model conversion.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.RetrieveDateTimeListener;
import com.drabeza.kiwi.sdk.services.datetime.model.DateTimeResponse;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;

import java.util.Date;
import java.util.concurrent.Future;

public class DateTimeService {

	private static DateTimeService instance;

	final Context context;
	final SdkConfig urlProvider;
	ResponseBodyUnmarshaller<DateTimeResponseModel> responseUnmarshaller;
	private final UserSession userInfoStore;

	public DateTimeService(Context context) {
		this.context = context;
		this.urlProvider = SdkConfig.getInstance(context);
		this.responseUnmarshaller = new JsonBodyUnmarshaller<>(DateTimeResponseModel.class);
		this.userInfoStore = UserSession.getInstance(context);
	}

	/**
	 * Lazily creates the single instance from the application context, so the stored context is
	 * the application one rather than the caller's; later calls ignore their argument.
	 */
	public static DateTimeService getInstance(Context context) {
		if (instance == null) {
			instance = new DateTimeService(context.getApplicationContext());
		}
		return instance;
	}

	public Future<Void> fetchDateTime(RetrieveDateTimeListener dateTimeListener) {
		RetrieveDateTimeCallable asyncCallable = new RetrieveDateTimeCallable(this, dateTimeListener);
		return AsyncExecutor.submit(asyncCallable);
	}

	/**
	 * Returns null when the model or its time is missing; otherwise treats the time as seconds and
	 * multiplies by 1000 for the millisecond Date constructor, e.g. 60 becomes 60000 ms.
	 */
	DateTimeResponse toDateTimeResponse(DateTimeResponseModel timeTO) {
		if (timeTO == null || timeTO.getTimeInUTC() == null) {
			return null;
		}

		DateTimeResponse dateTimeResponse = new DateTimeResponse();
		dateTimeResponse.setCurrentDateTime(
				new Date((timeTO.getTimeInUTC() * 1000)));
		return dateTimeResponse;
	}

}
