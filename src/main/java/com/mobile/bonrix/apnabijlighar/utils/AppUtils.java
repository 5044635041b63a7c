/*
 * Holds process-wide constants and mutable static state, plus a few Android helper methods that
 * keep no state except the wake lock. Most fields are endpoint templates and string keys. In the
 * templates, tokens in angle brackets such as <mob> or <pin> are literal text until a caller swaps
 * each one for a real value. The non-final statics are shared by every caller in the process: the
 * bank and beneficiary lists, the mobile number and PIN, the limits and the wake lock. No locking
 * in this class guards them. The helpers set fragment transitions, join strings, hold and drop a
 * wake lock, check connectivity, hide the keyboard and show a blocking progress dialog.
 */
package com.mobile.bonrix.apnabijlighar.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionSet;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.mobile.bonrix.apnabijlighar.R;
import com.mobile.bonrix.apnabijlighar.model.BankBean;
import com.mobile.bonrix.apnabijlighar.model.BankIfscBean;
import com.mobile.bonrix.apnabijlighar.model.BenificiaryListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers reach everything through the class name and never need an
 * instance.
 */
public class AppUtils {


    public static final String UT_PREFERENCE = "";
    /**
     * These start as empty strings and are plain public statics, so any class can overwrite them
     * and every later reader sees the latest value.
     */
    public static String RECHARGE_REQUEST_MOBILENO ="";
    public static String RECHARGE_REQUEST_PIN = "";

    public static String date ="";

    /**
     * The reference is final but the list is mutable, so all callers add to and clear one shared
     * list instead of replacing it.
     */
    public static final ArrayList<BenificiaryListModel> benificiaryListModels = new ArrayList<>();

    /**
     * Unlike the beneficiary list, both of these may be reassigned to a new list. Code that held
     * the old reference keeps reading the old contents.
     */
    public static List<BankBean> allbanklist = new ArrayList<>();
    public static List<BankIfscBean> allbankifsclist = new ArrayList<>();

    /**
     * Only a scheme with no host. ELECTRICITYBILL_INFO_URL1 starts without one, and java.net.URL
     * rejects a string that has no protocol, so such a template needs a scheme prefixed before it
     * is opened.
     */
    public static final String HTTP_URL = "http://";

    public static final String Direct_URL = "203.0.113.10";
    public static final String Directreplace_URL = "www.rechargeportal.example";


    /**
     * Each angle-bracket token has to be replaced in full. A token left in place is sent to the
     * server as literal text.
     */
    public static final String BALANCE_URL = "http://payments.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";
    public static final String FOSREPORT_URL = "http://payments.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=FosStatement&source=ANDROID";

    public static final String CHILDTREE_URL_PARAMETERS = "http://payments.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=<uid>&UserMobileNo=<umob>";
    /**
     * Same endpoint as the template above, but UserId and UserMobileNo are sent empty and only the
     * caller's own mobile number and PIN are filled in.
     */
    public static final String GETCHILD_URL_PARAMETERS = "http://payments.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=&UserMobileNo=";
    public static final String CREATEUSER_URL_PARAMETERS = "http://payments.example/ReCharge/AndroidApi.asmx/CreateUser?MobileNo=<mob>&PinNo=<pin>&ParentId=<pid>&ParentMobileNo=<pmob>&UserName=<uname>&UserMobileNo=<umob>";

    public static final String OFFER_URL = "http://payments.example/ReCharge/APIAndroid.aspx?Mob=<mobile_number>&pin=<pin>&Cmd=OFFERLIST&source=ANDROID";

    public static final String DMRTRANSLIST_PARAMETERS = "http://payments.example/ReCharge/AndroidApi.asmx/DMRTransactionListByDateIdandGateWay?MobileNo=<mobile_number>&PinNo=<pinno>&StartDate=<dt1>&EndDate=<dt2>&DMRGateway=All";
    public static final String DMRTRANSLIST_PARAMETERSGO = "http://payments.example/ReCharge/AndroidApi.asmx/DMRTransactionListByDateIdandGateWay?MobileNo=<mobile_number>&PinNo=<pinno>&StartDate=<dt1>&EndDate=<dt2>&DMRGateway=All";

    public static final String BILLFETCHUTILITY_PARAMETERS = "http://payments.example/Recharge/BBPSInstantPay.asmx/BillFetch?Spkey=<opcd>&Account=<accno>&optional1=<op1>&optional2=<op2>&optional3=<op3>";



    /**
     * The base ends with "?" and the parameter template below has no leading "?", so the two are
     * joined by plain concatenation: base + parameters.
     */
    public static final String RECHARGE_REQUEST_URL = "http://payments.example/ReCharge/APIs.aspx?";
    public static final String RECHARGE_REQUEST_URL1 = "http://payments.example/ReCharge/AndroidApi.asmx/";
    public static final String RECHARGE_REQUEST_URL_PARAMETERS = "Mob=<mobile_number>&message=<message>&source=ANDROID";




    public static final String MONEY_TRANSFER_REQUEST_URL = "http://payments.example/Recharge/cbrmoneytransfer.asmx/";
    public static final String MONEY_TRANSFER_CHARGES_REQUEST_URL = "http://payments.example/ReCharge/cbrmoneytransfer.asmx//DMRCharges?";


    /**
     * %7C is the percent-encoding of "|". The inner Url value therefore reaches the server as
     * pipe-separated key=value pairs after decoding.
     */
    public static final String ROFFER_URL = "http://submplan.refflingpoint.com/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String SIMPLE_PLAN_URL = "http://submplan.refflingpoint.com/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>";

    public static final String ELECTRICITY_INFO_URL = "http://submplan.refflingpoint.com/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String DTH_INFO_URL = "http://submplan.refflingpoint.com/MPLAN/Services/API.asmx/DTH_CUSTOMER_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String DTH_PLANSIMPLE_URL = "http://submplan.refflingpoint.com/MPLAN/Services/API.asmx/DTH?Url=apikey=YOUR_API_KEY%7Coperator=<optr>";
    /**
     * No scheme here, unlike its neighbours (see HTTP_URL).
     */
    public static final String ELECTRICITYBILL_INFO_URL1 = "www.rechargeportal.example/ReCharge/CyberPlatBBPS.asmx/BillFatch?ServiceType=<srtyp>&ServiceName=<opnm>&AccountNumber=<accno>&Option1=<op1>&Option2=<op2>";


    /**
     * Here the split is the other way round: the base has no "?" and both parameter templates
     * below begin with one.
     */
    public static final String DTH_PAYMENT_REQUEST_URL = "http://payments.example/ReCharge/APIAndroid.aspx";

    public static final String DTH_PAYMENT_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";
    public static final String DTH_SCHEME_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&ServiceId=<serviceid>&source=ANDROID";


    /**
     * Begins with "&", so it only forms a valid query when appended after a template that already
     * has a "?" and at least one parameter.
     */
    public static final String DMR_EXTRA_PARAMETERS1 ="&balance=DMR";

    /**
     * The values below are the stored key strings. Changing the text of a constant changes the key
     * looked up, so anything saved under the old text is no longer found through that constant.
     */
    public static final String PREF = "NewPref";

    public static final String USERID_PREFERENCE = "userid";
    public static final String USER_NAME_EDIT_TEXT_PREFERENCE = "username";

    public static final String PIN_EDIT_TEXT_PREFERENCE = "pin";



    public static final String DISPLAY_MESSAGE_ACTION = "com.bonrix.mobilerecharge.airtailallinone.DISPLAY_MESSAGE";


    /**
     * Plain integer tags. The two values must stay distinct for any comparison against them to
     * tell the screens apart.
     */
    public static final int LOGIN_FRAGMENT = 1;


    public static final int HOME_FRAGMENT = 2;


    public static final String PASSWORD_PREFERENCE = "password";


    public static final String UN_PREFERENCE = "un_name";

    public static final String UN_AMOUNT = "un_amt";

    public static final String UN_TYPE = "un_type";


    public static final String DTHCODE_PREFERENCE = "dthcode";
    public static final String DTHCODE_PREFERENCE1 = "dthcode1";

    public static final String VALIDATE_MOB_PREF = "valimob";

    public static final String remitterId_PREF = "remitterId";

    public static final String UB_PREFERENCE = "ub_balance";

    public static final String DMRVerificationCharges_PREF = "DMRVerificationChargespref";

    public static final String LIMIT_AMOUNT_PREF = "limitamount";

    public static final String NewMsg_PREFERENCE = "newmsg";


    public static final String SUB_PROFILE_VIEW_SHARED_PREFERENCE_KEY = "sub_profie_view_shared_preference_key";

    public static final String WS_KEY_USER_ID = "userID";
    public static final String WS_KEY_PIN = "pinNo";




    public static final String OFFER_SUBMIT_URL = "http://payments.example/ReCharge/AndroidApi.asmx";
    public static final String OFFER_IMAGE_URL = "http://payments.example/Recharge";





    public static final String CLIENT_NAME = "onus";

    public static final String SERVER_URL = "http://notify.example";
    /**
     * <cli> is a token like the others and must be replaced before this address is used.
     */
    public static final String DOWNLOAD_IMAGE_URL = "http://notify.example/upload/<cli>/";





    public static final String LoadBanks_DMT1 = "http://payments.example/Recharge/INSMoneyTransfer.asmx/INSBankList?MobileNo=<mobile_number>&PinNo=<pinno>";

    public static final String AddRecipient_DMT1 = "http://payments.example/Recharge/INSMoneyTransfer.asmx/AddRecipient?MobileNo=<mobile_number>&PinNo=<pinno>&mobilenumber=<validation_mobileno>&name=<accname>&accountno=<accno>&ifsc=<ifsccd>&remiterId=<rmtid>";

    public static final String ValidateCustomer_DMT1 = "http://payments.example/Recharge/INSMoneyTransfer.asmx/ValidateCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&mobilenumber=<validation_mobileno>";

    public static final String ValidateBene_DMT1 = "http://payments.example/Recharge/INSMoneyTransfer.asmx/validatebeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&mobilenumber=<validation_mobileno>&recipientId=<benid>&benmobileno=<rmob>&benbank=<banknm>&benname=<rname>&accountno=<raccno>&ifsc=<ifsccd>&pinnumber=<pin>";

    public static final String DeleteBeneficiary_DMT1 = "http://payments.example/Recharge/INSMoneyTransfer.asmx/DeleteBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&mobilenumber=<validation_mobileno>&remiterId=<rmtid>&recipientId=<benid>";

    /**
     * reqno is sent empty. Only <benid>, <otp>, <rmtid> and the caller's credential tokens are
     * filled in.
     */
    public static final String verifyDeleteBenRequest_DMT1 = "http://payments.example/Recharge/INSMoneyTransfer.asmx/verifyDeleteBenRequest?MobileNo=<mobile_number>&PinNo=<pinno>&mobilenumber=<validation_mobileno>&reqno=&beneficiaryId=<benid>&otp=<otp>&remiterId=<rmtid>";

    public static final String CreateAccount_DMT1 = "http://payments.example/Recharge/INSMoneyTransfer.asmx/CreateAccount?MobileNo=<mobile_number>&PinNo=<pinno>&mobilenumber=<validation_mobileno>&name=<flname>&pincode=<pincd>";

    public static final String ResendOTP_DMT1 = "http://payments.example/Recharge/INSMoneyTransfer.asmx/ResendOTP?MobileNo=<mobile_number>&PinNo=<pinno>&mobileno=<validation_mobileno>&remiterId=<rmtid>&beneficiaryId=<benid>";

    public static final String VerifyBeneficiary_DMT1 = "http://payments.example/Recharge/INSMoneyTransfer.asmx/VerifyBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&mobilenumber=<validation_mobileno>&requestno=&beneficiaryId=<benid>&otp=<otp>&remiterId=<rmtid>";

    /**
     * <pinno> and <pin> are separate tokens here, so the two PIN-like parameters can carry
     * different values.
     */
    public static final String SendMoney_DMT1 = "http://payments.example/Recharge/INSMoneyTransfer.asmx/SendMoney?MobileNo=<mobile_number>&PinNo=<pinno>&mobilenumber=<validation_mobileno>&transferamount=<amt>&pinnumber=<pin>&ttype=<tfrtyp>&recipientId=<benid>&benname=<rname>&benmobileno=<rmob>&benbank=<banknm>&accountno=<raccno>&ifsc=<ifsccd>";

    public static final String TransactionListByUser_DMT1 = "http://payments.example/Recharge/INSMoneyTransfer.asmx/TransactionListByUser?MobileNo=<mobile_number>&PinNo=<pinno>&StartDate=<sdt>&EndDate=<edt>";

    public static final String CheckStatus_DMT1 = "http://payments.example/Recharge/INSMoneyTransfer.asmx/CheckStatus?MobileNo=<mobile_number>&PinNo=<pinno>&mobilenumber=<validation_mobileno>&CreatedDate=<crdt>&RechargeId=<rid>&TransactionId=<tid>";

    public static final String Charges_DMT1 = "http://payments.example/Recharge/moneytransfer.asmx/DMRCharges?MobileNo=<mobile_number>&Pinno=<pinno>&Amount=<amt>";
    public static final String Charges_DMT2 = "http://payments.example/Recharge/INSMoneyTransfer.asmx/DMRCharges?MobileNo=<mobile_number>&Pinno=<pinno>&Amount=<amt>";

    public static final String Check_DMR_Status = "http://www.payments.example/Recharge/MoneyTransfer.asmx/DMRGateWay?MobileNo=<mobile_number>&Pinno=<pinno>";
    public static final String Check_DMR_StatusGo= "http://payments.example/Recharge/MoneyTransfer.asmx/DMRGateWay?MobileNo=<mobile_number>&Pinno=<pinno>";



    public static final String Statelist_DMT3 = "http://payments.example/ReCharge/gomoneytransfer.asmx/StateList?MobileNo=<mobile_number>&PinNo=<pinno>";
    public static final String RegisterCust_DMT3 = "http://payments.example/ReCharge/gomoneytransfer.asmx/RegisterCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&UserName=<cname>&Address=<cadrs>&City=<ccity>&StateCode=<cstcd>&PinCode=<cpincd>";

    public static final String ValidateCust_DMT3 = "http://payments.example/ReCharge/gomoneytransfer.asmx/ValidateCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
    public static final String TransList_DMT3 = "http://payments.example/ReCharge/gomoneytransfer.asmx/TransactionList?MobileNo=<mobile_number>&PinNo=<pinno>&SenderMobileno=<validation_mobileno>";
    public static final String AddBeneficiary_DMT3 = "http://payments.example/ReCharge/gomoneytransfer.asmx/AddBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BenName=<bname>&AccountNo=<accno>&IFSC=<ifsccd>";
    public static final String AddBeneOtp_DMT3 = "http://payments.example/ReCharge/gomoneytransfer.asmx/AddBeneficiaryOTP?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BenName=<bname>&AccountNo=<accno>&IFSC=<ifsccd>&TransactionId=<trid>&OTP=<otp>";
    public static final String BeneVarify_DMT3 = "http://payments.example/ReCharge/gomoneytransfer.asmx/BeneficiaryVerification?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BenId=<benid>&AccountNo=<accno>&IFSC=<ifsccd>&PinNumber=<pinno2>";

    /**
     * <pinno> occurs twice, for PinNo and PinNumber. A String.replace on that token fills both
     * with the same value, unlike BeneVarify_DMT3, which uses <pinno2> for the second.
     */
    public static final String MoneyTrfr_DMT3 = "http://payments.example/ReCharge/gomoneytransfer.asmx/MoneyTransfer?MobileNo=<mobile_number>&PinNo=<pinno>&SenderMobileNo=<validation_mobileno>&Amount=<amnt>&AccountNo=<accno>&IFSC=<ifsccd>&PinNumber=<pinno>&RecipientId=<rcid>&Recipient_Name=<rcname>&BenId=<BenId>";
    public static final String DmrCharges_DMT3 = "http://payments.example/ReCharge/gomoneytransfer.asmx/DMRCharges?MobileNo=<mobile_number>&PinNo=<pinno>&Amount=<amt>";


    /**
     * Shared mutable values, empty until some code assigns them. They are read from anywhere in
     * the process.
     */
    public static String MOBILE="";
    public static String REMID="";


    public static final String Operator_Api = "https://www.freecharge.in/rest/operators/mapping/v3/<mobno>";
    public static final String Plan_Api = "https://www.freecharge.in/rds/plans/<opr>/<cir>/Mobile/<mobno>";





    /**
     * A static int, 0 until set. Every screen reading it sees the last value written by any other.
     */
    public static int position;


    public static void fade(Fragment fragment) {

        // Fade-out used when the fragment leaves, lasting 1000 ms with no start delay.
        Fade fade = new Fade();
        fade.setDuration(1000);
        fragment.setExitTransition(fade);
    }

    public static void transitionSet(Fragment fragment, Context context) {

        TransitionSet set = new TransitionSet();
        TransitionInflater inflater = TransitionInflater.from(context);
        // Inflates the platform's built-in move transition. The set then waits 500 ms and runs for
        // 1000 ms, so a shared element settles about 1.5 s after the enter begins.
        Transition imagetransition = inflater.inflateTransition(android.R.transition.move);
        set.addTransition(imagetransition);
        set.setDuration(1000);
        set.setStartDelay(500);
        fragment.setSharedElementEnterTransition(set);
    }

    public static void fadeEnter(Fragment fragment) {

        // Entering content stays hidden for 1500 ms and then fades in over 1000 ms. It is fully
        // visible about 2500 ms after the transition starts, which is about 1 s after the
        // shared-element move above finishes.
        Fade fade = new Fade();
        fade.setStartDelay(1500);
        fade.setDuration(1000);
        fragment.setEnterTransition(fade);
    }


    // Joins the non-empty entries with commas.
    public static String arrayToString(String[] a) {

        // Example: {"a", null, "", "b"} gives "a,b", and an empty array gives "". A null array
        // throws at a.length.
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < a.length; i++) {
            // The separator depends on whether anything has been appended yet, not on i. Skipped
            // leading entries therefore never leave a leading comma.
            if (result.length() == 0) {
                if (a[i] != null && !a[i].equals(""))
                    result.append(a[i]);
            } else {
                if (a[i] != null && !a[i].equals(""))
                    result.append("," + a[i]);
            }
        }

        return result.toString();
    }


    /**
     * At most one lock is tracked through this field. Both methods below read and replace it.
     */
    static PowerManager.WakeLock wakeLock;

    public static void acquireWakeLock(Context context) {

        // Drops any lock from an earlier call before replacing the reference. Otherwise the
        // earlier lock would stay held with nothing pointing to it.
        if (wakeLock != null) wakeLock.release();

        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and keyboard light on, ACQUIRE_CAUSES_WAKEUP turns the
        // screen on at acquire time, and ON_AFTER_RELEASE keeps it lit a little longer after
        // release. Creating the lock needs the WAKE_LOCK permission.
        wakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE, "WakeLock");

        // Acquired with no timeout, so it stays held until releaseWakeLock or the next
        // acquireWakeLock call.
        wakeLock.acquire();
    }

    public static void releaseWakeLock() {

        if (wakeLock != null) wakeLock.release();

        // Clearing the field makes a second release call do nothing, and lets acquireWakeLock skip
        // its own release step.
        wakeLock = null;
    }

    /**
     * Both start as empty strings and are shared like the other public statics.
     */
    public static String consumedlimit="",remaininglimit="";


    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no default network, which the check below maps to false.
        // Reading this needs the ACCESS_NETWORK_STATE permission.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected())
            return true;
        else
            return false;
    }







    public static void hideKeyBoard(Activity mActivity) {

        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);

        // With nothing focused, getCurrentFocus returns null. A fresh View stands in so
        // getWindowToken is not called on null, although an unattached view reports a null token.
        View v = mActivity.getCurrentFocus();
        if (v == null) {
            v = new View(mActivity);
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    public static Dialog showDialogProgressBar(Context context) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView: Android refuses window feature requests once content
        // has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps cannot close it, so the caller must dismiss the returned dialog
        // itself.
        dialog.setCancelable(false);
        // A transparent window background leaves only the layout's own views visible.
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setContentView(R.layout.dialog);
        // The dialog layout must contain a view with this id. Otherwise findViewById returns null
        // and the next line throws.
        ProgressBar p = dialog.findViewById(R.id.progressBar);
        p.setIndeterminate(true);
        // A Dialog created a moment ago is not showing yet, so show() runs on each call. The
        // context has to be one that can host a window, such as an Activity.
        if (!dialog.isShowing())
            dialog.show();
        return dialog;
    }

}
