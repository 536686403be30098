/*
 * Robolectric tests of the contact tab and the complaint form. Each button on the tab is clicked
 * in turn and the Intent it starts is read from the activity shadow; sharing, WhatsApp and email
 * go through a chooser, which chosen unwraps to the Intent it offers. The form tests fill fields
 * by id, press the form's last view to send, and check either the email Intent or the validation
 * toast.
 */
package com.alsavio.jommlaonline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alsavio.jommlaonline.Config.Config;
import com.alsavio.jommlaonline.acttivites.ui.NavTabActivity;
import com.alsavio.jommlaonline.acttivites.ui.ReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: the contact tab of NavTabActivity and the complaint form it opens. */
public class ContactAndReportTest extends ShopTestBase {

    @Test
    public void contactTabOpensEveryWayToReachTheShop() {
        NavTabActivity activity = Robolectric.buildActivity(NavTabActivity.class).setup().get();
        // Opens the contact tab through its navigation item before any contact view is clicked.
        activity.findViewById(R.id.navigation_contact).performClick();
        settle();
        ShadowActivity screen = shadowOf(activity);

        activity.findViewById(R.id.complain_suggest).performClick();
        assertEquals(ReportActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.facebook_text_view).performClick();
        Intent facebook = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(Config.FACEBOOK_URL, facebook.getDataString());

        activity.findViewById(R.id.whatsapp_contact).performClick();
        // Without WhatsApp installed, the click starts nothing and only shows a toast.
        assertNull(screen.getNextStartedActivity());
        assertEquals("الواتس غير مثبت", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering a package named com.whatsapp with the shadow PackageManager is enough for
        // the second click to start the chat chooser.
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        activity.findViewById(R.id.whatsapp_contact).performClick();
        Intent chat = chosen(screen.getNextStartedActivity());
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals(Intent.ACTION_SENDTO, chat.getAction());
        // The chat target is an smsto: URI built from Config.WHATSAPP_NO and is limited to the
        // WhatsApp package.
        assertEquals("smsto:" + Config.WHATSAPP_NO, chat.getDataString());

        activity.findViewById(R.id.call_contact).performClick();
        Intent dial = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getScheme());
        assertEquals(Config.CALL_NO, dial.getData().getSchemeSpecificPart());

        activity.findViewById(R.id.share_app).performClick();
        Intent share = chosen(screen.getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());

        // The link opens a dialog; tapping its phone entry both dials and closes the dialog.
        activity.findViewById(R.id.alsaVioLink).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.alsavio_phone).performClick();
        assertEquals(Intent.ACTION_DIAL, screen.getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void reportSendsTheComplaintByEmail() {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        type(activity, R.id.name, "سالم");
        type(activity, R.id.email, "salem@mail.example");
        type(activity, R.id.message, "تأخر الطلب ساعتين");
        send(activity);

        // The typed email goes to CC, the fixed support address to EXTRA_EMAIL and the message
        // text to EXTRA_TEXT; the form finishes after sending.
        Intent email = chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"support@shop.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"salem@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("تأخر الطلب ساعتين", email.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportNeedsANameAndAMessage() {
        // Runs the form twice, once with an empty name and once with an empty message; each run
        // fills both fields and then blanks one, so only that field is missing.
        for (int empty : new int[]{R.id.name, R.id.message}) {
            ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
            type(activity, R.id.name, "سالم");
            type(activity, R.id.message, "تأخر الطلب");
            type(activity, empty, "");
            send(activity);

            assertEquals("الرجاء تبئة البيانات", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
            // A refused send keeps the form open.
            assertFalse(activity.isFinishing());
        }
    }

    private static void type(ReportActivity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** The form's send button (the last view of the form). */
    private static void send(ReportActivity activity) {
        // The send button is reached without an id, as the last child of the message field's
        // parent.
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.message).getParent();
        form.getChildAt(form.getChildCount() - 1).performClick();
    }

    /** The intent offered by a chooser. */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped Intent sits in the chooser's EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
