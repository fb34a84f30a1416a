/*
 * Email and password login credentials: isValid checks both values, the constructor copies them
 * into form fields, and optional flags go into a separate options map; the platform id is always
 * the email-password one.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;

import java.util.HashMap;
import java.util.Map;

public class EmailPasswordCredentials implements AuthCredentials {

    private final String email;

    private final String password;

    private Map<String, String> formFields;

    private Map<String, String> options;

    @Override
    public Integer getPlatformId() {
        return AuthenticationPlatform.EMAIL_PASSWORD.getId();
    }

    @Override
    public Map<String, String> getOptions() {
        return this.options;
    }

    @Override
    public Map<String, String> getFields() {
        return this.formFields;
    }

    @Override
    public boolean isValid() {
        // Both values must be non-null and hold more than whitespace; e.g. a password of three
        // spaces trims to empty and fails.
        return
                this.email != null &&
                        this.password != null &&
                        !this.email.trim().isEmpty() &&
                        !this.password.trim().isEmpty()
                ;
    }

    public EmailPasswordCredentials(String email, String password) {
        // Passes no language and no send flag, so options stays an empty map.
        this(email, password, null, false);
    }

    public EmailPasswordCredentials(String email, String password, String emailLanguage, boolean sendPassword) {
        this.email = email;
        this.password = password;

        // The fields map always holds both keys, even when a value is null, because HashMap
        // accepts null values.
        this.formFields = new HashMap<String, String>();
        formFields.put("email", email);
        formFields.put("password", password);

        this.options = new HashMap<String, String>();
        // Options only get a key for each value supplied; a true sendPassword is stored as the
        // text "true", and false adds nothing.
        if (emailLanguage != null) {
            options.put("email_language", emailLanguage);
        }
        if (sendPassword) {
            options.put("send_password", "true");
        }
    }
}
