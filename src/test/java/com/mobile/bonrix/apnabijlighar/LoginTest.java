/*
 * Robolectric tests of the login form. A right PIN must store the mobile number and PIN in
 * AppUtils, store the user's type, name, id and credentials in the default shared preferences, and
 * open Home with the greeting. A wrong PIN must show the portal's reply as a toast, stay on Login,
 * and store no user type.
 */
package com.mobile.bonrix.apnabijlighar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mobile.bonrix.apnabijlighar.activity.BaseNavigationActivity;
import com.mobile.bonrix.apnabijlighar.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void rightPinSetsTheSessionAndOpensHome() throws Exception {
        // Ui.login returns once the balance shows "Rs.", so the session values below are already
        // stored.
        BaseNavigationActivity activity = Ui.login("9000000002", "2222");

        assertEquals("9000000002", AppUtils.RECHARGE_REQUEST_MOBILENO);
        assertEquals("2222", AppUtils.RECHARGE_REQUEST_PIN);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The expected type, name and id are the portal's record for 9000000002, as reported by
        // its balance reply.
        assertEquals("Dealer", preferences.getString(AppUtils.UT_PREFERENCE, ""));
        assertEquals("Meena Bill Centre", preferences.getString(AppUtils.UN_PREFERENCE, ""));
        assertEquals("102", preferences.getString(AppUtils.USERID_PREFERENCE, ""));
        assertEquals("9000000002", preferences.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, ""));
        assertEquals("2222", preferences.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, ""));
        assertEquals("Home", activity.getTextViewToolBarTitle().getText().toString());
        assertNotNull(Ui.find(activity.findViewById(R.id.container), "Hello, Meena Bill Centre"));
    }

    @Test
    public void wrongPinShowsTheServersMessage() throws Exception {
        final BaseNavigationActivity activity = Ui.start();
        Ui.type(activity.findViewById(R.id.login_mobile), "9000000002");
        Ui.type(activity.findViewById(R.id.login_pin), "9999");
        activity.findViewById(R.id.login_button).performClick();
        // The form is driven by hand because Ui.login waits for a balance that a wrong PIN never
        // brings. Any toast ends the wait.
        Ui.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });

        // "Invalid Pin" is the portal's reply for a known mobile number with a different PIN.
        assertEquals("Invalid Pin", ShadowToast.getTextOfLatestToast());
        assertEquals("Login", activity.getTextViewToolBarTitle().getText().toString());
        // The empty default proves no user type was stored.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString(AppUtils.UT_PREFERENCE, ""));
    }
}
