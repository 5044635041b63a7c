package com.mobile.bonrix.apnabijlighar;

import com.mobile.bonrix.apnabijlighar.activity.BaseNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start: runs the portal's stand-in, opens the launcher activity in Robolectric (the host)
// and prints what its screen shows. Run by the README's start command; Surefire's own run skips it.
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        BaseNavigationActivity activity = Ui.start();
        System.out.println("Portal stand-in at 127.0.0.1:" + System.getProperty("http.proxyPort"));
        System.out.println("---- screen ----\n" + Ui.screen(activity.getWindow().getDecorView()) + "----------------");
    }
}
