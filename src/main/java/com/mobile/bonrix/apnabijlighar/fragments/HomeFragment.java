/*
 * Builds the home screen of a bill-payment app. It reads the user type and name from default
 * shared preferences, shows one of four icon grids chosen by that type, and starts a background
 * balance fetch that, once finished, also refreshes a scrolling news line. Grid taps either hand
 * off to navigation methods on the host activity or, for electricity, open a chain of full-screen
 * dialogs: region, then provider, then a bill form whose lookup button fetches customer data on a
 * worker thread and fills the name and amount fields. The form's OK button builds a
 * space-separated command from the form fields, the shared selectedMenuIndex and the stored PIN,
 * shows it with the PIN starred, and sends it by HTTP GET in doRequest, which shows the reply as
 * text or parses "<br>"-separated, "*"-delimited rows into list dialogs. The dialogs pass most of
 * this state through fields such as the edit texts, the chosen provider and the menu code, so the
 * steps must run in order: region, provider, form, OK, confirm.
 */
package com.mobile.bonrix.apnabijlighar.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.bonrix.apnabijlighar.R;
import com.mobile.bonrix.apnabijlighar.activity.BaseNavigationActivity;
import com.mobile.bonrix.apnabijlighar.adapter.CustomAdapter;
import com.mobile.bonrix.apnabijlighar.adapter.DthBookPlanListAdapter;
import com.mobile.bonrix.apnabijlighar.adapter.MenuArrayAdapter;
import com.mobile.bonrix.apnabijlighar.model.ContactBean;
import com.mobile.bonrix.apnabijlighar.model.LastTransBean;
import com.mobile.bonrix.apnabijlighar.model.PlanListBean;
import com.mobile.bonrix.apnabijlighar.model.TranslistBean;
import com.mobile.bonrix.apnabijlighar.utils.AppUtils;
import com.mobile.bonrix.apnabijlighar.utils.CustomHttpClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home fragment hosted by a BaseNavigationActivity; every grid tap and setToolbarForFragment cast
 * getActivity() to that class, so any other host makes those casts throw ClassCastException. The
 * provider arrays below come in parallel groups of names, lookup codes and images that are read
 * with one shared index, so an entry added to one array needs a matching entry at the same index
 * in each of the others.
 */
public class HomeFragment extends BaseFragment {

    private String TAG = "HomeFragment";
    FrameLayout coordinatorLayout;

    /**
     * Activity context saved in onCreateView. The region and provider dialogs and the two list
     * dialogs are built on it, so none of them can open before the view has been created.
     */
    private Context conthome;
    /**
     * Balance text taken from the "Data" object of the balance reply, or "-" after a JSON error,
     * and shown after "Rs. " in tv_rs. Example: a Data object {"Balance":"250.00"} shows "Rs.
     * 250.00", and a Data object without that key shows "Rs. " because optString returns an empty
     * string for a missing key.
     */
    private String Balance;
    private String AddharNo;
    private String GSTNo;
    private String PanNo;
    /**
     * Status string of the latest balance reply; it is only logged.
     */
    private String status;
    /**
     * balance_url is built once in onCreateView from the stored mobile number and PIN.
     * GetBalanceDetails and updateBalance must therefore run after onCreateView, and they keep
     * those values even if the stored PIN changes later in the session.
     */
    private String balance_url, userName, user_details_url, plan_list_url;
    /**
     * Shared menu code that steers the bill flow: -1 until an entry point sets it, and 200 for
     * electricity. getMyDialogHome picks the form title from it, getCommandStringh picks the
     * command layout, and doRequest picks the URL suffix and the reply parser, so it must not
     * change between opening a form and receiving the reply.
     */
    private int selectedMenuIndex = -1;
    /**
     * viewDialogrHome is replaced each time the region or provider grid is shown. myDialog holds
     * the bill form that is currently open, and the form's OK and Cancel handlers close it through
     * this field rather than through a local reference.
     */
    private Dialog myDialog, myDialogbase, viewDialogr, viewDialogrHome, dialogBookForm;
    private DthBookPlanListAdapter adapterPlanList;
    private List<PlanListBean> planListDTH;
    /**
     * Provider names of the grid that is open. The grid's click handler reads this array by tap
     * position, so it must keep the same order as the adapter built from it. It starts empty and
     * showElectricityProviders fills it.
     */
    private String[] menuItemsoperatorHome = {};
    private String[] menuItemsoperator;
    /**
     * Image ids that pair with menuItemsoperatorHome at the same index; null until a provider grid
     * has been shown.
     */
    private Integer[] mThumbIdsfinaloperatorh;
    private Integer[] mThumbIdsfinaloperator = {};
    /**
     * Provider name from the last provider tap. getMyDialogHome copies it into the form's provider
     * label, so it must be set before the form is built.
     */
    private String selectedoperatornameHome = "";
    /**
     * Same provider name as selectedoperatornameHome. getCommandStringh compares it, ignoring
     * case, to choose the bill-payment layout. It is null until a provider has been tapped, so
     * those comparisons rely on a tap having come first.
     */
    private String selectedoperatorshortcdh;
    private String selectedoperatorshortcd = "";
    public ListView list_plan;
    @BindView(R.id.tv_rs)
    TextView tv_rs;
    @BindView(R.id.tvelectricity)
    TextView tvelectricity;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.news)
    TextView news;
    @BindView(R.id.username)
    TextView username;
    /**
     * commonSpinnercirclehd holds the city spinner of the most recent form that has one. The
     * lookup button and getCommandStringh both read its selected item, and each new form's spinner
     * replaces the previous one here.
     */
    private Spinner commonSpinnercircled, commonSpinnercirclehd;

    /**
     * Form fields made new for each bill form by the getEditText helpers: editText1 is the account
     * or service number, editText2 the amount, editText3 the cycle or sub-division code, editText4
     * the billing unit, editText5 the customer name and editText6 the customer mobile. editText3
     * and editText4 are replaced only by forms that show them, and getCommandStringh reads every
     * one of these fields that is not null.
     */
    private EditText editText1, editText2, editText3, editText4, editText5, editText6;
    private EditText editText11, editText22, editText33, editText44;
    EditText edtDTHbookDOB;
    ArrayAdapter<String> adaptercont11, contactAdapter;
    /**
     * Amount text copied from editText2 by getCommandStringh and placed after the account part of
     * most commands; the complaint commands send it URL-encoded.
     */
    private String value2 = "";
    /**
     * Provider label inside the current bill form, set by getMyDialogHome from
     * selectedoperatornameHome.
     */
    private TextView textViewProvider;
    /**
     * User type read from preferences. onCreateView compares it, ignoring case, to choose the
     * grid, and an empty or unknown type falls through to the default grid.
     */
    String usertype;
    @BindView(R.id.grid_home)
    GridView gridHome;
    @BindView(R.id.grid_home1)
    GridView gridHome1;
    @BindView(R.id.grid_home2)
    GridView gridHome2;
    @BindView(R.id.grid_home3)
    GridView gridHome3;
    String userName2 = "";
    String mobNo = "";
    private ImageView imgView;
    private int pDay, pMonth, pYear;
    private int pDay1, pMonth1, pYear1;

    /**
     * Tiles of the Dealer grid, drawn by MyAdapter. Images and Name are read with the same index
     * and hold twelve entries each. The order is fixed by gridHome's click handler, where position
     * 0 starts the electricity flow and positions 1 to 11 open pages of the host, so a tile moved
     * here must also be moved in that handler.
     */
    int[] Images = {R.drawable.bill,R.drawable.serch,R.drawable.reports,R.drawable.bank,R.drawable.offfers,
            R.drawable.statement,R.drawable.complaint,R.drawable.changepin,
            R.drawable.about,R.drawable.commission,R.drawable.calenderdate,R.drawable.user};
    String[] Name={
            "Electricity Bills","Search Number","Report","Bank","Offers","Statements",
            "Complaint","Change Pin","About Us","Commision","DateWise Commission","My Profile"};
    /**
     * Tiles of the FOS grid, drawn by MyAdapter1: eleven images and eleven names in the order
     * gridHome1's handler expects, with Payment at position 0 and My Profile at 10.
     */
    int[] Images1 = {R.drawable.payment,R.drawable.benelist,R.drawable.reports,R.drawable.adduser,R.drawable.bank,
            R.drawable.statement,
            R.drawable.changepin,
            R.drawable.about,R.drawable.commission,R.drawable.calenderdate,R.drawable.user};
    String[] Name1 = {
            "Payment","Child","Report","Create Downline User","Bank","Statements",
            "Change Pin","About Us","Commision","DateWise Commission","My Profile"};
    /**
     * Tiles of the default grid, drawn by MyAdapter2 and used when the user type matches none of
     * the named types. There are fifteen entries in each array, and gridHome2's handler starts the
     * electricity flow at position 0.
     */
    int[] Images2 = {R.drawable.bill,R.drawable.serch,R.drawable.payment,R.drawable.reports,R.drawable.adduser,R.drawable.money,R.drawable.bank,R.drawable.offer,
            R.drawable.statement,R.drawable.complaint,
            R.drawable.changepin,R.drawable.about,R.drawable.commission,R.drawable.calenderdate,R.drawable.user};
    String[] Name2 = {
            "Electricity Bills","Search Mobile","Payment","Report","Create User","Money Transfer","Bank","Offers",
            "Statements","Complaint","Change Pin","About Us","Commision","DateWise Commission","My Profile"};
    /**
     * Tiles of the Distributor and MasterDistributor grid, drawn by MyAdapter3: fourteen entries
     * each, read by position in gridHome3's handler, which has no electricity entry.
     */
    int[] Images3 = {R.drawable.serch,R.drawable.benelist,R.drawable.payment,R.drawable.reports,R.drawable.adduser,R.drawable.bank,R.drawable.offer,
            R.drawable.statement,R.drawable.complaint,
            R.drawable.changepin,R.drawable.about,R.drawable.commission,R.drawable.calenderdate,R.drawable.user};
    String[] Name3 = {
            "Search Mobile","Child","Payment","Report","Create User","Bank","Offers",
            "Statements","Complaint","Change Pin","About Us","Commision","DateWise Commission","My Profile"};
    // postpaid provider array
    private final String[] postpaidProviderArray = {"Vodafone", "Idea", "Airtel", "Docomo", "BSNL", "RelianceJio"};
    /**
     * Images that pair with the postpaid names above at the same index. getCommandStringh reads a
     * postpaid name by form position for the retailer code 4 command, so position 2 puts the third
     * name after "PP ".
     */
    private final Integer[] postpaidProviderArrayImages = {
            R.drawable.vodafone, R.drawable.idea, R.drawable.airtel,
            R.drawable.tatadoco, R.drawable.bsnl, R.drawable.reliancejio};

    /**
     * Command words for users who are neither FOS nor retailer, dealer or user, indexed by
     * selectedMenuIndex in getCommandStringh: 3 gives "TFR", 4 "RET", 5 "crlist", 6 "dblist", 9
     * "Last5" and 10 "srcmob". The blank slots are codes that the builder does not read here.
     */
    private final String[] otherGPRSmenuCommand = {"", "", "", "TFR", "RET", "crlist", "dblist", "", "", "Last5", "srcmob"};
    /**
     * FOS command words indexed by selectedMenuIndex: 1 "TFR", 2 "RET", 3 "RegAc", 4 "chgpin", 5
     * "crlist" and 6 "dblist". getCommandStringh reads only indexes 1 to 6.
     */
    private final String[] gprscommandsFOSGPRS = {"", "TFR", "RET", "RegAc", "chgpin", "crlist", "dblist"};
    private final Integer[] dthBookProvidersImages = {
            R.drawable.airteldth, R.drawable.airteldth, R.drawable.dishtv, R.drawable.dishtv,
            R.drawable.tatasky, R.drawable.tatasky, R.drawable.videocond2h, R.drawable.videocond2h};
    private final String[] dthBookProviders = {
            "AirtelDTH SD", "AirtelDTH HD", "DishTV SD", "DishTV HD",
            "TataSky SD", "TataSky HD", "VideoconD2H SD", "VideoconD2H HD"
    };

    String amt = "";
    private List<ContactBean> list11 = new ArrayList<ContactBean>();
    private List<String> nameList11 = new ArrayList<String>();
    private final String[] eleProvidersgujaratbbcyb = {"TorrentPower", "UttarGujaratVijCompanyLimited", "DakshinGujaratVijCompanyLimited", "MadhyaGujaratVijCompanyLimited", "PaschimGujaratVijCompanyLimited", "DamanandDiuElectricityDepartment"};

    private final String[] eleProvidersgujaratbbcybinfo = {"TorrentPower", "UGVCL", "DGVCL", "MGVCL", "PGVCL", "DNDE"};
    private final Integer[] eleProvidersgujaratImagebbcyb = {R.drawable.torrent, R.drawable.uttargujvij, R.drawable.dakshingujvij, R.drawable.madhyagujvij, R.drawable.paschimgujvij, R.drawable.ddl};
    private final String[] gprscommandsFOSGPRSbb = {"", "", "TFR", "RET", "RegAc", "chgpin", "crlist", "dblist"};
    String fetchednumber11 = "", cnumber11 = "";
    /**
     * City names for the spinner of the service-number provider. The lookup button maps each of
     * the four names to its own operator code, and getCommandStringh writes the chosen city into
     * the account part of the command.
     */
    private final String[] cityarray = {"Agra", "Ahmedabad", "Bhiwandi", "Surat"};
    /**
     * Spinner images for cityarray, paired by index.
     */
    private final Integer[] cityarrayImages = {R.drawable.aaa, R.drawable.aaa, R.drawable.bbb, R.drawable.sss};
    private String selectedoperatorname = "";
    /**
     * Gujarat provider names, their lookup codes and their images, read with one index. The lookup
     * button uses the form's position, which is the tap position in this grid, to pick the code:
     * tapping the third name passes position 2 and sends the code at index 2.
     */
    private final String[] eleProvidersgujarat = {"TorrentPower", "UttarGujaratVijCompanyLimited", "DakshinGujaratVijCompanyLimited", "MadhyaGujaratVijCompanyLimited", "PaschimGujaratVijCompanyLimited", "DamanandDiuElectricityDepartment"};
    private final String[] eleProvidersgujaratmplan = {"TorrentPower", "UGVCL", "DGVCL", "MGVCL", "PGVCL", "DNDE"};
    private final Integer[] eleProvidersgujaratImage = {R.drawable.torrent, R.drawable.uttargujvij, R.drawable.dakshingujvij, R.drawable.madhyagujvij, R.drawable.paschimgujvij, R.drawable.ddl};

    /**
     * menuItemsHome starts empty; getMyDialogHome reads it by menu code only when the code is none
     * of its named title values.
     */
    private String[] menuItems = {};
    private String[] menuItemsHome = {};

    String contactNumber = "";

    String fetchedNumber = "";
    /**
     * Rajasthan provider names and their images, seven entries each, paired by index.
     */
    private final String[] eleProvidersrajasthan = {"JaipurandAjmerViyutVitranNigam", "JodhpurVidyutVitranNigamLtd", "BharatpurElectricityServicesLtd", "BikanerElectricitySupplyLimited", "KotaElectricityDistributionLtd", "RajasthanVidyutVitranNigamLimited", "TPAjmerDistributionLtd"};
    private final Integer[] eleProvidersrajasthanImage = {R.drawable.avvnl, R.drawable.jovvnl, R.drawable.cesce, R.drawable.cesce, R.drawable.kedl, R.drawable.rajele, R.drawable.tpadl};
    /**
     * Maharashtra names, their lookup codes and their images, four entries each and paired by
     * index. A blank code sends the lookup with an empty operator value.
     */
    private final String[] eleProvidersmaharashtra = {"MSEDCLimited", "BrihanMumbaiElectricSupplyandTransportUndertaking", "AdaniElectricityMumbaiLimited", "TataPower–Mumbai"};
    private final String[] eleProvidersmaharashtramplan = {"MSEDCL", "BESTMUMBAI", "", "TATA"};
    private final Integer[] eleProvidersmaharashtraImage = {R.drawable.msedc, R.drawable.bestele, R.drawable.adani, R.drawable.tatapower};
    /**
     * Contact rows read by FetchFromContact; both lists are cleared and refilled each time the
     * picker opens. contactNames holds "name\nnumber" strings, which the picker sorts, so after
     * the sort its indexes no longer line up with contacts.
     */
    private List<ContactBean> contacts = new ArrayList<ContactBean>();
    private List<String> contactNames = new ArrayList<String>();
    /**
     * Provider names for the "Others" region. This array, the code array below and the image array
     * each hold 36 entries and share one index. Blank codes send the lookup with an empty operator
     * value.
     */
    private final String[] eleProvidersothers = {"RAssamPowerDistributionCompanyLtd", "AssamPowerDistributionCompanyLtd", "BSESRajdhaniPowerLimitedDelhi", "BSESYamunaPowerLimitedDelhi", "BangaloreElectricitySupplyCompany", "CalcuttaElectricitySupplyLtd", "ChhattisgarhStateElectricityBoard", "ChamundeshwariElectricitySupplyCorpLtd", "DakshinHaryanaBijliVitranNigam", "DNHPowerDistributionCompanyLimited", "EasternPowerDistributionCompanyofAndhraPradeshLimited", "GulbargaElectricitySupplyCompanyLimited", "HubliElectricitySupplyCompanyLtd", "IndiaPowerCorporationLimited", "JamshedpurUtilitiesandServicesCompanyLimited", "JharkhandBijliVitranNigamLimited", "MadhyaPradeshPoorvKshetraVidyutVitaranCompanyLimited-Jabalpur", "MeghalayaPowerDistributionCorporationLtd", "MadhyaPradeshMadhyaKshetraVidyutVitaranCompany", "MadhyaPradeshPaschimKshetraVidyutVitaran", "northdelhipowerlimited", "NoidaPowerCompanyLimited", "NorthBiharPowerDistributionCompanyLtd", "ODISHADiscoms", "PunjabStatePowerCorporationLtd", "SouthernPowerDistributionCompanyofTelanganaLimited", "SouthernpowerDistributionCompanyLtdofAndhraPradesh", "SouthBiharPowerDistributionCompanyLtd", "SNDLNagpur", "TripuraStateElectricityCorporationLtd", "TamilNaduElectricityBoard", "UttarHaryanaBijliVitranNigam", "UttarakhandPowerCorporationLimited", "UttarPradeshPowerCorpLtd-URBAN", "UttarPradeshPowerCorpLtd-RURAL", "WestBengalStateElectricity"};
    private final String[] eleProvidersothersmplan = {"RAPDR", "NRAPDR", "BSESR", "BSESY", "BESCOM", "CESC", "CSPDCL", "CESCOM", "DHBVN", "DNHPDCL", "APSPDCL", "GESCOM", "HESCOM", "", "", "", "MPPKVVCLPUU", "", "MPPKVVCL", "MPPKVVCL", "", "", "NBPDCL", "", "PSPCL", "APSPDCL", "APEPDCL", "SBPDCL", "", "", "TNEB", "UHBVN", "", "UPPCL", "UPPCLR", "WBSEEDCL"};
    private final Integer[] eleProvidersothersImage = {R.drawable.apdcl, R.drawable.apdcl, R.drawable.bsesrajdhani, R.drawable.bsesyamuna, R.drawable.bescom, R.drawable.cesce, R.drawable.chattis, R.drawable.cesce, R.drawable.dhpvn, R.drawable.dnhpdcl, R.drawable.apepdcl, R.drawable.gescom, R.drawable.hescom, R.drawable.indiapower, R.drawable.jamshedpur, R.drawable.jbvnl, R.drawable.madhyaele, R.drawable.megapower, R.drawable.madhyaele, R.drawable.madhyaele, R.drawable.ndpl, R.drawable.noida, R.drawable.northbihar, R.drawable.odisha, R.drawable.pspcl, R.drawable.southernpower, R.drawable.southernpower, R.drawable.southbihar, R.drawable.sndl, R.drawable.tsecl, R.drawable.tneb, R.drawable.uhbvn, R.drawable.upcl, R.drawable.uppcl, R.drawable.uppcl, R.drawable.wbdcsel};

    private final String[] otherGPRSmenuNamebb = {
            "Home", "Money Transfer", "Acme Offers", "Dealer List", "Payment Transfer", "Payment Revert",
            "Credit List", "Debit List", "Payment Request", "Last10 Transaction", "Recharge Status", "Complaint",
            "Complaint Status", "Outstanding", "Check Update", "Logout", "Exit"};
    private final String[] otherGPRSmenuCommandbb = {"", "", "", "", "TFR", "RET", "crlist", "dblist", "", "Last5", "srcmob"};
    private int selectedMenuIndexbase = -1;
    private final String[] eleProvidersrajasthanbb = {"JaipurandAjmerViyutVitranNigam", "JodhpurVidyutVitranNigamLtd", "BharatpurElectricityServicesLtd", "BikanerElectricitySupplyLimited", "KotaElectricityDistributionLtd", "RajasthanVidyutVitranNigamLimited", "TPAjmerDistributionLtd"};
    private final Integer[] eleProvidersrajasthanImagebb = {R.drawable.avvnl, R.drawable.jovvnl, R.drawable.cesce, R.drawable.cesce, R.drawable.kedl, R.drawable.rajele, R.drawable.tpadl};
    private final String[] eleProvidersmaharashtrabb = {"MSEDCLimited", "BrihanMumbaiElectricSupplyandTransportUndertaking", "AdaniElectricityMumbaiLimited", "TataPower–Mumbai"};
    private final Integer[] eleProvidersmaharashtraImagebb = {R.drawable.msedc, R.drawable.bestele, R.drawable.adani, R.drawable.tatapower};
    private final String[] eleProvidersothersbb = {"RAssamPowerDistributionCompanyLtd", "AssamPowerDistributionCompanyLtd", "BSESRajdhaniPowerLimitedDelhi", "BSESYamunaPowerLimitedDelhi", "BangaloreElectricitySupplyCompany", "CalcuttaElectricitySupplyLtd", "ChhattisgarhStateElectricityBoard", "ChamundeshwariElectricitySupplyCorpLtd", "DakshinHaryanaBijliVitranNigam", "DNHPowerDistributionCompanyLimited", "EasternPowerDistributionCompanyofAndhraPradeshLimited", "GulbargaElectricitySupplyCompanyLimited", "HubliElectricitySupplyCompanyLtd", "IndiaPowerCorporationLimited", "JamshedpurUtilitiesandServicesCompanyLimited", "JharkhandBijliVitranNigamLimited", "MadhyaPradeshPoorvKshetraVidyutVitaranCompanyLimited-Jabalpur", "MeghalayaPowerDistributionCorporationLtd", "MadhyaPradeshMadhyaKshetraVidyutVitaranCompany", "MadhyaPradeshPaschimKshetraVidyutVitaran", "northdelhipowerlimited", "NoidaPowerCompanyLimited", "NorthBiharPowerDistributionCompanyLtd", "ODISHADiscoms", "PunjabStatePowerCorporationLtd", "SouthernPowerDistributionCompanyofTelanganaLimited", "SouthernpowerDistributionCompanyLtdofAndhraPradesh", "SouthBiharPowerDistributionCompanyLtd", "SNDLNagpur", "TripuraStateElectricityCorporationLtd", "TamilNaduElectricityBoard", "UttarHaryanaBijliVitranNigam", "UttarakhandPowerCorporationLimited", "UttarPradeshPowerCorpLtd-URBAN", "UttarPradeshPowerCorpLtd-RURAL", "WestBengalStateElectricity"};
    private final Integer[] eleProvidersothersImagebb = {R.drawable.apdcl, R.drawable.apdcl, R.drawable.bsesrajdhani, R.drawable.bsesyamuna, R.drawable.bescom, R.drawable.cesce, R.drawable.chattis, R.drawable.cesce, R.drawable.dhpvn, R.drawable.dnhpdcl, R.drawable.apepdcl, R.drawable.gescom, R.drawable.hescom, R.drawable.indiapower, R.drawable.jamshedpur, R.drawable.jbvnl, R.drawable.madhyaele, R.drawable.megapower, R.drawable.madhyaele, R.drawable.madhyaele, R.drawable.ndpl, R.drawable.noida, R.drawable.northbihar, R.drawable.odisha, R.drawable.pspcl, R.drawable.southernpower, R.drawable.southernpower, R.drawable.southbihar, R.drawable.sndl, R.drawable.tsecl, R.drawable.tneb, R.drawable.uhbvn, R.drawable.upcl, R.drawable.uppcl, R.drawable.uppcl, R.drawable.wbdcsel};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Builds the screen. It inflates and binds the layout, reads the user type and name, shows the
     * saved news, picks one grid for the user type, starts the balance fetch and wires the grid
     * and electricity click handlers. All of this runs on the main thread; only the balance
     * fetch's network read runs in the background.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before any use of the @BindView fields below, such as username and
        // news, or those calls would hit null views.
        ButterKnife.bind(this, rootView);
        conthome = getActivity();

        // Records in the shared AppUtils.position that the home page is showing; within this
        // method the value is only logged.
        AppUtils.position = AppUtils.HOME_FRAGMENT;
        Log.e(TAG, "position : " + AppUtils.position);
        coordinatorLayout = (FrameLayout) rootView.findViewById(R.id.frame1);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        usertype = preferences.getString(AppUtils.UT_PREFERENCE, "");
        userName = preferences.getString(AppUtils.UN_PREFERENCE, "");
        username.setText("Hello, "+ userName);

        // The balance URL carries the stored mobile number and PIN as query values.
        // GetBalanceDetails logs it only after passing it through maskPin.
        balance_url = "http://billpay.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN;

        Log.e(TAG, "------>usertypehome   " + usertype);
        Log.e(TAG, "------>user type :   " );


        userName2 = preferences.getString(AppUtils.UN_PREFERENCE, "");
        mobNo = AppUtils.RECHARGE_REQUEST_MOBILENO;
        Log.e(TAG, "HOMESCREEN==>MOBILE NO: " + mobNo);
        Log.e(TAG, "HOMESCREEN==>ut NO: " + preferences.getString(AppUtils.UT_PREFERENCE, ""));

        // Shows the news text saved by the last updatenews call, so the line has content before
        // the new fetch returns; on first launch the default is an empty string.
        String message = preferences.getString(AppUtils.NewMsg_PREFERENCE, "");
        // A marquee scrolls only while the TextView is selected, single-line and ellipsized with
        // MARQUEE; a repeat limit of -1 makes it repeat without end.
        news.setSelected(true);
        news.setSingleLine(true);
        news.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        news.setMarqueeRepeatLimit(-1);
        news.setHorizontallyScrolling(true);
        news.setFocusableInTouchMode(true);
        // The message is repeated four times with long gaps, so even a short message fills the
        // scrolling line; updatenews later writes the same pattern with shorter gaps.
        news.setText(message+ "                             "+ message+ "                             "+ message+ "                             "+ message);
        // Grid choice by user type, ignoring case: FOS shows gridHome1, Dealer shows gridHome,
        // Distributor and MasterDistributor share gridHome3, and any other value, including the
        // empty default, shows gridHome2. Each branch changes only the grids it names, and the
        // rest keep the visibility set in the layout.
        if(usertype.equalsIgnoreCase("FOS")){
            gridHome.setVisibility(View.GONE);
            gridHome1.setVisibility(View.VISIBLE);
            gridHome2.setVisibility(View.GONE);
            gridHome1.setAdapter(new MyAdapter1(getActivity()));
        }
        else if(usertype.equalsIgnoreCase("Dealer")){
            gridHome1.setVisibility(View.GONE);
            gridHome.setVisibility(View.VISIBLE);
            gridHome2.setVisibility(View.GONE);
            gridHome.setAdapter(new MyAdapter(getActivity()));
        }
        else if(usertype.equalsIgnoreCase("Distributor")){
            gridHome1.setVisibility(View.GONE);
            gridHome3.setVisibility(View.VISIBLE);
            gridHome2.setVisibility(View.GONE);
            gridHome3.setAdapter(new MyAdapter3(getActivity()));
        }
        else if(usertype.equalsIgnoreCase("MasterDistributor")){
            gridHome1.setVisibility(View.GONE);
            gridHome3.setVisibility(View.VISIBLE);
            gridHome2.setVisibility(View.GONE);
            gridHome3.setAdapter(new MyAdapter3(getActivity()));
        }
        else {
            gridHome.setVisibility(View.GONE);
            gridHome1.setVisibility(View.GONE);
            gridHome2.setVisibility(View.VISIBLE);
            gridHome2.setAdapter(new MyAdapter2(getActivity()));

        }
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue; its onPostExecute also starts the news refresh.
        new GetBalanceDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        // Dealer grid taps, read by position in Name order. Position 0 sets menu code 200 before
        // opening the region dialog, because the form title and the command layout are later read
        // from that code. Every other position hands off to a page of the host activity.
        gridHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(position == 0){
                    selectedMenuIndex = 200;
                    showElectricityStates("Electricity", position + 200,"ele");
                }
                if(position == 1){
                    ((BaseNavigationActivity) getActivity()).openSearchNumber();
                }
                if(position == 2){
                    ((BaseNavigationActivity) getActivity()).openReportsPage();
                }
                if(position ==3){
                    ((BaseNavigationActivity) getActivity()).openBankPage();
                }
                if(position == 4){
                    ((BaseNavigationActivity) getActivity()).openOfferPage();
                }
                if(position == 5){
                    ((BaseNavigationActivity) getActivity()).openStatementPage();
                }
                if(position == 6){
                    ((BaseNavigationActivity) getActivity()).openComplaintPage();
                }
                if(position == 7){
                    ((BaseNavigationActivity) getActivity()).openChangepinPage();
                }
                if(position == 8){
                    ((BaseNavigationActivity) getActivity()).openAboutusPage();
                }
                if(position == 9){
                    ((BaseNavigationActivity) getActivity()).openMyCommision();
                }
                if(position == 10){
                    ((BaseNavigationActivity) getActivity()).openMyCommisionDatewise();
                }
                if (position == 11) {
                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                }
            } });
        // FOS grid taps in Name1 order. This grid has no electricity entry, and its Statements
        // tile opens the FOS statement page instead of the general one.
        gridHome1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(position == 0){
                    ((BaseNavigationActivity) getActivity()).openPaymentPage();
                }
                if(position == 1){
                    ((BaseNavigationActivity) getActivity()).openChildListFOS();
                }
                if(position == 2){
                    ((BaseNavigationActivity) getActivity()).openReportsPage();
                }
                if(position == 3){
                    ((BaseNavigationActivity) getActivity()).openCreatuserPage();
                }
                if(position == 4){
                    ((BaseNavigationActivity) getActivity()).openBankPage();
                }
                if(position == 5){
                    ((BaseNavigationActivity) getActivity()).openFOSStatementPage();
                }
                if(position ==6){
                    ((BaseNavigationActivity) getActivity()).openChangepinPage();
                }
                if(position == 7){
                    ((BaseNavigationActivity) getActivity()).openAboutusPage();
                }
                if(position == 8) {
                    ((BaseNavigationActivity) getActivity()).openMyCommision();
                }
                if(position == 9){
                    ((BaseNavigationActivity) getActivity()).openMyCommisionDatewise();
                }
                if (position == 10) {
                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                }

            } });

        // Default grid taps in Name2 order, with the electricity flow at position 0 as in the
        // Dealer grid.
        gridHome2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(position == 0){
                    selectedMenuIndex = 200;
                    showElectricityStates("Electricity",position+200,"ele");
                }
                if(position == 1){
                    ((BaseNavigationActivity) getActivity()).openSearchNumber();
                }
                if(position == 2){
                    ((BaseNavigationActivity) getActivity()).openPaymentPage();
                }
                if(position ==3){
                    ((BaseNavigationActivity) getActivity()).openReportsPage();
                }

                if(position == 4){
                    ((BaseNavigationActivity) getActivity()).openCreatuserPage();
                }
                if(position ==6){
                    ((BaseNavigationActivity) getActivity()).openBankPage();
                }
                if(position ==7){
                    ((BaseNavigationActivity) getActivity()).openOfferPage();
                }
                if(position == 8){
                    ((BaseNavigationActivity) getActivity()).openStatementPage();
                }
                if(position == 9){
                    ((BaseNavigationActivity) getActivity()).openComplaintPage();
                }
                if(position == 10){
                    ((BaseNavigationActivity) getActivity()).openChangepinPage();
                }
                if(position == 11){
                    ((BaseNavigationActivity) getActivity()).openAboutusPage();
                }
                if(position ==12){
                    ((BaseNavigationActivity) getActivity()).openMyCommision();
                }
                if(position ==13){
                    ((BaseNavigationActivity) getActivity()).openMyCommisionDatewise();
                }
                if (position == 14) {
                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                }

            } });

        // Distributor and MasterDistributor grid taps in Name3 order. Position 1 opens the general
        // child list, while gridHome1 uses the FOS version.
        gridHome3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(position == 0){
                    ((BaseNavigationActivity) getActivity()).openSearchNumber();
                }
                if (position == 1) {

                    ((BaseNavigationActivity) getActivity()).openChildList();

                }
                if(position == 2){
                    ((BaseNavigationActivity) getActivity()).openPaymentPage();
                }

                if(position ==3){
                    ((BaseNavigationActivity) getActivity()).openReportsPage();
                }
                if(position == 4){
                    ((BaseNavigationActivity) getActivity()).openCreatuserPage();
                }
                if (position == 5){
                    ((BaseNavigationActivity) getActivity()).openBankPage();
                }

                if(position == 6){
                    ((BaseNavigationActivity) getActivity()).openOfferPage();
                }
                if(position == 7){
                    ((BaseNavigationActivity) getActivity()).openStatementPage();
                }
                if (position == 8) {
                    ((BaseNavigationActivity) getActivity()).openComplaintPage();
                }
                if( position == 9){
                    ((BaseNavigationActivity) getActivity()).openChangepinPage();
                }
                if(position == 10){
                    ((BaseNavigationActivity) getActivity()).openAboutusPage();
                }
                if(position ==11){
                    ((BaseNavigationActivity) getActivity()).openMyCommision();
                }
                if(position ==12){
                    ((BaseNavigationActivity) getActivity()).openMyCommisionDatewise();
                }
                if (position == 13) {
                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                }

            } });


        // The electricity label starts the same flow as the electricity tile, and it sets code 200
        // first for the same reason.
        tvelectricity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedMenuIndex = 200;
                showElectricityStates("Electricity",selectedMenuIndex,"ele");
            }
        });
        return rootView;
    }




    /**
     * Shows a full-screen dialog with four regions. A tap sets code 200, closes this dialog and
     * opens the provider grid with region index 1 to 4, in the order Gujarat, Rajasthan,
     * Maharashtra, Others. The title is always "Electricity", whatever is passed in.
     */
    private void showElectricityStates(String Etitle, int index1,String s) {
        viewDialogrHome = new Dialog(conthome);
        // FLAG_DIM_BEHIND darkens the screen behind the dialog.
        viewDialogrHome.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // requestWindowFeature must run before setContentView, or the platform throws; dropping
        // the title gives the layout the whole window.
        viewDialogrHome.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater viewInflater = (LayoutInflater) conthome.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = viewInflater.inflate(R.layout.home_grid, null);
        viewDialogrHome.setContentView(view);
        // Sizing the window to FILL_PARENT in both directions makes the dialog cover the whole
        // screen instead of wrapping the grid.
        viewDialogrHome.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.FILL_PARENT);
        viewDialogrHome.show();

        TextView title = (TextView) view.findViewById(R.id.texttitleoperator);
        GridView gridView = (GridView) view.findViewById(R.id.gridoperator);

        title.setText("Electricity");
            // These locals shadow the fields of the same names, so this dialog leaves those fields
            // untouched.
            String[] menuItemsoperator = new String[] {"Gujarat", "Rajasthan", "Maharashtra","Others"};
            Integer[] mThumbIdsfinaloperator = {R.drawable.gujarat, R.drawable.rajasthan, R.drawable.maharastra,
                    R.drawable.india};

            // The names pass through AppUtils.arrayToString and are split back on commas, so a
            // name containing a comma would become two grid items and shift every later index.
            String menu = AppUtils.arrayToString(menuItemsoperator);

            String[] menuItemsoperator1 = menu.split(",");
            // create menu array adapter
            MenuArrayAdapter adapterMain = new MenuArrayAdapter(conthome, menuItemsoperator1,mThumbIdsfinaloperator,"");
            gridView.setAdapter(adapterMain);
            adapterMain.notifyDataSetChanged();
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // The tap position maps directly to the region index passed on: position 0
                    // gives 1 (Gujarat), and so on up to position 3, which gives 4 (Others).
                    if (position == 0) {

                        selectedMenuIndex = 200;
                        viewDialogrHome.dismiss();
                        showElectricityProviders("Gujarat",1);
                    }
                    else if (position == 1) {
                        selectedMenuIndex = 200;
                        viewDialogrHome.dismiss();
                        showElectricityProviders("Rajasthan",2);
                    }
                    else if (position == 2) {
                        selectedMenuIndex = 200;
                        viewDialogrHome.dismiss();
                        showElectricityProviders("Maharashtra",3);
                    }

                    else if (position == 3) {
                        selectedMenuIndex = 200;
                        viewDialogrHome.dismiss();
                        showElectricityProviders("Others",4);
                    }
                }
            });

    }

    /**
     * Shows the provider grid of one region and keeps its name and image arrays in fields, because
     * the click handler below and the form's lookup read them by position later. A region index
     * outside 1 to 4 keeps whatever arrays the fields held before.
     */
    protected void showElectricityProviders(String titlestyled, int stateindex) {
        viewDialogrHome = new Dialog(conthome);
        viewDialogrHome.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        viewDialogrHome.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater viewInflater = (LayoutInflater) conthome.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = viewInflater.inflate(R.layout.home_grid, null);
        viewDialogrHome.setContentView(view);
        viewDialogrHome.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.FILL_PARENT);
        viewDialogrHome.show();

        TextView title = (TextView) view.findViewById(R.id.texttitleoperator);
        GridView gridView = (GridView) view.findViewById(R.id.gridoperator);

        title.setText(""+titlestyled);

            // Each branch points menuItemsoperatorHome at the region's constant array and then
            // replaces it with the comma round trip of that array. After the split, the field
            // holds a new array from String.split, in the same order provided no name contains a
            // comma.
            if (stateindex == 1) {
                menuItemsoperatorHome = eleProvidersgujarat;
                mThumbIdsfinaloperatorh = eleProvidersgujaratImage;
                menuItemsoperatorHome = AppUtils.arrayToString(menuItemsoperatorHome).split(",");
        } else if (stateindex == 2) {
                menuItemsoperatorHome = eleProvidersrajasthan;
                mThumbIdsfinaloperatorh = eleProvidersrajasthanImage;
                menuItemsoperatorHome = AppUtils.arrayToString(menuItemsoperatorHome).split(",");
        } else if (stateindex == 3) {
                menuItemsoperatorHome = eleProvidersmaharashtra;
                mThumbIdsfinaloperatorh = eleProvidersmaharashtraImage;
                menuItemsoperatorHome = AppUtils.arrayToString(menuItemsoperatorHome).split(",");
        } else if (stateindex == 4) {
                menuItemsoperatorHome = eleProvidersothers;
                mThumbIdsfinaloperatorh = eleProvidersothersImage;
                menuItemsoperatorHome = AppUtils.arrayToString(menuItemsoperatorHome).split(",");
            }

            // create menu array adapter
            MenuArrayAdapter adapterMain = new MenuArrayAdapter(conthome, menuItemsoperatorHome,mThumbIdsfinaloperatorh,"");
            gridView.setAdapter(adapterMain);
            adapterMain.notifyDataSetChanged();
        // The provider grid stays open under the bill form; only the region dialog was dismissed.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Both provider fields get the tapped name. The form then receives the tap
                // position, which its lookup button uses as an index into the region's code array,
                // so the position and the region must come from the same grid.
                selectedoperatornameHome = menuItemsoperatorHome[position];
                selectedoperatorshortcdh = menuItemsoperatorHome[position];
                System.out.println("Select Operator Position is: " + selectedoperatorshortcdh);
                showElectricityBillForm(selectedoperatorshortcdh, position);
            }
        });

        }

    /**
     * Builds the bill form inside the dialog from getMyDialogHome, adds its fields in table rows
     * and wires "Bill Fetch Info" to a customer lookup. planName and position come from the
     * provider tap, and both the lookup and the command built on OK depend on them and on the
     * fields created here.
     */
    private void showElectricityBillForm(String planName, int position) {

        // getMyDialogHome reads selectedMenuIndex and selectedoperatornameHome for the title and
        // the label, so both must be set before this call, which the provider tap does.
        myDialog = getMyDialogHome(position);

        myDialog.setCancelable(true);
        // add controls
        editText1 = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The account or service number is limited to 12 characters on a numeric keyboard.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(12);
        editText1.setFilters(FilterArray);

        imgView = getImgView();
        TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        // Only the provider named in this comparison asks for a service number; every other
        // provider asks for an account number.
        if (planName.equalsIgnoreCase("TorrentPower")) {
            editText1.setHint("Service No");
        }else{
            editText1.setHint("Account No");
        }
        // addView appends to a row of the layout. Both views are added fresh each time because
        // every form comes from a new dialog.
        tableRow1.addView(editText1);
        tableRow1.addView(imgView);

        // The phone-book icon opens the contact picker, which writes the chosen contact's last 10
        // digits into editText1.
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FetchFromContact(editText1);

            }
        });

        // Rows 2 and 22 hold the provider-specific extra fields. They are cleared before anything
        // is added, so a provider without extras leaves both rows empty.
        TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2my);
        tableRow2.removeAllViews();

        TableRow tableRow22 = (TableRow) myDialog.findViewById(R.id.tableRow22my);
        tableRow22.removeAllViews();

        // Extra fields by provider. The service-number provider gets a city spinner, the next two
        // providers checked get Cycle and Billing Unit, the one after gets Cycle only, and the
        // last provider checked gets a Sub Division Code. All others get no extras, and
        // getCommandStringh fills those slots with "NA".
        if (planName.equalsIgnoreCase("TorrentPower")) {
            tableRow2.removeAllViews();
            tableRow22.removeAllViews();
            tableRow2.addView(getSpinnerCircle(cityarray, cityarrayImages));
        } else if (planName.equalsIgnoreCase("MSEDCLimited")) {
            tableRow2.removeAllViews();
            editText3 = getEditText3();
            editText3.setInputType(InputType.TYPE_CLASS_TEXT);
            editText3.setHint("Cycle");
            tableRow2.addView(editText3);

            tableRow22.removeAllViews();
            editText4 = getEditText4();
            editText4.setInputType(InputType.TYPE_CLASS_TEXT);
            editText4.setHint("Billing Unit");
            tableRow22.addView(editText4);

        } else if (planName.equalsIgnoreCase("RelianceEnergyMumbai")) {
            tableRow2.removeAllViews();
            editText3 = getEditText3();
            editText3.setInputType(InputType.TYPE_CLASS_TEXT);
            editText3.setHint("Cycle");
            tableRow2.addView(editText3);

            tableRow22.removeAllViews();
            editText4 = getEditText4();
            editText4.setInputType(InputType.TYPE_CLASS_TEXT);
            editText4.setHint("Billing Unit");
            tableRow22.addView(editText4);

        } else if (planName.equalsIgnoreCase("AdaniElectricityMumbaiLimited")) {
            tableRow2.removeAllViews();
            tableRow22.removeAllViews();
            editText3 = getEditText3();
            editText3.setInputType(InputType.TYPE_CLASS_TEXT);
            editText3.setHint("Cycle");
            tableRow2.addView(editText3);

        } else if (planName.equalsIgnoreCase("JharkhandBijliVitranNigamLimited")) {
            tableRow2.removeAllViews();
            tableRow22.removeAllViews();
            editText3 = getEditText3();
            editText3.setInputType(InputType.TYPE_CLASS_TEXT);
            editText3.setHint("Sub Division Code");
            tableRow2.addView(editText3);

        }

        // The customer name, mobile and amount rows are added for every provider; the lookup later
        // fills the name and amount from the reply.
        TableRow tableRow3 = (TableRow) myDialog.findViewById(R.id.tableRow3my);
        editText5 = getEditText5();
        editText5.setInputType(InputType.TYPE_CLASS_TEXT);
        editText5.setHint("Cust Name");
        tableRow3.addView(editText5);
        TableRow tableRow5 = (TableRow) myDialog.findViewById(R.id.tableRow5my);
        editText6 = getEditText6();
        editText6.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] FilterArraymob = new InputFilter[1];
        // The customer mobile is limited to 10 characters here, and the amount below to 8.
        FilterArraymob[0] = new InputFilter.LengthFilter(10);
        editText6.setFilters(FilterArraymob);
        editText6.setHint("Cust Mobile No");
        tableRow5.addView(editText6);
        TableRow tableRow6 = (TableRow) myDialog.findViewById(R.id.tableRow6my);
        editText2 = getEditText2();
        editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] FilterArray6 = new InputFilter[1];
        FilterArray6[0] = new InputFilter.LengthFilter(8);
        editText2.setFilters(FilterArray6);
        editText2.setHint("Amount");
        tableRow6.addView(editText2);

        // The layout's offer button is reused as the lookup button and made visible.
        Button btnEnter = (Button) myDialog.findViewById(R.id.BTN_dthroffer);
        btnEnter.setVisibility(View.VISIBLE);
        btnEnter.setText("Bill Fetch Info");
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty account number stops the lookup with a toast. Otherwise the trimmed
                // number goes into the lookup URL as typed.
                String mob = editText1.getText().toString().trim();
                if (mob.length() <= 0) {
                    Toast.makeText(getActivity(), "Invalid Number.", Toast.LENGTH_LONG).show();
                    return;
                }
                // For the service-number provider the operator code depends on the city, and each
                // of the four city names selects its own code. If the spinner's text matches none
                // of them, url stays empty.
                if (planName.equalsIgnoreCase("TorrentPower")) {
                    String circle = commonSpinnercirclehd.getSelectedItem().toString();
                    if (circle.length() <= 0) {
                        Toast.makeText(getActivity(), "Invalid City Name.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String url = "";
                    if (circle.equalsIgnoreCase("Agra")) {

                        url = "http://plans.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
                        // replaceAll treats its first argument as a regex and gives "$" and "\"
                        // special meaning in its replacement. The placeholders contain no regex
                        // metacharacters, and a number typed on the numeric keyboard contains
                        // neither of those characters.
                        url = url.replaceAll("<mobi>", mob);
                        // The single-argument URLEncoder.encode uses the platform default charset;
                        // for plain uppercase letters the output equals the input.
                        url = url.replaceAll("<optr>", URLEncoder.encode("TORRENTAGRA"));

                    }
                    else if (circle.equalsIgnoreCase("Ahmedabad")) {

                        url = "http://plans.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
                        url = url.replaceAll("<mobi>", mob);
                        url = url.replaceAll("<optr>", URLEncoder.encode("TORRENTAHME"));

                    }
                    else if (circle.equalsIgnoreCase("Bhiwandi")) {
                        url = "http://plans.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
                        url = url.replaceAll("<mobi>", mob);
                        url = url.replaceAll("<optr>", URLEncoder.encode("TORRENTBHIVA"));
                    }
                    else if (circle.equalsIgnoreCase("Surat")) {
                        url = "http://plans.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
                        url = url.replaceAll("<mobi>", mob);
                        url = url.replaceAll("<optr>", URLEncoder.encode("TORRENTSURAT"));
                    }
                        // The progress dialog is shown on the main thread before the worker starts
                        // and is dismissed only in the handler, so every path through run must
                        // send the message.
                        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setTitle("Sending Request!!!");
                        progressDialog.setMessage("Please Wait...");
                        progressDialog.show();

                        final String url2 = url;
                        // This Thread subclass keeps the reply in its own resp field, and the
                        // handler reads that field after the worker has sent its message, instead
                        // of reading the message's bundle.
                        Thread thread = new Thread() {
                            String resp = "";
                            Message grpresp = Message.obtain();

                            public void run() {
                                try {
                                    // what is set to 2 before the request, so the message the
                                    // handler accepts goes out both after a reply and after an
                                    // exception.
                                    grpresp.what = 2;
                                    resp = CustomHttpClient.executeHttpGet(url2);
                                    System.out.println("oper==" + resp);
                                    Bundle b = new Bundle();
                                    b.putString("text", "");
                                    grpresp.setData(b);
                                } catch (Exception ex) {
                                    Bundle b = new Bundle();
                                    b.putString("text", "");
                                    grpresp.setData(b);
                                    ex.printStackTrace();
                                    // On any failure resp becomes empty, and the handler turns
                                    // that into the "Customer Info Not Available" toast.
                                    resp = "";

                                }
                                // sendMessage queues the message for the handler's thread; this is
                                // the only way back to the UI.
                                grpmessageHandler2.sendMessage(grpresp);

                            }

                            // The Handler is a field initializer, so it is created while the
                            // Thread object is constructed inside the click handler on the main
                            // thread. The no-argument constructor binds it to that thread's
                            // Looper, which is why handleMessage may touch views.
                            private Handler grpmessageHandler2 = new Handler() {
                                @Override
                                public void handleMessage(Message grpmsg) {
                                    super.handleMessage(grpmsg);
                                    if (grpmsg.what == 2) {
                                        progressDialog.dismiss();
                                        // An empty reply skips parsing and goes to the toast in
                                        // the else branch.
                                        if (!resp.equalsIgnoreCase("")) {
                                            try {
                                                // Wrapping the reply in brackets turns a single JSON
                                                // object into a one-element array, so
                                                // {"status":"1",...} becomes [{"status":"1",...}]
                                                // and the loop below runs once.
                                                resp = "[" + resp + "]";
                                                JSONArray jArrayRequest = new JSONArray(resp);

                                                for (int i = 0; i < jArrayRequest.length(); i++) {

                                                    JSONObject jsonObj
                                                            = jArrayRequest.getJSONObject(i);
                                                    // getString throws JSONException when a key is
                                                    // missing, and the catch below then shows the same
                                                    // toast as an empty reply.
                                                    String tel = jsonObj.getString("tel").trim();
                                                    String operator = jsonObj.getString("operator").trim();
                                                    String records = jsonObj.getString("records").trim();
                                                    String status = jsonObj.getString("status").trim();
                                                    // Only status "1" counts as success. "records" is a
                                                    // JSON array held as text, so it is parsed a second
                                                    // time.
                                                    if (status.equalsIgnoreCase("1")) {

                                                        JSONArray jArray = new JSONArray(records);
                                                        // Each record opens its own info dialog and
                                                        // overwrites the name and amount fields. With
                                                        // several records the dialogs stack, and the last
                                                        // record's values stay in the form.
                                                        for (int j = 0; j < jArray.length(); j++) {

                                                            JSONObject jsonObject = jArray.getJSONObject(j);
                                                            String amount = jsonObject.getString("Billamount").trim();
                                                            System.out.println("Balance1==" + amount);
                                                            String customername = jsonObject.getString("CustomerName").trim();

                                                            String dueDate = jsonObject.getString("Duedate").trim();
                                                            String billDate = jsonObject.getString("Billdate").trim();

                                                            // The customer-info layout is shared with other
                                                            // screens. Its fields are relabelled here as name,
                                                            // bill amount, bill date and due date, and the
                                                            // status and next-recharge fields are cleared.
                                                            final Dialog dialog = new Dialog(getActivity());
                                                            dialog.getWindow();
                                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                            dialog.setContentView(R.layout.dthcustinfodialog);
                                                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                                                            dialog.setCancelable(true);
                                                            TextView textViewTitle = (TextView) dialog.findViewById(R.id.textcustinfottl);
                                                            TextView textViewOperator = (TextView) dialog.findViewById(R.id.textdthoperator);
                                                            TextView textViewCustName = (TextView) dialog.findViewById(R.id.textdthcustname);
                                                            TextView textViewStatus = (TextView) dialog.findViewById(R.id.textdthstatus);
                                                            TextView textViewMonthlyRecharge = (TextView) dialog.findViewById(R.id.textdthmonthrech);
                                                            TextView textViewBal = (TextView) dialog.findViewById(R.id.textdthbalance);
                                                            TextView textViewPlan = (TextView) dialog.findViewById(R.id.textdthplan);
                                                            TextView textViewNextRecharge = (TextView) dialog.findViewById(R.id.textdthnextrech);
                                                            Button btnClose = (Button) dialog.findViewById(R.id.textdthcustclose);

                                                            textViewTitle.setText("Electricity Customer Info");

                                                            textViewOperator.setText(tel + " - " + operator);
                                                            textViewCustName.setText("Name : " + customername);
                                                            textViewStatus.setText("");
                                                            textViewMonthlyRecharge.setText("Bill Amount : " + amount.replace("\\u00a0", "").trim());

                                                            System.out.println("text==" + amount.replace("\\u00a0", "").trim());

                                                            textViewBal.setText("Bill Date : " + billDate);

                                                            textViewPlan.setText("Due Date : " + dueDate);
                                                            textViewNextRecharge.setText("");

                                                            // The name from the reply goes into the form so the
                                                            // user does not retype it; it is trimmed once more
                                                            // before being set.
                                                            editText5.setText("" + customername.trim());
                                                            String billAmount = "" + amount
                                                                    .replace("\\u00a0", "")
                                                                    .replace(" ", "")
                                                                    .replace(",", "").replace("Rs.", "")
                                                                    .trim().replaceAll("(^\\h*)|(\\h*$)", "");
                                                            // round the bill amount up to a whole rupee
                                                            try {
                                                                // Math.ceil rounds any fraction up: "1234.50" gives
                                                                // 1235, "1234.00" gives 1234 and "-12.3" gives -12.
                                                                // The int cast clamps a value beyond the int range
                                                                // to Integer.MAX_VALUE.
                                                                int roundedAmount = (int) Math.ceil(Double.parseDouble(billAmount));
                                                                editText2.setText("" + roundedAmount);
                                                            } catch (Exception ex) {
                                                                // Text that does not parse as a number, such as "NA"
                                                                // or an empty string, goes into the amount field as
                                                                // cleaned, without rounding.
                                                                editText2.setText(billAmount);
                                                            }

                                                            System.out.println("amttext==" + billAmount);

                                                            btnClose.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            dialog.show();
                                                        }

                                                    } else {
                                                        // A status other than "1" shows this toast once per
                                                        // object in the wrapped array, which is once for a
                                                        // single-object reply.
                                                        Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                                    }
                                                }} catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                            }

                                        }
                                        else {
                                            Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();

                                           }
                                    }
                                }

                            };
                        };
                        thread.start();
                    }
                 else if (planName.equalsIgnoreCase("UttarGujaratVijCompanyLimited") || planName.equalsIgnoreCase("DakshinGujaratVijCompanyLimited") || planName.equalsIgnoreCase("MadhyaGujaratVijCompanyLimited") || planName.equalsIgnoreCase("PaschimGujaratVijCompanyLimited") || planName.equalsIgnoreCase("DamanandDiuElectricityDepartment")) {

                        // The other five Gujarat providers share this lookup path. Their code
                        // comes from eleProvidersgujaratmplan at the tap position, which lines up
                        // because these names appear only in the Gujarat grid: tapping the second
                        // name gives index 1.
                        String find = eleProvidersgujaratmplan[position];

                        String plan_list_url = "http://plans.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
                        plan_list_url = plan_list_url.replaceAll("<mobi>", mob);
                        plan_list_url = plan_list_url.replaceAll("<optr>", URLEncoder.encode(find));

                        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setIcon(R.drawable.smallicon);
                        progressDialog.setTitle("Sending Request!!!");
                        progressDialog.setMessage("Please Wait...");
                        progressDialog.show();

                        final String url2 = plan_list_url;
                        // The same worker-and-handler pair as the city branch. The handler is
                        // built on the main thread, and resp carries either the reply or an empty
                        // string after a failure.
                        Thread thread = new Thread() {
                            String resp = "";
                            Message grpresp = Message.obtain();

                            public void run() {
                                try {
                                    grpresp.what = 2;
                                    resp = CustomHttpClient.executeHttpGet(url2);
                                    System.out.println("oper==" + resp);
                                    Bundle b = new Bundle();
                                    b.putString("text", "");
                                    grpresp.setData(b);
                                } catch (Exception ex) {
                                    Bundle b = new Bundle();
                                    b.putString("text", "");
                                    grpresp.setData(b);
                                    ex.printStackTrace();
                                    resp = "";

                                }
                                grpmessageHandler2.sendMessage(grpresp);

                            }

                            // As above, handleMessage runs on the main thread, dismisses the
                            // progress dialog first and only then parses or reports.
                            private Handler grpmessageHandler2 = new Handler() {
                                @Override
                                public void handleMessage(Message grpmsg) {
                                    super.handleMessage(grpmsg);
                                    if (grpmsg.what == 2) {
                                        progressDialog.dismiss();
                                        if (!resp.equalsIgnoreCase("")) {
                                            try {
                                                // The bracket wrap again lets a single reply object
                                                // parse as a one-element array.
                                                resp = "[" + resp + "]";
                                                JSONArray jArrayRequest = new JSONArray(resp);

                                                for (int i = 0; i < jArrayRequest.length(); i++) {

                                                    JSONObject jsonObj
                                                            = jArrayRequest.getJSONObject(i);
                                                    String tel = jsonObj.getString("tel").trim();
                                                    String operator = jsonObj.getString("operator").trim();
                                                    String records = jsonObj.getString("records").trim();
                                                    String status = jsonObj.getString("status").trim();
                                                    if (status.equalsIgnoreCase("1")) {

                                                        JSONArray jArray = new JSONArray(records);
                                                        // One dialog per record, as in the city branch; the
                                                        // last record's name and amount stay in the form
                                                        // fields.
                                                        for (int j = 0; j < jArray.length(); j++) {

                                                            JSONObject jsonObject = jArray.getJSONObject(j);
                                                            String amount = jsonObject.getString("Billamount").trim();
                                                            System.out.println("Balance1==" + amount);
                                                            String customername = jsonObject.getString("CustomerName").trim();

                                                            String dueDate = jsonObject.getString("Duedate").trim();
                                                            String billDate = jsonObject.getString("Billdate").trim();

                                                            final Dialog dialog = new Dialog(getActivity());
                                                            dialog.getWindow();
                                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                            dialog.setContentView(R.layout.dthcustinfodialog);
                                                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                                                            dialog.setCancelable(true);
                                                            TextView textViewTitle = (TextView) dialog.findViewById(R.id.textcustinfottl);
                                                            TextView textViewOperator = (TextView) dialog.findViewById(R.id.textdthoperator);
                                                            TextView textViewCustName = (TextView) dialog.findViewById(R.id.textdthcustname);
                                                            TextView textViewStatus = (TextView) dialog.findViewById(R.id.textdthstatus);
                                                            TextView textViewMonthlyRecharge = (TextView) dialog.findViewById(R.id.textdthmonthrech);
                                                            TextView textViewBal = (TextView) dialog.findViewById(R.id.textdthbalance);
                                                            TextView textViewPlan = (TextView) dialog.findViewById(R.id.textdthplan);
                                                            TextView textViewNextRecharge = (TextView) dialog.findViewById(R.id.textdthnextrech);
                                                            Button btnClose = (Button) dialog.findViewById(R.id.textdthcustclose);

                                                            textViewTitle.setText("Electricity Customer Info");

                                                            textViewOperator.setText(tel + " - " + operator);
                                                            textViewCustName.setText("Name : " + customername);
                                                            textViewStatus.setText("");
                                                            textViewMonthlyRecharge.setText("Bill Amount : " + amount.replace("\\u00a0", "").trim());

                                                            System.out.println("text==" + amount.replace("\\u00a0", "").trim());

                                                            textViewBal.setText("Bill Date : " + billDate);

                                                            textViewPlan.setText("Due Date : " + dueDate);
                                                            textViewNextRecharge.setText("");

                                                            editText5.setText("" + customername.trim());
                                                            // The same cleanup chain as in the city branch, so
                                                            // "Rs. 1,234.50" ends as "1234.50".
                                                            String billAmount = "" + amount
                                                                    .replace("\\u00a0", "")
                                                                    .replace(" ", "")
                                                                    .replace(",", "").replace("Rs.", "")
                                                                    .trim().replaceAll("(^\\h*)|(\\h*$)", "");
                                                            // round the bill amount up to a whole rupee
                                                            try {
                                                                // The same ceil rounding, so "99.01" fills the
                                                                // amount field with 100.
                                                                int roundedAmount = (int) Math.ceil(Double.parseDouble(billAmount));
                                                                editText2.setText("" + roundedAmount);
                                                            } catch (Exception ex) {
                                                                editText2.setText(billAmount);
                                                            }

                                                            System.out.println("amttext==" + billAmount);

                                                            btnClose.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            dialog.show();
                                                        }

                                                    } else {
                                                        Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                                    }
                                                }} catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                            }

                                        } else {
                                            Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();

                                        }
                                    }
                                }

                            };
                        };
                        thread.start();

                    }
                    else if (planName.equalsIgnoreCase("MSEDCLimited")) {
                        // The first Maharashtra provider, named in the comparison above, looks up
                        // with the code at its tap position, which is 0 in the Maharashtra grid.
                        Log.e(TAG,"selectedoperatorshortcd2   "+planName);

                        // eleProvidersmaharashtramplan is indexed by the Maharashtra grid
                        // position, so the code matches only when this branch is reached from that
                        // grid.
                        String find = eleProvidersmaharashtramplan[position];
                        Log.e(TAG,"eleinfoop   "+find);

                        String billfetchurlfinal = "http://plans.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
                        billfetchurlfinal = billfetchurlfinal.replaceAll("<mobi>", mob);
                        billfetchurlfinal = billfetchurlfinal.replaceAll("<optr>", URLEncoder.encode(find));

                        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setIcon(R.drawable.smallicon);
                        progressDialog.setTitle("Sending Request!!!");
                        progressDialog.setMessage("Please Wait...");
                        progressDialog.show();



                        final String url2 = billfetchurlfinal;
                        // The worker runs the blocking GET and always sends a what == 2 message,
                        // whether the call succeeds or throws.
                        Thread thread = new Thread() {
                            String resp = "";
                            Message grpresp = Message.obtain();

                            public void run() {
                                try {
                                    grpresp.what = 2;
                                    resp = CustomHttpClient.executeHttpGet(url2);
                                    System.out.println("oper==" + resp);
                                    Bundle b = new Bundle();
                                    b.putString("text", "");
                                    grpresp.setData(b);
                                } catch (Exception ex) {
                                    Bundle b = new Bundle();
                                    b.putString("text", "");
                                    grpresp.setData(b);
                                    ex.printStackTrace();
                                    resp = "";

                                }
                                grpmessageHandler2.sendMessage(grpresp);

                            }

                            // The handler belongs to the main thread because the Thread object is
                            // constructed in the click handler.
                            private Handler grpmessageHandler2 = new Handler() {
                                @Override
                                public void handleMessage(Message grpmsg) {
                                    super.handleMessage(grpmsg);
                                    if (grpmsg.what == 2) {
                                        progressDialog.dismiss();
                                        if (!resp.equalsIgnoreCase("")) {
                                            try {
                                                // The bracket wrap is needed because JSONArray is
                                                // built from the reply, which is a single object.
                                                resp = "[" + resp + "]";
                                                JSONArray jArrayRequest = new JSONArray(resp);

                                                for (int i = 0; i < jArrayRequest.length(); i++) {

                                                    JSONObject jsonObj
                                                            = jArrayRequest.getJSONObject(i);
                                                    String tel = jsonObj.getString("tel").trim();
                                                    String operator = jsonObj.getString("operator").trim();
                                                    String records = jsonObj.getString("records").trim();
                                                    String status = jsonObj.getString("status").trim();
                                                    if (status.equalsIgnoreCase("1")) {

                                                        JSONArray jArray = new JSONArray(records);
                                                        // Each record shows a dialog and writes the name and
                                                        // rounded amount into the form.
                                                        for (int j = 0; j < jArray.length(); j++) {

                                                            JSONObject jsonObject = jArray.getJSONObject(j);
                                                            String amount = jsonObject.getString("Billamount").trim();
                                                            System.out.println("Balance1==" + amount);
                                                            String customername = jsonObject.getString("CustomerName").trim();

                                                            String dueDate = jsonObject.getString("Duedate").trim();
                                                            String billDate = jsonObject.getString("Billdate").trim();

                                                            final Dialog dialog = new Dialog(getActivity());
                                                            dialog.getWindow();
                                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                            dialog.setContentView(R.layout.dthcustinfodialog);
                                                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                                                            dialog.setCancelable(true);
                                                            TextView textViewTitle = (TextView) dialog.findViewById(R.id.textcustinfottl);
                                                            TextView textViewOperator = (TextView) dialog.findViewById(R.id.textdthoperator);
                                                            TextView textViewCustName = (TextView) dialog.findViewById(R.id.textdthcustname);
                                                            TextView textViewStatus = (TextView) dialog.findViewById(R.id.textdthstatus);
                                                            TextView textViewMonthlyRecharge = (TextView) dialog.findViewById(R.id.textdthmonthrech);
                                                            TextView textViewBal = (TextView) dialog.findViewById(R.id.textdthbalance);
                                                            TextView textViewPlan = (TextView) dialog.findViewById(R.id.textdthplan);
                                                            TextView textViewNextRecharge = (TextView) dialog.findViewById(R.id.textdthnextrech);
                                                            Button btnClose = (Button) dialog.findViewById(R.id.textdthcustclose);

                                                            textViewTitle.setText("Electricity Customer Info");

                                                            textViewOperator.setText(tel + " - " + operator);
                                                            textViewCustName.setText("Name : " + customername);
                                                            textViewStatus.setText("");
                                                            textViewMonthlyRecharge.setText("Bill Amount : " + amount.replace("\\u00a0", "").trim());

                                                            System.out.println("text==" + amount.replace("\\u00a0", "").trim());

                                                            textViewBal.setText("Bill Date : " + billDate);

                                                            textViewPlan.setText("Due Date : " + dueDate);
                                                            textViewNextRecharge.setText("");

                                                            editText5.setText("" + customername.trim());
                                                            String billAmount = "" + amount
                                                                    .replace("\\u00a0", "")
                                                                    .replace(" ", "")
                                                                    .replace(",", "").replace("Rs.", "")
                                                                    .trim().replaceAll("(^\\h*)|(\\h*$)", "");
                                                            // round the bill amount up to a whole rupee
                                                            try {
                                                                // Bill amounts are rounded up to whole units before
                                                                // they reach the amount field, e.g. 450.20 becomes
                                                                // 451.
                                                                int roundedAmount = (int) Math.ceil(Double.parseDouble(billAmount));
                                                                editText2.setText("" + roundedAmount);
                                                            } catch (Exception ex) {
                                                                editText2.setText(billAmount);
                                                            }

                                                            System.out.println("amttext==" + billAmount);

                                                            btnClose.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            dialog.show();
                                                        }

                                                    } else {
                                                        Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                                    }
                                                }} catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                            }

                                        } else {
                                            Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();

                                        }
                                    }
                                }

                            };
                        };
                        thread.start();

                    }
                    else if (planName.equalsIgnoreCase("AdaniElectricityMumbaiLimited")) {
                        // The third Maharashtra provider: its code comes from the same table at
                        // its tap position, and its form showed only a Cycle field.
                        Log.e(TAG,"selectedoperatorshortcd2   "+planName);

                        // Whatever text sits at this index of the code table, blank included, goes
                        // URL-encoded into the operator placeholder.
                        String find = eleProvidersmaharashtramplan[position];
                        Log.e(TAG,"eleinfoop   "+find);

                        String billfetchurlfinal = "http://plans.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
                        billfetchurlfinal = billfetchurlfinal.replaceAll("<mobi>", mob);
                        billfetchurlfinal = billfetchurlfinal.replaceAll("<optr>", URLEncoder.encode(find));

                        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setIcon(R.drawable.smallicon);
                        progressDialog.setTitle("Sending Request!!!");
                        progressDialog.setMessage("Please Wait...");
                        progressDialog.show();



                        final String url2 = billfetchurlfinal;
                        // The same worker thread and main-thread handler as the branches above.
                        Thread thread = new Thread() {
                            String resp = "";
                            Message grpresp = Message.obtain();

                            public void run() {
                                try {
                                    grpresp.what = 2;
                                    resp = CustomHttpClient.executeHttpGet(url2);
                                    System.out.println("oper==" + resp);
                                    Bundle b = new Bundle();
                                    b.putString("text", "");
                                    grpresp.setData(b);
                                } catch (Exception ex) {
                                    Bundle b = new Bundle();
                                    b.putString("text", "");
                                    grpresp.setData(b);
                                    ex.printStackTrace();
                                    resp = "";

                                }
                                grpmessageHandler2.sendMessage(grpresp);

                            }

                            // handleMessage dismisses the progress dialog before any parsing, so
                            // it closes even when the reply cannot be parsed.
                            private Handler grpmessageHandler2 = new Handler() {
                                @Override
                                public void handleMessage(Message grpmsg) {
                                    super.handleMessage(grpmsg);
                                    if (grpmsg.what == 2) {
                                        progressDialog.dismiss();
                                        if (!resp.equalsIgnoreCase("")) {
                                            try {
                                                resp = "[" + resp + "]";
                                                JSONArray jArrayRequest = new JSONArray(resp);

                                                for (int i = 0; i < jArrayRequest.length(); i++) {

                                                    JSONObject jsonObj
                                                            = jArrayRequest.getJSONObject(i);
                                                    String tel = jsonObj.getString("tel").trim();
                                                    String operator = jsonObj.getString("operator").trim();
                                                    String records = jsonObj.getString("records").trim();
                                                    String status = jsonObj.getString("status").trim();
                                                    // As before, only status "1" leads to the per-record
                                                    // dialogs.
                                                    if (status.equalsIgnoreCase("1")) {

                                                        JSONArray jArray = new JSONArray(records);
                                                        for (int j = 0; j < jArray.length(); j++) {

                                                            JSONObject jsonObject = jArray.getJSONObject(j);
                                                            String amount = jsonObject.getString("Billamount").trim();
                                                            System.out.println("Balance1==" + amount);
                                                            String customername = jsonObject.getString("CustomerName").trim();

                                                            String dueDate = jsonObject.getString("Duedate").trim();
                                                            String billDate = jsonObject.getString("Billdate").trim();

                                                            final Dialog dialog = new Dialog(getActivity());
                                                            dialog.getWindow();
                                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                            dialog.setContentView(R.layout.dthcustinfodialog);
                                                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                                                            dialog.setCancelable(true);
                                                            TextView textViewTitle = (TextView) dialog.findViewById(R.id.textcustinfottl);
                                                            TextView textViewOperator = (TextView) dialog.findViewById(R.id.textdthoperator);
                                                            TextView textViewCustName = (TextView) dialog.findViewById(R.id.textdthcustname);
                                                            TextView textViewStatus = (TextView) dialog.findViewById(R.id.textdthstatus);
                                                            TextView textViewMonthlyRecharge = (TextView) dialog.findViewById(R.id.textdthmonthrech);
                                                            TextView textViewBal = (TextView) dialog.findViewById(R.id.textdthbalance);
                                                            TextView textViewPlan = (TextView) dialog.findViewById(R.id.textdthplan);
                                                            TextView textViewNextRecharge = (TextView) dialog.findViewById(R.id.textdthnextrech);
                                                            Button btnClose = (Button) dialog.findViewById(R.id.textdthcustclose);

                                                            textViewTitle.setText("Electricity Customer Info");

                                                            textViewOperator.setText(tel + " - " + operator);
                                                            textViewCustName.setText("Name : " + customername);
                                                            textViewStatus.setText("");
                                                            textViewMonthlyRecharge.setText("Bill Amount : " + amount.replace("\\u00a0", "").trim());

                                                            System.out.println("text==" + amount.replace("\\u00a0", "").trim());

                                                            textViewBal.setText("Bill Date : " + billDate);

                                                            textViewPlan.setText("Due Date : " + dueDate);
                                                            textViewNextRecharge.setText("");

                                                            editText5.setText("" + customername.trim());
                                                            String billAmount = "" + amount
                                                                    .replace("\\u00a0", "")
                                                                    .replace(" ", "")
                                                                    .replace(",", "").replace("Rs.", "")
                                                                    .trim().replaceAll("(^\\h*)|(\\h*$)", "");
                                                            // round the bill amount up to a whole rupee
                                                            try {
                                                                // The ceil rounding again; an unparsable amount is
                                                                // copied as cleaned text.
                                                                int roundedAmount = (int) Math.ceil(Double.parseDouble(billAmount));
                                                                editText2.setText("" + roundedAmount);
                                                            } catch (Exception ex) {
                                                                editText2.setText(billAmount);
                                                            }

                                                            System.out.println("amttext==" + billAmount);

                                                            btnClose.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            dialog.show();
                                                        }

                                                    } else {
                                                        Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                                    }
                                                }} catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                            }

                                        } else {
                                            Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();

                                        }
                                    }
                                }

                            };
                        };
                        thread.start();

                    }

                else if (planName.equalsIgnoreCase("JharkhandBijliVitranNigamLimited")) {
                        // The sub-division provider of the Others region, named in the comparison
                        // above, takes its code from eleProvidersothersmplan at its tap position
                        // in that grid.
                        Log.e(TAG,"selectedoperatorshortcd2   "+planName);

                        String find = eleProvidersothersmplan[position];
                        Log.e(TAG,"eleinfoop   "+find);

                        String billfetchurlfinal = "http://plans.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
                        billfetchurlfinal = billfetchurlfinal.replaceAll("<mobi>", mob);
                        billfetchurlfinal = billfetchurlfinal.replaceAll("<optr>", URLEncoder.encode(find));

                        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setIcon(R.drawable.smallicon);
                        progressDialog.setTitle("Sending Request!!!");
                        progressDialog.setMessage("Please Wait...");
                        progressDialog.show();



                        final String url2 = billfetchurlfinal;
                        // The same worker pattern: the blocking GET runs off the main thread, and
                        // the reply comes back through the handler below.
                        Thread thread = new Thread() {
                            String resp = "";
                            Message grpresp = Message.obtain();

                            public void run() {
                                try {
                                    grpresp.what = 2;
                                    resp = CustomHttpClient.executeHttpGet(url2);
                                    System.out.println("oper==" + resp);
                                    Bundle b = new Bundle();
                                    b.putString("text", "");
                                    grpresp.setData(b);
                                } catch (Exception ex) {
                                    Bundle b = new Bundle();
                                    b.putString("text", "");
                                    grpresp.setData(b);
                                    ex.printStackTrace();
                                    resp = "";

                                }
                                grpmessageHandler2.sendMessage(grpresp);

                            }

                            // This handler field is also created on the main thread during
                            // construction of the Thread object.
                            private Handler grpmessageHandler2 = new Handler() {
                                @Override
                                public void handleMessage(Message grpmsg) {
                                    super.handleMessage(grpmsg);
                                    if (grpmsg.what == 2) {
                                        progressDialog.dismiss();
                                        if (!resp.equalsIgnoreCase("")) {
                                            try {
                                                // Wraps the single reply object so it parses as an
                                                // array with one element.
                                                resp = "[" + resp + "]";
                                                JSONArray jArrayRequest = new JSONArray(resp);

                                                for (int i = 0; i < jArrayRequest.length(); i++) {

                                                    JSONObject jsonObj
                                                            = jArrayRequest.getJSONObject(i);
                                                    String tel = jsonObj.getString("tel").trim();
                                                    String operator = jsonObj.getString("operator").trim();
                                                    String records = jsonObj.getString("records").trim();
                                                    String status = jsonObj.getString("status").trim();
                                                    if (status.equalsIgnoreCase("1")) {

                                                        JSONArray jArray = new JSONArray(records);
                                                        // Records are parsed from the text of "records"; a
                                                        // record missing any of the four read keys throws
                                                        // and ends in the toast.
                                                        for (int j = 0; j < jArray.length(); j++) {

                                                            JSONObject jsonObject = jArray.getJSONObject(j);
                                                            String amount = jsonObject.getString("Billamount").trim();
                                                            System.out.println("Balance1==" + amount);
                                                            String customername = jsonObject.getString("CustomerName").trim();

                                                            String dueDate = jsonObject.getString("Duedate").trim();
                                                            String billDate = jsonObject.getString("Billdate").trim();

                                                            final Dialog dialog = new Dialog(getActivity());
                                                            dialog.getWindow();
                                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                            dialog.setContentView(R.layout.dthcustinfodialog);
                                                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                                                            dialog.setCancelable(true);
                                                            TextView textViewTitle = (TextView) dialog.findViewById(R.id.textcustinfottl);
                                                            TextView textViewOperator = (TextView) dialog.findViewById(R.id.textdthoperator);
                                                            TextView textViewCustName = (TextView) dialog.findViewById(R.id.textdthcustname);
                                                            TextView textViewStatus = (TextView) dialog.findViewById(R.id.textdthstatus);
                                                            TextView textViewMonthlyRecharge = (TextView) dialog.findViewById(R.id.textdthmonthrech);
                                                            TextView textViewBal = (TextView) dialog.findViewById(R.id.textdthbalance);
                                                            TextView textViewPlan = (TextView) dialog.findViewById(R.id.textdthplan);
                                                            TextView textViewNextRecharge = (TextView) dialog.findViewById(R.id.textdthnextrech);
                                                            Button btnClose = (Button) dialog.findViewById(R.id.textdthcustclose);

                                                            textViewTitle.setText("Electricity Customer Info");

                                                            textViewOperator.setText(tel + " - " + operator);
                                                            textViewCustName.setText("Name : " + customername);
                                                            textViewStatus.setText("");
                                                            textViewMonthlyRecharge.setText("Bill Amount : " + amount.replace("\\u00a0", "").trim());

                                                            System.out.println("text==" + amount.replace("\\u00a0", "").trim());

                                                            textViewBal.setText("Bill Date : " + billDate);

                                                            textViewPlan.setText("Due Date : " + dueDate);
                                                            textViewNextRecharge.setText("");

                                                            editText5.setText("" + customername.trim());
                                                            String billAmount = "" + amount
                                                                    .replace("\\u00a0", "")
                                                                    .replace(" ", "")
                                                                    .replace(",", "").replace("Rs.", "")
                                                                    .trim().replaceAll("(^\\h*)|(\\h*$)", "");
                                                            // round the bill amount up to a whole rupee
                                                            try {
                                                                // Amount rounding as in the other branches: "75.5"
                                                                // becomes 76.
                                                                int roundedAmount = (int) Math.ceil(Double.parseDouble(billAmount));
                                                                editText2.setText("" + roundedAmount);
                                                            } catch (Exception ex) {
                                                                editText2.setText(billAmount);
                                                            }

                                                            System.out.println("amttext==" + billAmount);

                                                            btnClose.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            dialog.show();
                                                        }

                                                    } else {
                                                        Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                                    }
                                                }} catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                            }

                                        } else {
                                            Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();

                                        }
                                    }
                                }

                            };
                        };
                        thread.start();

                    }

                else {
                        // All remaining providers. The code table is chosen by which region's name
                        // array contains planName, so each name's own region decides its code.
                        Log.e(TAG,"selectedoperatorshortcd2   "+planName);

                        // Rajasthan has no code table: its providers go with no code, not with another state's
                        String find = Arrays.asList(eleProvidersmaharashtra).contains(planName) ? eleProvidersmaharashtramplan[position]
                                : Arrays.asList(eleProvidersothers).contains(planName) ? eleProvidersothersmplan[position] : "";
                    // Example: the 25th name in the Others grid is tapped at position 24 and found
                    // in eleProvidersothers, so the code at index 24 of eleProvidersothersmplan is
                    // used.
                    Log.e(TAG,"eleinfoop   "+find);

                    String billfetchurlfinal = "http://plans.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
                    billfetchurlfinal = billfetchurlfinal.replaceAll("<mobi>", mob);
                    billfetchurlfinal = billfetchurlfinal.replaceAll("<optr>", URLEncoder.encode(find));

                    final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setIcon(R.drawable.smallicon);
                    progressDialog.setTitle("Sending Request!!!");
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.show();



                    final String url2 = billfetchurlfinal;
                    // The same worker-and-handler pattern as the specific branches, shared here by
                    // every provider that has no branch of its own.
                    Thread thread = new Thread() {
                        String resp = "";
                        Message grpresp = Message.obtain();

                        public void run() {
                            try {
                                grpresp.what = 2;
                                resp = CustomHttpClient.executeHttpGet(url2);
                                System.out.println("oper==" + resp);
                                Bundle b = new Bundle();
                                b.putString("text", "");
                                grpresp.setData(b);
                            } catch (Exception ex) {
                                Bundle b = new Bundle();
                                b.putString("text", "");
                                grpresp.setData(b);
                                ex.printStackTrace();
                                resp = "";

                            }
                            grpmessageHandler2.sendMessage(grpresp);

                        }

                        // The handler runs on the main thread and turns an empty resp into the
                        // "not available" toast.
                        private Handler grpmessageHandler2 = new Handler() {
                            @Override
                            public void handleMessage(Message grpmsg) {
                                super.handleMessage(grpmsg);
                                if (grpmsg.what == 2) {
                                    progressDialog.dismiss();
                                    if (!resp.equalsIgnoreCase("")) {
                                        try {
                                            // The bracket wrap lets the single reply object parse
                                            // as an array.
                                            resp = "[" + resp + "]";
                                            JSONArray jArrayRequest = new JSONArray(resp);

                                            for (int i = 0; i < jArrayRequest.length(); i++) {

                                                JSONObject jsonObj
                                                        = jArrayRequest.getJSONObject(i);
                                                String tel = jsonObj.getString("tel").trim();
                                                String operator = jsonObj.getString("operator").trim();
                                                String records = jsonObj.getString("records").trim();
                                                String status = jsonObj.getString("status").trim();
                                                if (status.equalsIgnoreCase("1")) {

                                                    JSONArray jArray = new JSONArray(records);
                                                    // One customer-info dialog per record, each writing
                                                    // the form's name and amount fields.
                                                    for (int j = 0; j < jArray.length(); j++) {

                                                        JSONObject jsonObject = jArray.getJSONObject(j);
                                                        String amount = jsonObject.getString("Billamount").trim();
                                                        System.out.println("Balance1==" + amount);
                                                        String customername = jsonObject.getString("CustomerName").trim();

                                                        String dueDate = jsonObject.getString("Duedate").trim();
                                                        String billDate = jsonObject.getString("Billdate").trim();

                                                        final Dialog dialog = new Dialog(getActivity());
                                                        dialog.getWindow();
                                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog.setContentView(R.layout.dthcustinfodialog);
                                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                                                        dialog.setCancelable(true);
                                                        TextView textViewTitle = (TextView) dialog.findViewById(R.id.textcustinfottl);
                                                        TextView textViewOperator = (TextView) dialog.findViewById(R.id.textdthoperator);
                                                        TextView textViewCustName = (TextView) dialog.findViewById(R.id.textdthcustname);
                                                        TextView textViewStatus = (TextView) dialog.findViewById(R.id.textdthstatus);
                                                        TextView textViewMonthlyRecharge = (TextView) dialog.findViewById(R.id.textdthmonthrech);
                                                        TextView textViewBal = (TextView) dialog.findViewById(R.id.textdthbalance);
                                                        TextView textViewPlan = (TextView) dialog.findViewById(R.id.textdthplan);
                                                        TextView textViewNextRecharge = (TextView) dialog.findViewById(R.id.textdthnextrech);
                                                        Button btnClose = (Button) dialog.findViewById(R.id.textdthcustclose);

                                                        textViewTitle.setText("Electricity Customer Info");

                                                        textViewOperator.setText(tel + " - " + operator);
                                                        textViewCustName.setText("Name : " + customername);
                                                        textViewStatus.setText("");
                                                        textViewMonthlyRecharge.setText("Bill Amount : " + amount.replace("\\u00a0", "").trim());

                                                        System.out.println("text==" + amount.replace("\\u00a0", "").trim());

                                                        textViewBal.setText("Bill Date : " + billDate);

                                                        textViewPlan.setText("Due Date : " + dueDate);
                                                        textViewNextRecharge.setText("");

                                                        editText5.setText("" + customername.trim());
                                                        String billAmount = "" + amount
                                                                .replace("\\u00a0", "")
                                                                .replace(" ", "")
                                                                .replace(",", "").replace("Rs.", "")
                                                                .trim().replaceAll("(^\\h*)|(\\h*$)", "");
                                                        // round the bill amount up to a whole rupee
                                                        try {
                                                            // Rounds the cleaned bill amount up to a whole
                                                            // number before it fills the amount field.
                                                            int roundedAmount = (int) Math.ceil(Double.parseDouble(billAmount));
                                                            editText2.setText("" + roundedAmount);
                                                        } catch (Exception ex) {
                                                            editText2.setText(billAmount);
                                                        }

                                                        System.out.println("amttext==" + billAmount);

                                                        btnClose.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        dialog.show();
                                                    }

                                                } else {
                                                    Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                                }
                                            }} catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                            }

                                    } else {
                                        Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();

                                    }
                                }
                            }

                        };
                    };
                    thread.start();

                }
            }
            });
            // The form is shown only after all rows and handlers are in place. The lookup button
            // can be pressed any number of times, and each press starts a new worker.
            myDialog.show();

    }

    /**
     * Opens a full-screen contact picker and, when a row is tapped, writes that contact's number
     * into numberEditText. The value returned is contactNumber as it stands right after the dialog
     * opens, which is the previous pick or "", so the new number reaches the caller only through
     * the edit text.
     */
    public String FetchFromContact(final EditText numberEditText) {
        final ArrayAdapter<String> adaptercontact;
        final Dialog contactDialog = new Dialog(getActivity());
        contactDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        contactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater viewInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = viewInflater.inflate(R.layout.contactsearchrecharge, null);
        contactDialog.setContentView(view);
        contactDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.FILL_PARENT);
        contactDialog.show();

        EditText searchEditText = (EditText) view.findViewById(R.id.EditText01);
        ListView contactlist = (ListView) view.findViewById(R.id.ListView01);

        // Both lists are cleared so that opening the picker again does not duplicate contacts.
        contacts.clear();
        contactNames.clear();

        // Read contacts and add them to contact list and name list
        Cursor managedCursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        // Every phone row of the contacts provider is read, one row per number, so a contact with
        // two numbers appears twice. The query needs the READ_CONTACTS permission, and without it
        // the platform throws a SecurityException.
        while (managedCursor.moveToNext()) {
            String name = managedCursor.getString(managedCursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNumber = managedCursor
                    .getString(managedCursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            ContactBean contactobj = new ContactBean();
            contactobj.setName(name);
            contactobj.setPhoneNo(phoneNumber);

            contacts.add(contactobj);
            // Each list item is the name, a newline, then the number; the tap handler depends on
            // that newline to cut out the number.
            contactNames.add(name + "\n" + phoneNumber);
        }
        managedCursor.close();

        if (contactNames != null && contactNames.size() != 0) {
            // Only the display strings are sorted and the ContactBean list keeps read order, which
            // works because taps read the number from the row's text, not from contacts.
            Collections.sort(contactNames);
        }
        adaptercontact = new ArrayAdapter<String>(getActivity(),
                R.layout.contactrww, contactNames);
        // The adapter is kept in contactAdapter so the search box's TextWatcher can filter this
        // same adapter.
        contactAdapter = adaptercontact;
        contactlist.setAdapter(adaptercontact);
        contactlist.setTextFilterEnabled(true);
        contactlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                contactNumber = ((TextView) view).getText().toString();
                // Keeps everything from the first newline on, which is the number with a leading
                // newline that trim removes next.
                contactNumber = contactNumber.substring(contactNumber.indexOf("\n"));
                fetchedNumber = contactNumber;
                fetchedNumber = fetchedNumber.trim();
                // Example: "+1 (555) 123-4567" loses its non-digits and becomes "15551234567",
                // which has 11 digits, so the check below keeps the last 10, "5551234567".
                fetchedNumber = SplRemoverInt(fetchedNumber);
                contactDialog.dismiss();

                if (fetchedNumber.length() > 10) {
                    fetchedNumber = fetchedNumber
                            .substring(fetchedNumber.length() - 10);
                }

                System.out.println("Fetch number---- "+ fetchedNumber);
                // BufferType.EDITABLE keeps the field editable after the number is set into it.
                numberEditText.setText(fetchedNumber, TextView.BufferType.EDITABLE);

                // fetchedNumber is cleared after use, while contactNumber keeps the raw "\nnumber"
                // text until the next pick.
                fetchedNumber = "";
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the list through ArrayAdapter's default filter, which
                // matches entries by prefix, ignoring case.
                contactAdapter.getFilter().filter(s);
            }
        });
        return contactNumber;
    }

    /**
     * Removes every character that is not an ASCII digit, so "98-76 54" becomes "987654" and text
     * with no digits becomes an empty string.
     */
    public String SplRemoverInt(String str) {
        return str.replaceAll("[^\\d]", "");
    }


    // helper method to get edit text
    private EditText getEditText1() {
        // Each helper builds a new EditText, stores it in its field and returns it, so the field
        // always refers to the latest form's view. The account and amount fields use bold 20dip
        // text, and the others use 18sp.
        editText1 = new EditText(getActivity());
        editText1.setMaxLines(1);
        editText1.setTypeface(editText1.getTypeface(), Typeface.BOLD);
        editText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        return editText1;
    }

    // helper method to get edit text
    private EditText getEditText2() {
        editText2 = new EditText(getActivity());
        editText2.setMaxLines(1);
        editText2.setTypeface(editText2.getTypeface(), Typeface.BOLD);
        editText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        return editText2;
    }

    // helper method to get edit text
    private EditText getEditText3() {
        editText3 = new EditText(getActivity());
        editText3.setMaxLines(1);
        editText3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return editText3;
    }

    // helper method to get edit text
    private EditText getEditText5() {
        editText5 = new EditText(getActivity());
        editText5.setMaxLines(1);
        editText5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return editText5;
    }

    // helper method to get edit text
    private EditText getEditText6() {
        editText6 = new EditText(getActivity());
        editText6.setMaxLines(1);
        editText6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return editText6;
    }

    // helper method to get edit text
    private EditText getEditText4() {
        editText4 = new EditText(getActivity());
        editText4.setMaxLines(1);
        editText4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return editText4;
    }

    // helper method to get the phone book image view
    private ImageView getImgView() {
        imgView = new ImageView(getActivity());
        imgView.setImageResource(R.drawable.phbook);
        return imgView;
    }
    /**
     * Builds the bill form dialog with its title, provider label and OK and Cancel handlers. It is
     * not cancelable, so the back key does not close it and only these buttons do.
     */
    private Dialog getMyDialogHome(int position) {
        Dialog dialog = new Dialog(getActivity());

        // use a custom layout for the dialog
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mydialog1);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Set Title
        TextView textViewTitle = (TextView) dialog
                .findViewById(R.id.textViewtitle);

        // Menu code to title: 200 gives Electricity, 201 GAS, 203 Water, 204 BroadBand and 205
        // Postpaid Bills; any other code is used as an index into menuItemsHome.
        int lastIndexMenuItems = selectedMenuIndex;

        if (lastIndexMenuItems == 200) {
            textViewTitle.setText("Electricity");
        } else if (lastIndexMenuItems == 201) {
            textViewTitle.setText("GAS");
        } else if (lastIndexMenuItems == 203) {
            textViewTitle.setText("Water");
        } else if (lastIndexMenuItems == 204) {
            textViewTitle.setText("BroadBand");
        } else if (lastIndexMenuItems == 205) {
            textViewTitle.setText("Postpaid Bills");
        } else {
            textViewTitle.setText(menuItemsHome[lastIndexMenuItems]);
        }
        textViewProvider = (TextView) dialog.findViewById(R.id.textViewProvider);
        textViewProvider.setText(selectedoperatornameHome);

        // set dialog properties
        dialog.setCancelable(false);

        // OK Button
        Button btnOk = (Button) dialog.findViewById(R.id.BTN_OK);
        // OK first runs the FOS PIN-change check for code 4, then builds the command, opens the
        // confirmation dialog and closes the form. The command must be built before the form
        // closes, because getCommandStringh reads the form's fields and then clears two of them.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FOS change pin check
                final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                String loggedtype = preferences.getString(AppUtils.UT_PREFERENCE,
                        "Unknown");
                // For an FOS user on code 4, editText1 holds the old PIN and editText2 the new
                // one. A wrong old PIN or an empty new PIN stops here with a toast, and the form
                // stays open.
                if (loggedtype.equalsIgnoreCase("FOS")
                        && selectedMenuIndex == 4) {
                    String old = editText1.getText().toString().trim();
                    String newpin = editText2.getText().toString().trim();
                    if (!old.equalsIgnoreCase(AppUtils.RECHARGE_REQUEST_PIN)) {
                        Toast.makeText(getActivity(), "Old Pin wrong.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (newpin.length() <= 0) {
                        Toast.makeText(getActivity(), "Invalid New Pin.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // execute command and dismiss
                createConfirmDialog(getCommandStringh(position));
                // myDialog is read when OK is tapped, and by then it holds the form that
                // showElectricityBillForm stored.
                myDialog.dismiss();
            }
        });

        // Cancel Button
        Button btnCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss
                myDialog.dismiss();
            }
        });

        // return created dialog
        return dialog;
    }
    /**
     * Builds the command sent to the server from the form fields, the menu code, the user type and
     * the stored PIN. Fields that were never created read as empty strings. Parts are joined with
     * single spaces, so values that may contain spaces are changed first: names get "_" and some
     * values are URL-encoded. A code with no matching branch leaves the command empty.
     */
    private String getCommandStringh(int position) {
        String mobileno = "";
        if (editText1 != null) {
            mobileno = editText1.getText().toString();
        }
        if (editText2 != null) {
            value2 = editText2.getText().toString();
        }
        String cycle1 = "";
        if (editText3 != null) {
            cycle1 = editText3.getText().toString();
        }
        String bunit = "";
        if (editText4 != null) {
            bunit = editText4.getText().toString();
        }

        String cname1 = "";
        if (editText5 != null) {
            cname1 = editText5.getText().toString();
        }

        String custphn1 = "";
        if (editText6 != null) {
            custphn1 = editText6.getText().toString();
        }

        String Command = "";

        System.out.println("Selected Menu :: " + selectedMenuIndex);
        int lastIndexMenuItems = selectedMenuIndex;

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String loggedtype = preferences.getString(AppUtils.UT_PREFERENCE, "Unknown");
        // The user type from preferences, defaulting to "Unknown", picks the command set: FOS
        // first, then retailer, dealer and user, then every other type.
        if (loggedtype.equalsIgnoreCase("FOS")) {
            if (lastIndexMenuItems == 1
                    || lastIndexMenuItems == 2) {
                // Codes 1 and 2: for example, code 1 with number "9876543210", amount "100" and
                // PIN p gives "TFR 9876543210 100 p".
                Command = gprscommandsFOSGPRS[selectedMenuIndex]
                        + " "
                        + mobileno
                        + " "
                        + value2
                        + " "
                        + AppUtils.RECHARGE_REQUEST_PIN;
            }
            else if (lastIndexMenuItems == 3) {
                System.out.println("GPRS menu selection--- If state;");
                // Code 3 replaces spaces in the first field with "_" so that value stays a single
                // token.
                Command = gprscommandsFOSGPRS[selectedMenuIndex]
                        + " "
                        + mobileno.replace(" ", "_")
                        + " "
                        + value2
                        + " "
                        + AppUtils.RECHARGE_REQUEST_PIN;

            }
            else if (lastIndexMenuItems == 4) {
                // Code 4 changes the PIN: "chgpin", then the URL-encoded old PIN, then the new
                // PIN, with no stored PIN appended. doRequest later takes the new PIN from the
                // last four characters of this text.
                Command = gprscommandsFOSGPRS[selectedMenuIndex]
                        + " "
                        + URLEncoder.encode(mobileno)
                        + " " + value2;

            }
            else if (lastIndexMenuItems == 5
                    || lastIndexMenuItems == 6) {
                // Codes 5 and 6 need only the PIN, e.g. "crlist p" for code 5.
                Command = gprscommandsFOSGPRS[selectedMenuIndex] + " "
                        + AppUtils.RECHARGE_REQUEST_PIN;
            }
        } else if (loggedtype.toLowerCase().equalsIgnoreCase("retailer")
                || loggedtype.toLowerCase().equalsIgnoreCase("dealer")
                || loggedtype.toLowerCase().equalsIgnoreCase("user")) {
            // Retailer, dealer and user commands: 5 lists the last transactions, 4 pays postpaid
            // by provider position, 7 checks complaint status, 8 searches a mobile, 6 files a
            // complaint with URL-encoded text, and 200 to 205 pay bills.
            if (lastIndexMenuItems == 5) {
                Command = "Last5 " + AppUtils.RECHARGE_REQUEST_PIN;
            } else if (lastIndexMenuItems == 4) {
                // The postpaid name is read at the form position, so the position must fall within
                // the six postpaid names.
                Command = "PP " + postpaidProviderArray[position] + " "
                        + mobileno + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
            } else if (lastIndexMenuItems == 7) {
                Command = "comstatus " + mobileno + " " + AppUtils.RECHARGE_REQUEST_PIN;
            } else if (lastIndexMenuItems == 8) {
                Command = "srcmob " + mobileno + " " + AppUtils.RECHARGE_REQUEST_PIN;
            } else if (lastIndexMenuItems == 6) {
                Command = "com " + mobileno + " " + AppUtils.RECHARGE_REQUEST_PIN + " " + URLEncoder.encode(value2);
            } else if (lastIndexMenuItems == 200) {
                // Bill-payment layout: "BP <provider> <account>-<extra1>-<extra2>-<name>-<customer
                // mobile> <amount> <PIN>", with "NA" in any extra slot that the provider does not
                // use.
                System.out.println("GPRS menu selection--- electricity");
                if ((selectedoperatorshortcdh.equalsIgnoreCase("TorrentPower"))) {
                    String city = commonSpinnercirclehd.getSelectedItem().toString();
                    // Example for the city provider: account "123456", city "Surat", name "Test
                    // User", mobile "9876543210" and amount "500" give "BP <provider>
                    // 123456-Surat-NA-Test_User-9876543210 500 <PIN>".
                    Command = "BP " + (selectedoperatorshortcdh) + " " + mobileno + "-" + city + "-NA-" + cname1.replace(" ", "_") + "-" + custphn1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
                }
                else if ((selectedoperatorshortcdh.equalsIgnoreCase("MSEDCLimited"))) {
                    // Cycle and billing unit fill both extra slots for this provider.
                    Command = "BP " + (selectedoperatorshortcdh) + " " + mobileno + "-" + cycle1 + "-" + bunit + "-" + cname1.replace(" ", "_") + "-" + custphn1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
                }
                else if ((selectedoperatorshortcdh.equalsIgnoreCase("AdaniElectricityMumbaiLimited"))) {
                    // Only the cycle is sent, so the second extra slot is "NA"; the same holds for
                    // the sub-division provider below, whose code sits in editText3.
                    Command = "BP " + (selectedoperatorshortcdh) + " " + mobileno + "-" + cycle1 + "-NA-" + cname1.replace(" ", "_") + "-" + custphn1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
                }

                else if ((selectedoperatorshortcdh.equalsIgnoreCase("JharkhandBijliVitranNigamLimited"))) {
                    Command = "BP " + (selectedoperatorshortcdh) + " " + mobileno + "-" + cycle1 + "-NA-" + cname1.replace(" ", "_") + "-" + custphn1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
                }
                else if ((selectedoperatorshortcdh.equalsIgnoreCase("DakshinHaryanaBijliVitranNigam"))) {
                    // For this provider the customer mobile fills the first extra slot as well as
                    // the last part of the account section.
                    Command = "BP " + (selectedoperatorshortcdh) + " " + mobileno + "-" + custphn1 + "-" + "NA" + "-" + cname1.replace(" ", "_") + "-" + custphn1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
                }
                else if ((selectedoperatorshortcdh.equalsIgnoreCase("WestBengalStateElectricity"))) {
                    Command = "BP " + (selectedoperatorshortcdh) + " " + mobileno + "-" + custphn1 + "-" + "NA" + "-" + cname1.replace(" ", "_") + "-" + custphn1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
                }
                else {
                    // Providers without extras send "NA-NA", e.g. "BP <provider>
                    // 123456-NA-NA-Test_User-9876543210 500 <PIN>".
                    Command = "BP " + (selectedoperatorshortcdh) + " " + mobileno + "-" + "NA-NA" + "-" + cname1.replace(" ", "_") + "-" + custphn1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
                }
            }
            else if (lastIndexMenuItems == 201) {
                // Gas bills: the provider named below also sends the cycle, and other gas
                // providers send NA-NA. Codes 203 to 205 always use NA-NA.
                System.out.println("GPRS menu selection--- gas");
                if ((selectedoperatorshortcdh.equalsIgnoreCase("MahanagarGas"))) {
                    Command = "BP " + (selectedoperatorshortcdh) + " " + mobileno + "-" + cycle1 + "-NA-" + cname1.replace(" ", "_") + "-" + custphn1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
                } else {
                    Command = "BP " + (selectedoperatorshortcdh) + " " + mobileno + "-NA-NA-" + cname1.replace(" ", "_") + "-" + custphn1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
                }
            }
            else if (lastIndexMenuItems == 203) {
                Command = "BP " + (selectedoperatorshortcdh) + " " + mobileno + "-NA-NA-" + cname1.replace(" ", "_") + "-" + custphn1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
            }
            else if (lastIndexMenuItems == 204) {
                Command = "BP " + (selectedoperatorshortcdh) + " " + mobileno + "-NA-NA-" + cname1.replace(" ", "_") + "-" + custphn1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
            }
            else if (lastIndexMenuItems == 205) {
                Command = "BP " + (selectedoperatorshortcdh) + " " + mobileno + "-NA-NA-" + cname1.replace(" ", "_") + "-" + custphn1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
            }
        } else {
            if (lastIndexMenuItems == 5
                    || lastIndexMenuItems == 6
                    || lastIndexMenuItems == 9) {
                // Other user types: codes 5, 6 and 9 need only the PIN, so code 9 gives "Last5
                // <PIN>".
                Command = otherGPRSmenuCommand[selectedMenuIndex] + " "
                        + AppUtils.RECHARGE_REQUEST_PIN;
            }
            else if (lastIndexMenuItems == 10) {
                // Code 10 searches a number: "srcmob <number> <PIN>".
                Command = otherGPRSmenuCommand[selectedMenuIndex] + " "
                        + mobileno + " " + AppUtils.RECHARGE_REQUEST_PIN;
            } else if (lastIndexMenuItems == 3
                    || lastIndexMenuItems == 4) {
                // Codes 3 and 4 transfer or revert, e.g. "TFR 9876543210 100 <PIN>" for code 3.
                Command = otherGPRSmenuCommand[selectedMenuIndex] + " "
                        + mobileno + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
            } else if (lastIndexMenuItems == 12) {
                Command = "comstatus " + mobileno + " " + AppUtils.RECHARGE_REQUEST_PIN;
            } else if (lastIndexMenuItems == 11) {
                Command = "com " + mobileno + " " + AppUtils.RECHARGE_REQUEST_PIN + " " + URLEncoder.encode(value2);
            }
        }
        // The command is logged with the PIN masked. reset then clears the account and amount
        // fields, which is why both were copied into locals first.
        Log.i("command", ":" + maskPin(Command));
        reset();
        return Command;
    }

    // hides the PIN in text that is written to the log
    private String maskPin(String text) {
        // Replaces every occurrence of the PIN with "****", even inside other numbers: with PIN
        // "1234", "BP X 551234-NA 1234" becomes "BP X 55****-NA ****". A null text, a null PIN or
        // an empty PIN returns the text unchanged; the empty check stops replace from inserting
        // stars between every character.
        String pin = AppUtils.RECHARGE_REQUEST_PIN;
        if (text == null || pin == null || pin.length() == 0) {
            return text;
        }
        return text.replace(pin, "****");
    }

    // method to reset edit texts
    private void reset() {
        // Only the account and amount fields are cleared; the name, mobile and extra fields keep
        // their text.
        if (editText1 != null) {
            editText1.setText("");
        }
        if (editText2 != null) {
            editText2.setText("");
        }
    }
    /**
     * Shows the command with the PIN starred and, on OK, sends it through doRequest. Both branches
     * build the same dialog; the FOS branch also prints the masked message before sending.
     */
    private void createConfirmDialog(final String message) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String loggedtype = preferences.getString(AppUtils.UT_PREFERENCE, "Unknown");
        if (!loggedtype.equalsIgnoreCase("FOS")) {
            System.out.println("Ifffffffffffffffffffffffffffffffffffffffff");
            final Dialog dialog = new Dialog(getActivity());

            // use a custom layout for the dialog
            dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customdialog);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // set title
            TextView textViewTitle = (TextView) dialog
                    .findViewById(R.id.textViewtitle1);
            textViewTitle.setText("Confirm Details");

            String messageToShow = "";
            // One star per PIN character, so a four-character PIN gives "****".
            for (int i = 0; i < AppUtils.RECHARGE_REQUEST_PIN.length(); i++) {
                messageToShow = messageToShow + "*";
            }
            // Hide MPIN in message text
            String newMessage = message.replace(" "
                    + AppUtils.RECHARGE_REQUEST_PIN, " " + messageToShow);

            // set message
            TextView textViewMsg = (TextView) dialog
                    .findViewById(R.id.textViewmsg1);
            // Only occurrences of the PIN that follow a space are starred, so "Last5 1234" shows
            // as "Last5 ****".
            textViewMsg.setText(newMessage);

            // set dialog properties
            dialog.setCancelable(true);

            // OK Button
            final Button btnOk = (Button) dialog.findViewById(R.id.BTN_OK1);
            // OK hides itself at once so a second tap cannot send the command twice, then calls
            // doRequest on the main thread, which waits for the HTTP reply before the dialog
            // closes. An exception from doRequest shows a toast, and the dialog closes either way.
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Disable Button on Click
                        btnOk.setVisibility(View.INVISIBLE);

                        doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, message);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Error in sending request.", Toast.LENGTH_LONG).show();
                    }

                    // dismiss
                    dialog.dismiss();
                }
            });

            // Cancel Button
            Button btnCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
            // Cancel closes the dialog without sending anything; the bill form has already closed.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss
                    dialog.dismiss();
                }
            });

            // show dialog
            dialog.show();
        }

        else{
            System.out.println("Elllllllllllllllllllllllllllllllllllse");
            // FOS users get the same confirmation dialog, and the only difference is the extra
            // masked print before sending.
            final Dialog dialog = new Dialog(getActivity());

            // use a custom layout for the dialog
            dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customdialog);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // set title
            TextView textViewTitle = (TextView) dialog
                    .findViewById(R.id.textViewtitle1);
            textViewTitle.setText("Confirm Details");

            String messageToShow = "";
            for (int i = 0; i < AppUtils.RECHARGE_REQUEST_PIN.length(); i++) {
                messageToShow = messageToShow + "*";
            }
            // Hide MPIN in message text
            String newMessage = message.replace(" "
                    + AppUtils.RECHARGE_REQUEST_PIN, " " + messageToShow);

            // set message
            TextView textViewMsg = (TextView) dialog
                    .findViewById(R.id.textViewmsg1);
            textViewMsg.setText(newMessage);

            // set dialog properties
            dialog.setCancelable(true);

            // OK Button
            final Button btnOk = (Button) dialog.findViewById(R.id.BTN_OK1);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Disable Button on Click
                        btnOk.setVisibility(View.INVISIBLE);

                        System.out.println("message-----===" + maskPin(message));
                        doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, message);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Error in sending request.", Toast.LENGTH_LONG).show();
                    }

                    // dismiss
                    dialog.dismiss();
                }
            });

            // Cancel Button
            Button btnCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss
                    dialog.dismiss();
                }
            });

            // show dialog
            dialog.show();


        }
    }
    /**
     * Sends the command to the billing server with a blocking GET and shows the reply in the
     * dialog that fits the menu code and user type. The target number and the encoded message go
     * into the AppUtils.RECHARGE_REQUEST_URL_PARAMETERS template, and some requests also get
     * AppUtils.DMR_EXTRA_PARAMETERS1 appended. A network error turns into an empty reply, which is
     * then shown like any other text.
     */
    private void doRequest(String targetNo, String message) {
        Log.i("doRequest", "Message Format :: " + maskPin(message));
        Log.i("doRequest", "mobile number :: " + targetNo);

        System.out.println("Received----,msg-----" + maskPin(message));

        String response = "";
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String loggedtype = preferences.getString(AppUtils.UT_PREFERENCE, "Unknown");
        System.out.println("uttt="+loggedtype);

        Log.i("doRequest", "Mode :: GPRS");

        String requestUrl = new String("http://billpay.example/ReCharge/APIs.aspx?");
        // The message is URL-encoded before it replaces "<message>", so its spaces and separators
        // travel as one query value; the mobile number goes in unchanged.
        String params = AppUtils.RECHARGE_REQUEST_URL_PARAMETERS
                .replaceAll("<message>", URLEncoder.encode(message))
                .replaceAll("<mobile_number>", targetNo);

        PreferenceManager.getDefaultSharedPreferences(getActivity());

        // For bill codes 200, 201, 203, 204 and 205 and for code 4, retailer, dealer and user
        // accounts get no extra parameters and every other type gets them; all other codes always
        // append them.
        if (selectedMenuIndex == 200 ||
                selectedMenuIndex == 201 ||
                selectedMenuIndex == 203 ||
                selectedMenuIndex == 204 ||
                selectedMenuIndex == 205 ||
                selectedMenuIndex == 4) {
            System.out.println("urldmrrrrrrr=" + maskPin(requestUrl + params));
            if (loggedtype.toLowerCase().equalsIgnoreCase("retailer") ||
                    loggedtype.toLowerCase().equalsIgnoreCase("dealer") ||
                    loggedtype.toLowerCase().equalsIgnoreCase("user")) {
                try {
                    // The host substitution is applied to the base URL before the query string is
                    // added.
                    response = CustomHttpClient.executeHttpGet(requestUrl.replace("www.acme.example","203.0.113.22") + params);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    response = "";
                }
            }
            else{
                try {
                    response = CustomHttpClient.executeHttpGet(requestUrl.replace("www.acme.example","203.0.113.22") + params + AppUtils.DMR_EXTRA_PARAMETERS1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    response = "";
                }
            }

        }
        else {
            System.out.println("urldmrrrrrrr=" + maskPin(requestUrl + params + AppUtils.DMR_EXTRA_PARAMETERS1));
            try {
                response = CustomHttpClient.executeHttpGet(requestUrl.replace("www.acme.example","203.0.113.22") + params + AppUtils.DMR_EXTRA_PARAMETERS1);
            } catch (Exception ex) {
                ex.printStackTrace();
                response = "";
            }

        }

        System.out.println("dmrresp=="+ response);
        // Reply handling: non-FOS retailer, dealer and user accounts parse transaction rows for
        // codes 5 and 8. Other non-FOS accounts parse transaction rows for 9 and 10 and credit or
        // debit rows for 5 and 6. FOS accounts handle the PIN change for 4 and credit or debit
        // rows for 5 and 6. Every other case is shown as plain text.
        if(!loggedtype.equalsIgnoreCase("FOS")) {
            System.out.println("res="+response);
            if(loggedtype.toLowerCase().equalsIgnoreCase("retailer") || loggedtype.toLowerCase().equalsIgnoreCase("dealer") || loggedtype.toLowerCase().equalsIgnoreCase("user")) {
                if (selectedMenuIndex == 5 || selectedMenuIndex == 8) {
                    List<TranslistBean> transList = new ArrayList<TranslistBean>();
                    List<LastTransBean> lastTransList = new ArrayList<LastTransBean>();
                    List<String> transInfoList = new ArrayList<String>();
                    List<String> txnNoList = new ArrayList<String>();

                    // A reply without "<br>" leaves all lists empty, so an empty transaction
                    // dialog is shown.
                    if (response != null && response.indexOf("<br>") >= 0) {
                        String[] splitcommandValue = response.split("<br>");
                        transList.clear();
                        // Every piece before the last one is parsed as a row, because the loop
                        // stops at length - 1.
                        for (int i = 0; i < splitcommandValue.length - 1; i++) {
                            splitcommandValue[i] = splitcommandValue[i].replaceAll("<br>", "");
                            // Commas are removed before the split on "*", so an amount written
                            // "1,000" becomes "1000".
                            splitcommandValue[i] = splitcommandValue[i].replaceAll(",", "");
                            StringBuilder s = new StringBuilder();
                            s.append(("( " + (i + 1) + " )") + "\n");
                            String[] dmt = splitcommandValue[i].split("\\*");

                            if (dmt.length > 0) {
                                TranslistBean tb = new TranslistBean();
                                LastTransBean lastTrans = new LastTransBean();

                                // Row layout: field 0 holds a label and the status separated by
                                // ":", followed by reference, mobile, operator, opening balance,
                                // amount, closing balance, commission, date-time and an optional
                                // transaction id. Example:
                                // "Status:success*R1*9876543210*op*500*100*400*2*t*T7" gives
                                // status "SUCCESS", amount "100" and id "T7". A row with fewer
                                // than nine fields throws ArrayIndexOutOfBoundsException, which
                                // createConfirmDialog's catch reports with its toast.
                                String status = dmt[0].substring(dmt[0].indexOf(":") + 1, dmt[0].length()).toString().toUpperCase().trim();
                                String refno = dmt[1].trim();
                                String mobile = dmt[2].trim();
                                String operator = dmt[3].trim().toUpperCase();
                                String opbal = dmt[4].trim();
                                String amount = dmt[5].trim();
                                String closingbal = dmt[6].trim();
                                String commision = dmt[7].trim();
                                String dttime = dmt[8].trim();

                                // A missing tenth field leaves the transaction id empty instead of
                                // failing.
                                String txnid = "";
                                try{
                                    txnid = dmt[9].trim();
                                }
                                catch (Exception e){

                                }

                                lastTrans.setStatus(status);
                                lastTrans.setRefno(refno);
                                lastTrans.setTxnid(txnid);
                                lastTrans.setMobile(mobile);
                                lastTrans.setOperator(operator);
                                lastTrans.setOpbal(opbal);
                                lastTrans.setAmount(amount);
                                lastTrans.setClbal(closingbal);
                                lastTrans.setCommision(commision);
                                lastTrans.setDatetime(dttime);
                                lastTransList.add(lastTrans);

                                // The list line is "STATUS - amount - mobile" with the date-time
                                // as the second line, e.g. "SUCCESS - 100 - 9876543210".
                                tb.setRr1(status + " - " + amount + " - " + mobile);
                                tb.setRr2(dttime);

                                // The detail text starts with "( n )", the row number counted from
                                // 1, followed by one labelled line per field.
                                s.append("Status : " + status).append("\nTxn ID : " + txnid).append("\nRef No : " + refno).append("\nMobile : " + mobile).append("\nOperator : " + operator).append("\nOpening Bal : " + opbal).append("\nAmount : " + amount).append("\nClosing Bal : " + closingbal).append("\nCommission : " + commision).append("\nDate-Time:" + dttime);

                                // All four lists grow together, so one index refers to the same
                                // row in each, and the transaction dialog relies on that when a
                                // row is tapped.
                                txnNoList.add(txnid);
                                transList.add(tb);
                                transInfoList.add(s.toString());
                            }

                        }
                    }

                    getTransactionInfoDialog(transList, txnNoList, transInfoList, lastTransList);
                } else {
                    System.out.println("If-----> fos dialog" + response);
                    getInfoDialog(response);
                }
            }
            else {
                // Non-FOS accounts outside the retailer group: codes 9 and 10 use the same row
                // parser as above.
                if (selectedMenuIndex == 9 || selectedMenuIndex == 10) {
                    List<TranslistBean> transList = new ArrayList<TranslistBean>();
                    List<LastTransBean> lastTransList = new ArrayList<LastTransBean>();
                    List<String> transInfoList = new ArrayList<String>();
                    List<String> txnNoList = new ArrayList<String>();

                    if (response != null && response.indexOf("<br>") >= 0) {
                        String[] splitcommandValue = response.split("<br>");
                        transList.clear();
                        lastTransList.clear();
                        for (int i = 0; i < splitcommandValue.length - 1; i++) {
                            splitcommandValue[i] = splitcommandValue[i].replaceAll("<br>", "");
                            splitcommandValue[i] = splitcommandValue[i].replaceAll(",", "");
                            StringBuilder s = new StringBuilder();
                            s.append(("( " + (i + 1) + " )") + "\n");
                            String[] dmt = splitcommandValue[i].split("\\*");

                            if (dmt.length > 0) {
                                TranslistBean tb = new TranslistBean();
                                LastTransBean lastTrans = new LastTransBean();

                                String status = dmt[0].substring(dmt[0].indexOf(":") + 1, dmt[0].length()).toString().toUpperCase().trim();
                                String refno = dmt[1].trim();
                                String mobile = dmt[2].trim();
                                String operator = dmt[3].trim().toUpperCase();
                                String opbal = dmt[4].trim();
                                String amount = dmt[5].trim();
                                String closingbal = dmt[6].trim();
                                String commision = dmt[7].trim();
                                String dttime = dmt[8].trim();
                                String txnid = "";
                                try{
                                    txnid = dmt[9].trim();
                                }
                                catch (Exception e){

                                }

                                lastTrans.setStatus(status);
                                lastTrans.setTxnid(txnid);
                                lastTrans.setRefno(refno);
                                lastTrans.setMobile(mobile);
                                lastTrans.setOperator(operator);
                                lastTrans.setOpbal(opbal);
                                lastTrans.setAmount(amount);
                                lastTrans.setClbal(closingbal);
                                lastTrans.setCommision(commision);
                                lastTrans.setDatetime(dttime);
                                lastTransList.add(lastTrans);

                                tb.setRr1(status + " - " + amount + " - " + mobile);
                                tb.setRr2(dttime);

                                s.append("Status : " + status).append("\nTxn ID : " + txnid)
                                        .append("\nRef No : " + refno)
                                        .append("\nMobile : " + mobile)
                                        .append("\nOperator : " + operator)
                                        .append("\nOpening Bal : " + opbal)
                                        .append("\nAmount : " + amount)
                                        .append("\nClosing Bal : " + closingbal)
                                        .append("\nCommission : " + commision)
                                        .append("\nDate-Time:" + dttime);

                                txnNoList.add(txnid);
                                transList.add(tb);
                                transInfoList.add(s.toString());
                            }

                        }
                    }

                    getTransactionInfoDialog(transList, txnNoList, transInfoList, lastTransList);
                } else if (selectedMenuIndex == 5 || selectedMenuIndex == 6) {
                    // Codes 5 and 6 give credit and debit rows: amount, current amount,
                    // transaction type, user name, payment type, date-time and remark. A row with
                    // exactly 7 fields keeps its remark; any other row is read the same way with
                    // an empty remark, and a row with fewer than 6 fields throws at index 5, which
                    // the caller's catch reports.
                    List<TranslistBean> transList = new ArrayList<>();
                    List<String> transInfoList = new ArrayList<>();

                    if (response != null) {
                        if (response.indexOf("<br>") >= 0) {
                            transList.clear();
                            String[] splitcommandValue = response.split("<br>");

                            for (int i = 0; i < splitcommandValue.length - 1; i++) {
                                StringBuilder s = new StringBuilder();
                                s.append(("( " + (i + 1) + " )") + "\n");
                                String[] dmt = splitcommandValue[i].split("\\*");

                                if (dmt.length == 7) {
                                    TranslistBean tb = new TranslistBean();
                                    // Example: "100*900*CR*u1*cash*t*ok" is listed as "100 - 900 -
                                    // CR" with "t" on the second line.
                                    tb.setRr1(dmt[0].trim() + " - " + dmt[1].trim() + " - " + dmt[2].trim());
                                    tb.setRr2(dmt[5].trim());

                                    s.append("Amount : " + dmt[0].trim()).append("\nCurrent Amt : " + dmt[1].trim()).append("\nTxn Type : " + dmt[2].trim()).append("\nUserName : " + dmt[3].trim()).append("\nPaymentType : " + dmt[4].trim()).append("\nDate-Time:" + dmt[5].trim()).append("\nRemark : " + dmt[6].trim());

                                    transList.add(tb);
                                    transInfoList.add(s.toString());

                                } else if (dmt.length > 0) {
                                    TranslistBean tb = new TranslistBean();
                                    tb.setRr1(dmt[0].trim() + " - " + dmt[1].trim() + " - " + dmt[2].trim());
                                    tb.setRr2(dmt[5].trim());

                                    s.append("Amount : " + dmt[0].trim()).append("\nCurrent Amt : " + dmt[1].trim()).append("\nTxn Type : " + dmt[2].trim()).append("\nUserName : " + dmt[3].trim()).append("\nPaymentType : " + dmt[4].trim()).append("\nDate-Time:" + dmt[5].trim()).append("\nRemark : ");

                                    transList.add(tb);
                                    transInfoList.add(s.toString());

                                }

                            }
                        }

                    }

                    getCrdDbtInfoDialog(transList, transInfoList);
                } else {
                    System.out.println("If-----> fos dialog" + response);
                    getInfoDialog(response);
                }
            }
        }
        else{
            System.out.println("Do req------- else");

            System.out.println("fosss=res==="+response);
            System.out.println("else-----> fos dialog"+response);
            // FOS PIN change: a reply containing "change successfully" stores the new PIN, and any
            // other reply is shown as text.
            if (selectedMenuIndex == 4) {
                if(response!=null && response.contains("change successfully")) {
                    String splitedMessage = message.trim();
                    // The new PIN is the last four characters of the trimmed command, found by
                    // reversing, taking the first four and reversing back: "chgpin 1111 2222"
                    // reverses to "2222 1111 nipgc", whose first four characters are "2222", and
                    // reversing them gives "2222".
                    String pwd = new StringBuffer(splitedMessage).reverse().toString().trim().substring(0, 4).trim();
                    String password = new StringBuffer(pwd).reverse().toString().trim();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                    // The PIN is saved under AppUtils.PIN_EDIT_TEXT_PREFERENCE with commit, which
                    // writes synchronously; AppUtils.RECHARGE_REQUEST_PIN itself is not changed
                    // here.
                    editor.putString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, password);
                    editor.commit();
                }
                else {
                    getInfoDialogFOS(response);
                }
            }
            else if (selectedMenuIndex == 5 || selectedMenuIndex == 6) {
                // FOS credit and debit lists use the same 7-field row layout as the non-FOS case.
                List<TranslistBean> transList = new ArrayList<TranslistBean>();
                List<String> transInfoList = new ArrayList<String>();

                if (response != null && response.indexOf("<br>") >= 0) {
                    transList.clear();
                    String[] splitcommandValue = response.split("<br>");

                    for (int i = 0; i < splitcommandValue.length - 1; i++) {
                        StringBuilder s = new StringBuilder();
                        s.append(("( " + (i + 1) + " )") + "\n");
                        String[] dmt = splitcommandValue[i].split("\\*");

                        if (dmt.length == 7) {
                            TranslistBean tb = new TranslistBean();
                            tb.setRr1(dmt[0].trim() + " - " + dmt[1].trim() + " - " + dmt[2].trim());
                            tb.setRr2(dmt[5].trim());

                            s.append("Amount : " + dmt[0].trim()).append("\nCurrent Amt : " + dmt[1].trim()).append("\nTxn Type : " + dmt[2].trim()).append("\nUserName : " + dmt[3].trim()).append("\nPaymentType : " + dmt[4].trim()).append("\nDate-Time:" + dmt[5].trim()).append("\nRemark : " + dmt[6].trim());

                            transList.add(tb);
                            transInfoList.add(s.toString());

                        } else if (dmt.length > 0) {
                            TranslistBean tb = new TranslistBean();
                            tb.setRr1(dmt[0].trim() + " - " + dmt[1].trim() + " - " + dmt[2].trim());
                            tb.setRr2(dmt[5].trim());

                            s.append("Amount : " + dmt[0].trim()).append("\nCurrent Amt : " + dmt[1].trim()).append("\nTxn Type : " + dmt[2].trim()).append("\nUserName : " + dmt[3].trim()).append("\nPaymentType : " + dmt[4].trim()).append("\nDate-Time:" + dmt[5].trim()).append("\nRemark : ");

                            transList.add(tb);
                            transInfoList.add(s.toString());

                        }

                    }
                }

                getCrdDbtInfoDialog(transList, transInfoList);
            } else {

                System.out.println("If-----> fos dialog" + response);
                getInfoDialogFOS(response);
            }
        }

    }
    /**
     * Shows any reply text in a dialog that is not cancelable, whose OK and Cancel buttons both
     * just close it; ScrollingMovementMethod lets long replies scroll inside the TextView.
     */
    private void getInfoDialog(String message) {
        final Dialog dialog = new Dialog(getActivity());

        // use a custom layout for the dialog
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customdialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // set title
        TextView textViewTitle = (TextView) dialog
                .findViewById(R.id.textViewtitle1);
        textViewTitle.setText(" Info");

        TextView textViewMsg = (TextView) dialog.findViewById(R.id.textViewmsg1);
        textViewMsg.setText(message);
        textViewMsg.setMovementMethod(new ScrollingMovementMethod());


        // set dialog properties
        dialog.setCancelable(false);

        // OK Button
        Button btnOk = (Button) dialog.findViewById(R.id.BTN_OK1);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss
                dialog.dismiss();
            }
        });

        // Cancel Button
        Button btnCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss
                dialog.dismiss();
            }
        });

        // show dialog
        dialog.show();
    }
    /**
     * Same dialog as getInfoDialog, used for FOS replies; it also prints the message to standard
     * output.
     */
    private void getInfoDialogFOS(String message) {
        final Dialog dialog = new Dialog(getActivity());

        // use a custom layout for the dialog
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customdialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // set title
        TextView textViewTitle = (TextView) dialog
                .findViewById(R.id.textViewtitle1);
        textViewTitle.setText(" Info");

        TextView textViewMsg = (TextView) dialog.findViewById(R.id.textViewmsg1);
        textViewMsg.setText(message);
        System.out.println("received---message===>"+message);
        textViewMsg.setMovementMethod(new ScrollingMovementMethod());


        // set dialog properties
        dialog.setCancelable(false);

        // OK Button
        Button btnOk = (Button) dialog.findViewById(R.id.BTN_OK1);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss
                dialog.dismiss();
            }
        });

        // Cancel Button
        Button btnCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss
                dialog.dismiss();
            }
        });

        // show dialog
        dialog.show();
    }



    // Credit Debit List
    private void getCrdDbtInfoDialog(List<TranslistBean> translist, List<String> detailtranslist) {
        // Shows credit and debit rows. Tapping a row opens a detail dialog with the text at the
        // same index of detailtranslist, which doRequest filled in step with translist.
        final Dialog dialog = new Dialog(conthome);

        // use a custom layout for the dialog
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.crdrlistdialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // set title
        TextView textViewTitle = (TextView) dialog
                .findViewById(R.id.textViewtitle111);
        textViewTitle.setText(" Info");
        ListView dialogList = (ListView) dialog
                .findViewById(R.id.lvtransaction111);
        dialogList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // position indexes detailtranslist directly, so both lists must keep the
                        // same length and order.
                        String msgDetail = detailtranslist
                                .get(position);

                        // The detail dialog uses the same customdialog layout as the info dialogs,
                        // with its buttons relabelled OK and Cancel; both buttons only close it.
                        final Dialog dialog1 = new Dialog(getActivity());

                        // use a custom layout for the dialog
                        dialog1.getWindow();
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.setContentView(R.layout.customdialog);
                        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        // set title
                        TextView textViewTitle = (TextView) dialog1
                                .findViewById(R.id.textViewtitle1);
                        textViewTitle.setText("Detail Info");

                        // set message
                        TextView textViewMsg = (TextView) dialog1
                                .findViewById(R.id.textViewmsg1);
                        textViewMsg.setText("" + msgDetail);

                        // OK Button
                        Button btnOk = (Button) dialog1.findViewById(R.id.BTN_OK1);
                        btnOk.setText("OK");
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // dismiss
                                dialog1.dismiss();

                            }
                        });

                        // Cancel Button
                        Button btnCancel = (Button) dialog1
                                .findViewById(R.id.BTN_CANCEL1);
                        btnCancel.setText("Cancel");
                        btnCancel
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // dismiss
                                        dialog1.dismiss();
                                    }
                                });
                        // show dialog
                        dialog1.show();
                    }
                });
        // set dialog properties
        dialog.setCancelable(false);

        // OK Button
        Button btnOk = (Button) dialog.findViewById(R.id.BTN_OK111);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss
                dialog.dismiss();

            }
        });

        // Cancel Button
        Button btnCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL111);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss
                dialog.dismiss();
            }
        });
        // show dialog
        dialog.show();
    }
    // Transaction Dialog
    private void getTransactionInfoDialog(List<TranslistBean> translist, List<String> trancodelist, List<String> detailtranslist,final List<LastTransBean> translistprint) {
        // Shows transaction rows. A tap opens a detail dialog with that row's text and a "Print
        // Receipt" button, which closes both dialogs and prepares a receipt folder. translistprint
        // must be index-aligned with detailtranslist so that the tapped row's bean matches its
        // text.
        final Dialog dialog = new Dialog(conthome);

        // use a custom layout for the dialog
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.complistdialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // set title
        TextView textViewTitle = (TextView) dialog
                .findViewById(R.id.textViewtitle123);
        textViewTitle.setText(" Info");
        ListView dialogList = (ListView) dialog
                .findViewById(R.id.lvtransaction123);
        dialogList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        String msgDetail = detailtranslist.get(position);
                        // The bean of the tapped row supplies the mobile number for the receipt
                        // file name.
                        final LastTransBean ltbprint = translistprint
                                .get(position);

                        final Dialog dialog1 = new Dialog(getActivity());

                        // use a custom layout for the dialog
                        dialog1.getWindow();
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.setContentView(R.layout.customdialog);
                        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        // set title
                        TextView textViewTitle = (TextView) dialog1
                                .findViewById(R.id.textViewtitle1);
                        textViewTitle.setText("Detail Info");

                        // set message
                        TextView textViewMsg = (TextView) dialog1
                                .findViewById(R.id.textViewmsg1);
                        textViewMsg.setText(""+msgDetail);

                        // OK Button
                        Button btnOk = (Button) dialog1.findViewById(R.id.BTN_OK1);
                        btnOk.setText("Print Receipt");
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // dismiss both dialogs
                                dialog1.dismiss();
                                dialog.dismiss();

                                try {
                                    // File names follow "UT" + mobile + "_" + ddMMyyyy_hhmmss +
                                    // ".pdf". hh is the 12-hour clock, so a morning time and an
                                    // evening time at the same hour produce the same hour digits.
                                    String filey = "UT" + ltbprint.getMobile().trim() + "_" + new SimpleDateFormat("ddMMyyyy_hhmmss").format(new Date()).toString() + ".pdf";

                                    // mkdir creates one level only, so the parent folder is
                                    // created before its ReceiptFolder child; mkdir returns false
                                    // without an exception when the folder already exists.
                                    String root = Environment.getExternalStorageDirectory().toString();
                                    File myDir = new File(root + "/AcmeSolutions");
                                    myDir.mkdir();

                                    String rootPAISA = Environment.getExternalStorageDirectory().toString() + "/AcmeSolutions";
                                    File myRECEIPTDir = new File(rootPAISA + "/ReceiptFolder");
                                    myRECEIPTDir.mkdir();
                                }
                                catch (Exception e){
                                    // Any exception here, such as a null mobile in the bean, ends
                                    // in this toast after both dialogs have already closed.
                                    Toast.makeText(getActivity(),"Something wrong to Print Receipt.",Toast.LENGTH_LONG).show();

                                }

                            }
                        });

                        // Cancel Button
                        Button btnCancel = (Button) dialog1
                                .findViewById(R.id.BTN_CANCEL1);
                        btnCancel.setText("Close");
                        btnCancel
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // dismiss
                                        dialog1.dismiss();
                                    }
                                });
                        // show dialog
                        dialog1.show();
                    }
                });
        // set dialog properties
        dialog.setCancelable(false);

        // OK Button
        Button btnOk = (Button) dialog.findViewById(R.id.BTN_OK123);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss
                dialog.dismiss();

            }
        });

        // Cancel Button
        Button btnCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL123);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss
                dialog.dismiss();
            }
        });
        // show dialog
        dialog.show();
    }


    /**
     * Fetches the balance with a blocking GET on the calling thread and writes it to tv_rs,
     * parsing it the same way as GetBalanceDetails.onPostExecute. A failed GET leaves an empty
     * string, which then fails JSON parsing, so "Rs. -" is shown.
     */
    @SuppressLint("SetTextI18n")
    private void updateBalance() {
        String json = "";
        progressBar.setVisibility(View.VISIBLE);

        try {
            json = CustomHttpClient.executeHttpGet(balance_url);
        } catch (Exception ex) {
            ex.printStackTrace();
            json = "";
        }

        String result = json.toString();
        if (result == null) {
            progressBar.setVisibility(View.GONE);
            tv_rs.setText("Rs. -");
            Toast.makeText(getActivity(), "Network Error,Please try again", Toast.LENGTH_SHORT).show();
        } else {
            progressBar.setVisibility(View.GONE);
            try {
                JSONObject jobj = new JSONObject(result);
                status = jobj.getString("Status");
                String message = jobj.getString("Message");
                Log.e(TAG, "status : " + status);
                Log.e(TAG, "message : " + message);

                JSONObject data = jobj.getJSONObject("Data");
                Balance = data.optString("Balance");
                Log.e(TAG, "Balance : " + Balance);

            } catch (JSONException e) {
                tv_rs.setText("Rs. -");
                Balance = "-";
                e.printStackTrace();
            }

            tv_rs.setText("Rs. " + Balance);

        }


    }
    /**
     * Makes a new spinner on each call and stores it in commonSpinnercirclehd, which both the
     * lookup button and getCommandStringh read. The name and image arrays are handed to
     * CustomAdapter as a pair.
     */
    private Spinner getSpinnerCircle(String[] name, Integer[] image) {
        commonSpinnercirclehd = new Spinner(getActivity());
        commonSpinnercirclehd.setPrompt("Select Circle");
        CustomAdapter spinnerAdapterProvider = new CustomAdapter(
                getActivity(), R.layout.spinner, name, image);
        commonSpinnercirclehd.setAdapter(spinnerAdapterProvider);
        return commonSpinnercirclehd;
    }

    /**
     * Sets the host toolbar title to the home string and hides both tab bars; the host must be a
     * BaseNavigationActivity.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.home));

        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);

    }

    /**
     * Fetches the balance off the main thread with HttpURLConnection and shows it on the main
     * thread afterwards. The reply body is returned as text, or null when there is no stream, the
     * body is empty or an IOException occurs.
     */
    private class GetBalanceDetails extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(Void... voids) {

            // Both references start as null so the finally block can tell what was opened before
            // any failure.
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;

            try {

                URL url = new URL(balance_url);
                Log.d("balance_url : ", maskPin(balance_url));

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                // getInputStream throws an IOException for an HTTP error status, so error replies
                // take the catch path and return null.
                InputStream inputStream = urlConnection.getInputStream();
                StringBuilder buffer = new StringBuilder();
                if (inputStream == null) {
                    return null;
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                // Lines are joined with "\n", so the returned text ends with a newline, which
                // JSONObject ignores.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                    buffer.append("\n");
                }

                // An empty body returns null, which is treated the same as a network failure.
                if (buffer.length() == 0) {
                    return null;
                }
                return buffer.toString();
            } catch (IOException e) {
                Log.e(TAG, "balance_url  Error :  " + e);
                return null;
            } finally {
                // The connection and the reader are released on every path, including the early
                // returns.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        Log.e(TAG, "Error closing stream " + e);
                    }
                }
            }
        }

        /**
         * Runs on the main thread: hides the progress bar, shows the balance or "Rs. -", and then
         * refreshes the news line.
         */
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            progressBar.setVisibility(View.GONE);
            Log.e(TAG, "response : " + response);

            // On null, the news refresh runs first and the error text and toast come after it.
            if (response == null) {
                updatenews();
                tv_rs.setText("Rs. -");
                Toast.makeText(getActivity(), "Network Error,Please try again", Toast.LENGTH_SHORT).show();

            } else {
                try {

                    // Expected shape: {"Status":...,"Message":...,"Data":{"Balance":...}}. A
                    // missing Status, Message or Data throws JSONException and shows "-", while a
                    // missing Balance inside Data gives an empty string.
                    JSONObject jobj = new JSONObject(response);
                    status = jobj.getString("Status");
                    String message = jobj.getString("Message");
                    Log.e(TAG, "status : " + status);
                    Log.e(TAG, "message : " + message);

                    JSONObject data = jobj.getJSONObject("Data");
                    Balance = data.optString("Balance");
                    Log.e(TAG, "Balance : " + Balance);


                } catch (JSONException e) {
                    tv_rs.setText("Rs. -");
                    Balance = "-";
                    e.printStackTrace();
                }

                // After a parse error this line writes "Rs. -" again, because Balance was set to
                // "-".
                tv_rs.setText("Rs. " + Balance);
                updatenews();
            }

        }
    }
    /**
     * Asks the server for the news text with the "news <PIN>" command, saves the reply under
     * AppUtils.NewMsg_PREFERENCE for the next launch and shows it four times over in the marquee.
     */
    private void updatenews() {
        String command = "news " + AppUtils.RECHARGE_REQUEST_PIN;
        String requestUrl = new String("http://billpay.example/ReCharge/APIs.aspx?");
        // Uses the same query template as doRequest, but without the extra parameters and without
        // the host substitution.
        String params = AppUtils.RECHARGE_REQUEST_URL_PARAMETERS
                .replaceAll("<message>", URLEncoder.encode(command))
                .replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
        Log.e(TAG, "news url : " + maskPin(requestUrl + params));

        String response = "";

        try {
            response = CustomHttpClient.executeHttpGet(requestUrl + params);
        } catch (Exception ex) {
            ex.printStackTrace();
            // a failed fetch keeps the saved news
            return;
        }

        // The reply is used as it is, so an empty reply overwrites the saved news with an empty
        // string.
        String res = response.toString();
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(AppUtils.NewMsg_PREFERENCE,res);
        // commit writes synchronously, so the saved text is in place before the news line is
        // updated.
        editor.commit();
        System.out.println("res="+res);
        news.setText(res+"                    "+ res+ "                    "+ res+ "                    "+ res);




    }


    /**
     * Grid adapter for the Dealer tiles: one cell per entry of Images, labelled from Name at the
     * same index. getItem and getItemId both return the position, which is the value the click
     * handler uses.
     */
    public class MyAdapter extends BaseAdapter {
        private Context context;
        public MyAdapter(Context c) {
            this.context = c;
        }

        @Override
        public int getCount() {
            return Images.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Reuses the recycled cell when one is passed in and otherwise inflates design_grid.
         * Inflating with a null parent drops the root's layout params from the XML, so the
         * GridView applies its own.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView;
            if (view == null) {
                gridView = new View(context);
                gridView = layoutInflater.inflate(R.layout.design_grid, null);
            } else {
                gridView = view;
            }
            TextView textView = (TextView) gridView.findViewById(R.id.text_grid);
            ImageView imageView = (ImageView) gridView.findViewById(R.id.image_grid);
            // Name is read at the same position as Images, so Name must hold at least as many
            // entries as Images.
            textView.setText(Name[position]);
            imageView.setImageResource(Images[position]);
            return gridView;
        }
    }
    /**
     * The same cell adapter over the FOS arrays Images1 and Name1, giving eleven cells.
     */
    public class MyAdapter1 extends BaseAdapter {
        private Context context;

        public MyAdapter1(Context c) {
            this.context = c;
        }

        @Override
        public int getCount() {
            return Images1.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView;
            if (view == null) {
                gridView = new View(context);
                gridView = layoutInflater.inflate(R.layout.design_grid, null);
            } else {
                gridView = view;
            }
            TextView textView = (TextView) gridView.findViewById(R.id.text_grid);
            ImageView imageView = (ImageView) gridView.findViewById(R.id.image_grid);
            // Name1 must keep pace with Images1, because getCount is taken from Images1 alone.
            textView.setText(Name1[position]);
            imageView.setImageResource(Images1[position]);
            return gridView;
        }
    }
    /**
     * The same cell adapter over Images2 and Name2, giving fifteen cells for the default grid.
     */
    public class MyAdapter2 extends BaseAdapter {
        private Context context;

        public MyAdapter2(Context c) {
            this.context = c;
        }

        @Override
        public int getCount() {
            return Images2.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView;
            if (view == null) {
                gridView = new View(context);
                gridView = layoutInflater.inflate(R.layout.design_grid, null);
            } else {
                gridView = view;
            }
            TextView textView = (TextView) gridView.findViewById(R.id.text_grid);
            ImageView imageView = (ImageView) gridView.findViewById(R.id.image_grid);
            textView.setText(Name2[position]);
            imageView.setImageResource(Images2[position]);
            return gridView;
        }
    }
    /**
     * The same cell adapter over Images3 and Name3, giving fourteen cells for the Distributor and
     * MasterDistributor grid.
     */
    public class MyAdapter3 extends BaseAdapter {
        private Context context;

        public MyAdapter3(Context c) {
            this.context = c;
        }

        @Override
        public int getCount() {
            return Images3.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView;
            if (view == null) {
                gridView = new View(context);
                gridView = layoutInflater.inflate(R.layout.design_grid, null);
            } else {
                gridView = view;
            }
            TextView textView = (TextView) gridView.findViewById(R.id.text_grid);
            ImageView imageView = (ImageView) gridView.findViewById(R.id.image_grid);
            textView.setText(Name3[position]);
            imageView.setImageResource(Images3[position]);
            return gridView;
        }
    }
}
