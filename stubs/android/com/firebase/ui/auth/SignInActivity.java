// Stand-in for FirebaseUI Auth's phone sign-in screen (not available here): a plain screen, built
// in code, with a phone number field and an "OK" button. OK with a number signs it in
// (FirebaseAuth.getCurrentUser() then returns that user) and finishes with RESULT_OK; OK with an
// empty number, or back, finishes with RESULT_CANCELED.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

public class SignInActivity extends Activity implements View.OnClickListener {

    /** The action AuthUI's sign-in intent carries; the manifest declares it on this activity. */
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.action.SIGN_IN";

    private EditText phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        phoneNumber = new EditText(this);
        phoneNumber.setHint("Phone number");
        phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);

        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(phoneNumber);
        layout.addView(ok);
        setContentView(layout);
    }

    @Override
    public void onClick(View view) {
        String number = phoneNumber.getText().toString().trim();
        if (number.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            FirebaseAuth.getInstance().signIn(number);
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }
}
