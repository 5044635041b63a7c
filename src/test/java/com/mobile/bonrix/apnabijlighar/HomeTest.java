/*
 * Robolectric tests of the home screen that each log in through Ui.login and then check the
 * toolbar title, the hidden tabs, the greeting, the balance text, which GridView is shown and its
 * tiles, and the news ticker. The news text is checked both on screen and under "newmsg" in the
 * default shared preferences. The last test skips the login form. It sets the session by hand and
 * points the HTTP proxy at a socket that never answers, to check the saved news and the fallback
 * balance text.
 */
package com.mobile.bonrix.apnabijlighar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.bonrix.apnabijlighar.activity.BaseNavigationActivity;
import com.mobile.bonrix.apnabijlighar.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The expected news text: the portal joins its news rows with "  *  ". The first test checks
     * that the ticker starts with it and that exactly this string is saved under "newmsg".
     */
    private static final String NEWS = "Electricity bill payments of all listed providers are live.  *  "
            + "Fetch the bill before you pay: the amount is filled in for you.";

    /**
     * Casts the found view to TextView. A wrong id throws instead of returning null.
     */
    private static String text(BaseNavigationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void retailerGetsTheGeneralGridBalanceAndNews() throws Exception {
        // Ui.login returns only after the balance view shows text starting with "Rs.", so the
        // checks below see a finished home page.
        BaseNavigationActivity activity = Ui.login("9000000001", "1234");

        assertEquals("Home", activity.getTextViewToolBarTitle().getText().toString());
        assertEquals(View.GONE, activity.getTabs().getVisibility());
        assertEquals(View.GONE, activity.getTabs1().getVisibility());
        assertEquals("Hello, Ravi Electricals", text(activity, R.id.username));
        assertEquals("Rs. 5000.00", text(activity, R.id.tv_rs));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grid_home2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.grid_home).getVisibility());
        // This retailer's grid must hold 15 tiles. Tile 0 is built with a null parent view, which
        // is enough to read its text.
        assertEquals(15, ((GridView) activity.findViewById(R.id.grid_home2)).getAdapter().getCount());
        assertNotNull(Ui.find(((GridView) activity.findViewById(R.id.grid_home2)).getAdapter().getView(0, null, null), "Electricity Bills"));
        assertTrue(text(activity, R.id.news).startsWith(NEWS));
        assertEquals(NEWS, PreferenceManager.getDefaultSharedPreferences(activity).getString("newmsg", ""));
    }

    @Test
    public void eachUserTypeGetsItsGrid() throws Exception {
        // Each row holds a mobile number, its PIN, the name of the grid id expected to be visible,
        // and the text of one tile expected in that grid. Two user types share grid_home3.
        String[][] cases = {{"9000000002", "2222", "grid_home", "Offers"}, {"9000000005", "5555", "grid_home1", "Create Downline User"},
                {"9000000003", "3333", "grid_home3", "Child"}, {"9000000004", "4444", "grid_home3", "Child"}};
        for (String[] c : cases) {
            BaseNavigationActivity activity = Ui.login(c[0], c[1]);
            // The id is looked up from its resource name so the table can hold plain strings. A
            // name with no such id gives 0.
            int id = activity.getResources().getIdentifier(c[2], "id", activity.getPackageName());
            GridView grid = activity.findViewById(id);
            // The grid name is the assertion message, so a failure shows which case broke.
            assertEquals(c[2], View.VISIBLE, grid.getVisibility());
            boolean found = false;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // The |= keeps scanning every tile rather than stopping at the first match. Each
                // item view gets the grid as its parent.
                found |= Ui.find(grid.getAdapter().getView(i, null, grid), c[3]) != null;
            }
            assertTrue(c[3], found);
        }
    }

    @Test
    public void savedNewsShowsAndAnUnreachableServerShowsNoBalance() throws Exception {
        // Starts the app without logging in. The PIN, mobile number and preferences set next make
        // openHomePage run as user 9000000001.
        final BaseNavigationActivity activity = Ui.start();
        AppUtils.RECHARGE_REQUEST_MOBILENO = "9000000001";
        AppUtils.RECHARGE_REQUEST_PIN = "1234";
        // commit() writes synchronously, so the values are stored before openHomePage reads them.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("un_name", "Ravi Electricals")
                .putString("newmsg", "Saved news").commit();
        // a server that takes the connection and closes it unanswered
        ServerSocket dead = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // Replaces the proxy port that PortalStub.start set. From here on, every request through
        // the proxy queues on this socket, which never accepts or replies.
        System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
        activity.openHomePage();
        Ui.idle();

        // While the requests still hang, the ticker already shows the saved "newmsg" value
        // followed by a space.
        assertTrue(text(activity, R.id.news).startsWith("Saved news "));
        // Closing the listening socket ends the connections waiting in its backlog. Only then do
        // the pending requests fail and the balance falls back to "Rs. -".
        dead.close();
        Ui.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(activity, R.id.tv_rs).equals("Rs. -");
            }
        });
        // Only the most recent toast is checked.
        assertEquals("Network Error,Please try again", ShadowToast.getTextOfLatestToast());
    }
}
