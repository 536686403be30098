/*
 * Checks the search and favourites screens after the catalogue sync and a market tap. It works
 * through each row's cart and heart controls and reads the results back from the DAOs' LiveData.
 * Search filters products by the typed text; its row buttons add, increment and decrement a single
 * cart line, and its heart stores a favourite for the chosen market. The favourites screen lists
 * the chosen market's favourites, adds to the cart under that market, and drops a favourite when
 * its heart is tapped.
 */
package com.alsavio.jommlaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.acttivites.ui.FavoriteActivity;
import com.alsavio.jommlaonline.acttivites.ui.SearchActivity;
import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.model.Favorite;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Jobs 8 and 13: the product search and the favourites list, after the sync and a market tap. */
public class SearchAndFavoriteTest extends OrderTestBase {

    @Test
    public void searchListsMatchingProductsWithCartAndFavouriteControls() {
        pickMarket(syncCatalogue(), "النور");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.search_view);
        RecyclerView list = activity.findViewById(R.id.searchRecyclerView);
        // Typing filters the list down to the single matching product.
        field.setText("تفاح");
        waitUntil("the match", () -> list.getChildCount() == 1 && texts(list).contains("تفاح أحمر"));
        assertTrue(texts(list.getChildAt(0)).contains("9.0 ريال "));

        // Each click is checked against the database, because the row's count updates only after
        // the cart LiveData changes.
        list.getChildAt(0).findViewById(R.id.addToCart).performClick();
        cartLine(3, 1);
        waitUntil("the count", () -> texts(list.getChildAt(0)).contains("1"));
        list.getChildAt(0).findViewById(R.id.increment).performClick();
        cartLine(3, 2);
        // Two items at 9.0 give the row a line price of 2 x 9 = 18.0.
        waitUntil("the line price", () -> texts(list.getChildAt(0)).contains("18.0 ريال "));
        list.getChildAt(0).findViewById(R.id.decrement).performClick();
        cartLine(3, 1);

        list.getChildAt(0).findViewById(R.id.product_fav_state).performClick();
        // The heart stores one favourite for product 3 under market 1, the market tapped at the
        // start.
        List<Favorite> favourites = valueWhen("the favourite", db().favoriteDao().getAllFavorite(), f -> f.size() == 1);
        assertEquals(3, favourites.get(0).product_id);
        assertEquals(1, favourites.get(0).market_id);

        // Clearing the field must empty it and bring the unfiltered list back.
        activity.findViewById(R.id.text_clear).performClick();
        assertEquals("", field.getText().toString());
        waitUntil("every product", () -> list.getChildCount() > 1);
    }

    @Test
    public void favouritesOfTheChosenMarketWithCartControlsAndTheHeartRemovesOne() {
        // This market is market 2, as the cart line added below shows.
        pickMarket(syncCatalogue(), "الريان");
        off(() -> {
            db().favoriteDao().insert(favourite(8, 2));
            db().favoriteDao().insert(favourite(1, 2));
            // Market 1's favourite is stored to show that the screen leaves out other markets'
            // favourites, so only two rows are expected.
            db().favoriteDao().insert(favourite(3, 1));
            // The returned value makes this lambda a Callable, so the Callable form of off runs
            // it.
            return null;
        });
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fav_recyclerView);
        waitUntil("the favourites", () -> list.getChildCount() == 2);
        // imagesLoaded moves the clock past Picasso's delay until every row's spinner is gone.
        waitUntil("each row's image loaded", () -> imagesLoaded(list));
        assertTrue(texts(rowWith(list, "مياه معدنية")).contains("2.0 ريال "));
        assertTrue(texts(rowWith(list, "طماطم")).contains("6.0 ريال "));

        rowWith(list, "مياه معدنية").findViewById(R.id.addToCart).performClick();
        // The new cart line takes the chosen market's id, 2.
        assertEquals(2, cartLine(8, 1).market_id);

        rowWith(list, "طماطم").findViewById(R.id.product_fav_state).performClick();
        waitUntil("the favourite removed", () -> list.getChildCount() == 1);
        assertFalse(texts(list).contains("طماطم"));
        // Market 1's favourite must survive the removal: two are left in total, and market 2 keeps
        // only product 8.
        valueWhen("one favourite left in market 2", db().favoriteDao().getAllFavorite(),
                f -> f.size() == 2 && f.stream().filter(x -> x.market_id == 2).allMatch(x -> x.product_id == 8));
    }

    /** Waits until the cart holds just this line, and returns it. */
    private static Cart cartLine(int productId, int itemNo) {
        // valueWhen keeps observing until the cart holds exactly this one line with this count, so
        // extra or stale lines keep it waiting until its timeout.
        List<Cart> cart = valueWhen("cart line " + productId + " x" + itemNo, db().cartDao().getAllCart(),
                lines -> lines.size() == 1 && lines.get(0).product_id == productId && lines.get(0).item_no == itemNo);
        return cart.get(0);
    }

    /**
     * Builds an unsaved favourite row for the given product and market.
     */
    private static Favorite favourite(int productId, int marketId) {
        Favorite favorite = new Favorite();
        favorite.setProduct_id(productId);
        favorite.setMarket_id(marketId);
        return favorite;
    }
}
