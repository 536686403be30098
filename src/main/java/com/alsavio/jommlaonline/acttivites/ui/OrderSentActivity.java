/*
 * Shows the confirmation screen opened after the server accepts an order; it only sets its layout
 * and holds no logic.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavio.jommlaonline.R;

public class OrderSentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sent);

    }
}
