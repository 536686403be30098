/*
 * Checks Room views against a small catalogue inserted before each test: markets 1 and 2, one
 * category, products 1 and 2, and three price rows. Reads go through value or off from the base
 * class; each test then counts rows and checks per-market prices, favourite flags and cart totals
 * worked out from those prices.
 */
package com.alsavio.jommlaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alsavio.jommlaonline.dao.views.CartItem;
import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.dao.views.ProductFavItem;
import com.alsavio.jommlaonline.dao.views.ProductItem;
import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.model.Favorite;
import com.alsavio.jommlaonline.model.Market;
import com.alsavio.jommlaonline.model.Price;
import com.alsavio.jommlaonline.model.Product;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The database views as the app's DAOs read them: a product once per market that prices it, a
 * favourite in its own market only, cart lines joined to their market's price.
 */
public class DatabaseViewsTest extends ShopTestBase {

    @Before
    public void catalogue() {
        // All inserts run in one off() call, and the prices are added last, after the markets and
        // products they refer to.
        off(() -> {
            for (int id : new int[]{1, 2}) {
                Market market = new Market();
                market.setId(id);
                market.setName("market " + id);
                db().marketDao().insert(market);
            }
            Category category = new Category();
            category.setId(1);
            category.setName("خضروات وفواكه");
            db().categoryDao().insert(category);
            List<Product> products = new ArrayList<>();
            for (int id : new int[]{1, 2}) {
                Product product = new Product();
                product.setId(id);
                product.setCategory_id(1);
                product.setName("product " + id);
                products.add(product);
            }
            db().productDao().insertAllProducts(products);
            // product 1 in both markets, product 2 only in market 1
            int[][] prices = {{1, 1, 1, 5}, {2, 1, 2, 6}, {3, 2, 1, 4}};
            for (int[] p : prices) {
                Price price = new Price();
                price.setId(p[0]);
                price.setProduct_id(p[1]);
                price.setMarket_id(p[2]);
                price.setPrice(p[3]);
                db().priceDao().insert(price);
            }
        });
    }

    /**
     * Copies the ids into a new ArrayList to pass to the DAO queries below.
     */
    private static ArrayList<Integer> ids(Integer... ids) {
        return new ArrayList<>(Arrays.asList(ids));
    }

    @Test
    public void aProductShowsOncePerMarketWithThatMarketsPrice() {
        List<ProductItem> rows = value(() -> db().productItemDao().getAllProductsSectionItem(ids(1)));
        // Two rows for product 1, one per price row: market 1 at 5.0 and market 2 at 6.0.
        assertEquals(2, rows.size());
        for (ProductItem row : rows) {
            assertEquals(1, row.getId());
            assertEquals(row.getMarket().getId() == 1 ? 5.0 : 6.0, row.getPrice(), 0);
        }
        List<CartProductItem> market2 = value(() -> db().cartProductItemDao().getAllProductsSectionItem(ids(1, 2), 2));
        // Only product 1 has a price in market 2, so asking for ids 1 and 2 there yields a single
        // row at 6.0.
        assertEquals(1, market2.size());
        assertEquals(6.0, market2.get(0).getProductItem().getPrice(), 0);
        assertEquals("خضروات وفواكه", market2.get(0).getProductItem().category.name);
    }

    @Test
    public void aFavouriteShowsForItsMarketOnly() {
        Favorite favorite = new Favorite();
        favorite.setProduct_id(1);
        favorite.setMarket_id(1);
        off(() -> db().favoriteDao().insert(favorite));

        List<ProductFavItem> rows = value(() -> db().productFavItemDao().getAllProductFavItem());
        // One row per price row, three in all, with the favourite set only on product 1 in market
        // 1; product 1 in market 2 has none.
        assertEquals(3, rows.size());
        for (ProductFavItem row : rows) {
            if (row.getId() == 1 && row.getMarket().getId() == 1) assertTrue(row.isFavorite());
            else assertNull(row.getFavorite());
        }
        List<CartProductItem> category = value(() -> db().cartProductItemDao().getCartProductItemList(1, 1));
        // Both products come back for arguments (1, 1), and only product 1 carries the favourite.
        assertEquals(2, category.size());
        for (CartProductItem row : category) {
            assertEquals(row.getProductItem().getId() == 1, row.getProductItem().getFavorite() != null);
        }
    }

    @Test
    public void aCartLineJoinsItsMarketsPriceAndAnEmptyCartTotalsZero() {
        // With no cart rows, both sums come back as 0 rather than null.
        assertEquals(0.0, off(() -> db().cartItemDao().getSUMCartPrice()), 0);
        assertEquals(0, (int) off(() -> db().cartDao().getSUMItem()));

        Cart cart = new Cart();
        cart.setProduct_id(1);
        cart.setMarket_id(2);
        cart.setItem_no(3);
        off(() -> db().cartDao().insert(cart));

        CartProductItem inCart = value(() -> db().cartProductItemDao().getAllProductsSectionItem(ids(1), 2)).get(0);
        assertEquals(3, inCart.getItem_no());
        assertTrue(inCart.getId() > 0);
        // cartPrice is item_no times the market's price: 3 x 6.0 = 18.0; the id is the cart row's
        // own, assigned on insert.
        assertEquals(18.0, inCart.getCartPrice(), 0);
        CartProductItem notInCart = value(() -> db().cartProductItemDao().getAllProductsSectionItem(ids(1), 1)).get(0);
        assertEquals(0, notInCart.getItem_no());
        // Outside the cart the line count is 0 and cartPrice falls back to the unit price, 5.0 in
        // market 1.
        assertEquals(5.0, notInCart.getCartPrice(), 0);

        List<CartItem> lines = value(() -> db().cartItemDao().getAllCartItem());
        assertEquals(1, lines.size());
        assertEquals(18.0, lines.get(0).getCartPrice(), 0);
        // The cart totals are 18.0 in price and 3 in items.
        assertEquals(18.0, off(() -> db().cartItemDao().getSUMCartPrice()), 0);
        assertEquals(3, (int) off(() -> db().cartDao().getSUMItem()));
    }
}
