/*
 * Tests the launcher screen. It checks the setup request to the test backend, that every catalogue
 * table is stored, that the markets are listed with their promotion text, and that a tapped market
 * opens the shop. The other tests cover the sync's rules. Rows named for deletion are removed,
 * while a reply lacking a deleted list stores nothing and shows a toast starting with catch. A
 * Wi-Fi-only device still syncs, an unreachable server and an offline start both close the loading
 * dialog, and an offline start lists the markets already stored. start waits for the two seeded
 * markets, so every caller begins with the list laid out.
 */
package com.alsavio.jommlaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.acttivites.ui.MarketActivity;
import com.alsavio.jommlaonline.acttivites.ui.NavTabActivity;
import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.model.Country;
import com.alsavio.jommlaonline.model.Main;
import com.alsavio.jommlaonline.model.Market;
import com.alsavio.jommlaonline.model.Price;
import com.alsavio.jommlaonline.model.Product;
import com.alsavio.jommlaonline.model.ShippingType;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;
import com.alsavio.jommlaonline.viewmodel.CountryViewModel;
import com.alsavio.jommlaonline.views.DatesArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import shopbackend.ShopBackend;

/** Jobs 1-2: the launcher's sync and market list, and picking a market; the sync's rules. */
public class MarketJobsTest extends ShopTestBase {

    /**
     * Sets up the activity, then waits until both markets are laid out; the offline test reaches
     * this count from markets stored by an earlier start.
     */
    private MarketActivity start(ActivityController<MarketActivity> controller) {
        MarketActivity activity = controller.setup().get();
        RecyclerView list = activity.findViewById(R.id.market_list);
        waitUntil("the market list", () -> list.getChildCount() == 2);
        return activity;
    }

    private static String promo(String name) {
        // The expected second text of a market row is a fixed promotion sentence with the market
        // name inserted, including its leading and trailing spaces.
        return " يمكنك الان التسوق عن طريق تطبيق تاجر اونلاين من سوبر مارك " + name + " وسيتم التوصيل الى عندك انقر للبدء. ";
    }

    @Test
    public void launchSyncsEveryTableAndListsTheMarkets() {
        MarketActivity activity = start(Robolectric.buildActivity(MarketActivity.class));
        // The loading dialog opened during the sync is captured here; its card is visible at first
        // and it must close once the sync ends.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, loading.findViewById(R.id.load_card).getVisibility());
        waitUntil("the loading dialog to close", () -> !loading.isShowing());

        // Each row reads as the market name then its promotion sentence, in the order market 1
        // then market 2.
        assertEquals(Arrays.asList(Arrays.asList("النور", promo("النور")), Arrays.asList("الريان", promo("الريان"))), rows(activity.findViewById(R.id.market_list)));
        waitUntil("the market images", () -> backend.requests().containsAll(Arrays.asList("GET /images/market1.png", "GET /images/market2.png")));
        // The setup POST is the first request the backend sees, ahead of the market image
        // downloads.
        assertEquals("POST /api/setup", backend.requests().get(0));
        // the update check found no update: no restart offer
        assertNull(activity.findViewById(R.id.snackbar_text));

        // The seed's row counts per table: 8 products, 13 prices, 3 categories, 2 countries, 2
        // sections for each market, 2 shipping types and 4 order statuses.
        waitUntil("every table stored", () -> value(() -> db().productDao().getAllProducts()).size() == 8
                && value(() -> db().priceDao().getAllPrice()).size() == 13
                && value(() -> db().categoryDao().getAllCategory()).size() == 3
                && value(() -> db().countryDao().getCountry()).size() == 2
                && value(() -> db().mainDao().getMainList(1)).size() == 2
                && value(() -> db().mainDao().getMainList(2)).size() == 2
                && value(() -> db().shippingTypeDao().getAllShippingType()).size() == 2
                && value(() -> db().orderStatusDao().getAllOrderStatus()).size() == 4);
        // The second stored market keeps its coordinates as doubles, and the first section of
        // market 1 keeps its item ids as the list 3, 5, 6.
        Market market = value(() -> db().marketDao().getAllMarket()).get(1);
        assertEquals(24.7743, market.getLatitude(), 1e-9);
        assertEquals(46.7386, market.getLongitude(), 1e-9);
        Main first = value(() -> db().mainDao().getMainList(1)).get(0);
        assertEquals("عروض الأسبوع", first.getName());
        assertEquals(Arrays.asList(3, 5, 6), first.getItems());
    }

    @Test
    public void tappingAMarketStoresItClearsAnOtherMarketsCartAndOpensTheShop() {
        MarketActivity activity = start(Robolectric.buildActivity(MarketActivity.class));
        SharedPreferenceClass prefs = new SharedPreferenceClass(activity);
        // Market 1 is stored as current, with a two-item cart line from it, so tapping market 1
        // must keep that cart and tapping market 2 must clear it.
        prefs.setSharedPreferenceMarketId(1);
        Cart cart = new Cart();
        cart.setProduct_id(1);
        cart.setMarket_id(1);
        cart.setItem_no(2);
        off(() -> db().cartDao().insert(cart));
        RecyclerView list = activity.findViewById(R.id.market_list);

        // Row 0 is market 1: the shop opens, the stored id stays 1 and the cart sum is still 2.
        list.getChildAt(0).performClick();
        settle();
        assertEquals(NavTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, prefs.getSharedPreferenceMarketId());
        assertEquals(2, (int) off(() -> db().cartDao().getSUMItem()));

        // Row 1 is market 2: the stored id changes to 2, and the market-1 cart line is deleted in
        // the background, hence the wait.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, prefs.getSharedPreferenceMarketId());
        waitUntil("the cart cleared", () -> value(() -> db().cartDao().getAllCart()).isEmpty());
    }

    @Test
    public void syncRemovesTheRowsOfTheDeletedLists() {
        // Inserts rows with ids 9 and 90 into six tables before the sync; the sync must remove
        // each one and leave exactly the seeded counts checked below.
        off(() -> {
            Product product = new Product();
            product.setId(90);
            product.setName("محذوف");
            db().productDao().insert(product);
            Market market = new Market();
            market.setId(9);
            market.setName("مغلق");
            db().marketDao().insert(market);
            Price price = new Price();
            price.setId(90);
            price.setProduct_id(90);
            price.setMarket_id(9);
            db().priceDao().insert(price);
            Category category = new Category();
            category.setId(9);
            db().categoryDao().insert(category);
            Main main = new Main();
            main.setId(9);
            // The section is tied to market 1 so that getMainList(1) would return it if the sync
            // left it in place.
            main.setMarket_id(1);
            main.setItems(new ArrayList<>());
            db().mainDao().insert(main);
            ShippingType shippingType = new ShippingType();
            shippingType.setId(9);
            db().shippingTypeDao().insert(shippingType);
        });

        Robolectric.buildActivity(MarketActivity.class).setup();

        waitUntil("the deleted rows gone", () -> value(() -> db().marketDao().getAllMarket()).stream().noneMatch(r -> r.getId() == 9)
                && value(() -> db().productDao().getAllProducts()).stream().noneMatch(r -> r.getId() == 90)
                && value(() -> db().priceDao().getAllPrice()).stream().noneMatch(r -> r.getId() == 90)
                && value(() -> db().categoryDao().getAllCategory()).stream().noneMatch(r -> r.getId() == 9)
                && value(() -> db().mainDao().getMainList(1)).stream().noneMatch(r -> r.getId() == 9)
                && value(() -> db().shippingTypeDao().getAllShippingType()).stream().noneMatch(r -> r.getId() == 9));
        assertEquals(2, value(() -> db().marketDao().getAllMarket()).size());
        assertEquals(8, value(() -> db().productDao().getAllProducts()).size());
        assertEquals(13, value(() -> db().priceDao().getAllPrice()).size());
        assertEquals(3, value(() -> db().categoryDao().getAllCategory()).size());
        assertEquals(2, value(() -> db().mainDao().getMainList(1)).size());
        assertEquals(2, value(() -> db().shippingTypeDao().getAllShippingType()).size());
    }

    @Test
    public void aReplyLackingADeletedListShowsTheCatchToastAndStoresNothing() throws Exception {
        // Reads the backend seed and drops mains from its deleted lists, then restarts the backend
        // on a fresh port with that seed passed through the shop.seed property.
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("deleted").remove("mains");
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString(), StandardCharsets.UTF_8);
        backend.stop();
        System.setProperty("shop.seed", file.toString());
        try {
            backend = ShopBackend.start(0);
        } finally {
            // Cleared in finally so the property does not outlive this one start, even if start
            // throws.
            System.clearProperty("shop.seed");
        }
        // The app reaches the backend through the HTTP proxy port, so the new port is written
        // there.
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));

        Robolectric.buildActivity(MarketActivity.class).setup();

        waitUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // The toast's own text is the assertion message, so a failure shows what was displayed.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("catch"));
        waitUntil("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Only the setup request is made, with no image downloads after it, and neither markets
        // nor products are stored.
        assertEquals(Arrays.asList("POST /api/setup"), backend.requests());
        settle();
        assertTrue(value(() -> db().marketDao().getAllMarket()).isEmpty());
        assertTrue(value(() -> db().productDao().getAllProducts()).isEmpty());
    }

    @Test
    public void aWifiOnlyDeviceSyncsAndAFailedSyncClosesTheDialog() {
        ActivityController<MarketActivity> controller = Robolectric.buildActivity(MarketActivity.class);
        // Connectivity is faked before setup so that the activity's network check sees it; a null
        // mobile entry models a device without a mobile network type.
        ConnectivityManager connectivity = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // a tablet without a mobile network type, on Wi-Fi
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        start(controller);
        assertEquals("POST /api/setup", backend.requests().get(0));

        // Nothing is expected to listen on port 1, so the second start's sync fails; start still
        // finds two rows because the first start stored the markets.
        System.setProperty("http.proxyPort", "1"); // the server cannot be reached
        start(Robolectric.buildActivity(MarketActivity.class));
        waitUntil("the error toast", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Server"));
        waitUntil("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void syncDatesAreSentAsTheBackendReadsThemAndDeleteAllEmptiesTheCountries() throws Exception {
        DatesArray dates = new DatesArray();
        // The parsed time must come back in the same yyyy-MM-dd HH:mm:ss form under market_date in
        // the first request.
        dates.setMarket_date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-01 10:20:30"));
        assertEquals("2024-05-01 10:20:30", dates.firstRequest().get("market_date"));

        off(() -> {
            for (int id : new int[]{1, 2}) {
                Country country = new Country();
                country.setId(id);
                db().countryDao().insert(country);
            }
        });
        // deleteAll on the view model must empty both countries inserted above.
        new CountryViewModel(RuntimeEnvironment.getApplication()).deleteAll();
        waitUntil("no countries", () -> value(() -> db().countryDao().getCountry()).isEmpty());
    }

    @Test
    public void offlineStartClosesTheDialogAndListsTheStoredMarkets() {
        start(Robolectric.buildActivity(MarketActivity.class));
        // One online start stores the markets and makes exactly one setup request.
        assertEquals(1, backend.requests().stream().filter(r -> r.equals("POST /api/setup")).count());

        ActivityController<MarketActivity> controller = Robolectric.buildActivity(MarketActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types report disconnected before setup, so the second start must not sync.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        MarketActivity offline = start(controller);
        settle();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList(Arrays.asList("النور", promo("النور")), Arrays.asList("الريان", promo("الريان"))), rows(offline.findViewById(R.id.market_list)));
        // The setup count staying at one proves that the offline start sent nothing; its list
        // comes from the stored rows.
        assertEquals(1, backend.requests().stream().filter(r -> r.equals("POST /api/setup")).count());
    }
}
