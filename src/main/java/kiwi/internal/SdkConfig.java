/*
 * Reads the SDK settings from the application's manifest meta-data once, when the lazily created
 * shared instance is built, and then serves them through getters. loadConfig throws if the package
 * cannot be resolved or the application key is blank, and gives most other settings a fallback
 * default. String settings go through getSettingOrDefault, which adds the key prefix. Integer and
 * boolean settings are read straight from the bundle under their full prefixed keys. The timeout,
 * push retry interval and batch size are fixed values and are not read from meta-data.
 */
package kiwi.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.drabeza.kiwi.sdk.push.GCMIntentService;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stores SDK configuration values that were declared as meta-data in
 * AndroidManifest.xml. SDK configuration variables must always be prefixed with
 * "com.drabeza.kiwi.sdk.".
 */
public class SdkConfig
{
	/**
	 * Fallback push service class, used when no custom intent service is configured.
	 */
	private static final String gcmIntentServiceName = GCMIntentService.class.getName();

	private static SdkConfig instance;

	/* Application key that identifies the app */
	private String applicationKey;

	/* GCM application sender id */
	private String senderId;

	/**
	 * Never null once loadConfig has run, because a missing bundle is replaced by an empty one.
	 * This lets getSettingOrDefault read it without a null check.
	 */
	private Bundle metaData;

	private String[] pinCodeOriginNumbers;

	private Integer timeoutSeconds;

	/* Sync buffer interval, in minutes. */
	private Integer syncBufferIntervalInMinutes;

	private boolean sandboxEnabled;

	private String apiBaseUrl;

	private SerializationType serializationType;

	private boolean disableReadPhoneState;

	private boolean disableGetAccounts;

	private boolean backupAllowed;

	private ComponentName pushIntentService;

	private int pushRetryInterval;

	private int batchSize;

	private SdkConfig(Context context)
	{
		loadConfig(context);
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance. Only the first caller's
	 * context is read; contexts passed in later calls are ignored.
	 */
	public static synchronized SdkConfig getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new SdkConfig(context);
		}

		return instance;
	}

	private void loadConfig(Context context)
	{
		String packageName = context.getPackageName();

		try
		{
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					packageName, PackageManager.GET_META_DATA);

			this.metaData = info.metaData;

			if (this.metaData == null)
			{
				this.metaData = new Bundle();
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			throw new RuntimeException("Can't configure KiwiSDK with package name " + packageName, e);
		}

		this.applicationKey = getSetting("applicationKey");

		// Trimming means a key made only of spaces is rejected the same way as a missing one.
		if (this.applicationKey == null || this.applicationKey.trim().isEmpty())
		{
			throw new IllegalArgumentException("The applicationKey can not be empty or null");
		}

		this.senderId = getSetting("applicationSenderId");

		if (this.senderId == null || this.senderId.trim().isEmpty())
		{
			// A blank sender id is turned into null, so callers only have to test for null.
			this.senderId = null;
			KLog.d(this, "KIWI_SDK", "GCM Application Sender ID is not configured and will be ignored.");
		}
		else
		{
			/* Formats received senderId to remove "id:" prefix */
			this.senderId = this.senderId.replace("id:", "");
		}

		String pinOrigins = getSetting("pinCodeOriginNumbers");

		if (pinOrigins != null)
		{
			// Splits on commas without trimming, so "1, 2" gives "1" and " 2", and an empty value
			// gives one empty element.
			this.pinCodeOriginNumbers = pinOrigins.split(",");
		}
		else
		{
			this.pinCodeOriginNumbers = new String[0];
		}

		KLog.d(this, "KIWI_SDK", "PinCode origin numbers: {0}", Arrays.toString(this.pinCodeOriginNumbers));


		// Read with getInt under the full key, because getSetting only returns String values. The
		// default is 1 minute.
		this.syncBufferIntervalInMinutes = this.metaData.getInt("com.drabeza.kiwi.sdk.syncBufferIntervalInMinutes", 1);

		this.timeoutSeconds = 30;

		this.sandboxEnabled = this.metaData.getBoolean("com.drabeza.kiwi.sdk.sandboxEnabled", false);

		// customEndpoint is consulted only in sandbox mode; otherwise the production URL is always
		// used.
		if (this.sandboxEnabled)
		{
			String customEndpoint = getSetting("customEndpoint");

			if ((customEndpoint == null) || customEndpoint.trim().isEmpty())
			{
				this.apiBaseUrl = "http://sandbox.api.sdk.example/api/1.0";
			}
			else
			{
				this.apiBaseUrl = customEndpoint + "/api/1.0";
			}
		}
		else
		{
			this.apiBaseUrl = "https://api.sdk.example/api/1.0";
		}

		try
		{
			// valueOf throws when the setting is missing or names no constant, and both cases fall
			// back to JSON. Because JSON is the enum's only constant, the result is always JSON.
			this.serializationType = SerializationType.valueOf(getSetting("serializationType"));
		}
		catch (Exception e)
		{
			this.serializationType = SerializationType.JSON;
			KLog.d(this, "KIWI_SDK", "Serialization type informed is invalid. Assuming default value: {0}",
				this.serializationType);
		}

		this.disableReadPhoneState = this.metaData.getBoolean("com.drabeza.kiwi.sdk.disable_read_phone_state", false);

		this.disableGetAccounts = this.metaData.getBoolean("com.drabeza.kiwi.sdk.disable_get_accounts", false);

		try
		{
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	        // Tests the FLAG_ALLOW_BACKUP bit of the application flags. Any failure while reading
	        // the flags is treated as false.
	        this.backupAllowed = ((info.applicationInfo.flags & ApplicationInfo.FLAG_ALLOW_BACKUP) != 0);
		} catch (Exception ex)
		{
			this.backupAllowed = false;
		}

		String intentService = getSetting("push.customIntentService");

		if ((intentService != null) && !"".equals(intentService))
		{
			// The custom class name is trimmed and bound to this application's package through the
			// context.
			this.pushIntentService = new ComponentName(context, intentService.trim());
		}
		else
		{
			this.pushIntentService = new ComponentName(context, SdkConfig.gcmIntentServiceName);
		}

		this.pushRetryInterval = 15;

		this.batchSize = 100;
	}

	public String getSenderId()
	{
		return this.senderId;
	}

	public Integer getSyncBufferInterval()
	{
		return this.syncBufferIntervalInMinutes;
	}

	public String[] getPinCodeOriginNumbers()
	{
		return this.pinCodeOriginNumbers;
	}

	public boolean isSandboxEnabled()
	{
		return this.sandboxEnabled;
	}

	public SerializationType getSerializationType()
	{
		return this.serializationType;
	}

	public Integer getTimeoutSeconds()
	{
		return this.timeoutSeconds;
	}

	public int getPushRetryInterval()
	{
		return this.pushRetryInterval;
	}

	public int getBatchSize()
	{
		return this.batchSize;
	}

	public boolean isReadPhoneStateDisabled()
	{
		return this.disableReadPhoneState;
	}

	public boolean isGetAccountsDisabled()
	{
		return this.disableGetAccounts;
	}

	public boolean isBackupAllowed()
	{
		return this.backupAllowed;
	}

	public String getSetting(String key)
	{
		return getSettingOrDefault(key, null);
	}

	public String getSettingOrDefault(String key, String defaultValue)
	{
		// Every key gets the prefix, e.g. "applicationKey" reads
		// "com.drabeza.kiwi.sdk.applicationKey". A value stored as another type reads as null and
		// falls back to the default.
		String value = this.metaData.getString("com.drabeza.kiwi.sdk." + key);

		return value == null ? defaultValue : value;
	}

	public ComponentName getPushIntentService()
	{
		return this.pushIntentService;
	}

	public String buildUrl(Endpoint endpoint)
	{
		// Appends the endpoint's string form directly to the base URL, with no separator added.
		return this.apiBaseUrl + endpoint;
	}

	public List<String> getSilentValues(String groupName)
	{
		// For example, groupName "push" reads "com.drabeza.kiwi.sdk.silent.push", and "a,b" gives
		// [a, b]. Elements are not trimmed, and the list returned by Arrays.asList is fixed-size.
		String silentValues = getSettingOrDefault("silent." + groupName, "").trim();

		if (silentValues.equals(""))
		{
			// An absent or blank setting gives an immutable empty list, never null.
			return Collections.emptyList();
		}
		else
		{
			return Arrays.asList(silentValues.split(","));
		}
	}

	public String getApplicationKey()
	{
		return this.applicationKey;
	}

	public enum SerializationType
	{
		JSON;
	}

}
