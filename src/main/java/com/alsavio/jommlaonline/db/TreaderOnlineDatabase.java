/*
 * Declares the app's single Room database: its tables, the type converters, and one accessor per
 * DAO, each implemented by Room. getInstance builds the database lazily on the first call and
 * hands the same object to every later caller. As a result, all repositories share one connection
 * pool and one invalidation tracker. Because the builder uses destructive migration, any change of
 * schema version drops all tables and recreates them empty.
 */
package com.alsavio.jommlaonline.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.alsavio.jommlaonline.dao.AccountDao;
import com.alsavio.jommlaonline.dao.AddressDao;
import com.alsavio.jommlaonline.dao.CartDao;
import com.alsavio.jommlaonline.dao.CartItemDao;
import com.alsavio.jommlaonline.dao.CartProductItemDao;
import com.alsavio.jommlaonline.dao.CategoryDao;
import com.alsavio.jommlaonline.dao.CountryDao;
import com.alsavio.jommlaonline.dao.FavoriteDao;
import com.alsavio.jommlaonline.dao.MainDao;
import com.alsavio.jommlaonline.dao.MarketAddressDao;
import com.alsavio.jommlaonline.dao.MarketDao;
import com.alsavio.jommlaonline.dao.OrderStatusDao;
import com.alsavio.jommlaonline.dao.PriceDao;
import com.alsavio.jommlaonline.dao.ProductDao;
import com.alsavio.jommlaonline.dao.ProductFavItemDao;
import com.alsavio.jommlaonline.dao.ProductItemDao;
import com.alsavio.jommlaonline.dao.PurchaseListDao;
import com.alsavio.jommlaonline.dao.ShippingTypeDao;
import com.alsavio.jommlaonline.dao.views.CartItem;
import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.dao.views.DatesArrayDao;
import com.alsavio.jommlaonline.dao.views.ProductItem;
import com.alsavio.jommlaonline.model.Account;
import com.alsavio.jommlaonline.model.Address;
import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.model.Country;
import com.alsavio.jommlaonline.model.Favorite;
import com.alsavio.jommlaonline.model.Main;
import com.alsavio.jommlaonline.model.Market;
import com.alsavio.jommlaonline.model.MarketAddress;
import com.alsavio.jommlaonline.model.OrderStatus;
import com.alsavio.jommlaonline.model.Price;
import com.alsavio.jommlaonline.model.Product;
import com.alsavio.jommlaonline.model.Purchase;
import com.alsavio.jommlaonline.model.ShippingType;
import com.alsavio.jommlaonline.utiles.Converters;
import com.alsavio.jommlaonline.views.DatesArray;

/**
 * Every class listed here becomes a table. Raising the version without a migration wipes all
 * stored data because of the destructive fallback below. exportSchema false stops Room from
 * writing a schema file at build time. Converters maps field types such as Date to column values
 * for all entities and DAOs.
 */
@Database(entities =
                {Product.class,
                 CartProductItem.class,
                 ProductItem.class,
                 Price.class,
                 Category.class,
                 Country.class,
                 Main.class,
                 ShippingType.class,
                 OrderStatus.class,
                 Market.class,
                 Cart.class,
                 CartItem.class,
                 Address.class,
                 MarketAddress.class,
                 Account.class,
                 Purchase.class,
                 Purchase.Generator.class,
                 DatesArray.class,
                 Favorite.class
        },version = 1,exportSchema = false)
@TypeConverters(Converters.class)
public abstract class TreaderOnlineDatabase extends RoomDatabase {

    // Cached database, set by getInstance; null until the first call.
    public static TreaderOnlineDatabase instance;
    public String DB_NAME = "db_treaderOnline";

    // Room implements each abstract accessor, returning the DAO bound to this database.
    public abstract FavoriteDao favoriteDao();
    public abstract DatesArrayDao datesArrayDao();
    public abstract AddressDao addressDao();
    public abstract AccountDao AccountDao();
    public abstract ProductDao productDao();
    public abstract CartProductItemDao cartProductItemDao();
    public abstract ProductFavItemDao productFavItemDao();
    public abstract ProductItemDao productItemDao();
    public abstract CategoryDao categoryDao();
    public abstract CountryDao countryDao();
    public abstract MainDao mainDao();
    public abstract MarketDao marketDao();
    public abstract CartDao cartDao();
    public abstract CartItemDao cartItemDao();
    public abstract PriceDao priceDao();
    public abstract ShippingTypeDao shippingTypeDao();
    public abstract OrderStatusDao orderStatusDao();
    public abstract MarketAddressDao marketAddressDao();
    public abstract PurchaseListDao purchaseListDao();

    // synchronized makes the null check and the build atomic, so two threads calling at once
    // cannot create two databases.
    public static synchronized TreaderOnlineDatabase getInstance(Context context){

        if(instance == null){
            // The application context is kept rather than the caller's context, so an Activity
            // passed in is not held alive by the singleton. build only configures the database;
            // the file with the literal name given here is opened on first use.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    TreaderOnlineDatabase.class,"db_treaderOnline")
                    .fallbackToDestructiveMigration()
                    .build();
        }

        return  instance;
    }

}
