/*
 * Builds a page from the Bundle that arguments() packs: one EditText per hint, then one Button per
 * label, each sending the request at the same index. send asks accept, puts the inputs into the
 * request, wraps a command into the recharge URL and hands it to BaseFragment.fetch. The reply
 * comes back through onReply, which subclasses can extend, and format turns it into the shown
 * text. The inputs list is shared with subclasses, which read it in accept and onReply.
 */
package com.mobile.bonrix.apnabijlighar.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.bonrix.apnabijlighar.R;
import com.mobile.bonrix.apnabijlighar.utils.AppUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// A page of the home grid: its input fields, and a button for each of its requests; shows the reply.
// A request is a URL, or a command that goes to APIs.aspx; <in0>, <in1>, ... stand for the inputs,
// <enc0>, <enc1>, ... for the inputs URL-encoded within a command.
public class RequestFragment extends BaseFragment {

    private static final String TITLE = "title", TEXT = "text", HINTS = "hints", LABELS = "labels", REQUESTS = "requests";

    @BindView(R.id.fields)
    LinearLayout fields;
    @BindView(R.id.reply)
    TextView reply;
    /**
     * Refilled in onCreateView in hint order, so inputs.get(n) is the field for <inN> and <encN>.
     */
    protected final List<EditText> inputs = new ArrayList<EditText>();

    public static Bundle arguments(String title, String text, String[] hints, String[] labels, String[] requests) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(TEXT, text);
        args.putStringArray(HINTS, hints);
        args.putStringArray(LABELS, labels);
        args.putStringArray(REQUESTS, requests);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_request, container, false);
        ButterKnife.bind(this, rootView);
        Bundle args = getArguments();
        reply.setText(args.getString(TEXT));
        // Needed when the view is rebuilt on return from the back stack, where the old fields
        // would otherwise stay in the list.
        inputs.clear();
        for (String hint : args.getStringArray(HINTS)) {
            EditText input = new EditText(getActivity());
            input.setHint(hint);
            input.setSingleLine(true);
            fields.addView(input);
            inputs.add(input);
        }
        String[] labels = args.getStringArray(LABELS);
        final String[] requests = args.getStringArray(REQUESTS);
        for (int i = 0; i < labels.length; i++) {
            final String request = requests[i];
            Button button = new Button(getActivity());
            button.setText(labels[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    send(request);
                }
            });
            fields.addView(button);
        }
        // a page without inputs shows its one reply at once
        if (inputs.isEmpty() && requests.length == 1) {
            send(requests[0]);
        }
        return rootView;
    }

    // whether the inputs may be sent
    protected boolean accept() {
        return true;
    }

    private void send(String request) {
        if (!accept()) {
            return;
        }
        // A request starting with AppUtils.HTTP_URL is sent as it is; anything else is treated as
        // a command.
        boolean url = request.startsWith(AppUtils.HTTP_URL);
        for (int n = 0; n < inputs.size(); n++) {
            String value = inputs.get(n).getText().toString().trim();
            // In a URL each <inN> is URL-encoded; in a command it stays raw because the whole
            // command is encoded below, while <encN> is encoded either way. Example: 'no power' as
            // <enc1> becomes 'no+power' here and 'no%2Bpower' below, so the message decoded once
            // still reads 'no+power'.
            request = request.replace("<in" + n + ">", url ? URLEncoder.encode(value) : value)
                    .replace("<enc" + n + ">", URLEncoder.encode(value));
        }
        if (!url) {
            // The whole command is URL-encoded into <message>, next to the session mobile no and
            // the fixed extra parameters.
            request = AppUtils.RECHARGE_REQUEST_URL + AppUtils.RECHARGE_REQUEST_URL_PARAMETERS
                    .replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                    .replace("<message>", URLEncoder.encode(request)) + AppUtils.DMR_EXTRA_PARAMETERS1;
        }
        // Replaced by the formatted reply, or by the network error text when fetch hands back
        // null.
        reply.setText("Please Wait...");
        fetch(request, new ReplyListener() {
            @Override
            public void onReply(String response) {
                RequestFragment.this.onReply(response);
            }
        });
    }

    protected void onReply(String response) {
        reply.setText(format(response));
    }

    // a JSON reply as its message and the fields of its data; any other with <br> as line breaks
    static String format(String response) {
        if (response == null) {
            return "Network Error,Please try again";
        }
        try {
            JSONObject jobj = new JSONObject(response);
            // A JSON reply without Message throws here and is shown as raw text instead.
            StringBuilder text = new StringBuilder(jobj.getString("Message"));
            JSONArray data = jobj.optJSONArray("Data");
            // If Data is missing or is not an array, only the message is shown; otherwise each row
            // adds a blank line and then one 'key : value' line per field. For example, Message OK
            // with one row {Bal: 10} gives 'OK', a blank line, then 'Bal : 10'.
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                text.append("\n");
                for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    text.append("\n").append(key).append(" : ").append(row.getString(key));
                }
            }
            return text.toString();
        } catch (Exception e) {
            // Example: 'Done<br>Bal 5<br>' becomes 'Done\nBal 5'; a JSON reply with a Data row
            // that is not an object also lands here.
            return response.replace("<br>", "\n").trim();
        }
    }

    @Override
    public void setToolbarForFragment() {
        setToolbarTitle(getArguments().getString(TITLE));
    }
}
