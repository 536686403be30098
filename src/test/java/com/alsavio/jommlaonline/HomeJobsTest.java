/*
 * Tests the shop screen's home and products tabs against the synced test catalogue. They check
 * what each tab lists for a market, how a category tap moves between tabs, and how add, plus and
 * minus keep the stored cart, the row's count and price, and the toolbar badge in step. Each test
 * opens the shop through openShop, which stores a category id before the market is picked, so that
 * id decides which category starts selected. The cart helpers read the app database directly, and
 * inCart requires exactly one line, so a stray second line fails the check. The tall screen
 * qualifier gives the RecyclerViews room to lay out more rows, since only laid-out children can be
 * counted or tapped.
 */
package com.alsavio.jommlaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.acttivites.ui.MarketActivity;
import com.alsavio.jommlaonline.acttivites.ui.NavTabActivity;
import com.alsavio.jommlaonline.acttivites.ui.fragment.CategoriesFragment;
import com.alsavio.jommlaonline.acttivites.ui.fragment.MainFragmentActivity;
import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.model.Favorite;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Jobs 3-5: the shop's home tab, a category from there and the products tab, with the cart rules. */
@Config(qualifiers = "w400dp-h1600dp")
public class HomeJobsTest extends ShopTestBase {

    /** Starts the app, waits for the sync, stores the category and taps the market. */
    private NavTabActivity openShop(String market, int categoryId) {
        MarketActivity markets = syncCatalogue();
        // The id must be stored before the shop starts; the home test stores 3 and expects the
        // third category, index 2, to carry the selection mark.
        new SharedPreferenceClass(markets).setSharedPreferenceCatId(categoryId);
        // pickMarket's result serves as the intent that starts the shop.
        return Robolectric.buildActivity(NavTabActivity.class, pickMarket(markets, market)).setup().get();
    }

    private static Fragment shownTab(NavTabActivity shop) {
        // Tab switches replace the fragment in this frame, so callers read it again after each
        // switch instead of keeping a reference.
        return shop.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static List<Cart> cart() {
        return value(() -> db().cartDao().getAllCart());
    }

    private static String badge(NavTabActivity shop) {
        View badge = shop.findViewById(R.id.cart_badge);
        // A hidden badge reads as empty, so an empty cart and a badge not yet shown compare the
        // same way.
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    private static boolean inCart(int productId, int marketId, int itemNo) {
        List<Cart> lines = cart();
        // True only when there is exactly one cart line and it matches all three values; inCart(2,
        // 2, 2) means two of product 2 from market 2.
        return lines.size() == 1 && lines.get(0).product_id == productId && lines.get(0).market_id == marketId
                && lines.get(0).item_no == itemNo;
    }

    @Test
    public void homeTabShowsTheMarketsSectionsAndChangesTheCart() {
        NavTabActivity shop = openShop("الريان", 3);
        RecyclerView cats = shop.findViewById(R.id.cats_list);
        RecyclerView sections = shop.findViewById(R.id.section_list);
        // Waits for two sections, three categories and the second section's three items before any
        // text is read; the first section's inner list is read below without its own wait.
        waitUntil("the sections", () -> sections.getChildCount() == 2 && cats.getChildCount() == 3
                && ((RecyclerView) sections.getChildAt(1).findViewById(R.id.recyclerView_section)).getChildCount() == 3);

        for (int i = 0; i < 3; i++) {
            View cat = cats.getChildAt(i);
            // Only position 2 matches the stored id 3, so only that category shows the selection
            // image.
            assertEquals(i == 2, cat.findViewById(R.id.selected_image_view).getVisibility() == View.VISIBLE);
        }
        assertEquals(Arrays.asList("خضروات وفواكه", "ألبان", "مشروبات"), texts(cats));
        // Each section reads as its title, then name, price, count and add label for each product;
        // every price ends with a space, as the row formats it.
        assertEquals(Arrays.asList("الأكثر مبيعا", "خيار", "3.0 ريال ", "0", "أضف للسلة", "جبنة بيضاء", "14.0 ريال ", "0", "أضف للسلة",
                "مياه معدنية", "2.0 ريال ", "0", "أضف للسلة"), texts(sections.getChildAt(0)));
        assertEquals(Arrays.asList("عروض الأسبوع", "طماطم", "6.0 ريال ", "0", "أضف للسلة", "حليب طازج", "7.0 ريال ", "0", "أضف للسلة",
                "عصير برتقال", "9.0 ريال ", "0", "أضف للسلة"), texts(sections.getChildAt(1)));
        assertEquals("", badge(shop));

        RecyclerView items = sections.getChildAt(0).findViewById(R.id.recyclerView_section);
        // The first item of the first section is product 2 of market 2, so one tap must give
        // inCart(2, 2, 1) and a badge of 1.
        items.getChildAt(0).findViewById(R.id.addToCart).performClick();
        waitUntil("one in the cart", () -> inCart(2, 2, 1) && badge(shop).equals("1"));
        // Once the count is above zero, the add label is no longer among the row's texts, which
        // leaves three texts instead of four.
        waitUntil("the count shown", () -> texts(items.getChildAt(0)).equals(Arrays.asList("خيار", "3.0 ريال ", "1")));
        items.getChildAt(0).findViewById(R.id.increment).performClick();
        waitUntil("two in the cart", () -> inCart(2, 2, 2) && badge(shop).equals("2"));
        // The row price is the unit price times the count: 3.0 × 2 = 6.0.
        waitUntil("the line price", () -> texts(items.getChildAt(0)).equals(Arrays.asList("خيار", "6.0 ريال ", "2")));
        items.getChildAt(0).findViewById(R.id.decrement).performClick();
        waitUntil("one again", () -> inCart(2, 2, 1) && badge(shop).equals("1"));
        waitUntil("the count shown", () -> texts(items.getChildAt(0)).equals(Arrays.asList("خيار", "3.0 ريال ", "1")));

        // − at 1 deletes the line; the emptied cart leaves the screen
        items.getChildAt(0).findViewById(R.id.decrement).performClick();
        // Removing the last line finishes the shop activity, and the badge is then checked on the
        // finishing screen.
        waitUntil("the cart emptied", () -> cart().isEmpty() && shop.isFinishing());
        assertEquals("", badge(shop));
    }

    @Test
    public void homeCategoryTapShowsThatCategoryAndBackReturnsHome() {
        NavTabActivity shop = openShop("الريان", 1);
        RecyclerView cats = shop.findViewById(R.id.cats_list);
        waitUntil("the categories", () -> cats.getChildCount() == 3);

        // Tapping the second home category stores id 2 and switches the frame to the categories
        // tab.
        cats.getChildAt(1).performClick();
        settle();
        assertTrue(shownTab(shop) instanceof CategoriesFragment);
        assertEquals(2, new SharedPreferenceClass(shop).getSharedPreferenceCatId());
        RecyclerView products = shownTab(shop).getView().findViewById(R.id.items_in_category_recycler);
        waitUntil("the dairy products of this market", () -> products.getChildCount() == 2);
        // Rows in this tab also show minus and plus texts, and only the dairy products sold by
        // this market appear, two of them.
        assertEquals(Arrays.asList("حليب طازج", "7.0 ريال ", "−", "0", "+", "أضف للسلة", "جبنة بيضاء", "14.0 ريال ", "−", "0", "+", "أضف للسلة"),
                texts(products));

        // Back from the category tab returns to the home tab rather than closing the shop.
        shop.onBackPressed();
        settle();
        assertTrue(shownTab(shop) instanceof MainFragmentActivity);
        assertFalse(shop.isFinishing());
        RecyclerView sections = shownTab(shop).getView().findViewById(R.id.section_list);
        waitUntil("the home sections again", () -> sections.getChildCount() == 2);
    }

    @Test
    public void productsTabListsTheCategoryWithCartAndFavouriteControls() {
        NavTabActivity shop = openShop("الريان", 1);
        // This tab opens on the stored category id 1, with its three categories listed in their
        // own recycler.
        shop.findViewById(R.id.navigation_products).performClick();
        settle();
        assertTrue(shownTab(shop) instanceof CategoriesFragment);
        View tab = shownTab(shop).getView();
        RecyclerView cats = tab.findViewById(R.id.categories_recycler);
        RecyclerView products = tab.findViewById(R.id.items_in_category_recycler);
        waitUntil("the categories", () -> cats.getChildCount() == 3);

        // Picking the third category lists the drinks of this market, and each row's image is
        // awaited before any control is tapped.
        cats.getChildAt(2).performClick();
        waitUntil("the drinks of this market", () -> texts(products).equals(Arrays.asList(
                "عصير برتقال", "9.0 ريال ", "−", "0", "+", "أضف للسلة", "مياه معدنية", "2.0 ريال ", "−", "0", "+", "أضف للسلة")));
        waitUntil("each row's image loaded", () -> imagesLoaded(products));

        // The second drinks row is product 8; its heart stores a favourite with product 8 and
        // market 2.
        ImageButton heart = products.getChildAt(1).findViewById(R.id.product_fav_state);
        heart.performClick();
        waitUntil("the favourite stored", () -> {
            List<Favorite> favs = value(() -> db().favoriteDao().getAllFavorite());
            return favs.size() == 1 && favs.get(0).product_id == 8 && favs.get(0).market_id == 2;
        });
        // The button is looked up afresh on each poll, and its drawable must come from the
        // filled-heart resource once the favourite is stored.
        waitUntil("the full heart", () -> shadowOf(((ImageButton) products.getChildAt(1).findViewById(R.id.product_fav_state)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_favorite_black_24dp);
        // A second tap on the same heart removes the favourite again.
        products.getChildAt(1).findViewById(R.id.product_fav_state).performClick();
        waitUntil("the favourite removed", () -> value(() -> db().favoriteDao().getAllFavorite()).isEmpty());

        products.getChildAt(1).findViewById(R.id.addToCart).performClick();
        waitUntil("one in the cart", () -> inCart(8, 2, 1) && badge(shop).equals("1"));
        // Unlike the home rows, these keep minus and plus beside the count; the price follows the
        // count, so 2.0 per unit shows 4.0 at two.
        waitUntil("the count shown", () -> texts(products.getChildAt(1)).equals(Arrays.asList("مياه معدنية", "2.0 ريال ", "−", "1", "+")));
        products.getChildAt(1).findViewById(R.id.increment).performClick();
        waitUntil("two in the cart", () -> inCart(8, 2, 2) && badge(shop).equals("2"));
        waitUntil("the line price", () -> texts(products.getChildAt(1)).equals(Arrays.asList("مياه معدنية", "4.0 ريال ", "−", "2", "+")));
        products.getChildAt(1).findViewById(R.id.decrement).performClick();
        waitUntil("one again", () -> inCart(8, 2, 1) && badge(shop).equals("1"));
        waitUntil("the line price", () -> texts(products.getChildAt(1)).equals(Arrays.asList("مياه معدنية", "2.0 ريال ", "−", "1", "+")));
        products.getChildAt(1).findViewById(R.id.decrement).performClick();
        // As on the home tab, minus at one deletes the line, and the emptied cart finishes the
        // shop.
        waitUntil("the line deleted", () -> cart().isEmpty() && shop.isFinishing());
    }
}
