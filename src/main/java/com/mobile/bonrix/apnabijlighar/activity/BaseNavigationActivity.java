/*
 * Hosts every page in one container and builds the requests of each grid page. onCreate puts up
 * the login page, and after a successful login LoginFragment calls openHomePage. Each open method
 * turns a title, fixed text, input hints, button labels and one request per button into a
 * RequestFragment or ChangePinFragment. Request strings are built when the page opens, from the
 * session mobile no and PIN in AppUtils at that moment, so a PIN changed later only reaches pages
 * opened afterwards.
 */
package com.mobile.bonrix.apnabijlighar.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.bonrix.apnabijlighar.R;
import com.mobile.bonrix.apnabijlighar.fragments.ChangePinFragment;
import com.mobile.bonrix.apnabijlighar.fragments.HomeFragment;
import com.mobile.bonrix.apnabijlighar.fragments.LoginFragment;
import com.mobile.bonrix.apnabijlighar.fragments.RequestFragment;
import com.mobile.bonrix.apnabijlighar.utils.AppUtils;

// The app's one activity: a toolbar title, two tab views and a container for the pages.
// The login page comes first, then the home page; each grid page opens over the home page.
public class BaseNavigationActivity extends FragmentActivity {

    /**
     * No input fields; a page with no inputs and exactly one request sends it as soon as it opens,
     * as the Report, Child, Offers, Bank and Commision pages do.
     */
    private static final String[] NONE = {};
    /**
     * A single Show button, so the page has exactly one request.
     */
    private static final String[] SHOW = {"Show"};
    /**
     * Two date inputs that fill <in0> and <in1>, in that order.
     */
    private static final String[] DATES = {"Start Date (dd/MM/yyyy)", "End Date (dd/MM/yyyy)"};

    /**
     * Bound by ButterKnife in onCreate; BaseFragment.setToolbarTitle writes each page's title here
     * and hides both tab views.
     */
    @BindView(R.id.textViewToolBarTitle)
    TextView textViewToolBarTitle;
    @BindView(R.id.tabs)
    View tabs;
    @BindView(R.id.tabs1)
    View tabs1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the home page sends some of its requests from the main thread
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        setContentView(R.layout.activity_base_navigation);
        ButterKnife.bind(this);
        // On a recreated activity the fragment manager restores the pages itself, so replacing the
        // container again would throw away the page the user was on.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new LoginFragment()).commit();
        }
    }

    public TextView getTextViewToolBarTitle() {
        return textViewToolBarTitle;
    }

    public View getTabs() {
        return tabs;
    }

    public View getTabs1() {
        return tabs1;
    }

    /**
     * No back stack entry, so Back from home leaves the activity instead of returning to the login
     * page.
     */
    public void openHomePage() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
    }

    /**
     * Each request is matched by index to a label, so requests needs at least as many entries as
     * labels; the back stack entry makes Back return to the page below.
     */
    private void openPage(RequestFragment page, String title, String text, String[] hints, String[] labels, String... requests) {
        page.setArguments(RequestFragment.arguments(title, text, hints, labels, requests));
        getSupportFragmentManager().beginTransaction().replace(R.id.container, page).addToBackStack(null).commit();
    }

    private void openPage(String title, String[] hints, String[] labels, String... requests) {
        openPage(new RequestFragment(), title, "", hints, labels, requests);
    }

    // an APIAndroid.aspx request of the logged-in user
    private String command(String cmd) {
        // The command goes raw into <comm>, after the mobile no and PIN current when the page
        // opens.
        return AppUtils.DTH_PAYMENT_REQUEST_URL + AppUtils.DTH_PAYMENT_REQUEST_URL_PARAMETERS
                .replace("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                .replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN)
                .replace("<comm>", cmd);
    }

    public void openSearchNumber() {
        openPage("Search Number", new String[]{"Mobile No"}, new String[]{"Search"},
                "srcmob <in0> " + AppUtils.RECHARGE_REQUEST_PIN);
    }

    public void openReportsPage() {
        openPage("Report", NONE, SHOW, "Last5 " + AppUtils.RECHARGE_REQUEST_PIN);
    }

    public void openStatementPage() {
        openPage("Statements", NONE, new String[]{"Credit List", "Debit List"},
                "crlist " + AppUtils.RECHARGE_REQUEST_PIN, "dblist " + AppUtils.RECHARGE_REQUEST_PIN);
    }

    public void openFOSStatementPage() {
        // The report URL's own date placeholders are renamed to <in0> and <in1> so RequestFragment
        // fills them from the two date inputs when Show is tapped.
        openPage("Statements", DATES, SHOW, AppUtils.FOSREPORT_URL
                .replace("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                .replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN)
                .replace("<startdt>", "<in0>").replace("<enddt>", "<in1>"));
    }

    public void openComplaintPage() {
        // Both buttons read the mobile no from the first input; the complaint text goes in as
        // <enc1>, URL-encoded within the command so a space in it reaches the command as '+', and
        // Complaint Status ignores the second input.
        openPage("Complaint", new String[]{"Mobile No", "Complaint"}, new String[]{"Register Complaint", "Complaint Status"},
                "com <in0> " + AppUtils.RECHARGE_REQUEST_PIN + " <enc1>", "comstatus <in0> " + AppUtils.RECHARGE_REQUEST_PIN);
    }

    public void openChangepinPage() {
        // ChangePinFragment checks the old PIN against the session before sending and stores the
        // new one once the reply confirms the change.
        openPage(new ChangePinFragment(), "Change Pin", "", new String[]{"Old Pin", "New Pin"}, new String[]{"Change Pin"},
                "chgpin <in0> <in1>");
    }

    public void openPaymentPage() {
        // Transfer and Revert share the mobile no and amount inputs; only the command word
        // differs.
        openPage("Payment", new String[]{"Mobile No", "Amount"}, new String[]{"Transfer", "Revert"},
                "TFR <in0> <in1> " + AppUtils.RECHARGE_REQUEST_PIN, "RET <in0> <in1> " + AppUtils.RECHARGE_REQUEST_PIN);
    }

    public void openCreatuserPage() {
        // <pid> is the user id saved at login, or empty if none is stored; <mob> and <pmob> both
        // get the logged-in mobile no.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        openPage("Create User", new String[]{"User Name", "User Mobile No"}, new String[]{"Create User"},
                AppUtils.CREATEUSER_URL_PARAMETERS
                        .replace("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                        .replace("<pin>", AppUtils.RECHARGE_REQUEST_PIN)
                        .replace("<pid>", preferences.getString(AppUtils.USERID_PREFERENCE, ""))
                        .replace("<pmob>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                        .replace("<uname>", "<in0>").replace("<umob>", "<in1>"));
    }

    public void openChildList() {
        openPage("Child", NONE, SHOW, AppUtils.GETCHILD_URL_PARAMETERS
                .replace("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                .replace("<pin>", AppUtils.RECHARGE_REQUEST_PIN));
    }

    public void openChildListFOS() {
        openChildList();
    }

    public void openOfferPage() {
        openPage("Offers", NONE, SHOW, AppUtils.OFFER_URL
                .replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                .replace("<pin>", AppUtils.RECHARGE_REQUEST_PIN));
    }

    public void openBankPage() {
        openPage("Bank", NONE, SHOW, command("BankList"));
    }

    public void openMyCommision() {
        openPage("Commision", NONE, SHOW, command("Commission"));
    }

    public void openMyCommisionDatewise() {
        // The two typed dates are appended after the command URL as the StartDate and EndDate
        // parameters.
        openPage("DateWise Commission", DATES, SHOW, command("DateWiseCommission") + "&StartDate=<in0>&EndDate=<in1>");
    }

    public void openAboutusPage() {
        // With no labels and no requests, the page only shows its text and sends nothing.
        openPage(new RequestFragment(), "About Us", getString(R.string.app_name) + "\n\n" + getString(R.string.about_us), NONE, NONE);
    }

    public void openMyProfile() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads what LoginFragment saved; a missing value shows as empty after its label.
        openPage(new RequestFragment(), "My Profile", "Name : " + preferences.getString(AppUtils.UN_PREFERENCE, "")
                + "\nMobile No : " + preferences.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "")
                + "\nUser Type : " + preferences.getString(AppUtils.UT_PREFERENCE, "")
                + "\nUser Id : " + preferences.getString(AppUtils.USERID_PREFERENCE, ""), NONE, NONE);
    }
}
