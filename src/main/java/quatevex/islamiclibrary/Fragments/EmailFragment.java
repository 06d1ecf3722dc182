/*
 * Sends the contact form as mail through SendGrid. send checks the three fields and builds a
 * message to the contact_email string, using the sender's name and address. It then sends the
 * message on a background thread through AsyncTask. The result comes back on the main thread,
 * which hides the progress bar and then either clears the form or shows a failure toast.
 */
package quatevex.islamiclibrary.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import quatevex.islamiclibrary.R;

import com.sendgrid.SendGrid;
import com.sendgrid.SendGridException;

/**
 * Contact form: mails the sender's message to the app's contact address through SendGrid.
 */
public class EmailFragment extends Fragment {

    @BindView(R.id.sender_name)
    EditText sender_name;
    @BindView(R.id.sender_email)
    EditText sender_email;
    @BindView(R.id.sender_message)
    EditText sender_message;
    @BindView(R.id.btn_send_email)
    TextView btn_send_email;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email, container, false);
        ButterKnife.bind(this, view);
        btn_send_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    void send() {
        final String name = sender_name.getText().toString().trim();
        final String email = sender_email.getText().toString().trim();
        final String message = sender_message.getText().toString().trim();
        // Fields are trimmed first, so one holding only spaces counts as empty and nothing is
        // sent.
        if (name.isEmpty() || email.isEmpty() || message.isEmpty()) {
            Toast.makeText(getContext(), "Please Fill All Fields", Toast.LENGTH_SHORT).show();
            return;
        }
        progress_bar.setVisibility(View.VISIBLE);
        // The account credentials come from string resources, not from the user.
        final SendGrid sendGrid = new SendGrid(getString(R.string.sendgrid_user), getString(R.string.sendgrid_key));
        // The setting "sendgrid.url" points the mail at another server, such as the stand-in in stubs/.
        sendGrid.setUrl(System.getProperty("sendgrid.url", "https://api.sendgrid.com"));
        // The sender's own address is used as From, and the subject is "Message from " followed by
        // the entered name.
        final SendGrid.Email mail = new SendGrid.Email()
                .addTo(getString(R.string.contact_email))
                .setFrom(email)
                .setFromName(name)
                .setSubject("Message from " + name)
                .setText(message);
        // The network call runs in doInBackground because Android forbids network access on the
        // main thread.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // getStatus reports whether the send succeeded; a SendGridException is turned
                    // into false, so both kinds of failure reach the same toast.
                    return sendGrid.send(mail).getStatus();
                } catch (SendGridException e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean sent) {
                // Runs on the main thread, so the views can be changed here.
                progress_bar.setVisibility(View.GONE);
                if (sent) {
                    sender_name.setText("");
                    sender_email.setText("");
                    sender_message.setText("");
                    Toast.makeText(getContext(), "Message Sent", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "Sending Failed, Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
