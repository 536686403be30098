/*
 * Tests the two-page sign-up wizard. The account page sends the typed name and stores the account
 * locally. The address page puts a marker at the device location, then sends the address and
 * stores it together with a distance and a delivery cost to market 1. Before each test a phone
 * number is signed in, and GPS, location permissions and a simulated fix are set up, so the marker
 * lands on that fix. Further tests rotate the wizard and retry after the backend refuses an
 * unknown account, and check that blank input shows snackbars without any request.
 */
package com.alsavio.jommlaonline;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alsavio.jommlaonline.acttivites.ui.LoginWizard;
import com.alsavio.jommlaonline.acttivites.ui.fragment.AccountAddress;
import com.alsavio.jommlaonline.model.Account;
import com.alsavio.jommlaonline.model.Address;
import com.alsavio.jommlaonline.model.MarketAddress;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopbackend.ShopBackend;

/** Job 11, LoginWizard: the account page (AccountInfo), then the address page (AccountAddress). */
public class LoginWizardJobTest extends ShopTestBase {

    /**
     * Firebase uid of the signed-in test phone; the sent and stored records are matched against
     * it.
     */
    private String uid;

    /** Signed in, GPS on, location permissions granted, the device standing near market 1. */
    @Before
    public void signedInWithLocation() {
        // This phone number is the one the account page must show and the stored account must
        // keep.
        uid = FirebaseAuth.getInstance().signIn("+967700000003").getUid();
        AccountJobTest.gps(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.72);
        here.setLongitude(46.68);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The map marker and the stored address are both expected at this fix, within 1e-9.
        shadowOf(locationManager).simulateLocation(here);
    }

    /** Two page dots, only the current page's one marked. */
    private static void assertDots(LoginWizard wizard, int current) {
        LinearLayout dots = wizard.findViewById(R.id.DotsLayout);
        // One dot per page; the current page's dot uses the checked drawable and the other uses
        // the unchecked one.
        assertEquals(2, dots.getChildCount());
        for (int i = 0; i < 2; i++) {
            Drawable dot = ((ImageView) dots.getChildAt(i)).getDrawable();
            assertEquals("dot " + i, i == current ? R.drawable.checked : R.drawable.unchecked,
                    shadowOf(dot).getCreatedFromResId());
        }
    }

    @Test
    public void nameThenPlaceOnMapStoresAccountAndAddress() {
        LoginWizard wizard = Robolectric.buildActivity(LoginWizard.class).setup().get();
        ViewPager pager = wizard.findViewById(R.id.viewPagerMain);
        assertDots(wizard, 0);
        assertEquals("+967700000003", ((TextView) wizard.findViewById(R.id.account_phone)).getText().toString());

        ((EditText) wizard.findViewById(R.id.account_name)).setText("سالم");
        // Next sends the account before moving on: the backend's first account and the local row
        // for this uid both carry the name, and the local row also carries the phone.
        wizard.findViewById(R.id.nextFragment).performClick();
        waitUntil("the address page", () -> pager.getCurrentItem() == 1);
        assertDots(wizard, 1);
        assertEquals("سالم", backend.accounts().get(0).get("name").getAsString());
        // valueWhen keeps reading the DAO result until the list is non-empty.
        Account account = valueWhen("the stored account", db().AccountDao().getAllAccount(uid), l -> !l.isEmpty()).get(0);
        assertEquals("سالم", account.getName());
        assertEquals("+967700000003", account.getPhone());

        // a tap on the map (at the camera target, which the app moved to the device location)
        AccountAddress page = null;
        // The address page has no view id of its own here, so the loop keeps the last
        // AccountAddress among the wizard's fragments.
        for (Fragment fragment : wizard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountAddress) page = (AccountAddress) fragment;
        }
        SupportMapFragment mapFragment = (SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.map);
        // A click on the map view is expected to drop a single marker at the camera target, which
        // the app moved to the simulated fix.
        mapFragment.getView().performClick();
        GoogleMap[] map = new GoogleMap[1];
        // getMapAsync delivers the map through the main looper, so the looper is idled before the
        // array slot is read; the one-element array lets the lambda hand the map out.
        mapFragment.getMapAsync(googleMap -> map[0] = googleMap);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, map[0].getMarkers().size());
        LatLng picked = map[0].getMarkers().get(0).getPosition();
        assertEquals(24.72, picked.latitude, 1e-9);
        assertEquals(46.68, picked.longitude, 1e-9);

        ((EditText) wizard.findViewById(R.id.address_desc)).setText("قرب المسجد");
        wizard.findViewById(R.id.okFragment).performClick();
        waitUntil("the wizard closes", wizard::isFinishing);

        // The posted address carries the uid and the description, and its server id must equal the
        // stored row's id.
        JsonObject sent = backend.addresses().get(0);
        assertEquals(uid, sent.get("account_id").getAsString());
        assertEquals("قرب المسجد", sent.get("desc").getAsString());
        Address address = valueWhen("the stored address", db().addressDao().getAllAddress(), l -> !l.isEmpty()).get(0);
        assertEquals(sent.get("id").getAsInt(), address.getId());
        assertEquals("قرب المسجد", address.getDesc());
        assertEquals(24.72, address.getLatitude(), 1e-9);
        assertEquals(46.68, address.getLongitude(), 1e-9);
        // The market-address row for market 1 links the new address with the distance from
        // 24.7136, 46.6753 to the fix and a cost derived from that distance, both using the
        // backend's own formulas.
        List<MarketAddress> costs = valueWhen("the market address", db().marketAddressDao().getMarketAdress(1), l -> !l.isEmpty());
        assertEquals(address.getId(), costs.get(0).getAddress_id());
        assertEquals(ShopBackend.distanceKm(24.7136, 46.6753, 24.72, 46.68), costs.get(0).getKM(), 1e-9);
        assertEquals(ShopBackend.deliveryCost(costs.get(0).getKM()), costs.get(0).getCost(), 1e-9);
    }

    @Test
    public void aRecreatedWizardRetriedAfterARefusalSendsTheAddressOnce() {
        // recreate() rebuilds the wizard, as a rotation would, before any input; the address page
        // is then used without filling the name.
        LoginWizard wizard = Robolectric.buildActivity(LoginWizard.class).setup().recreate().get(); // turned
        ((EditText) wizard.findViewById(R.id.address_desc)).setText("قرب المسجد");
        // The first OK is refused because the backend has no account for this uid, and the
        // server's refusal text appears in a snackbar.
        wizard.findViewById(R.id.okFragment).performClick(); // the backend does not know the account yet
        waitUntil("the refusal", () -> "قد يكون العميل غير موجود".equals(snackbarText(wizard)));

        JsonObject account = new JsonObject();
        account.addProperty("id", uid);
        account.addProperty("name", "سالم");
        // Once the account exists, the retry succeeds; exactly one stored address shows that the
        // refused attempt left nothing behind and the retry sent one address.
        backend.addAccount(account);
        wizard.findViewById(R.id.okFragment).performClick();
        waitUntil("the wizard closes", wizard::isFinishing);
        assertEquals(1, backend.addresses().size());
        assertEquals("قرب المسجد", backend.addresses().get(0).get("desc").getAsString());
    }

    @Test
    public void emptyNameOrDescriptionShowsSnackbarAndPostsNothing() {
        LoginWizard wizard = Robolectric.buildActivity(LoginWizard.class).setup().get();
        ViewPager pager = wizard.findViewById(R.id.viewPagerMain);

        ((EditText) wizard.findViewById(R.id.account_name)).setText("  ");
        wizard.findViewById(R.id.nextFragment).performClick();
        assertEquals("يرجى تعبئة الاسم اولا", snackbarText(wizard));
        assertEquals(0, pager.getCurrentItem());

        // Swiping straight to the address page skips the account step, so nothing has been sent
        // yet.
        pager.setCurrentItem(1); // the user swipes to the address page
        settle();
        wizard.findViewById(R.id.okFragment).performClick();
        waitUntil("the description snackbar", () -> "يرجى ادخال وصف العنوان".equals(snackbarText(wizard)));

        settle();
        // Neither refusal may reach the backend: the request log stays empty and the wizard stays
        // open.
        assertTrue(backend.requests().isEmpty());
        assertFalse(wizard.isFinishing());
    }
}
