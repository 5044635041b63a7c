/*
 * Helpers that drive the app as a user would. start() calls PortalStub.start, which starts or
 * reuses its local HTTP server, points http.proxyHost and http.proxyPort at it and reloads its
 * data, and then builds the launcher activity. login() fills the form and waits for a balance.
 * idle() runs pending main-looper tasks, and waitFor() repeats that until a condition holds.
 * find(), click() and tap() locate views by text or hint, and screen() renders a view tree as text
 * for failure messages.
 */
package com.mobile.bonrix.apnabijlighar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.bonrix.apnabijlighar.activity.BaseNavigationActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import portal.PortalStub;

// Drives the app as a user would: the launcher activity against the portal's stand-in.
public class Ui {

    public static BaseNavigationActivity start() throws Exception {
        PortalStub.start();
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        BaseNavigationActivity activity = Robolectric.buildActivity(BaseNavigationActivity.class).setup().get();
        idle();
        return activity;
    }

    public static BaseNavigationActivity login(String mobile, String pin) throws Exception {
        final BaseNavigationActivity activity = start();
        type(activity.findViewById(R.id.login_mobile), mobile);
        type(activity.findViewById(R.id.login_pin), pin);
        activity.findViewById(R.id.login_button).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View balance = activity.findViewById(R.id.tv_rs);
                // "Rs. -" also starts with "Rs.", so login() returns as well when the balance
                // request failed.
                return balance != null && ((TextView) balance).getText().toString().startsWith("Rs.");
            }
        });
        return activity;
    }

    public static void idle() {
        // Runs only tasks already queued on the main looper. Work on other threads is not awaited,
        // which is why waitFor() exists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // runs the main looper until the condition holds (replies come on other threads)
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks the condition after each idle() and every 20 ms, and fails with "timed out" after
        // 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Throws ClassCastException when the view is not an EditText.
     */
    public static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    // the view under root whose text (or hint) is the given one
    public static View find(View root, String text) {
        // Depth-first search that returns the first match in child order. A null hint becomes the
        // string "null", so it matches only the text "null".
        if (root instanceof TextView && (text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View root, String text) {
        View view = find(root, text);
        // On a miss, the failure message includes the whole screen under root.
        assertTrue("no view " + text + " in\n" + screen(root), view != null);
        view.performClick();
        idle();
    }

    // taps the item of a grid or list whose view shows the text
    public static void tap(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds a fresh item view for each position. performItemClick passes the position as
            // the item id too.
            View item = list.getAdapter().getView(i, null, list);
            if (find(item, text) != null) {
                list.performItemClick(item, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    public static View dialog() {
        // Throws NullPointerException when no dialog has been shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    // what the screen under root shows: texts, hints of empty fields, [buttons], list items
    public static String screen(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        // Invisible or gone views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Shows the text, or the hint in parentheses when the text is empty, or nothing at
            // all.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                // Clickable views other than fields are shown in brackets; a Search button prints
                // as "[Search]".
                out.append(view.isClickable() && !(view instanceof EditText) ? "[" + shown + "]" : shown).append('\n');
            }
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // Renders each adapter item through a fresh getView. A null adapter adds nothing.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                dump(list.getAdapter().getView(i, null, list), out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
