/*
 * Collects a feedback message and hands it to an email app. Clicking send first checks that the
 * text field is not empty. It then builds an ACTION_SEND intent with a fixed recipient and subject
 * and the typed text as body, and opens a chooser.
 */
package com.dallania.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dallania.Common.AppManager;
import com.dallania.R;

public class ContactUsFragment extends Fragment implements View.OnClickListener {

    private AppManager appManager;
    private AppCompatEditText messageET;
    private Button sendBT;

    public ContactUsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.contact_us_fragment_view, container, false);
        initFragment(v);
        return v;
    }

    private void initFragment(View v) {
        appManager = new AppManager(getActivity());

        messageET = v.findViewById(R.id.messageET);
        sendBT = v.findViewById(R.id.sendBT);

        sendBT.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(sendBT)) {
            // Only a truly empty field is rejected; text made of spaces alone passes, since
            // nothing is trimmed.
            if (messageET.getText().toString().equals("")) {
                messageET.setError("Please enter your message.");
            } else {
                send();
            }

        }
    }

    private void send() {
        String message = messageET.getText().toString();

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the share targets to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback خاتم نبوت  app");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // createChooser makes the picker appear on each send instead of using a remembered default
        // app.
        startActivity(Intent.createChooser(intent, "Choose an email client to send your feedback!"));
    }

}
