package com.mobile.bonrix.apnabijlighar.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mobile.bonrix.apnabijlighar.activity.BaseNavigationActivity;
import com.mobile.bonrix.apnabijlighar.utils.CustomHttpClient;

public abstract class BaseFragment extends Fragment {

    // sets the activity's toolbar for this page
    public abstract void setToolbarForFragment();

    @Override
    public void onResume() {
        super.onResume();
        setToolbarForFragment();
    }

    // shows the title in the activity's toolbar and hides both tab views
    protected void setToolbarTitle(String title) {
        BaseNavigationActivity activity = (BaseNavigationActivity) getActivity();
        activity.getTextViewToolBarTitle().setText(title);
        activity.getTabs().setVisibility(View.GONE);
        activity.getTabs1().setVisibility(View.GONE);
    }

    public interface ReplyListener {
        void onReply(String reply);
    }

    // sends an HTTP GET off the main thread and hands its reply (null when the server
    // can't be reached) to the listener on the main thread, while the page is shown
    protected void fetch(final String url, final ReplyListener listener) {
        new Thread() {
            public void run() {
                String reply;
                try {
                    reply = CustomHttpClient.executeHttpGet(url);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    reply = null;
                }
                final String response = reply;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            listener.onReply(response);
                        }
                    }
                });
            }
        }.start();
    }
}
