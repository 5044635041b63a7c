/*
 * Drives the electricity tile of the home grid through Ui after logging in, and checks the
 * commands, replies and form fields the app shows. form picks a state and then a provider in the
 * operator grid dialogs, then returns the provider's form. The tests fill that form, tap its
 * buttons and wait for a toast or an info dialog, because replies arrive on another thread. The
 * Contacts provider supplies the phone book for the last test.
 */
package com.mobile.bonrix.apnabijlighar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.bonrix.apnabijlighar.activity.BaseNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

// Electricity bill payment, bill fetch info and the contact pick, from the home grid's first tile.
@RunWith(RobolectricTestRunner.class)
public class ElectricityTest {

    /**
     * Set by form and kept so a test can reopen the home page afterwards.
     */
    private BaseNavigationActivity activity;

    // logs in as the retailer and opens the form of a state's provider
    private View form(String state, String provider) throws Exception {
        activity = Ui.login("9000000001", "1234");
        // Both taps below go to the same R.id.gridoperator view of the shown dialog: first the
        // state list, then that state's providers.
        Ui.tap((AdapterView<?>) activity.findViewById(R.id.grid_home2), "Electricity Bills");
        Ui.tap((AdapterView<?>) Ui.dialog().findViewById(R.id.gridoperator), state);
        Ui.tap((AdapterView<?>) Ui.dialog().findViewById(R.id.gridoperator), provider);
        return Ui.dialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String field(View form, String hint) {
        return ((EditText) Ui.find(form, hint)).getText().toString();
    }

    /**
     * Returns once a toast exists or the shown dialog's R.id.textcustinfottl has the given title;
     * either outcome ends the wait, so the test checks afterwards which one happened.
     */
    private static void waitForToastOrDialog(final String title) throws Exception {
        Ui.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TextView shown = Ui.dialog().findViewById(R.id.textcustinfottl);
                // ShadowToast keeps the latest toast until it is reset, so tests reset it before a
                // step whose toast they check.
                return ShadowToast.getLatestToast() != null || shown != null && shown.getText().toString().equals(title);
            }
        });
    }

    @Test
    public void payingABillSendsTheCommandAndDebitsTheBalance() throws Exception {
        View form = form("Maharashtra", "MSEDCLimited");
        Ui.type(Ui.find(form, "Account No"), "310045678901");
        Ui.type(Ui.find(form, "Cycle"), "07");
        Ui.type(Ui.find(form, "Billing Unit"), "4637");
        Ui.type(Ui.find(form, "Cust Name"), "Suresh Patil");
        Ui.type(Ui.find(form, "Cust Mobile No"), "9812345678");
        Ui.type(Ui.find(form, "Amount"), "1235");
        // OK on the form opens a confirmation dialog instead of sending straight away.
        Ui.click(form, "OK");

        View confirm = Ui.dialog();
        assertEquals("Confirm Details", text(confirm, R.id.textViewtitle1));
        // The account no, cycle, billing unit, name and customer mobile are joined with '-', the
        // space in the name becomes '_', and the PIN is shown as ****.
        assertEquals("BP MSEDCLimited 310045678901-07-4637-Suresh_Patil-9812345678 1235 ****", text(confirm, R.id.textViewmsg1));
        Ui.click(confirm, "OK");

        View info = Ui.dialog();
        assertEquals(" Info", text(info, R.id.textViewtitle1));
        String reply = text(info, R.id.textViewmsg1);
        assertTrue(reply, reply.startsWith("Bill Payment Successful. MSEDCLimited A/C 310045678901 Rs.1235.00"));
        // The reply ends with the new balance, and the home page's R.id.tv_rs must show the same
        // figure once reloaded.
        assertTrue(reply, reply.endsWith("Bal: 3765.00"));
        // the next balance shows the debit
        activity.openHomePage();
        Ui.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(activity.getWindow().getDecorView(), R.id.tv_rs).equals("Rs. 3765.00");
            }
        });
    }

    @Test
    public void billFetchFillsTheNameAndTheAmountRoundedUp() throws Exception {
        // Tata Power is looked up under Maharashtra's code TATA
        View form = form("Maharashtra", "TataPower–Mumbai");
        Ui.type(Ui.find(form, "Account No"), "900800700");
        Ui.click(form, "Bill Fetch Info");
        // The fetch shows the customer info dialog and also copies the name and amount into the
        // form.
        waitForToastOrDialog("Electricity Customer Info");

        View info = Ui.dialog();
        assertEquals("900800700 - TATA", text(info, R.id.textdthoperator));
        assertEquals("Name : Rohan Mehta", text(info, R.id.textdthcustname));
        assertEquals("Bill Amount : 2310.75", text(info, R.id.textdthmonthrech));
        assertEquals("Rohan Mehta", field(form, "Cust Name"));
        // The bill amount 2310.75 goes into Amount as the whole number 2311.
        assertEquals("2311", field(form, "Amount"));
    }

    @Test
    public void billFetchTellsAnEmptyOrUnknownAccount() throws Exception {
        View form = form("Others", "TamilNaduElectricityBoard");
        Ui.click(form, "Bill Fetch Info");
        // An empty account no is refused with a toast straight away, so no wait is needed.
        assertEquals("Invalid Number.", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        Ui.type(Ui.find(form, "Account No"), "555");
        Ui.click(form, "Bill Fetch Info");
        waitForToastOrDialog("Electricity Customer Info");
        // An account the server doesn't know gives a toast instead of the info dialog.
        assertEquals("Customer Info Not Available", ShadowToast.getTextOfLatestToast());

        // a Rajasthan provider is not looked up under the code of Others' entry at its place (BSESR)
        ShadowToast.reset();
        form = form("Rajasthan", "BharatpurElectricityServicesLtd");
        Ui.type(Ui.find(form, "Account No"), "1500600700");
        Ui.click(form, "Bill Fetch Info");
        waitForToastOrDialog("Electricity Customer Info");
        assertEquals("Customer Info Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void torrentPowerAsksForTheCity() throws Exception {
        View form = form("Gujarat", "TorrentPower");
        // The city spinner is the first child of R.id.tableRow2my; item 1 is Ahmedabad, and the
        // lookup code in the dialog carries the city.
        Spinner city = (Spinner) ((ViewGroup) form.findViewById(R.id.tableRow2my)).getChildAt(0);
        city.setSelection(1);
        Ui.type(Ui.find(form, "Service No"), "4455667788");
        Ui.click(form, "Bill Fetch Info");
        waitForToastOrDialog("Electricity Customer Info");

        assertEquals("Ahmedabad", city.getSelectedItem().toString());
        assertEquals("4455667788 - TORRENTAHME", text(Ui.dialog(), R.id.textdthoperator));
        assertEquals("Jignesh Shah", field(form, "Cust Name"));
    }

    /**
     * Answers every query with the same two rows of display name and number, ignoring projection,
     * selection and sort, so any filtering seen in the dialog is done by the app.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"Asha Rao", "+91 98250-12345"});
            cursor.addRow(new Object[]{"Vijay Kumar", "09723456789"});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void phoneBookPutsThePickedNumbersLastTenDigits() throws Exception {
        // Registered under the contacts authority so the app's phone-book query reaches this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        View form = form("Gujarat", "UttarGujaratVijCompanyLimited");
        ((ViewGroup) form.findViewById(R.id.tableRow1my)).getChildAt(1).performClick();
        Ui.idle();

        View contacts = Ui.dialog();
        final AdapterView<?> list = contacts.findViewById(R.id.ListView01);
        // Both provider rows are listed before any filter is typed.
        assertEquals(2, list.getAdapter().getCount());
        Ui.type(contacts.findViewById(R.id.EditText01), "Vij");
        // Typing a filter is checked by waiting until the list narrows to the one matching row.
        Ui.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        // Each item shows the name, a line break, then the number.
        Ui.tap(list, "Vijay Kumar\n09723456789");

        // '09723456789' has eleven digits, and only the last ten, 9723456789, go into Account No.
        assertEquals("9723456789", field(form, "Account No"));
    }
}
