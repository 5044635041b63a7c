/*
 * Robolectric tests with one scenario per grid page. Each logs in, seeds the portal by sending
 * commands straight over HTTP, taps a tile of whichever grid is visible, and reads the page's
 * reply view. The fields activity and page are set by open() and then used by reply(), send(),
 * assertTitle() and Ui.find, so open() must be the first call in each test. Expected replies use
 * "\n" where the portal's lists separate lines with "<br>".
 */
package com.mobile.bonrix.apnabijlighar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mobile.bonrix.apnabijlighar.activity.BaseNavigationActivity;
import com.mobile.bonrix.apnabijlighar.utils.AppUtils;
import com.mobile.bonrix.apnabijlighar.utils.CustomHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

// Each grid page, opened from its tile as a user would, shows the portal's reply to its request.
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * The four home grids. open() taps in the first one that is visible; each user type gets its
     * own grid.
     */
    private static final int[] GRIDS = {R.id.grid_home, R.id.grid_home1, R.id.grid_home2, R.id.grid_home3};
    /**
     * Today's date as dd/MM/yyyy, the form the date fields take and the portal prints at the start
     * of each entry's time.
     */
    private static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    private BaseNavigationActivity activity;
    private View page;

    // logs in, sends the commands to the portal first, then taps the tile of the user's grid
    private void open(String mobile, String pin, String tile, String... commands) throws Exception {
        // Logging in restarts the portal from its data file, so each test begins from the same
        // balances and counters.
        activity = Ui.login(mobile, pin);
        for (String command : commands) {
            // Seeds payments or transfers as the logged-in user, bypassing the UI. The PIN is the
            // last word of each command.
            CustomHttpClient.executeHttpGet(AppUtils.RECHARGE_REQUEST_URL + "Mob=" + mobile + "&message=" + URLEncoder.encode(command));
        }
        for (int grid : GRIDS) {
            if (activity.findViewById(grid).getVisibility() == View.VISIBLE) {
                Ui.tap((AdapterView<?>) activity.findViewById(grid), tile);
                break;
            }
        }
        // Read after the tap, so it holds the page that was just opened.
        page = activity.findViewById(R.id.container);
    }

    private String reply() {
        return ((TextView) activity.findViewById(R.id.reply)).getText().toString();
    }

    // presses the button (if any) and waits for the reply
    private String send(String button) throws Exception {
        // null is for pages that send their request as soon as they open.
        if (button != null) {
            Ui.click(page, button);
        }
        Ui.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // "Please Wait..." is the text the reply view shows while a request runs. Any
                // other text counts as the answer, and Ui.waitFor fails after 15 seconds.
                return !reply().equals("Please Wait...");
            }
        });
        return reply();
    }

    private void assertTitle(String title) {
        assertEquals(title, activity.getTextViewToolBarTitle().getText().toString());
        // Every grid page is expected to hide the tabs.
        assertEquals(View.GONE, activity.getTabs().getVisibility());
    }

    @Test
    public void searchNumberListsTheTransactionsOnTheNumber() throws Exception {
        // The BP command pays 500 on account 310045678901; the part after the first "-" is not
        // part of the account number. The balance goes from 5000.00 to 4500.00, and at
        // MSEDCLimited's 1.00% the commission is 5.00.
        open("9000000001", "1234", "Search Mobile", "BP MSEDCLimited 310045678901-NA-NA-Suresh-98 500 1234");
        assertTitle("Search Number");
        Ui.type(Ui.find(page, "Mobile No"), "310045678901");
        String reply = send("Search");
        // R1001 and T1001 come from the portal's counter, which restarts at 1000 on each login.
        // The date-time between them is matched by ".*".
        assertTrue(reply, reply.matches("Status:SUCCESS\\*R1001\\*310045678901\\*MSEDCLimited\\*5000.00\\*500.00\\*4500.00\\*5.00\\*.*\\*T1001"));
    }

    @Test
    public void reportShowsTheLastTransactionsAndBackReturnsHome() throws Exception {
        // The first payment takes 2500.00 down to 2400.00 and the second takes it to 2200.00. The
        // report lists the newest first, so R1002 (TNEB) leads.
        open("9000000002", "2222", "Report", "BP TorrentPower 4455667788-Surat-NA-H-9 100 2222", "BP TNEB 0123-NA-NA-L-9 200 2222");
        assertTitle("Report");
        String reply = send(null);
        assertTrue(reply, reply.startsWith("Status:SUCCESS*R1002*0123*TNEB*2400.00*200.00*2200.00*0.00*"));
        assertTrue(reply, reply.contains("\nStatus:SUCCESS*R1001*4455667788*TorrentPower*2500.00*100.00*2400.00*0.50*"));

        // Back from a grid page must return to Home.
        activity.onBackPressed();
        Ui.idle();
        assertTitle("Home");
    }

    @Test
    public void statementsListCreditsAndDebits() throws Exception {
        // User 9000000003 transfers 700 to Ravi Electricals. Its own debit entry shows 700.00 and
        // the balance left, 99300.00, while its credit list stays empty.
        open("9000000003", "3333", "Statements", "TFR 9000000001 700 3333");
        assertTitle("Statements");
        assertTrue(send("Debit List").startsWith("700.00*99300.00*Debit*Ravi Electricals*TFR*" + TODAY));
        assertEquals("No Record Found", send("Credit List"));
    }

    @Test
    public void fosStatementListsTransfersBetweenTheDates() throws Exception {
        // The FOS user sends 300 to its downline user Gita Mobile Point, leaving 19700.00.
        open("9000000005", "5555", "Statements", "TFR 9000000006 300 5555");
        assertTitle("Statements");
        Ui.type(Ui.find(page, "Start Date (dd/MM/yyyy)"), TODAY);
        Ui.type(Ui.find(page, "End Date (dd/MM/yyyy)"), TODAY);
        assertTrue(send("Show").startsWith("300.00*19700.00*Debit*Gita Mobile Point*TFR*" + TODAY));
        // An end date before today leaves the range empty.
        Ui.type(Ui.find(page, "End Date (dd/MM/yyyy)"), "01/01/2020");
        assertEquals("No Record Found", send("Show"));
    }

    @Test
    public void complaintIsRegisteredAndItsStatusTold() throws Exception {
        // The payment on 0123456789 takes counter value 1001. That gives the complaint a
        // transaction to refer to and makes its id C1002, since both draw from the same counter.
        open("9000000001", "1234", "Complaint", "BP TNEB 0123456789-NA-NA-L-9 530 1234");
        assertTitle("Complaint");
        Ui.type(Ui.find(page, "Mobile No"), "0123456789");
        // The "+" and "%" characters check that the complaint text survives URL encoding
        // unchanged.
        Ui.type(Ui.find(page, "Complaint"), "Paid 100+50 twice, 5% extra");
        assertEquals("Complaint registered. Complaint ID: C1002 for 0123456789", send("Register Complaint"));
        assertEquals("Complaint C1002 for 0123456789: Pending - Paid 100+50 twice, 5% extra", send("Complaint Status"));
        // 555 has no payment, so no complaint can be registered for it.
        Ui.type(Ui.find(page, "Mobile No"), "555");
        assertEquals("No Transaction Found for 555", send("Register Complaint"));
    }

    @Test
    public void changePinChecksBothPinsAndKeepsTheNewOne() throws Exception {
        open("9000000002", "2222", "Change Pin");
        assertTitle("Change Pin");
        Ui.type(Ui.find(page, "Old Pin"), "1111");
        Ui.type(Ui.find(page, "New Pin"), "8642");
        // A wrong old PIN and an empty new PIN are each refused with a toast, and the reply view
        // stays empty.
        Ui.click(page, "Change Pin");
        assertEquals("Old Pin wrong.", ShadowToast.getTextOfLatestToast());
        Ui.type(Ui.find(page, "Old Pin"), "2222");
        Ui.type(Ui.find(page, "New Pin"), "");
        Ui.click(page, "Change Pin");
        assertEquals("Invalid New Pin.", ShadowToast.getTextOfLatestToast());
        assertEquals("", reply());

        Ui.type(Ui.find(page, "New Pin"), "8642");
        // After a successful change, both AppUtils and the "pin" preference must hold the new PIN,
        // and the portal must accept it on the balance URL.
        assertEquals("Dear Meena Bill Centre, your Pin change successfully.", send("Change Pin"));
        assertEquals("8642", AppUtils.RECHARGE_REQUEST_PIN);
        assertEquals("8642", PreferenceManager.getDefaultSharedPreferences(activity).getString("pin", ""));
        // BALANCE_URL carries <mob> and <pin> placeholders that are filled in here.
        assertTrue(CustomHttpClient.executeHttpGet(AppUtils.BALANCE_URL.replace("<mob>", "9000000002").replace("<pin>", "8642"))
                .contains("\"Status\":\"True\""));
    }

    @Test
    public void paymentTransfersToAndRevertsFromTheDownline() throws Exception {
        // The balance of 9000000003 goes from 100000.00 to 99500.00 after the transfer, then to
        // 99700.00 after reverting 200.
        open("9000000003", "3333", "Payment");
        assertTitle("Payment");
        Ui.type(Ui.find(page, "Mobile No"), "9000000001");
        Ui.type(Ui.find(page, "Amount"), "500");
        assertEquals("Transfer Successful. Rs.500.00 to Ravi Electricals (9000000001). Your Bal: 99500.00", send("Transfer"));
        Ui.type(Ui.find(page, "Amount"), "200");
        assertEquals("Revert Successful. Rs.200.00 from Ravi Electricals (9000000001). Your Bal: 99700.00", send("Revert"));
        Ui.type(Ui.find(page, "Mobile No"), "9000000004");
        // 9000000004 is a known user, but not a child of 9000000003.
        assertEquals("9000000004 is not in your downline", send("Transfer"));
    }

    @Test
    public void createUserAddsADownlineUser() throws Exception {
        // The new user gets the highest existing user id plus one, 107, and is a Retailer because
        // its parent is not a MasterDistributor.
        open("9000000003", "3333", "Create User");
        assertTitle("Create User");
        Ui.type(Ui.find(page, "User Name"), "Om Sai Traders");
        Ui.type(Ui.find(page, "User Mobile No"), "9000000077");
        String reply = send("Create User");
        assertTrue(reply, reply.startsWith("User Created Successfully\n\nUserId : 107\nUserName : Om Sai Traders\nMobileNo : 9000000077\nUserType : Retailer"));
        // The fields still hold the same name and mobile number, so this second attempt hits the
        // duplicate check.
        assertEquals("Mobile No already registered", send("Create User"));
    }

    @Test
    public void childListsTheDownline() throws Exception {
        open("9000000003", "3333", "Child");
        assertTitle("Child");
        String reply = send(null);
        // 9000000003 has three children, listed in the order of the portal's data file.
        assertTrue(reply, reply.startsWith("3 Downline Users\n\nUserId : 101\nUserName : Ravi Electricals"));
        assertTrue(reply, reply.contains("UserName : Anil Field Agent\nMobileNo : 9000000005\nUserType : FOS"));
    }

    @Test
    public void childOfTheFos() throws Exception {
        open("9000000005", "5555", "Child");
        assertTrue(send(null).contains("UserName : Gita Mobile Point"));
    }

    @Test
    public void offersBankAndCommissionShowTheLists() throws Exception {
        open("9000000002", "2222", "Offers");
        assertTitle("Offers");
        assertTrue(send(null).startsWith("Pay 10 electricity bills this month"));
        activity.onBackPressed();
        Ui.idle();
        // Each page is left with back, and the next tile is tapped on grid_home again.
        Ui.tap((AdapterView<?>) activity.findViewById(R.id.grid_home), "Bank");
        assertTitle("Bank");
        assertTrue(send(null).startsWith("State Bank of India - A/C No 30112233445 - IFSC SBIN0000813 - Ahmedabad Main\nHDFC Bank"));
        activity.onBackPressed();
        Ui.idle();
        // "Commision" is the tile's text as shown, so it is spelled that way here.
        Ui.tap((AdapterView<?>) activity.findViewById(R.id.grid_home), "Commision");
        assertTitle("Commision");
        assertTrue(send(null).startsWith("MSEDCLimited : 1.00%\n"));
    }

    @Test
    public void dateWiseCommissionSumsTheRange() throws Exception {
        // 1000 at MSEDCLimited's 1% gives 10.00, and 100 on TamilNaduElectricityBoard gives 0.70.
        // That makes 2 transactions, an amount of 1100.00 and a commission of 10.70.
        open("9000000001", "1234", "DateWise Commission", "BP MSEDCLimited 310045678901-NA-NA-S-9 1000 1234", "BP TamilNaduElectricityBoard 01-NA-NA-L-9 100 1234");
        assertTitle("DateWise Commission");
        Ui.type(Ui.find(page, "Start Date (dd/MM/yyyy)"), TODAY);
        Ui.type(Ui.find(page, "End Date (dd/MM/yyyy)"), TODAY);
        assertEquals("Commission from " + TODAY + " to " + TODAY + "\nTransactions : 2\nAmount : 1100.00\nCommission : 10.70", send("Show"));
        // A dash-separated end date does not parse as dd/MM/yyyy, so the portal answers "Invalid
        // Date".
        Ui.type(Ui.find(page, "End Date (dd/MM/yyyy)"), "31-12-2026");
        assertEquals("Invalid Date", send("Show"));
    }

    @Test
    public void aboutUsAndMyProfileShowWhatTheAppKeeps() throws Exception {
        // About Us and My Profile fill the reply view at once with no request, so reply() is read
        // without send().
        open("9000000004", "4444", "About Us");
        assertTitle("About Us");
        assertTrue(reply().startsWith("Bijli Bill Pay\n\nPay your customers' electricity bills"));
        activity.onBackPressed();
        Ui.idle();
        Ui.tap((AdapterView<?>) activity.findViewById(R.id.grid_home3), "My Profile");
        assertTitle("My Profile");
        // The profile shows the name, type and id that were stored at login.
        assertEquals("Name : Kiran Enterprises\nMobile No : 9000000004\nUser Type : MasterDistributor\nUser Id : 104", reply());
    }
}
