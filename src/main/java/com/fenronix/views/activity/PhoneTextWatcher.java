/*
 * Enables the login screen's get-code button only when the phone field holds exactly 11 characters
 * and no countdown is running, and disables it for any other length.
 */
package com.fenronix.views.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() == 11) {
            // While isCounting is set, an 11-character entry leaves the button as it is, so a
            // running countdown keeps control of it; the length counts characters, not digits.
            if (!activity.isCounting) {
                activity.btGetAuth.setEnabled(true);
                activity.btGetAuth.setSelected(true);
            }
        } else {
            activity.btGetAuth.setEnabled(false);
            activity.btGetAuth.setSelected(false);
        }
    }
}
