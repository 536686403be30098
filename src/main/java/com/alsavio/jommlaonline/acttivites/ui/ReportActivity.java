/*
 * Collects a support message from a form and hands it to an email app. sendEmail requires the name
 * and message fields, then builds an ACTION_SEND intent to a fixed support address with the
 * entered email as CC. It shows an app chooser and closes the activity once the chooser starts.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavio.jommlaonline.R;

public class ReportActivity extends AppCompatActivity {
    EditText name, email, phone, message1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        phone = findViewById(R.id.phone);
        message1 = findViewById(R.id.message);

    }

    /**
     * The View argument is not read; the name is only checked for emptiness and the phone field is
     * never read, so the mail body is just the message text.
     */
    public void sendEmail(View view) {

        String nametext = name.getText().toString();
        String messageText = message1.getText().toString();
        if (nametext.isEmpty() || messageText.isEmpty()) {
            Toast.makeText(ReportActivity.this, "الرجاء تبئة البيانات", Toast.LENGTH_LONG).show();
            return;
        }
        String sendTo = "support@shop.example";
        String userAdd = email.getText().toString().trim();

        String subject = "مرحبا شركة نجمة للجارة الالكترونية";

        String[] TO = {sendTo};
        // The entered email is trimmed and used as CC even when it is empty.
        String[] CC = {userAdd};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message1.getText().toString());

        // The activity finishes only if the chooser starts; with no app to handle the intent a
        // short toast appears and the form stays open.
        try {
            startActivity(Intent.createChooser(emailIntent, "ارسال ايميل ..."));
            finish();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ReportActivity.this,
                    "لايوجد ايميل تم تثبيتة", Toast.LENGTH_SHORT).show();
        }

    }
}
