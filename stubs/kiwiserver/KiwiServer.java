// Stand-in for the backend SDK's server (the real one can't be had): installs, accounts, PIN sign-in, account context, services and tracking kept in memory; billing answers unpaid.
package kiwiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * The SDK's server, at http://127.0.0.1:PORT/api/1.0/… for both the core API (meta-data
 * com.drabeza.kiwi.sdk.customEndpoint) and the purchase API (purchase.customEndpoint). Requests
 * carry X-Application-Key and, when signed in, X-Auth-Token; a sign-in or token refresh answers a
 * new token in X-Auth-New-Token.
 *
 * There is no SMS here: a PIN sent for a phone number is only logged (and kept for
 * {@link #pincodeFor}); the app gets it through its own local broadcast "KIWI_PIN_CODE_RECEIVER".
 * No subscription is ever granted: subscription lists are empty, store receipts are answered
 * INVALID_SUBSCRIPTION (purchases INVALID_PURCHASE), promo codes are not valid, carrier billing
 * finds every phone on one carrier and sends a PIN but the subscribe is refused (a wrong PIN as
 * such, the right one by the carrier), and gift cards answer with their failure statuses.
 *
 * Run: mvn -q compile exec:java -Dexec.mainClass=kiwiserver.KiwiServer -Dexec.args=8481
 * (-Dkiwiserver.country=XX sets the country answered by /services/country; default BR).
 */
public final class KiwiServer {
    public static final int DEFAULT_PORT = 8481;
    private static final String API = "/api/1.0";
    /** The carrier every phone number is detected on. */
    static final long CARRIER_ID = 1;
    private static final String[] PLATFORMS = {null, "EMAIL_PASSWORD", "FACEBOOK", "MSISDN_PIN", "UOL"};

    /** One app install: the ids the server gave it and what it sent about itself. */
    static final class Install {
        String userId;
        String appInstallId;
        String deviceLanguage;
        String pushToken;
        List<String> tags = new ArrayList<>();
        String accountUuid;
    }

    /** One account: its credentials (platform id → key), e-mail password and context. */
    static final class Account {
        final String uuid = UUID.randomUUID().toString();
        final Map<Integer, String> credentials = new LinkedHashMap<>();
        String password;
        Map<String, Map<String, String>> context = new LinkedHashMap<>();
        Long contextUpdatedAt;
        /** The platform of the account's last sign-in. */
        int platformSignedIn;
    }

    /** One request and what goes back. */
    static final class Call {
        String path;
        Map<String, String> query = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        String token;
        String remoteAddress;
        int code = 200;
        String newToken;
    }

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().create();
    private final SecureRandom random = new SecureRandom();
    private String country = System.getProperty("kiwiserver.country", "BR");

    private final Map<String, Install> installs = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    /** "platformId:key" → account uuid. */
    private final Map<String, String> credentials = new HashMap<>();
    /** msisdn → the PIN last sent to it. */
    private final Map<String, String> pincodes = new HashMap<>();
    /** auth token → account uuid. */
    private final Map<String, String> tokens = new HashMap<>();
    /** userId → namespace → settings. */
    private final Map<String, Map<String, Map<String, String>>> sharedSettings = new HashMap<>();
    private final Map<String, Map<String, Map<String, String>>> privateSettings = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();
    private final List<Map<String, Object>> mediaTracks = new ArrayList<>();

    private KiwiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 at the port given (0 for any free port). */
    public static KiwiServer start(int port) throws IOException {
        KiwiServer kiwiServer = new KiwiServer(port);
        kiwiServer.server.start();
        return kiwiServer;
    }

    public static void main(String[] args) throws IOException {
        KiwiServer kiwiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Kiwi server on " + kiwiServer.endpoint());
    }

    /** The base URL to put in the customEndpoint meta-data (the SDK adds /api/1.0). */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void setCountry(String countryCode) {
        country = countryCode;
    }

    /** The PIN last sent to a phone number; null when none is pending. */
    public synchronized String pincodeFor(long msisdn) {
        return pincodes.get(String.valueOf(msisdn));
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    /** Answers one exchange; also for a test server that hands on what it does not answer itself. */
    public void handle(HttpExchange exchange) throws IOException {
        Object reply;
        byte[] out;
        Call call = new Call();
        try {
            call.path = exchange.getRequestURI().getPath();
            call.query = query(exchange.getRequestURI().getRawQuery());
            call.token = exchange.getRequestHeaders().getFirst("X-Auth-Token");
            call.remoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
            byte[] bytes = read("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                    ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody());
            if (bytes.length > 0) {
                Map<String, Object> body = gson.fromJson(new String(bytes, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {}.getType());
                call.body = body == null ? new HashMap<>() : body;
            }
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " key=" + exchange.getRequestHeaders().getFirst("X-Application-Key"));
            synchronized (this) {
                reply = call.path.startsWith(API) ? route(call, call.path.substring(API.length())) : null;
            }
            if (reply == null && call.code == 200) {
                call.code = 404;
            }
            out = gson.toJson(reply == null ? new LinkedHashMap<>() : reply).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            call.code = 500;
            call.newToken = null;
            out = "{}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        if (call.newToken != null) {
            exchange.getResponseHeaders().add("X-Auth-New-Token", call.newToken);
        }
        exchange.sendResponseHeaders(call.code, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private Object route(Call call, String path) {
        switch (path) {
            case "/user/install": return install(call);
            case "/user/app_install/validate": return validateInstall(call);
            case "/user/profile/update": return updateUser(call);
            case "/profile": return profile(call);
            case "/tags/set": return setTags(call);
            case "/user/settings/shared/update": return updateSettings(call, sharedSettings);
            case "/user/settings/private/update": return updateSettings(call, privateSettings);
            case "/authentication/msisdn/send_pincode": return sendPincode(call);
            case "/authentication/msisdn/validate_pincode": return validatePincode(call);
            case "/authentication/signin": return signIn(call);
            case "/authentication/signup": return signUp(call);
            case "/authentication/check_credential": return checkCredential(call);
            case "/authentication/refresh_token": return refreshToken(call);
            case "/authentication/magic_token/sign_in": return map("status", "ERROR_INVALID_TOKEN", "statusMessage", "Unknown magic token");
            case "/authentication/email/forgot_password": return forgotPassword(call);
            case "/authentication/email/change_password": return changePassword(call);
            case "/authentication/email/resend_confirmation_email": return resendConfirmation(call);
            case "/account/context/update": return updateContext(call);
            case "/account/link_credential": return linkCredential(call);
            case "/account/link_subscription": return linkSubscription(call);
            case "/services/country": return country(call);
            case "/services/datetime": return map("timeInUTC", System.currentTimeMillis() / 1000);
            case "/feedback/register": feedback.add(call.body); return map("status", "SUCCESS");
            case "/event": events.add(call.body.get("events")); return map("status", "SUCCESS");
            case "/media/track": mediaTracks.add(call.body); return map("status", "SUCCESS");
            // Billing: nothing is ever paid here.
            case "/subscription/register":
            case "/subscription/restore":
            case "/subscription/sync":
            case "/on-demand-subscription/register":
                log("Subscription not granted: " + call.query.get("subscription_platform") + " sku=" + call.body.get("sku"));
                return map("operationStatus", "INVALID_SUBSCRIPTION");
            case "/purchase/register": return map("status", "INVALID_PURCHASE", "message", "Purchase could not be verified");
            case "/promocode/validate": return map("valid", false);
            case "/subscription/carrierBilling/auth": return carrierAuth(call);
            case "/subscription/carrierBilling/subscribe": return carrierSubscribe(call);
            case "/subscription/carrierBilling/cancel":
            case "/subscription/davidSubscription/cancel":
                return map("status", "NO_SUBSCRIPTION_FOUND", "message", "No subscription found");
            case "/subscription/carrierBilling/detectCarrier":
                return map("status", "SUCCESS", "carrierId", CARRIER_ID, "carrierName", "Stand-in carrier");
            case "/subscription/carrierBilling/getPhoneNumber":
            case "/subscription/carrierBilling/getPhoneNumberByParam":
                return map("status", "NOT_FOUND", "message", "Phone number not found");
            case "/subscription/smt/subscribe": return map("status", "UNSUPPORTED_CARRIER_ERROR", "message", "No carrier billing available");
            case "/subscription/smt/cancel": return map("status", "SBS_INVALID_SUBSCRIPTION_ERROR", "message", "No subscription found");
            case "/subscription/giftcard": return map("status", "ERROR_INVALID_GIFTCARD");
            default: return null;
        }
    }

    // ---- installs and users -------------------------------------------------------------------

    private Map<String, Object> install(Call call) {
        String appInstallId = string(call.body.get("appInstallId"));
        Install install = appInstallId == null ? null : installs.get(appInstallId);
        if (install == null) {
            // Ids the app already holds (from an earlier run of this server) are taken back as they are.
            install = new Install();
            String userId = string(call.body.get("userId"));
            install.userId = userId != null ? userId : UUID.randomUUID().toString();
            install.appInstallId = appInstallId != null ? appInstallId : UUID.randomUUID().toString();
            installs.put(install.appInstallId, install);
            log("Installed: userId=" + install.userId + " appInstallId=" + install.appInstallId);
        }
        install.deviceLanguage = string(call.body.get("deviceLanguage"));
        if (call.body.get("pushToken") != null) {
            install.pushToken = string(call.body.get("pushToken"));
        }
        return map("userId", install.userId, "appInstallId", install.appInstallId);
    }

    /** Whether the app's user id is the one kept for its install; if not, the kept one. */
    private Map<String, Object> validateInstall(Call call) {
        Install install = installOf(call);
        String userId = string(call.body.get("userId"));
        if (install == null || install.userId.equals(userId)) {
            return map("status", "VALID");
        }
        return map("status", "NEED_FIX_USER_ID", "fixedUserId", install.userId);
    }

    private Install installOf(Call call) {
        String id = call.query.containsKey("app_install_id") ? call.query.get("app_install_id") : string(call.body.get("appInstallId"));
        return id == null ? null : installs.get(id);
    }

    /** Push token (and language) registration for an install. */
    private Map<String, Object> updateUser(Call call) {
        Install install = installOf(call);
        if (install == null) {
            call.code = 404;
            return map("status", "ERROR_UNKNOWN_APP_INSTALL");
        }
        if (call.body.containsKey("pushToken")) {
            install.pushToken = string(call.body.get("pushToken"));
            log("Push token of " + install.appInstallId + ": " + install.pushToken);
        }
        if (call.body.containsKey("deviceLanguage")) {
            install.deviceLanguage = string(call.body.get("deviceLanguage"));
        }
        return map("status", "SUCCESS");
    }

    private Map<String, Object> setTags(Call call) {
        Install install = installOf(call);
        if (install == null) {
            call.code = 404;
            return map("status", "ERROR_UNKNOWN_APP_INSTALL");
        }
        install.tags = new ArrayList<>();
        Object tags = call.body.get("tags");
        if (tags instanceof List) {
            for (Object tag : (List<?>) tags) {
                install.tags.add(string(tag));
            }
        }
        return map("status", "SUCCESS");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> updateSettings(Call call, Map<String, Map<String, Map<String, String>>> settings) {
        String userId = string(call.body.get("userId"));
        if (userId == null || !(call.body.get("data") instanceof Map)) {
            call.code = 400;
            return map("status", "ERROR_INVALID_PARAMETERS");
        }
        Map<String, Map<String, String>> byNamespace = settings.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        for (Map.Entry<String, Object> namespace : ((Map<String, Object>) call.body.get("data")).entrySet()) {
            byNamespace.computeIfAbsent(namespace.getKey(), k -> new LinkedHashMap<>()).putAll(strings(namespace.getValue()));
        }
        return map("status", "SUCCESS");
    }

    /** GET /profile?q=scope: the install's userProfile and/or the signed-in accountProfile. */
    private Map<String, Object> profile(Call call) {
        String scope = call.query.getOrDefault("q", "all");
        Map<String, Object> reply = new LinkedHashMap<>();
        if (scope.equals("all") || !scope.startsWith("account_")) {
            Install install = installOf(call);
            if (install == null) {
                call.code = 404;
                return map("status", "ERROR_UNKNOWN_APP_INSTALL");
            }
            Map<String, Object> userInfo = map("userId", install.userId, "appInstallId", install.appInstallId,
                    "deviceLanguage", install.deviceLanguage, "tags", install.tags, "pushToken", install.pushToken);
            reply.put("userProfile", map("userInfo", userInfo,
                    "subscriptions", new ArrayList<>(),
                    "sharedSettings", sharedSettings.getOrDefault(install.userId, new LinkedHashMap<>()),
                    "privateSettings", privateSettings.getOrDefault(install.userId, new LinkedHashMap<>())));
        }
        if (scope.equals("all") || scope.startsWith("account_")) {
            Account account = accountOf(call);
            reply.put("accountProfile", account == null ? map("operationStatus", "ERROR_INVALID_TOKEN", "authenticationIntegrationStatus", "NONE")
                    : map("operationStatus", "SUCCESS", "accountProfile", accountProfile(account), "authenticationIntegrationStatus", "NONE"));
        }
        return reply;
    }

    private Map<String, Object> country(Call call) {
        String ip = call.query.get("ip_address");
        return map("geolocation", map("countryCode", country, "countryName", new Locale("", country).getDisplayCountry(Locale.ENGLISH)),
                "ipAddress", ip != null ? ip : call.remoteAddress);
    }

    // ---- accounts -----------------------------------------------------------------------------

    private Account accountOf(Call call) {
        String uuid = call.token == null ? null : tokens.get(call.token);
        return uuid == null ? null : accounts.get(uuid);
    }

    private Map<String, Object> accountProfile(Account account) {
        List<Map<String, Object>> credentialsInfo = new ArrayList<>();
        for (Map.Entry<Integer, String> credential : account.credentials.entrySet()) {
            // A Facebook token is a secret: the account shows that it has one, not which.
            credentialsInfo.add(map("authenticationPlatform", PLATFORMS[credential.getKey()],
                    "key", credential.getKey() == 2 ? null : credential.getValue()));
        }
        return map("accountInfo", map("accountUUID", account.uuid, "accountContextLastUpdatedAt", account.contextUpdatedAt),
                "context", account.context,
                "subscriptions", new ArrayList<>(),
                "credentialsInfo", credentialsInfo,
                "platformSignedIn", PLATFORMS[account.platformSignedIn]);
    }

    private String issueToken(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.uuid);
        return token;
    }

    private Map<String, Object> sendPincode(Call call) {
        String msisdn = string(call.body.get("msisdn"));
        if (msisdn == null || msisdn.isEmpty()) {
            return map("status", "ERROR_MISSING_MSISDN", "authenticationIntegrationStatus", "NONE");
        }
        String pincode = String.format("%04d", random.nextInt(10000));
        pincodes.put(msisdn, pincode);
        log("PIN for " + msisdn + ": " + pincode + " (no SMS; deliver it through the app's KIWI_PIN_CODE_RECEIVER broadcast)");
        return map("status", "SUCCESS", "authenticationIntegrationStatus", "NONE");
    }

    private Map<String, Object> validatePincode(Call call) {
        String msisdn = string(call.body.get("msisdn"));
        String pincode = string(call.body.get("pincode"));
        if (msisdn == null || pincode == null) {
            return map("status", "INVALID_PARAMETERS");
        }
        if (!msisdn.matches("\\d{8,15}")) {
            return map("status", "INVALID_MSISDN_FORMAT");
        }
        return map("status", "SUCCESS", "validPincode", pincode.equals(pincodes.get(msisdn)));
    }

    /** The credential key a sign-in/sign-up names, or null when the credentials lack it. */
    private static String credentialKey(int platform, Map<String, String> credentials) {
        switch (platform) {
            case 1: return credentials.get("email") == null ? null : credentials.get("email").trim().toLowerCase(Locale.ROOT);
            case 2: return credentials.get("access_token");
            case 3: return credentials.get("msisdn");
            default: return null;
        }
    }

    /** Null when the credentials prove the holder (account may be null for a phone number); else the failing status. */
    private String checkSecret(int platform, Map<String, String> credentials, Account account) {
        if (platform == 1) {
            return account.password != null && account.password.equals(credentials.get("password")) ? null : "ERROR_INVALID_CREDENTIAL";
        }
        if (platform == 3) {
            String msisdn = credentials.get("msisdn");
            String pincode = credentials.get("pincode");
            if (pincode == null || !pincode.equals(pincodes.get(msisdn))) {
                return "ERROR_INVALID_CREDENTIAL";
            }
            pincodes.remove(msisdn);
        }
        return null;
    }

    private Map<String, Object> signIn(Call call) {
        int platform = integer(call.body.get("authenticationPlatformId"));
        Map<String, String> given = strings(call.body.get("credentials"));
        String key = credentialKey(platform, given);
        if (key == null) {
            return map("signInOperationStatus", "ERROR_INVALID_CREDENTIAL", "authenticationIntegrationStatus", "NONE");
        }
        Account account = accounts.get(credentials.get(platform + ":" + key));
        if (account == null && platform == 3) {
            // A phone number proven by its PIN gets an account on first sign-in.
            if (checkSecret(platform, given, null) != null) {
                return map("signInOperationStatus", "ERROR_INVALID_CREDENTIAL", "authenticationIntegrationStatus", "NONE");
            }
            account = createAccount(platform, key);
        } else if (account == null) {
            return map("signInOperationStatus", "ERROR_CREDENTIAL_DOES_NOT_EXIST", "authenticationIntegrationStatus", "NONE");
        } else {
            String failure = checkSecret(platform, given, account);
            if (failure != null) {
                return map("signInOperationStatus", failure, "authenticationIntegrationStatus", "NONE");
            }
        }
        Install install = installOf(call);
        if (install != null) {
            install.accountUuid = account.uuid;
        }
        account.platformSignedIn = platform;
        call.newToken = issueToken(account);
        log("Signed in: account " + account.uuid + " by " + PLATFORMS[platform]);
        return map("signInOperationStatus", "SUCCESS", "accountProfile", accountProfile(account), "authenticationIntegrationStatus", "NONE");
    }

    private Account createAccount(int platform, String key) {
        Account account = new Account();
        account.credentials.put(platform, key);
        accounts.put(account.uuid, account);
        credentials.put(platform + ":" + key, account.uuid);
        return account;
    }

    private Map<String, Object> signUp(Call call) {
        int platform = integer(call.body.get("authenticationPlatformId"));
        Map<String, String> given = strings(call.body.get("credentials"));
        String key = credentialKey(platform, given);
        if (key == null || (platform == 1 && (given.get("password") == null || !key.contains("@")))) {
            return map("signUpOperationStatus", "ERROR_INVALID_CREDENTIAL", "authenticationIntegrationStatus", "NONE");
        }
        Account existing = accounts.get(credentials.get(platform + ":" + key));
        if (existing != null && !(platform == 1 && "true".equals(given.get("overwrite")))) {
            return map("signUpOperationStatus", "ERROR_CREDENTIAL_ALREADY_EXISTS", "authenticationIntegrationStatus", "NONE");
        }
        // The PIN stays valid for the sign-in that follows a phone sign-up.
        if (platform == 3 && (given.get("pincode") == null || !given.get("pincode").equals(pincodes.get(key)))) {
            return map("signUpOperationStatus", "ERROR_INVALID_CREDENTIAL", "authenticationIntegrationStatus", "NONE");
        }
        Account account = existing != null ? existing : createAccount(platform, key);
        if (platform == 1) {
            account.password = given.get("password");
        }
        log("Signed up: account " + account.uuid + " by " + PLATFORMS[platform]);
        return map("signUpOperationStatus", "SUCCESS", "authenticationIntegrationStatus", "NONE");
    }

    private Map<String, Object> checkCredential(Call call) {
        String key = call.query.get("credential_key");
        String platform = call.query.get("platform");
        if (key == null || platform == null || !platform.matches("[1-4]")) {
            return map("status", "ERROR_INVALID_PARAMETERS");
        }
        String normalized = platform.equals("1") ? key.trim().toLowerCase(Locale.ROOT) : key;
        return map("status", credentials.containsKey(platform + ":" + normalized) ? "CREDENTIAL_EXISTS" : "CREDENTIAL_DOES_NOT_EXIST");
    }

    private Map<String, Object> refreshToken(Call call) {
        Account account = accountOf(call);
        if (account == null) {
            call.code = 401;
            return map("status", "ERROR_INVALID_TOKEN");
        }
        tokens.remove(call.token);
        call.newToken = issueToken(account);
        return map("status", "SUCCESS");
    }

    private Map<String, Object> forgotPassword(Call call) {
        String email = string(call.body.get("email"));
        if (email == null) {
            return map("status", "ERROR_MISSING_EMAIL");
        }
        log("E-mail to " + email + " not sent (no mail here)");
        return map("status", "REQUEST_ACCEPTED");
    }

    private Map<String, Object> resendConfirmation(Call call) {
        String email = string(call.body.get("email"));
        if (email == null) {
            return map("status", "ERROR_MISSING_EMAIL");
        }
        if (!credentials.containsKey("1:" + email.trim().toLowerCase(Locale.ROOT))) {
            return map("status", "ERROR_CREDENTIAL_NOT_FOUND");
        }
        log("E-mail to " + email + " not sent (no mail here)");
        return map("status", "SUCCESS");
    }

    private Map<String, Object> changePassword(Call call) {
        Account account = accountOf(call);
        if (account == null || !account.credentials.containsKey(1)) {
            return map("status", "ERROR_INVALID_TOKEN");
        }
        String password = string(call.body.get("newPassword"));
        if (password == null) {
            return map("status", "ERROR_MISSING_NEW_PASSWORD");
        }
        account.password = password;
        return map("status", "SUCCESS");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> updateContext(Call call) {
        Account account = accountOf(call);
        if (account == null) {
            return map("updateAccountContextOperationStatus", "ERROR_INVALID_TOKEN", "authenticationIntegrationStatus", "NONE");
        }
        if (!(call.body.get("context") instanceof Map)) {
            return map("updateAccountContextOperationStatus", "ERROR_INVALID_PARAMETERS", "authenticationIntegrationStatus", "NONE");
        }
        Map<String, Map<String, String>> context = new LinkedHashMap<>();
        for (Map.Entry<String, Object> namespace : ((Map<String, Object>) call.body.get("context")).entrySet()) {
            context.put(namespace.getKey(), strings(namespace.getValue()));
        }
        account.context = context;
        account.contextUpdatedAt = System.currentTimeMillis() / 1000;
        return map("updateAccountContextOperationStatus", "SUCCESS", "authenticationIntegrationStatus", "NONE");
    }

    private Map<String, Object> linkCredential(Call call) {
        Account account = accountOf(call);
        if (account == null) {
            return map("linkAccountCredentialOperationStatus", "ERROR_INVALID_TOKEN", "authenticationIntegrationStatus", "NONE");
        }
        Map<String, String> given = strings(call.body.get("credentials"));
        String email = credentialKey(1, given);
        if (email == null || given.get("password") == null) {
            return map("linkAccountCredentialOperationStatus", "ERROR_INVALID_CREDENTIAL", "authenticationIntegrationStatus", "NONE");
        }
        String owner = credentials.get("1:" + email);
        if (owner != null && !owner.equals(account.uuid)) {
            return map("linkAccountCredentialOperationStatus", "ERROR_CREDENTIAL_ALREADY_USED", "authenticationIntegrationStatus", "NONE");
        }
        if (account.credentials.containsKey(1) && !"true".equals(given.get("overwrite"))) {
            return map("linkAccountCredentialOperationStatus", "ERROR_ACCOUNT_ALREADY_HAS_CREDENTIAL_FOR_PLATFORM", "authenticationIntegrationStatus", "NONE");
        }
        if (account.credentials.containsKey(1)) {
            credentials.remove("1:" + account.credentials.get(1));
        }
        account.credentials.put(1, email);
        account.password = given.get("password");
        credentials.put("1:" + email, account.uuid);
        return map("linkAccountCredentialOperationStatus", "SUCCESS", "authenticationIntegrationStatus", "NONE");
    }

    private Map<String, Object> linkSubscription(Call call) {
        if (accountOf(call) == null) {
            return map("linkSubscriptionWithAccountOperationStatus", "ERROR_INVALID_TOKEN", "authenticationIntegrationStatus", "NONE");
        }
        // No subscription exists here, so none can be linked.
        return map("linkSubscriptionWithAccountOperationStatus", "ERROR_SUBSCRIPTION_NOT_FOUND", "authenticationIntegrationStatus", "NONE");
    }

    // ---- carrier billing ----------------------------------------------------------------------

    /** Sends a PIN for a carrier subscription, kept like a sign-in PIN. */
    private Map<String, Object> carrierAuth(Call call) {
        String msisdn = string(call.body.get("msisdn"));
        if (msisdn == null || !msisdn.matches("\\d{8,15}")) {
            return map("status", "CLIENT_ERROR", "message", "Invalid msisdn");
        }
        sendPincode(call);
        return map("status", "PINCODE_SENT_SUCCESSFULLY", "message", "PIN sent");
    }

    /** A wrong PIN is refused as such; with the right one the carrier refuses the charge. Nothing is paid. */
    private Map<String, Object> carrierSubscribe(Call call) {
        String msisdn = string(call.body.get("msisdn"));
        if ("RESTORE".equals(call.body.get("subscribeMethod"))) {
            return map("status", "NO_SUBSCRIPTION_FOUND", "message", "No subscription found");
        }
        if (msisdn == null || !String.valueOf(call.body.get("pincode")).equals(pincodes.get(msisdn))) {
            return map("status", "INVALID_PINCODE", "message", "Invalid pincode");
        }
        pincodes.remove(msisdn);
        log("Carrier subscription not granted: msisdn=" + msisdn + " sku=" + call.body.get("sku"));
        return map("status", "BILLING_PLATFORM_ERROR", "message", "The carrier refused the charge");
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A JSON object's values as strings (numbers without a trailing ".0"). */
    private static Map<String, String> strings(Object value) {
        Map<String, String> strings = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                strings.put(String.valueOf(entry.getKey()), string(entry.getValue()));
            }
        }
        return strings;
    }

    private static String string(Object value) {
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    private static int integer(Object value) {
        try {
            int id = value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
            return id >= 1 && id < PLATFORMS.length ? id : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return query;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void log(String message) {
        System.out.println("[kiwiserver] " + message);
    }
}
