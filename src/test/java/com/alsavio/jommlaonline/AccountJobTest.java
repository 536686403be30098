/*
 * Robolectric tests of the account screen: they switch GPS on or off through the shadow
 * LocationManager, drive the sign-in flow the screen starts, then press its buttons and check each
 * Intent it launches. openAndSignIn answers the sign-in request by filling and submitting the
 * SignInActivity form and handing its result back to the account screen; click presses a view and
 * takes the next started Intent. Because getNextStartedActivity removes what it returns, each
 * assertion sees only the Intent the latest click produced.
 */
package com.alsavio.jommlaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.alsavio.jommlaonline.acttivites.ui.AccountActivity;
import com.alsavio.jommlaonline.acttivites.ui.AddressActivity;
import com.alsavio.jommlaonline.acttivites.ui.CartActivity;
import com.alsavio.jommlaonline.acttivites.ui.FavoriteActivity;
import com.alsavio.jommlaonline.acttivites.ui.LoginWizard;
import com.alsavio.jommlaonline.acttivites.ui.NavTabActivity;
import com.alsavio.jommlaonline.acttivites.ui.PurchaseListActivity;
import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10, AccountActivity: sign-in, the GPS prompt, the menu entries, sign out. */
public class AccountJobTest extends ShopTestBase {

    /**
     * Sets the GPS provider state on the application's LocationManager shadow; call it before
     * building the activity, since the GPS prompt appears as soon as the screen is set up.
     */
    static void gps(boolean on) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** Opens the account screen with nobody signed in; the sign-in screen it starts is answered (number, OK or empty). */
    private static AccountActivity openAndSignIn(String phone) {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The account screen must have asked for sign-in with a for-result start; the captured
        // request is replayed to SignInActivity below.
        ShadowActivity.IntentForResult signIn = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(SignInActivity.ACTION_SIGN_IN, signIn.intent.getAction());
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, new Intent(signIn.intent)).setup().get();
        // The form is found by position: the first child of the content root, with the phone field
        // as its child 0 and the submit control as child 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(phone);
        form.getChildAt(1).performClick();
        // Returns SignInActivity's result code and data to the account screen as if the request
        // had completed normally.
        shadowOf(account).receiveResult(signIn.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
        return account;
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signInThenMenuEntriesThenSignOut() {
        gps(true);
        AccountActivity account = openAndSignIn("+967700000001");

        assertFalse(account.isFinishing());
        assertEquals("+967700000001", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        assertNull("no GPS prompt while GPS is on", ShadowDialog.getLatestDialog());

        assertEquals(AddressActivity.class.getName(), click(account, R.id.account_addresses).getComponent().getClassName());
        assertEquals(FavoriteActivity.class.getName(), click(account, R.id.account_fav).getComponent().getClassName());
        Intent orders = click(account, R.id.account_orders);
        assertEquals(PurchaseListActivity.class.getName(), orders.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so reading 1 proves the extra was actually set.
        assertEquals(1, orders.getIntExtra("ACCOUNT_ACTIVITY", 0));
        assertEquals(LoginWizard.class.getName(), click(account, R.id.account_edit).getComponent().getClassName());
        assertEquals(CartActivity.class.getName(), click(account, R.id.cart_tabIcon).getComponent().getClassName());

        // Sign-out is checked last because it opens NavTabActivity, finishes this screen and
        // clears the Firebase user.
        assertEquals(NavTabActivity.class.getName(), click(account, R.id.account_sign_out).getComponent().getClassName());
        assertTrue(account.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signInCancelledClosesWithToast() {
        gps(true);
        // An empty phone number is the cancelled case: the screen closes with a toast and leaves
        // no user signed in.
        AccountActivity account = openAndSignIn("");

        assertTrue(account.isFinishing());
        assertEquals("لم يتم التحقق من الرقم", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void gpsOffPromptsForLocationSettings() {
        gps(false);
        // A user is signed in first, so this test needs no trip through the sign-in form.
        FirebaseAuth.getInstance().signIn("+967700000002");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Confirming the prompt is expected to open the system location settings.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(account).getNextStartedActivity().getAction());

        // editing the profile with GPS still off opens the settings again, not the wizard
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, click(account, R.id.account_edit).getAction());
        // Proves the settings Intent was the only one started, so the profile wizard was not
        // opened.
        assertNull(shadowOf(account).getNextStartedActivity());
    }
}
