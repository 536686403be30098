/*
 * Builds an about-and-contact screen whose tappable text views each start an outside action: the
 * report screen, a web page, a chat, the phone dialer, a share chooser, or a small dialog with
 * more contact choices. onCreateView inflates the layout, binds the seven views and registers the
 * fragment as their one shared click listener. onClick then routes each tap by view id to a
 * private helper. Most helpers build an Intent and hand it to startActivity, and they reach the
 * host through getActivity(), so they must run only while the fragment is attached.
 */
package com.alsavio.jommlaonline.acttivites.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.alsavio.jommlaonline.Config.Config;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.ui.ReportActivity;

public class AboutUsActivity extends Fragment implements View.OnClickListener {
    AppCompatTextView complain_suggest,facebook_text_view,whatsapp_contact,call_contact_offic,call_contact,share_app;
    TextView alsaVioLink;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes get no parent LayoutParams;
        // the fragment manager attaches the returned view to the container itself.
        View v = inflater.inflate(R.layout.activity_about_us, null);
        alsaVioLink=v.findViewById(R.id.alsaVioLink);
        complain_suggest=v.findViewById(R.id.complain_suggest);
        facebook_text_view=v.findViewById(R.id.facebook_text_view);
        whatsapp_contact=v.findViewById(R.id.whatsapp_contact);
        call_contact_offic=v.findViewById(R.id.call_contact_offic);
        call_contact=v.findViewById(R.id.call_contact);
        share_app=v.findViewById(R.id.share_app);
        // Every bound view shares this fragment as its listener, so a view added here also needs a
        // case in onClick or its taps do nothing.
        alsaVioLink.setOnClickListener(this);
        complain_suggest.setOnClickListener(this);
        facebook_text_view.setOnClickListener(this);
        whatsapp_contact.setOnClickListener(this);
        call_contact.setOnClickListener(this);
        call_contact_offic.setOnClickListener(this);
        share_app.setOnClickListener(this);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The view id picks the action; an id with no case falls out of the switch with no effect.
        switch (v.getId())
        {
            case R.id.complain_suggest:
                // An explicit intent needs a live host activity as its context, which
                // getActivity() gives only while the fragment is attached.
                intent = new Intent(getActivity(), ReportActivity.class);
                startActivity(intent);
                break;
            case R.id.facebook_text_view:
                startActivity(getOpenFacebookIntent(getContext()));
                break;
            case R.id.whatsapp_contact:
                setWhatsChat(Config.WHATSAPP_NO);
                break;
            case R.id.call_contact_offic:
                // ACTION_DIAL only pre-fills the dialer and waits for the user to press call, so
                // no CALL_PHONE permission is needed.
                dialContactPhone("+10000000000");
                break;
            case R.id.call_contact:
                dialContactPhone(Config.CALL_NO);
                break;
            case R.id.share_app:
                shareAppLink();
                break;
            case R.id.alsaVioLink:
                showLoadingDailogAlsaVio(getContext());
                break;
        }
    }

    /**
     * Sends plain text through ACTION_SEND; the chooser makes the user pick a target app on every
     * share instead of reusing a default.
     */
    private void shareAppLink() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareSub = "تطبيق التاجر اونلاين للتسويق الالكتروني";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(sharingIntent, "مشاركة التطبيق بواسطة"));
    }

    /**
     * The package lookup throws NameNotFoundException when the app is absent, and a null context
     * throws inside the try too; the broad catch handles both, so an intent is always returned.
     */
    public static Intent getOpenFacebookIntent(Context context) {
        // The Facebook URL is opened whether or not the Facebook app is installed
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(Config.FACEBOOK_URL));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(Config.FACEBOOK_URL));
        }
    }

    /**
     * A missing com.whatsapp package is caught and turned into a short toast instead of a failed
     * startActivity.
     */
    public void setWhatsChat(String phone) {
        PackageManager packageManager = getActivity().getPackageManager();

        try {
            // For example "+10000000000" gives "smsto:+10000000000", and that number becomes the
            // chat's recipient.
            String url = "smsto:" + phone;
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            // Throws NameNotFoundException when WhatsApp is not installed
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            // Binding the intent to one package means only that app can handle it, even though it
            // is wrapped in a chooser.
            i.setPackage("com.whatsapp");
            i.putExtra(Intent.EXTRA_TEXT, "مرحبا خدمة المثال لتوصيل المواد الغذائية ");
            startActivity(Intent.createChooser(i, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getActivity(), "الواتس غير مثبت", Toast.LENGTH_SHORT).show();
        }
    }

    private void dialContactPhone(final String phoneNumber) {
        // Uri.fromParts treats the number as the opaque part and escapes it, so characters such as
        // '+' are not read as URI syntax.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }
    /**
     * Shows a small contact dialog. Each clickable row runs its action and then dismisses the
     * dialog, which the anonymous listeners capture as an effectively final local.
     */
    public void showLoadingDailogAlsaVio(Context context) {
        Dialog dialog=new Dialog(getActivity());
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.whysofit_dialog, null);
        AppCompatTextView firma,whys,mobil;
        whys=view.findViewById(R.id.alsavio_website);
        firma=view.findViewById(R.id.alsavio_whats_app);
        mobil=view.findViewById(R.id.alsavio_phone);
        mobil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialContactPhone("+10000000000");
                dialog.dismiss();
            }
        });
        firma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWhatsChat("+10000000000");
                dialog.dismiss();
            }
        });
        // requestWindowFeature has to run before setContentView, or the framework throws, so these
        // two lines must stay in this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

}
