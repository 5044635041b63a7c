/*
 * Checks the Change Pin inputs before anything is sent and, when the portal's reply says the
 * change worked, makes the new PIN the session PIN and saves it to preferences.
 */
package com.mobile.bonrix.apnabijlighar.fragments;

import android.preference.PreferenceManager;
import android.widget.Toast;

import com.mobile.bonrix.apnabijlighar.utils.AppUtils;

// The Change Pin page: inputs old and new PIN; the new one is kept once the portal has changed it.
public class ChangePinFragment extends RequestFragment {

    /**
     * Captured in accept at send time, so the stored PIN is the one that was sent even if the
     * field is edited before the reply arrives.
     */
    private String newPin = "";

    @Override
    protected boolean accept() {
        String old = inputs.get(0).getText().toString().trim();
        newPin = inputs.get(1).getText().toString().trim();
        if (!old.equalsIgnoreCase(AppUtils.RECHARGE_REQUEST_PIN)) {
            Toast.makeText(getActivity(), "Old Pin wrong.", Toast.LENGTH_LONG).show();
            return false;
        }
        if (newPin.length() <= 0) {
            Toast.makeText(getActivity(), "Invalid New Pin.", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onReply(String response) {
        // A null reply, or one without that phrase, leaves the session PIN as it was; the reply is
        // shown either way.
        if (response != null && response.contains("change successfully")) {
            AppUtils.RECHARGE_REQUEST_PIN = newPin;
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                    .putString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, newPin).commit();
        }
        super.onReply(response);
    }
}
