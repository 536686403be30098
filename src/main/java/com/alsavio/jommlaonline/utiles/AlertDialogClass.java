/*
 * Builds and shows full-screen-less dialogs from one inflated layout that holds several cards,
 * making exactly one card visible per call. Each show method creates a fresh Dialog, stores it in
 * the shared dialog field, looks up that card's views, wires its buttons and then shows it. The
 * view fields are overwritten on every call, so after a show call they point into the dialog just
 * displayed and a caller can update them, such as setting progress. The upload-done variant can
 * also open the tracking screen for a purchase and close the current activity.
 */
package com.alsavio.jommlaonline.utiles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.ui.TrackingActivity;
import com.alsavio.jommlaonline.model.PurchaseList;

public class AlertDialogClass {
    /**
     * Every show method inflates and builds the Dialog from this Activity, so the instance must
     * come from the Activity constructor; the no-argument constructor leaves it null.
     */
    private Activity context;
    /**
     * Replaced on each show call, and the click listeners read this field when clicked rather than
     * capturing their own dialog, so any button or DialogDismiss acts on the most recently shown
     * dialog.
     */
    private Dialog dialog;
    CardView load_card,error_card,upload_card,upload_card2;
    TextView message,percent;
    Button error_button,cancel_button_error,hide_button,cancel_button,btActonShow,btCanselShow;

    ProgressBar progressBar;

    public AlertDialogClass(){}

    public AlertDialogClass(Activity context){
        this.context = context;
    }

    /**
     * Needs a prior show call, since the field is only assigned there; calling it twice dismisses
     * the same dialog again.
     */
    public void DialogDismiss(){
        dialog.dismiss();
    }

    /**
     * Shows only the loading card; the local progress bar and action button are not kept in
     * fields, so only the cancel button is wired and it simply dismisses.
     */
    public void showLoadingDailog(){
        dialog = new Dialog(context);
        View view = context.getLayoutInflater().inflate(R.layout.load_progress_view,null);


        load_card = view.findViewById(R.id.load_card);
        error_card = view.findViewById(R.id.error_card);
        upload_card = view.findViewById(R.id.upload_card);


        load_card.setVisibility(View.VISIBLE);
        error_card.setVisibility(View.GONE);
        upload_card.setVisibility(View.GONE);

        ProgressBar progressBar = view.findViewById(R.id.progressBar2);
        Button btActonShow = view.findViewById(R.id.action_button_show);

        Button btCanselShow = view.findViewById(R.id.cancel_button_show);
        btCanselShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Android requires the window feature to be requested before content is set, so this call
        // has to stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Replaces the default dialog window background so that only the inflated card's own
        // background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Shows only the error card; error_button is kept in a field without a listener here, so any
     * retry action has to be attached by the caller after this returns.
     */
    public void showLoadingDailogError_card(){
        dialog = new Dialog(context);
        View view = context.getLayoutInflater().inflate(R.layout.load_progress_view,null);

        load_card = view.findViewById(R.id.load_card);
        error_card = view.findViewById(R.id.error_card);
        upload_card = view.findViewById(R.id.upload_card);

        load_card.setVisibility(View.GONE);
        error_card.setVisibility(View.VISIBLE);
        upload_card.setVisibility(View.GONE);


        cancel_button_error = view.findViewById(R.id.cancel_button_error);
        error_button = view.findViewById(R.id.error_button);
        cancel_button_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Shows the upload card and keeps message, percent and the circular progress bar in fields so
     * the caller can update upload progress while the dialog is open; the cancel button dismisses
     * it.
     */
    public void showLoadingDailogUpload_card(int i){
        dialog = new Dialog(context);
        View view = context.getLayoutInflater().inflate(R.layout.load_progress_view,null);
        load_card = view.findViewById(R.id.load_card);
        error_card = view.findViewById(R.id.error_card);
        upload_card = view.findViewById(R.id.upload_card);

        load_card.setVisibility(View.GONE);
        error_card.setVisibility(View.GONE);
        upload_card.setVisibility(View.VISIBLE);

        message = view.findViewById(R.id.message);
        percent = view.findViewById(R.id.percent);
        progressBar = view.findViewById(R.id.circle_progress);
        hide_button = view.findViewById(R.id.hide_button);

        cancel_button = view.findViewById(R.id.cancel_button);

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Shows the second upload card and wires its own pair of buttons, hide_button1 and
     * cancel_button1, rather than the ids used by the first upload card.
     */
    public void showLoadingDailogUpload_card1(int i, PurchaseList purchaseList){
        dialog = new Dialog(context);
        View view = context.getLayoutInflater().inflate(R.layout.load_progress_view,null);
        load_card = view.findViewById(R.id.load_card);
        error_card = view.findViewById(R.id.error_card);
        upload_card = view.findViewById(R.id.upload_card);
        upload_card2 = view.findViewById(R.id.upload_card2);

        load_card.setVisibility(View.GONE);
        error_card.setVisibility(View.GONE);
        upload_card.setVisibility(View.GONE);
        upload_card2.setVisibility(View.VISIBLE);

        message = view.findViewById(R.id.message);
        percent = view.findViewById(R.id.percent);
        progressBar = view.findViewById(R.id.circle_progress);
        // With i equal to 1, the progress bar and percent text are hidden and the message shows a
        // fixed completion text; any other value leaves those three views as the layout defines
        // them.
        if (i == 1){
            progressBar.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
            percent.setVisibility(View.GONE);
            message.setText("تم رفع على الطلب");
        }
        hide_button = view.findViewById(R.id.hide_button1);

        cancel_button = view.findViewById(R.id.cancel_button1);

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Navigates to tracking for the given purchase before dismissing, so the dialog is closed
        // even though its host activity is finishing.
        hide_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPurchasActivity(purchaseList);
                dialog.dismiss();

            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Passes the purchase under the extra key "purchase" and then finishes the current activity,
     * so back navigation from the tracking screen does not return here.
     */
    private void gotoPurchasActivity(PurchaseList purchaseList) {
        Intent i =new Intent(context, TrackingActivity.class);
        i.putExtra("purchase",purchaseList);
        context.startActivity(i);
        context.finish();
    }

}
