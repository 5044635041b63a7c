/*
 * Tests the AppUtils helpers and FileDownloader under Robolectric: string joining, the network
 * check, the progress dialog and keyboard, the wake lock, fragment transitions and a file
 * download. Each test calls a helper and checks the state it leaves in Android objects or in
 * Robolectric shadows.
 */
package com.mobile.bonrix.apnabijlighar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.mobile.bonrix.apnabijlighar.utils.AppUtils;
import com.mobile.bonrix.apnabijlighar.utils.FileDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.nio.file.Files;

import portal.PortalStub;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void arrayToStringJoinsTheNonEmptyEntries() {
        // Empty and null entries are dropped, and the rest are joined in order with commas.
        assertEquals("Gujarat,Rajasthan", AppUtils.arrayToString(new String[]{"", "Gujarat", null, "Rajasthan", ""}));
        assertArrayEquals(new String[]{"A", "B"}, AppUtils.arrayToString(new String[]{"A", "B"}).split(","));
    }

    @Test
    public void isNetworkAvailableFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric starts with an active network; clearing the shadow's active network info
        // must make the check fail.
        assertTrue(AppUtils.isNetworkAvailable(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AppUtils.isNetworkAvailable(context));
    }

    @Test
    public void progressDialogAndKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = AppUtils.showDialogProgressBar(activity);
        assertTrue(dialog.isShowing());
        // The dialog must be showing, with an indeterminate bar from the layout's progressBar, and
        // hideKeyBoard must leave the soft keyboard hidden.
        assertTrue(((ProgressBar) dialog.findViewById(R.id.progressBar)).isIndeterminate());
        AppUtils.hideKeyBoard(activity);
        assertFalse(shadowOf(activity.getSystemService(android.view.inputmethod.InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void wakeLockIsHeldUntilReleased() {
        AppUtils.acquireWakeLock(RuntimeEnvironment.getApplication());
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        assertTrue(first.isHeld());
        // A second acquire releases the lock from the first, so only the latest is held;
        // releaseWakeLock then releases that one too.
        AppUtils.acquireWakeLock(RuntimeEnvironment.getApplication());
        assertFalse(first.isHeld());
        AppUtils.releaseWakeLock();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void transitionsAreSetOnTheFragment() {
        Fragment fragment = new Fragment();
        AppUtils.fade(fragment);
        AppUtils.fadeEnter(fragment);
        AppUtils.transitionSet(fragment, RuntimeEnvironment.getApplication());
        // The exit fade lasts 1000 ms and the enter fade waits 1500 ms; the shared-element set
        // waits 500 ms and holds one transition.
        assertEquals(1000, ((Fade) fragment.getExitTransition()).getDuration());
        assertEquals(1500, ((Fade) fragment.getEnterTransition()).getStartDelay());
        TransitionSet set = (TransitionSet) fragment.getSharedElementEnterTransition();
        assertEquals(500, set.getStartDelay());
        assertEquals(1, set.getTransitionCount());
    }

    @Test
    public void downloadFileSavesWhatTheUrlServes() throws Exception {
        // PortalStub is started first, and the saved bytes must equal those of
        // stubs/upload/onus/offer.png.
        PortalStub.start();
        File file = File.createTempFile("offer", ".png");
        FileDownloader.downloadFile("http://notify.example/upload/onus/offer.png", file);
        assertArrayEquals(Files.readAllBytes(new File("stubs/upload/onus/offer.png").toPath()), Files.readAllBytes(file.toPath()));

        File missing = new File(file.getParentFile(), "missing-" + file.getName());
        // For a file the server doesn't have, downloadFile must leave no file behind.
        FileDownloader.downloadFile("http://notify.example/upload/onus/none.png", missing);
        assertFalse(missing.exists());
    }
}
