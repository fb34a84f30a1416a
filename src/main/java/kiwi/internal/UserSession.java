/*
 * Process-wide store for the user's profile data. User info, the scenario catalog, shared and
 * private settings, and subscriptions are kept as JSON strings in LocalStorage, while device
 * fields and the scenario id and timestamp go to LocalPreferences. Server profiles enter through
 * updateUserProfile, which reconciles the scenario id, stores each part and then records the
 * update times. The read methods parse stored JSON on every call and substitute empty collections
 * when parsing yields null. A feature's scenario is resolved by merging the feature entry over the
 * catalog's GLOBAL entry.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.Scenario;
import com.drabeza.kiwi.sdk.api.model.ScenarioActionParameters;
import com.drabeza.kiwi.sdk.api.model.ScenarioActions;
import com.drabeza.kiwi.sdk.api.model.ScenarioEvents;
import com.drabeza.kiwi.sdk.api.model.ScenarioParameters;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.user.UserProfile;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.user.model.UpdateProfileRequest;
import com.drabeza.kiwi.sdk.user.model.UserInfoTO;
import com.drabeza.kiwi.sdk.user.model.UserProfileTO;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import org.codehaus.jackson.type.TypeReference;

public class UserSession {

	/**
	 * Created lazily by getInstance under the class lock.
	 */
	private static UserSession instance;

	private final ResponseBodyUnmarshaller<UserProfileTO> profileUnmarshaller;
	private final LocalPreferences preferenceStore;
	private final LocalStorage secureStore;
	private final SdkConfig installRegistry;
	private final SystemInformation systemInformation;
	final Context context;
	private final AppInfo scenarioIdStore;
	private final UserInfoCollector eventTracker;
	private final SendSettings sendPolicy;
	/**
	 * Jackson TypeReference subclasses keep the generic element types for parsing, which a plain
	 * Class argument would lose.
	 */
	private TypeReference<Set<Subscription>> subscriptionsParser;
	private TypeReference<Map<String, SharedSettings>> sharedSettingsParser;
	private TypeReference<Map<String, PrivateSettings>> privateSettingsParser;
	private TypeReference<ScenarioCatalog> scenarioParser;
	private TypeReference<Map<String, String>> stringMapParser;

	private UserSession(Context context) {
		subscriptionsParser = new SubscriptionsLoader(this);
		sharedSettingsParser = new SharedSettingsHolder(this);
		privateSettingsParser = new PrivateSettingsTypeToken(this);
		scenarioParser = new ScenarioTypeToken(this);
		stringMapParser = new StringMapTypeToken(this);
		this.context = context;
		preferenceStore = new LocalPreferences(context);
		secureStore = new LocalStorage(context);
		installRegistry = SdkConfig.getInstance(context);
		systemInformation = new SystemInformation(context);
		scenarioIdStore = AppInfo.getInstance(context);
		eventTracker = UserInfoCollector.getInstance(context);
		sendPolicy = SendSettings.getInstance(context);
		profileUnmarshaller = new JsonBodyUnmarshaller(UserProfileTO.class);
	}

	/**
	 * Copies each non-null request field into its "last" preference entry, so a null field leaves
	 * the previously recorded value untouched. The scenario id is the only one stored as a long.
	 */
	private void storeDeviceFields(UpdateProfileRequest request) {
		if(request.getAppInstallId() != null) {
			preferenceStore.setLastString(LocalPreferences.PreferenceKey.APP_INSTALL_ID, request.getAppInstallId());
		}
		if(request.getDeviceCountry() != null) {
			preferenceStore.setLastString(LocalPreferences.PreferenceKey.DEVICE_COUNTRY, request.getDeviceCountry());
		}
		if(request.getDeviceLanguage() != null) {
			preferenceStore.setLastString(LocalPreferences.PreferenceKey.DEVICE_LANGUAGE, request.getDeviceLanguage());
		}
		if(request.getDeviceSystemName() != null) {
			preferenceStore.setLastString(LocalPreferences.PreferenceKey.DEVICE_SYSTEM_NAME, request.getDeviceSystemName());
		}
		if(request.getDeviceSystemVersion() != null) {
			preferenceStore.setLastString(LocalPreferences.PreferenceKey.DEVICE_SYSTEM_VERSION, request.getDeviceSystemVersion());
		}
		if(request.getDeviceManufacturer() != null) {
			preferenceStore.setLastString(LocalPreferences.PreferenceKey.DEVICE_MANUFACTURER, request.getDeviceManufacturer());
		}
		if(request.getDeviceModel() != null) {
			preferenceStore.setLastString(LocalPreferences.PreferenceKey.DEVICE_MODEL, request.getDeviceModel());
		}
		if(request.getDeviceTimezone() != null) {
			preferenceStore.setLastString(LocalPreferences.PreferenceKey.DEVICE_TIMEZONE, request.getDeviceTimezone());
		}
		if(request.getAppInstalledAt() != null) {
			preferenceStore.setLastString(LocalPreferences.PreferenceKey.APP_INSTALLED_AT, request.getAppInstalledAt());
		}
		if(request.getAppSdkVersion() != null) {
			preferenceStore.setLastString(LocalPreferences.PreferenceKey.APP_SDK_VERSION, request.getAppSdkVersion());
		}
		if(request.getAppVersion() != null) {
			preferenceStore.setLastString(LocalPreferences.PreferenceKey.APP_VERSION, request.getAppVersion());
		}
		if(request.getScenarioId() != null) {
			preferenceStore.setLastLong(LocalPreferences.PreferenceKey.APP_SCENARIO_ID, request.getScenarioId());
		}
	}

	/**
	 * Does the same for identifiers held in LocalStorage; a null field keeps the earlier value.
	 */
	private void storeSecureFields(UpdateProfileRequest request) {
		if(request.getAndroidId() != null) {
			secureStore.setLastString(LocalStorage.StorageKey.ANDROID_ID, request.getAndroidId());
		}
		if(request.getAdvertisingId() != null) {
			secureStore.setLastString(LocalStorage.StorageKey.ADVERTISING_ID, request.getAdvertisingId());
		}
		if(request.getImei() != null) {
			secureStore.setLastString(LocalStorage.StorageKey.IMEI, request.getImei());
		}
		if(request.getPushToken() != null) {
			secureStore.setLastString(LocalStorage.StorageKey.PUSH_TOKEN, request.getPushToken());
		}
		if(request.getPlatformAccountEmail() != null) {
			secureStore.setLastString(LocalStorage.StorageKey.PLATFORM_ACCOUNT_EMAILS, request.getPlatformAccountEmail());
		}
	}

	/**
	 * Never returns null: when readValue yields null, a new empty map is returned. The map is
	 * rebuilt on each call, so changes to it persist only through storeSharedSettings.
	 */
	public Map<String, SharedSettings> readSharedSettings() {
		Map sharedSettings = (Map) JsonUtils.readValue(secureStore.getString(LocalStorage.StorageKey.SHARED_SETTINGS), sharedSettingsParser);
		if(sharedSettings == null) {
			sharedSettings = new HashMap();
		}
		return sharedSettings;
	}

	/**
	 * True only when the stored JSON parses to a non-null catalog; the whole catalog is parsed
	 * just to test this.
	 */
	public boolean isScenarioStored() {
		return JsonUtils.readValue(secureStore.getString(LocalStorage.StorageKey.SCENARIO), ScenarioCatalog.class) != null;
	}

	/**
	 * Like readSharedSettings, this falls back to a new empty set and never returns null.
	 */
	public Set<Subscription> readSubscriptions() {
		Set subscriptions = (Set) JsonUtils.readValue(secureStore.getString(LocalStorage.StorageKey.SUBSCRIPTIONS), subscriptionsParser);
		if(subscriptions == null) {
			subscriptions = new HashSet();
		}
		return ((Set) (subscriptions));
	}

	/**
	 * Any exception from the install check is logged and reported as not installed.
	 */
	public boolean isUserInstalled() 
	{
		try
		{
			  return secureStore.isInstalled();
		}
		catch( Exception e )
		{
			  KLog.e( this, "KIWI_SDK", "Error verifying if user is installed. message={0}", e.getMessage(), e );
			  return false;
		}
	}

	/**
	 * This timestamp lives in preferences, whereas the two settings timestamps below are kept in
	 * LocalStorage.
	 */
	public Long getScenarioLastUpdatedAt() {
		return preferenceStore.getLong(LocalPreferences.PreferenceKey.SCENARIO_LAST_UPDATED_AT);
	}

	public Long getPrivateSettingsLastUpdatedAt() {
		return secureStore.getLong(LocalStorage.StorageKey.PRIVATE_SETTINGS_LAST_UPDATED_AT);
	}

	public Long getSharedSettingsLastUpdatedAt() {
		return secureStore.getLong(LocalStorage.StorageKey.SHARED_SETTINGS_LAST_UPDATED_AT);
	}

	/**
	 * The first call fixes the instance, so later context arguments are ignored. The application
	 * context is kept, not the caller's context.
	 */
	public static synchronized UserSession getInstance(Context context) {
		if(instance == null) {
			instance = new UserSession(context.getApplicationContext());
		}
		return instance;
	}

	public void updateLastSentData(UpdateProfileRequest request) {
		KLog.d(this, "KIWI_SDK", "Updating 'last' data information, informing last data sent to kiwi-ws.");
		storeSecureFields(request);
		storeDeviceFields(request);
	}

	/**
	 * Each part is stored on its own. The scenario and settings writers skip null, but
	 * storeSubscriptions has no null check and always overwrites.
	 */
	public void storeProfile(UserProfileTO profile) {
		KLog.d(this, "KIWI_SDK", "Storing profile: {0}", profile);
		storeUserInfoTo(profile.getUserInfo());
		storeScenario(profile.getScenario());
		storeSharedSettings(profile.getSharedSettings());
		storePrivateSettings(profile.getPrivateSettings());
		storeSubscriptions(profile.getSubscriptions());
	}

	public Map<String, PrivateSettings> readPrivateSettings() {
		Map privateSettings = (Map) JsonUtils.readValue(secureStore.getString(LocalStorage.StorageKey.PRIVATE_SETTINGS), privateSettingsParser);
		if(privateSettings == null) {
			privateSettings = new HashMap();
		}
		return privateSettings;
	}

	/**
	 * Builds UserInfo from the transfer object plus the collector and AppInfo; getUserInfo passes
	 * null here to create a default record.
	 */
	public void storeUserInfoTo(UserInfoTO userInfoTo) {
		UserInfoBuilder userInfoBuilder = UserInfoBuilder.newBuilder();
		userInfoBuilder.from(userInfoTo);
		userInfoBuilder.withCollector(eventTracker);
		userInfoBuilder.withAppInfo(scenarioIdStore);
		storeUserInfo(userInfoBuilder.build());
	}

	/**
	 * The order matters for what is stored: the scenario id and its timestamp are written by
	 * updateScenarioId before storeProfile rebuilds the user info with AppInfo, and the settings
	 * times are recorded last.
	 */
	public void updateUserProfile(UserProfileTO profile) {
		if(profile != null) {
			KLog.i(this, "KIWI_SDK", "Updating user profile");
			updateScenarioId(profile.getUserInfo());
			storeProfile(profile);
			updateLastUpdatedTimes(profile.getUserInfo());
		} else {
			KLog.e(this, "KIWI_SDK", "User profile went null. Will not update");
		}
	}

	public void setSharedSettingsLastUpdatedAt(Long lastUpdatedMillis) {
		secureStore.setLong(LocalStorage.StorageKey.SHARED_SETTINGS_LAST_UPDATED_AT, lastUpdatedMillis);
	}

	public void storeUserInfo(UserInfo userInfo) {
		String userInfoJson = JsonUtils.writeValueAsString(userInfo);
		secureStore.setString(LocalStorage.StorageKey.USER_INFO, userInfoJson);
	}

	/**
	 * A null userInfo changes nothing; null timestamps inside it are passed through to the
	 * setters.
	 */
	public void updateLastUpdatedTimes(UserInfoTO userInfo) {
		if(userInfo != null) {
			setPrivateSettingsLastUpdatedAt(userInfo.getPrivateSettingsLastUpdatedAt());
			setSharedSettingsLastUpdatedAt(userInfo.getSharedSettingsLastUpdatedAt());
			setScenarioLastUpdatedAt(userInfo.getScenarioLastUpdatedAt());
		}
	}

	/**
	 * A null catalog keeps the previously stored one.
	 */
	public void storeScenario(ScenarioCatalog scenario) {
		if(scenario != null) {
			secureStore.setString(LocalStorage.StorageKey.SCENARIO, JsonUtils.writeValueAsString(scenario));
		}
	}

	/**
	 * When SEND_PRIVATE_SETTINGS is enabled, stored entries are put over the incoming map, so
	 * local copies win on duplicate names. For example, incoming {a:X, b:Y} with stored {a:Z}
	 * saves {a:Z, b:Y}. When it is disabled, the incoming map replaces the stored one. The
	 * caller's map is mutated either way.
	 */
	public void storePrivateSettings(Map<String, PrivateSettings> privateSettings) {
		if(privateSettings != null) {
			if(sendPolicy.isEnabled(SyncAction.SEND_PRIVATE_SETTINGS)) {
				privateSettings.putAll(readPrivateSettings());
			}
			secureStore.setString(LocalStorage.StorageKey.PRIVATE_SETTINGS, JsonUtils.writeValueAsString(privateSettings));
		}
	}

	/**
	 * Uses the same merge rule as storePrivateSettings, gated by SEND_SHARED_SETTINGS, so stored
	 * entries win over incoming ones with the same name.
	 */
	public void storeSharedSettings(Map<String, SharedSettings> sharedSettings) {
		if(sharedSettings != null) {
			if(sendPolicy.isEnabled(SyncAction.SEND_SHARED_SETTINGS)) {
				sharedSettings.putAll(readSharedSettings());
			}
			secureStore.setString(LocalStorage.StorageKey.SHARED_SETTINGS, JsonUtils.writeValueAsString(sharedSettings));
		}
	}

	public void storeSubscriptions(Set<Subscription> subscriptions) {
		secureStore.setString(LocalStorage.StorageKey.SUBSCRIPTIONS, JsonUtils.writeValueAsString(subscriptions));
	}

	/**
	 * Reads each part fresh from storage; the scenario may be null if none is stored or it fails
	 * to parse.
	 */
	public UserProfile buildUserProfile() {
		ScenarioCatalog scenario = JsonUtils.readValue(secureStore.getString(LocalStorage.StorageKey.SCENARIO), ScenarioCatalog.class);
		return new UserProfile(getUserInfo(), readSubscriptions(), scenario, readSharedSettings(), readPrivateSettings());
	}

	/**
	 * A null userInfo or a null id is only logged. Otherwise the preference is written and AppInfo
	 * reloads its install info, but only when the id differs from the stored one.
	 */
	public void updateAppInstallId(UserProfileTO profile) {
		UserInfoTO userInfo = profile.getUserInfo();
		if(userInfo == null) {
			KLog.w(this, "KIWI_SDK", "UserInfo recovered on server is null! This should not occur!");
		} else {
			String appInstallId = userInfo.getAppInstallId();
			if(appInstallId == null) {
				KLog.wtf(this, "KIWI_SDK", "AppInstallId recovered on server is null! This should not occur!");
			} else {
				String oldAppInstallId = preferenceStore.getString(LocalPreferences.PreferenceKey.APP_INSTALL_ID);
				if(!appInstallId.equals(oldAppInstallId)) {
					KLog.d(this, "KIWI_SDK", "AppInstallId was changed by the server! oldAppInstallId={0}, newAppInstallId={1}", new Object[] {
							oldAppInstallId, appInstallId
					});
					preferenceStore.setString(LocalPreferences.PreferenceKey.APP_INSTALL_ID, appInstallId);
					scenarioIdStore.loadInstallInfo();
				}
			}
		}
	}

	/**
	 * The scenario id comes from the stored user info, not from AppInfo.
	 */
	public Scenario getScenarioFor(String featureName) {
		ScenarioCatalog scenarios = JsonUtils.readValue(secureStore.getString(LocalStorage.StorageKey.SCENARIO), ScenarioCatalog.class);
		Long scenarioId = getUserInfo().getScenarioId();

		return buildScenario(featureName, scenarios, scenarioId);
	}

	/**
	 * With no catalog, the result is an empty Scenario with id 0. With a catalog, it starts from a
	 * clone of GLOBAL, or empty if there is none, and takes scenarioId, which may be null. A null
	 * or blank featureName skips the feature merge, and an unknown name merges nothing.
	 */
	public static Scenario buildScenario(String featureName, ScenarioCatalog scenarios, Long scenarioId) {
		Scenario scenario = null;
		if(scenarios != null) {
			SpecificScenario global = scenarios.get("GLOBAL");
			if (global == null) {
				scenario = new Scenario();
			} else {
				scenario = new Scenario(global.clone());
			}

			if(featureName != null && !featureName.trim().isEmpty()) {
				mergeScenario(scenario, scenarios.get(featureName));
			}
		}
		if (scenario == null) {
			scenario = new Scenario();
			scenario.setScenarioId(0L);
		}
		else {
			scenario.setScenarioId(scenarioId);
		}
		return scenario;
	}

	/**
	 * Never returns null. If nothing parses, a default is built and persisted through
	 * storeUserInfoTo(null) and then read back. If that still fails, an unsaved new UserInfo is
	 * returned.
	 */
	public UserInfo getUserInfo() {
		UserInfo userInfo = JsonUtils.readValue(secureStore.getString(LocalStorage.StorageKey.USER_INFO), UserInfo.class);
		if(userInfo == null) {
			storeUserInfoTo(null);
			userInfo = JsonUtils.readValue(secureStore.getString(LocalStorage.StorageKey.USER_INFO), UserInfo.class);
			if(userInfo == null) {
				KLog.w(this, "KIWI_SDK", "Error trying init user information!");
				userInfo = new UserInfo();
			}
		}
		return userInfo;
	}

	/**
	 * Overlays overScenario onto scenario in place, and a null overlay is a no-op. Override
	 * parameters replace same-named ones. An event missing from the target is added whole. For an
	 * existing event, each missing action is added and each existing action gets the new
	 * parameters put over the old. Example: old {open:{show:{a:1}}} merged with
	 * {open:{show:{a:2,b:3}, hide:{}}, close:{}} gives open.show {a:2,b:3}, plus open.hide and
	 * close.
	 */
	public static void mergeScenario(SpecificScenario scenario, SpecificScenario overScenario) {
		if(overScenario != null) {
			HashMap oldParams = scenario.getParameters();
			HashMap newParams = overScenario.getParameters();
			if(oldParams == null) {
				if(newParams != null) {
					// The target adopts the override's map object itself, so both scenarios then
					// share it.
					scenario.setParameters((ScenarioParameters) newParams);
				}
			} else {
				if(newParams != null) {
					for(Iterator paramIter = newParams.entrySet().iterator(); paramIter.hasNext();) {
						java.util.Map.Entry param = (java.util.Map.Entry) paramIter.next();
						oldParams.put(param.getKey(), param.getValue());
					}
				}
			}

			HashMap oldEvents = scenario.getEvents();
			HashMap newEvents = overScenario.getEvents();
			if(oldEvents == null) {
				if(newEvents != null) {
					scenario.setEvents((ScenarioEvents) newEvents);
				}
			} else {
				if(newEvents != null) {
					label0:
					for(Iterator eventIter = newEvents.entrySet().iterator(); eventIter.hasNext();) {
						java.util.Map.Entry event = (java.util.Map.Entry) eventIter.next();
						ScenarioActions oldEvent = (ScenarioActions) oldEvents.get(event.getKey());
						if(oldEvent == null) {
							oldEvents.put(event.getKey(), event.getValue());
							continue;
						}
						ScenarioActions newEvent = (ScenarioActions) event.getValue();
						// A null value for an event the target already has leaves the old event as
						// it is.
						if(newEvent == null) {
							continue;
						}
						Iterator actionIter = newEvent.entrySet().iterator();
						java.util.Map.Entry action;
						// This loop ends only through continue label0 once the event's actions are
						// exhausted.
						do {
							if(!actionIter.hasNext()) {
								continue label0;
							}
							action = (java.util.Map.Entry) actionIter.next();
							ScenarioActionParameters oldAction = (ScenarioActionParameters) oldEvent.get(action.getKey());
							if(oldAction == null) {
								oldEvent.put((String) action.getKey(), (ScenarioActionParameters) action.getValue());
							} else {
								ScenarioActionParameters newAction = (ScenarioActionParameters) action.getValue();
								if(newAction != null) {
									java.util.Map.Entry param;
									// The loop's update clause does the put after each next(), so
									// every new parameter is copied over the old action's.
									for(Iterator paramIter = newAction.entrySet().iterator(); paramIter.hasNext(); oldAction.put((String) param.getKey(), (String) param.getValue())) {
										param = (java.util.Map.Entry) paramIter.next();
									}
								}
							}
						} while(true);
					}

				}
			}
		}
	}

	/**
	 * A null scenario id does nothing. Otherwise the timestamp and APP_SCENARIO_ID preference are
	 * written, and the previous id is taken from AppInfo before that write. If there was no
	 * previous id and the user is not installed, the id is also recorded as "last". If there was
	 * no previous id but the user is installed, or the id changed, migrateScenario enables profile
	 * sending. An unchanged id triggers nothing more.
	 */
	public void updateScenarioId(UserInfoTO userInfo) {
		if(userInfo == null) {
			KLog.w(this, "KIWI_SDK", "UserInfo recovered on server is null! This should not occur!");
		} else {
			Long scenarioId = userInfo.getScenarioId();
			if(scenarioId != null) {
				preferenceStore.setLong(LocalPreferences.PreferenceKey.SCENARIO_LAST_UPDATED_AT, userInfo.getScenarioLastUpdatedAt());
				Long currScenarioId = scenarioIdStore.getAppScenarioId();
				preferenceStore.setLong(LocalPreferences.PreferenceKey.APP_SCENARIO_ID, scenarioId);
				if(currScenarioId == null) {
					KLog.d(this, "KIWI_SDK", "ScenarioId received! scenarioId={0}", scenarioId);
					if(!secureStore.isInstalled()) {
						preferenceStore.setLastLong(LocalPreferences.PreferenceKey.APP_SCENARIO_ID, scenarioId);
					} else {
						migrateScenario(scenarioId, null);
					}
				} else if(!currScenarioId.equals(scenarioId)) {
					migrateScenario(scenarioId, currScenarioId);
				}
			}
		}
	}

	public void setPrivateSettingsLastUpdatedAt(Long lastUpdatedMillis) {
		secureStore.setLong(LocalStorage.StorageKey.PRIVATE_SETTINGS_LAST_UPDATED_AT, lastUpdatedMillis);
	}

	/**
	 * A null parse result is logged and nothing is stored; an invalid resource id makes
	 * openRawResource throw Resources.NotFoundException.
	 */
	public void storeEmbeddedScenarioResource(Long scenarioId, int resId) {
		ScenarioCatalog catalog = (ScenarioCatalog) JsonUtils.readValue(context.getResources().openRawResource(resId), scenarioParser);
		if (catalog == null) {
			KLog.e(this, "KIWI_SDK", "Invalid embeddedScenario resource! scenarioResourceId={0}", resId);
		} else {
			storeEmbeddedScenario(catalog, scenarioId);
		}
	}
	
	/**
	 * On a null parse result the whole raw string is written to the log and nothing is stored.
	 */
	public void storeRawScenario(Long scenarioId, String rawScenario) {
		ScenarioCatalog catalog = (ScenarioCatalog) JsonUtils.readValue(rawScenario, scenarioParser);
		if (catalog == null) {
			KLog.e(this, "KIWI_SDK", "Invalid embeddedScenario resource! rawScenario={0}", rawScenario);
		} else {
			storeEmbeddedScenario(catalog, scenarioId);
		}		
	}

	/**
	 * Sets the id on the stored user info and on AppInfo, stores the catalog and enables profile
	 * sending. It then resets the scenario timestamp to 0L rather than to a real time.
	 */
	public void storeEmbeddedScenario(ScenarioCatalog catalog, Long scenarioId) {
		KLog.d(this, "KIWI_SDK", "Using embeddedScenario! {0}", catalog);
		UserInfo user = getUserInfo();
		user.setScenarioId(scenarioId);
		storeUserInfo(user);
		scenarioIdStore.setAppScenarioId(scenarioId);
		storeScenario(catalog);
		SendSettings.getInstance(context).setEnabled(SyncAction.SEND_PROFILE, true);
		preferenceStore.setLong(LocalPreferences.PreferenceKey.SCENARIO_LAST_UPDATED_AT, 0L);
		KLog.d(this, "KIWI_SDK", "The embeddedScenario was stored successfully.");
	}

	/**
	 * The storing happens in the task submitted to AsyncExecutor; the returned Future completes
	 * when that task finishes.
	 */
	public Future<Void> storeSharedSettingsAsync(SharedSettings sharedSettings, String name) {
		return AsyncExecutor.submit(new SharedSettingsUpdateTask(this, name, sharedSettings));
	}

	public Future<Void> storePrivateSettingsAsync(PrivateSettings privateSettings, String name) {
		return AsyncExecutor.submit(new PrivateSettingsUpdateTask(this, name, privateSettings));
	}

	/**
	 * Moves no data: it logs both ids and only enables SEND_PROFILE. currScenarioId is null when
	 * no previous id existed.
	 */
	private void migrateScenario(Long scenarioId, Long currScenarioId) {
		KLog.i(this, "KIWI_SDK", "Migrating scenario! oldScenarioId={0}, newScenarioId={1}", new Object[] {
				currScenarioId, scenarioId
		});
		SendSettings.getInstance(context).setEnabled(SyncAction.SEND_PROFILE, true);
		KLog.i(this, "KIWI_SDK", "Scenario migrated successfully!");
	}

	public void setScenarioLastUpdatedAt(Long lastUpdatedMillis) {
		preferenceStore.setLong(LocalPreferences.PreferenceKey.SCENARIO_LAST_UPDATED_AT, lastUpdatedMillis);
	}
}
