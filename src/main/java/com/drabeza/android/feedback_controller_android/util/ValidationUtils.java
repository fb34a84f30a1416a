package com.drabeza.android.feedback_controller_android.util;

import android.util.Patterns;

public class ValidationUtils {

    public boolean validateEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
