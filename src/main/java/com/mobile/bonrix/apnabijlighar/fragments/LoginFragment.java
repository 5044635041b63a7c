/*
 * Turns the typed mobile no and PIN into a balance request. When the JSON reply's Status is True,
 * it stores the two values as the session in AppUtils, saves the user's type, name and id with
 * them to preferences, and opens the home page. Any other Status shows the reply's Message, and a
 * reply that can't be read shows a network error.
 */
package com.mobile.bonrix.apnabijlighar.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.bonrix.apnabijlighar.R;
import com.mobile.bonrix.apnabijlighar.activity.BaseNavigationActivity;
import com.mobile.bonrix.apnabijlighar.utils.AppUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

// The login page: asks the portal for the balance of the mobile no and PIN, and on success
// keeps the session that the other pages read.
public class LoginFragment extends BaseFragment {

    @BindView(R.id.login_mobile)
    EditText mobile;
    @BindView(R.id.login_pin)
    EditText pin;
    @BindView(R.id.login_button)
    Button login;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        return rootView;
    }

    private void login() {
        final String mobileNo = mobile.getText().toString().trim();
        final String pinNo = pin.getText().toString().trim();
        // Both values are URL-encoded inside the URL, while the unencoded ones are kept for the
        // session.
        String url = AppUtils.BALANCE_URL
                .replace("<mob>", URLEncoder.encode(mobileNo))
                .replace("<pin>", URLEncoder.encode(pinNo));
        // Kept disabled until the reply arrives, so a second tap can't send another request in the
        // meantime.
        login.setEnabled(false);
        fetch(url, new ReplyListener() {
            @Override
            public void onReply(String reply) {
                login.setEnabled(true);
                try {
                    JSONObject jobj = new JSONObject(reply);
                    if (!jobj.getString("Status").equalsIgnoreCase("True")) {
                        Toast.makeText(getActivity(), jobj.getString("Message"), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Data is read before the session is touched, so a reply without it falls into
                    // the catch and leaves the previous session as it was.
                    JSONObject data = jobj.getJSONObject("Data");
                    AppUtils.RECHARGE_REQUEST_MOBILENO = mobileNo;
                    AppUtils.RECHARGE_REQUEST_PIN = pinNo;
                    // All three Data fields are read before commit, so a missing one throws before
                    // any preference is written.
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                            .putString(AppUtils.UT_PREFERENCE, data.getString("UserType"))
                            .putString(AppUtils.UN_PREFERENCE, data.getString("UserName"))
                            .putString(AppUtils.USERID_PREFERENCE, data.getString("UserId"))
                            .putString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, mobileNo)
                            .putString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, pinNo)
                            .commit();
                    ((BaseNavigationActivity) getActivity()).openHomePage();
                } catch (Exception e) {
                    // A null reply, from a server that couldn't be reached, also fails to parse
                    // and ends here.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Network Error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void setToolbarForFragment() {
        setToolbarTitle("Login");
    }
}
