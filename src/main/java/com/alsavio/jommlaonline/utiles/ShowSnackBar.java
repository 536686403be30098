/*
 * Shows an indefinite Snackbar with a red hide action and yellow message text, anchored to a
 * LinearLayout or a RelativeLayout. The two overloads are identical except for the parent view
 * type.
 */
package com.alsavio.jommlaonline.utiles;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.alsavio.jommlaonline.R;

public class ShowSnackBar {
    private Context context;

    public ShowSnackBar(Context context) {
        this.context = context;
    }

    public void ShowSnackBarAction(LinearLayout coordinatorLayout, String messagge) {
        // LENGTH_INDEFINITE keeps the bar on screen until it is dismissed, so the action button is
        // the user's way to clear it.
        Snackbar snackbar = Snackbar.make(coordinatorLayout, messagge, Snackbar.LENGTH_INDEFINITE)
                .setAction("اخفاء", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_SHORT).dismiss();
                    }
                })
                .setActionTextColor(Color.RED);
        View sbView = snackbar.getView();
        // Finds the message view by the Material library's snackbar_text id to recolour it, since
        // the Snackbar builder has no call that sets the message colour.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }
    /**
     * Same behaviour as the LinearLayout overload, for callers whose root is a RelativeLayout.
     */
    public void ShowSnackBarAction(RelativeLayout coordinatorLayout, String messagge) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, messagge, Snackbar.LENGTH_INDEFINITE)
                .setAction("اخفاء", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_SHORT).dismiss();
                    }
                })
                .setActionTextColor(Color.RED);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }
}
