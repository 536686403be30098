/*
 * Shows payment method labels as radio rows and keeps the chosen label in SharedPreferenceClass,
 * not in the adapter, so each bind reads the stored value to decide which radio is checked.
 * Tapping a row or its radio stores that row's label, sets the clickt flag and rebinds every row.
 * The first rebind that finds the electronic-payment label with the flag set opens an account
 * dialog and clears the flag. In that dialog the user picks an account from a radio group, and the
 * matching account string is copied to the clipboard.
 */
package com.alsavio.jommlaonline.acttivites.adpter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;

import java.util.ArrayList;

public class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeAdapter.ViewHolderPayment> {
    ArrayList<String> arrayList = new ArrayList<>();
    Activity context;
    SharedPreferenceClass sharedPreferenceClass;
    /**
     * Set by any tap and cleared as soon as the dialog opens, so one tap shows the dialog at most
     * once even though notifyDataSetChanged rebinds every row.
     */
    boolean clickt = false;

    /**
     * The context must be an Activity because showPaymentDailog inflates through its layout
     * inflater.
     */
    public PaymentTypeAdapter(ArrayList<String> arrayList, Activity context) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public PaymentTypeAdapter.ViewHolderPayment onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.radio_type_item, parent, false);
        // default payment type: on delivery
        sharedPreferenceClass =new SharedPreferenceClass(context);
        // This runs on every holder creation and overwrites any stored choice with the default
        // label; it also assigns sharedPreferenceClass, which onBindViewHolder relies on.
        sharedPreferenceClass.setSharedPreferencePayMentType("عند استلام الطلب");
        return new ViewHolderPayment(itemView);
    }


    @Override
    public void onBindViewHolder(final PaymentTypeAdapter.ViewHolderPayment holder, final int position) {
        // The stored text must equal this literal exactly. Example: tapping the row with this
        // label sets clickt, the rebind of the first row opens the dialog and clears clickt, and
        // later rows then skip it.
        if (sharedPreferenceClass.getSharedPreferencePayMentType().equals("الدفع الالكتروني")) {
            if (clickt) {
                showPaymentDailog();
                clickt = false;
            }
        }
        // Both branches are set explicitly because holders can be rebound; every row whose label
        // equals the stored text is checked, so duplicate labels would all show as checked.
        if (sharedPreferenceClass.getSharedPreferencePayMentType().equals(arrayList.get(position))) {
            holder.type_radio.setChecked(true);

        } else {
            holder.type_radio.setChecked(false);

        }

        holder.type_desc.setText(arrayList.get(position));
        // The row and its radio do the same thing, so tapping either one selects the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickt = true;
                sharedPreferenceClass.setSharedPreferencePayMentType(arrayList.get(position));
                // A full refresh is needed so the previously checked row is unchecked and the
                // dialog check in onBindViewHolder runs again.
                notifyDataSetChanged();
            }
        });
        holder.type_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickt = true;

                sharedPreferenceClass.setSharedPreferencePayMentType(arrayList.get(position));
                notifyDataSetChanged();
            }
        });

    }

    private void showPaymentDailog() {

        Dialog dialog = new Dialog(context);
        View viewDialog = context.getLayoutInflater().inflate(R.layout.payment_layout_itemes, null, false);
        RadioGroup radioGroup = viewDialog.findViewById(R.id.radioGroup);
        Button cpyAccount = viewDialog.findViewById(R.id.cpyAccount);
        Button cancel = viewDialog.findViewById(R.id.cancel);
        cpyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If nothing is checked this is -1, which matches no case, so only the dismiss
                // after the switch runs.
                int id = radioGroup.getCheckedRadioButtonId();
                switch (id) {
                    case R.id.type_radioMflooss:

                        ClipboardManager clipboard = (ClipboardManager)
                                context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Each case puts a fixed account string on the clipboard under its own
                        // label, confirms with a toast and closes the dialog.
                        ClipData clip = ClipData.newPlainText("mFloss", "541242");
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "تم نسخ الحساب", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                        break;

                    case R.id.type_radioYIBSA:
                        clipboard = (ClipboardManager)
                                context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clip = ClipData.newPlainText("fyza", "0014427836028");
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "تم نسخ الحساب", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                        break;
                    case R.id.type_radioYIBye:
                        clipboard = (ClipboardManager)
                                context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clip = ClipData.newPlainText("yry", "0014427836001");
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "تم نسخ الحساب", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        break;
                    case R.id.type_radioYIBDolar:
                        clipboard = (ClipboardManager)
                                context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clip = ClipData.newPlainText("mFloss", "0014427836002");
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "تم نسخ الحساب", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        break;

                }
                // Runs after every case, so the dialog closes whether or not a known radio was
                // checked.
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(viewDialog);
        // Touches outside the dialog's window pass to the windows behind it instead of being
        // consumed.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // Tapping outside does not close the dialog, so only the copy and cancel buttons close it.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the inflated layout's own background show at its
        // edges.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.create();
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is never reused
        // for another position and onCreateViewHolder runs for each row.
        return position;
    }

    public class ViewHolderPayment extends RecyclerView.ViewHolder {
        RadioButton type_radio;
        TextView type_name, type_desc;

        public ViewHolderPayment(View itemView) {
            super(itemView);
            type_name = itemView.findViewById(R.id.type_name);
            type_desc = itemView.findViewById(R.id.type_desc);
            type_radio = itemView.findViewById(R.id.type_radio);
        }

    }
}
