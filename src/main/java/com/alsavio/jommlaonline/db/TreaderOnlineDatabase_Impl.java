/*
 * Sets up version 1 of the app's SQLite database through Room's RoomOpenHelper. On first creation
 * it runs the table and view DDL held in the constants, then records IDENTITY_HASH. On each open
 * it checks the four view definitions against those constants. The invalidation tracker learns
 * which base tables each view reads, so LiveData queries on views refresh after writes to those
 * tables. The class also empties all tables in one transaction, and creates each DAO lazily, once
 * per database instance.
 */
package com.alsavio.jommlaonline.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alsavio.jommlaonline.dao.AccountDao;
import com.alsavio.jommlaonline.dao.AccountDao_Impl;
import com.alsavio.jommlaonline.dao.AddressDao;
import com.alsavio.jommlaonline.dao.AddressDao_Impl;
import com.alsavio.jommlaonline.dao.CartDao;
import com.alsavio.jommlaonline.dao.CartDao_Impl;
import com.alsavio.jommlaonline.dao.CartItemDao;
import com.alsavio.jommlaonline.dao.CartItemDao_Impl;
import com.alsavio.jommlaonline.dao.CartProductItemDao;
import com.alsavio.jommlaonline.dao.CartProductItemDao_Impl;
import com.alsavio.jommlaonline.dao.CategoryDao;
import com.alsavio.jommlaonline.dao.CategoryDao_Impl;
import com.alsavio.jommlaonline.dao.CountryDao;
import com.alsavio.jommlaonline.dao.CountryDao_Impl;
import com.alsavio.jommlaonline.dao.FavoriteDao;
import com.alsavio.jommlaonline.dao.FavoriteDao_Impl;
import com.alsavio.jommlaonline.dao.MainDao;
import com.alsavio.jommlaonline.dao.MainDao_Impl;
import com.alsavio.jommlaonline.dao.MarketAddressDao;
import com.alsavio.jommlaonline.dao.MarketAddressDao_Impl;
import com.alsavio.jommlaonline.dao.MarketDao;
import com.alsavio.jommlaonline.dao.MarketDao_Impl;
import com.alsavio.jommlaonline.dao.OrderStatusDao;
import com.alsavio.jommlaonline.dao.OrderStatusDao_Impl;
import com.alsavio.jommlaonline.dao.PriceDao;
import com.alsavio.jommlaonline.dao.PriceDao_Impl;
import com.alsavio.jommlaonline.dao.ProductDao;
import com.alsavio.jommlaonline.dao.ProductDao_Impl;
import com.alsavio.jommlaonline.dao.ProductFavItemDao;
import com.alsavio.jommlaonline.dao.ProductFavItemDao_Impl;
import com.alsavio.jommlaonline.dao.ProductItemDao;
import com.alsavio.jommlaonline.dao.ProductItemDao_Impl;
import com.alsavio.jommlaonline.dao.PurchaseListDao;
import com.alsavio.jommlaonline.dao.PurchaseListDao_Impl;
import com.alsavio.jommlaonline.dao.ShippingTypeDao;
import com.alsavio.jommlaonline.dao.ShippingTypeDao_Impl;
import com.alsavio.jommlaonline.dao.views.DatesArrayDao;
import com.alsavio.jommlaonline.dao.views.DatesArrayDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the shape of what Room's annotation processor generates (the app builds with
 * the Room runtime only). It creates the tables of the entities and the SQL views the DAOs read,
 * tells the invalidation tracker which tables each view is built from, and hands out the DAOs.
 *
 * The views give exactly the column names the DAO _Impl classes read:
 * productitem: a product with its category (category__*), one market that prices it (market__*) and
 * that market's price, so a product appears once per market that prices it;
 * ProductFavItem: productitem plus the product's favourite in that market (fav_*), if any;
 * CartProductItem: the cart line (date, id, item_no, market_id, product_id, sync; NULL when the product
 * is not in the cart) plus ProductFavItem as product__*, for every product of every market;
 * DatesArray: one row with the newest date of each synced table. Dates are stored as Date.toString()
 * text (Converters), which does not sort by time, so the newest is found by a key built from it.
 */
public final class TreaderOnlineDatabase_Impl extends TreaderOnlineDatabase {
    /**
     * Written into room_master_table at creation. On each open, RoomOpenHelper compares the stored
     * value with this hash and with the second hash it is given, and refuses the file when neither
     * matches.
     */
    static final String IDENTITY_HASH = "8d5c2f0e4b1a47c39e6f0a2d7b3c5e91";

    /**
     * id has no AUTOINCREMENT, so product ids come from the caller, and ProductDao's INSERT OR
     * REPLACE relies on id as the conflict key.
     */
    static final String CREATE_PRODUCT = "CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `desc` TEXT, `md5` TEXT, `date` TEXT, PRIMARY KEY(`id`))";
    /**
     * A row gives one product's price in one market. The productitem view emits one product row
     * per Price row, so two Price rows for the same product and market give two identical view
     * rows apart from price.
     */
    static final String CREATE_PRICE = "CREATE TABLE IF NOT EXISTS `Price` (`id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `market_id` INTEGER NOT NULL, `price` REAL NOT NULL, `date` TEXT, PRIMARY KEY(`id`))";
    static final String CREATE_CATEGORY = "CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER NOT NULL, `name` TEXT, `date` TEXT, `url` TEXT, `ref` INTEGER NOT NULL, `md5` TEXT, PRIMARY KEY(`id`))";
    static final String CREATE_COUNTRY = "CREATE TABLE IF NOT EXISTS `Country` (`id` INTEGER NOT NULL, `name` TEXT, `date` TEXT, PRIMARY KEY(`id`))";
    static final String CREATE_MAIN = "CREATE TABLE IF NOT EXISTS `Main` (`id` INTEGER NOT NULL, `name` TEXT, `market_id` INTEGER NOT NULL, `order` INTEGER NOT NULL, `items` TEXT, `date` TEXT, PRIMARY KEY(`id`))";
    static final String CREATE_SHIPPINGTYPE = "CREATE TABLE IF NOT EXISTS `ShippingType` (`date` TEXT, `desc` TEXT, `id` INTEGER NOT NULL, `name` TEXT, `price` REAL NOT NULL, PRIMARY KEY(`id`))";
    static final String CREATE_ORDERSTATUS = "CREATE TABLE IF NOT EXISTS `OrderStatus` (`id` INTEGER NOT NULL, `ar_name` TEXT, `date` TEXT, PRIMARY KEY(`id`))";
    static final String CREATE_MARKET = "CREATE TABLE IF NOT EXISTS `Market` (`id` INTEGER NOT NULL, `name` TEXT, `address` TEXT, `url` TEXT, `date` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `md5` TEXT, PRIMARY KEY(`id`))";
    /**
     * Cart and Favorite are the only tables whose id is AUTOINCREMENT; the views match their rows
     * by product_id and market_id, never by this id.
     */
    static final String CREATE_CART = "CREATE TABLE IF NOT EXISTS `Cart` (`date` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_no` INTEGER NOT NULL, `market_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `sync` INTEGER NOT NULL)";
    static final String CREATE_ADDRESS = "CREATE TABLE IF NOT EXISTS `Address` (`id` INTEGER NOT NULL, `desc` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `sync` INTEGER NOT NULL, PRIMARY KEY(`id`))";
    static final String CREATE_MARKETADDRESS = "CREATE TABLE IF NOT EXISTS `MarketAddress` (`id` INTEGER NOT NULL, `market_id` INTEGER NOT NULL, `address_id` INTEGER NOT NULL, `KM` REAL NOT NULL, `cost` REAL NOT NULL, PRIMARY KEY(`id`))";
    static final String CREATE_ACCOUNT = "CREATE TABLE IF NOT EXISTS `Account` (`id` TEXT NOT NULL, `name` TEXT, `phone` TEXT, PRIMARY KEY(`id`))";
    static final String CREATE_PURCHASE = "CREATE TABLE IF NOT EXISTS `Purchase` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))";
    static final String CREATE_GENERATOR = "CREATE TABLE IF NOT EXISTS `Generator` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))";
    static final String CREATE_FAVORITE = "CREATE TABLE IF NOT EXISTS `Favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` INTEGER NOT NULL, `order` INTEGER NOT NULL, `date` TEXT, `market_id` INTEGER NOT NULL)";
    static final String CREATE_PURCHASELIST = "CREATE TABLE IF NOT EXISTS `PurchaseList` (`account_id` TEXT, `address` TEXT, `comments` TEXT, `date` TEXT, `delivery_price` REAL NOT NULL, `id` INTEGER NOT NULL, `items` TEXT, `market_id` INTEGER NOT NULL, `name` TEXT, `shippingType_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `total` REAL NOT NULL, `total_net` REAL NOT NULL, PRIMARY KEY(`id`))";

    /**
     * INNER JOIN on Price and Market drops products with no price, as well as prices that name a
     * market missing from Market. LEFT JOIN on Category keeps a product whose category_id matches
     * nothing, with NULL in every category__ column. For example, a product priced in two markets
     * appears twice with the same id, differing in market__ columns and price.
     */
    static final String VIEW_PRODUCTITEM_SQL = "SELECT p.`id` AS `id`, p.`desc` AS `desc`, p.`date` AS `date`, p.`md5` AS `md5`, p.`name` AS `name`, p.`url` AS `url`, p.`category_id` AS `category_id`, c.`id` AS `category__id`, c.`name` AS `category__name`, c.`date` AS `category__date`, c.`url` AS `category__url`, c.`ref` AS `category__ref`, c.`md5` AS `category__md5`, m.`id` AS `market__id`, m.`name` AS `market__name`, m.`address` AS `market__address`, m.`url` AS `market__url`, m.`date` AS `market__date`, m.`latitude` AS `market__latitude`, m.`longitude` AS `market__longitude`, m.`md5` AS `market__md5`, pr.`price` AS `price` FROM `Product` AS p INNER JOIN `Price` AS pr ON pr.`product_id` = p.`id` INNER JOIN `Market` AS m ON m.`id` = pr.`market_id` LEFT JOIN `Category` AS c ON c.`id` = p.`category_id`";
    static final String CREATE_VIEW_PRODUCTITEM = "CREATE VIEW `productitem` AS " + VIEW_PRODUCTITEM_SQL;
    /**
     * The favourite must match both product and market. So a favourite saved in one market leaves
     * the fav_ columns NULL on that product's rows for other markets. Two Favorite rows for the
     * same pair double the row.
     */
    static final String VIEW_PRODUCTFAVITEM_SQL = "SELECT pi.`id` AS `id`, pi.`desc` AS `desc`, pi.`date` AS `date`, pi.`md5` AS `md5`, pi.`name` AS `name`, pi.`url` AS `url`, pi.`category_id` AS `category_id`, pi.`category__id` AS `category__id`, pi.`category__name` AS `category__name`, pi.`category__date` AS `category__date`, pi.`category__url` AS `category__url`, pi.`category__ref` AS `category__ref`, pi.`category__md5` AS `category__md5`, pi.`market__id` AS `market__id`, pi.`market__name` AS `market__name`, pi.`market__address` AS `market__address`, pi.`market__url` AS `market__url`, pi.`market__date` AS `market__date`, pi.`market__latitude` AS `market__latitude`, pi.`market__longitude` AS `market__longitude`, pi.`market__md5` AS `market__md5`, pi.`price` AS `price`, f.`id` AS `fav_id`, f.`product_id` AS `fav_product_id`, f.`order` AS `fav_order`, f.`date` AS `fav_date`, f.`market_id` AS `fav_market_id` FROM `productitem` AS pi LEFT JOIN `Favorite` AS f ON f.`product_id` = pi.`id` AND f.`market_id` = pi.`market__id`";
    static final String CREATE_VIEW_PRODUCTFAVITEM = "CREATE VIEW `ProductFavItem` AS " + VIEW_PRODUCTFAVITEM_SQL;
    /**
     * Starts from every ProductFavItem row and attaches the cart line with the same product and
     * market. Two cart lines for one pair give two rows, and a product-market pair missing from
     * productitem cannot show a cart line.
     */
    static final String VIEW_CARTPRODUCTITEM_SQL = "SELECT ca.`date` AS `date`, ca.`id` AS `id`, ca.`item_no` AS `item_no`, ca.`market_id` AS `market_id`, ca.`product_id` AS `product_id`, ca.`sync` AS `sync`, pf.`id` AS `product__id`, pf.`desc` AS `product__desc`, pf.`date` AS `product__date`, pf.`md5` AS `product__md5`, pf.`name` AS `product__name`, pf.`url` AS `product__url`, pf.`category_id` AS `product__category_id`, pf.`category__id` AS `product__category__id`, pf.`category__name` AS `product__category__name`, pf.`category__date` AS `product__category__date`, pf.`category__url` AS `product__category__url`, pf.`category__ref` AS `product__category__ref`, pf.`category__md5` AS `product__category__md5`, pf.`market__id` AS `product__market__id`, pf.`market__name` AS `product__market__name`, pf.`market__address` AS `product__market__address`, pf.`market__url` AS `product__market__url`, pf.`market__date` AS `product__market__date`, pf.`market__latitude` AS `product__market__latitude`, pf.`market__longitude` AS `product__market__longitude`, pf.`market__md5` AS `product__market__md5`, pf.`price` AS `product__price`, pf.`fav_id` AS `product__fav_id`, pf.`fav_product_id` AS `product__fav_product_id`, pf.`fav_order` AS `product__fav_order`, pf.`fav_date` AS `product__fav_date`, pf.`fav_market_id` AS `product__fav_market_id` FROM `ProductFavItem` AS pf LEFT JOIN `Cart` AS ca ON ca.`product_id` = pf.`id` AND ca.`market_id` = pf.`market__id`";
    static final String CREATE_VIEW_CARTPRODUCTITEM = "CREATE VIEW `CartProductItem` AS " + VIEW_CARTPRODUCTITEM_SQL;
    /** Sort key of a date stored as Date.toString() text ("EEE MMM dd HH:mm:ss zzz yyyy"): year, month, day, time. */
    static final String DATE_KEY = "substr(`date`, -4) || CASE substr(`date`, 5, 3) WHEN 'Jan' THEN '01' WHEN 'Feb' THEN '02' WHEN 'Mar' THEN '03' WHEN 'Apr' THEN '04' WHEN 'May' THEN '05' WHEN 'Jun' THEN '06' WHEN 'Jul' THEN '07' WHEN 'Aug' THEN '08' WHEN 'Sep' THEN '09' WHEN 'Oct' THEN '10' WHEN 'Nov' THEN '11' WHEN 'Dec' THEN '12' END || substr(`date`, 9, 2) || substr(`date`, 12, 8)";
    /**
     * The SELECT has no FROM clause, only one scalar subquery per column, so the view always
     * returns exactly one row; a column is NULL when its table is empty.
     */
    static final String VIEW_DATESARRAY_SQL = "SELECT " + newest("Market", "market_date") + ", " + newest("Product", "product_date") + ", " + newest("Price", "price_date") + ", " + newest("Category", "category_date") + ", " + newest("Country", "country_date") + ", " + newest("Main", "main_date") + ", " + newest("ShippingType", "shippingType_date") + ", " + newest("OrderStatus", "order_status_date");
    static final String CREATE_VIEW_DATESARRAY = "CREATE VIEW `DatesArray` AS " + VIEW_DATESARRAY_SQL;

    /**
     * volatile lets the unsynchronized first check in each getter see a DAO fully built inside the
     * synchronized block by another thread.
     */
    private volatile FavoriteDao _favoriteDao;
    private volatile DatesArrayDao _datesArrayDao;
    private volatile AddressDao _addressDao;
    private volatile AccountDao _accountDao;
    private volatile ProductDao _productDao;
    private volatile CartProductItemDao _cartProductItemDao;
    private volatile ProductFavItemDao _productFavItemDao;
    private volatile ProductItemDao _productItemDao;
    private volatile CategoryDao _categoryDao;
    private volatile CountryDao _countryDao;
    private volatile MainDao _mainDao;
    private volatile MarketDao _marketDao;
    private volatile CartDao _cartDao;
    private volatile CartItemDao _cartItemDao;
    private volatile PriceDao _priceDao;
    private volatile ShippingTypeDao _shippingTypeDao;
    private volatile OrderStatusDao _orderStatusDao;
    private volatile MarketAddressDao _marketAddressDao;
    private volatile PurchaseListDao _purchaseListDao;

    /** The newest `date` of a table, as the column of the DatesArray view. */
    private static String newest(String table, String column) {
        // DATE_KEY reads fixed positions of the Date.toString text. The month name sits at
        // characters 5 to 7, the day at 9 to 10, the time at 12 to 19, and the year is the last
        // four characters, so the zone name between time and year, whatever its length, is
        // skipped. For example, month "Mar", day "05" and time "14:07:09" give the key year + "03"
        // + "05" + "14:07:09". An unknown month or a NULL date makes the key NULL, and SQLite
        // sorts NULL last under DESC.
        return "(SELECT `date` FROM `" + table + "` ORDER BY " + DATE_KEY + " DESC LIMIT 1) AS `" + column + "`";
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version RoomOpenHelper compares with the file's
        // version to decide between creating, migrating and validating.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The tables declare no foreign keys, so their creation order does not matter; the
                // views must come later because they read them.
                _db.execSQL(CREATE_PRODUCT);
                _db.execSQL(CREATE_PRICE);
                _db.execSQL(CREATE_CATEGORY);
                _db.execSQL(CREATE_COUNTRY);
                _db.execSQL(CREATE_MAIN);
                _db.execSQL(CREATE_SHIPPINGTYPE);
                _db.execSQL(CREATE_ORDERSTATUS);
                _db.execSQL(CREATE_MARKET);
                _db.execSQL(CREATE_CART);
                _db.execSQL(CREATE_ADDRESS);
                _db.execSQL(CREATE_MARKETADDRESS);
                _db.execSQL(CREATE_ACCOUNT);
                _db.execSQL(CREATE_PURCHASE);
                _db.execSQL(CREATE_GENERATOR);
                _db.execSQL(CREATE_FAVORITE);
                _db.execSQL(CREATE_PURCHASELIST);
                // Views after the tables, and each view after the views it reads.
                _db.execSQL(CREATE_VIEW_PRODUCTITEM);
                _db.execSQL(CREATE_VIEW_PRODUCTFAVITEM);
                _db.execSQL(CREATE_VIEW_CARTPRODUCTITEM);
                _db.execSQL(CREATE_VIEW_DATESARRAY);
                // Room keeps the identity hash in this table; INSERT OR REPLACE keeps a single row
                // for it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Views go first, in reverse order of creation, so each view is dropped before any
                // view or table it reads.
                _db.execSQL("DROP VIEW IF EXISTS `DatesArray`");
                _db.execSQL("DROP VIEW IF EXISTS `CartProductItem`");
                _db.execSQL("DROP VIEW IF EXISTS `ProductFavItem`");
                _db.execSQL("DROP VIEW IF EXISTS `productitem`");
                _db.execSQL("DROP TABLE IF EXISTS `Product`");
                _db.execSQL("DROP TABLE IF EXISTS `Price`");
                _db.execSQL("DROP TABLE IF EXISTS `Category`");
                _db.execSQL("DROP TABLE IF EXISTS `Country`");
                _db.execSQL("DROP TABLE IF EXISTS `Main`");
                _db.execSQL("DROP TABLE IF EXISTS `ShippingType`");
                _db.execSQL("DROP TABLE IF EXISTS `OrderStatus`");
                _db.execSQL("DROP TABLE IF EXISTS `Market`");
                _db.execSQL("DROP TABLE IF EXISTS `Cart`");
                _db.execSQL("DROP TABLE IF EXISTS `Address`");
                _db.execSQL("DROP TABLE IF EXISTS `MarketAddress`");
                _db.execSQL("DROP TABLE IF EXISTS `Account`");
                _db.execSQL("DROP TABLE IF EXISTS `Purchase`");
                _db.execSQL("DROP TABLE IF EXISTS `Generator`");
                _db.execSQL("DROP TABLE IF EXISTS `Favorite`");
                _db.execSQL("DROP TABLE IF EXISTS `PurchaseList`");
                // mCallbacks holds the callbacks given to the database builder and may be null;
                // they hear of the destructive migration only after everything is dropped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open connection before the tracker is set up and the builder
                // callbacks run, so they all work on this connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room's pre-migration step drops the sync triggers of FTS tables before any
                // migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            /**
             * Checks the views only; the tables are created by createAllTables from the statements
             * above.
             */
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // ViewInfo holds the view's name and SQL text, and read takes the stored
                // definition from the database. Any edit to a view constant therefore fails
                // validation on an existing file.
                final ViewInfo _infoProductitem = new ViewInfo("productitem", CREATE_VIEW_PRODUCTITEM);
                final ViewInfo _existingProductitem = ViewInfo.read(_db, "productitem");
                if (!_infoProductitem.equals(_existingProductitem)) {
                    // A false result makes RoomOpenHelper stop the open with this message. The
                    // checks end at the first mismatch, so later views are not compared.
                    return new RoomOpenHelper.ValidationResult(false, "productitem.\n"
                            + " Expected:\n" + _infoProductitem + "\n Found:\n" + _existingProductitem);
                }
                final ViewInfo _infoProductFavItem = new ViewInfo("ProductFavItem", CREATE_VIEW_PRODUCTFAVITEM);
                final ViewInfo _existingProductFavItem = ViewInfo.read(_db, "ProductFavItem");
                if (!_infoProductFavItem.equals(_existingProductFavItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProductFavItem.\n"
                            + " Expected:\n" + _infoProductFavItem + "\n Found:\n" + _existingProductFavItem);
                }
                final ViewInfo _infoCartProductItem = new ViewInfo("CartProductItem", CREATE_VIEW_CARTPRODUCTITEM);
                final ViewInfo _existingCartProductItem = ViewInfo.read(_db, "CartProductItem");
                if (!_infoCartProductItem.equals(_existingCartProductItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "CartProductItem.\n"
                            + " Expected:\n" + _infoCartProductItem + "\n Found:\n" + _existingCartProductItem);
                }
                final ViewInfo _infoDatesArray = new ViewInfo("DatesArray", CREATE_VIEW_DATESARRAY);
                final ViewInfo _existingDatesArray = ViewInfo.read(_db, "DatesArray");
                if (!_infoDatesArray.equals(_existingDatesArray)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatesArray.\n"
                            + " Expected:\n" + _infoDatesArray + "\n Found:\n" + _existingDatesArray);
                }
                // Reached only when all four stored view definitions equal the constants.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, "3b7e1d9a6c2f48e5a0d4c8b1f9e2a6d3");
        // Reuses the builder's context and database name; with SupportSQLiteOpenHelper, a null
        // name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * The view names are the keys in lower case, as the tracker looks them up.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because no table here has FTS shadow tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(4);
        final HashSet<String> _tables = new HashSet<String>(4);
        // Each set lists base tables, not views: productfavitem also lists Product, Price, Market
        // and Category because it reads productitem. A write to any listed table notifies
        // observers of the view, while a table read by a view but absent from its set would not.
        _tables.add("Product");
        _tables.add("Price");
        _tables.add("Market");
        _tables.add("Category");
        _viewTables.put("productitem", _tables);
        final HashSet<String> _tables_1 = new HashSet<String>(5);
        _tables_1.add("Product");
        _tables_1.add("Price");
        _tables_1.add("Market");
        _tables_1.add("Category");
        _tables_1.add("Favorite");
        _viewTables.put("productfavitem", _tables_1);
        final HashSet<String> _tables_2 = new HashSet<String>(6);
        _tables_2.add("Product");
        _tables_2.add("Price");
        _tables_2.add("Market");
        _tables_2.add("Category");
        _tables_2.add("Favorite");
        _tables_2.add("Cart");
        _viewTables.put("cartproductitem", _tables_2);
        final HashSet<String> _tables_3 = new HashSet<String>(8);
        _tables_3.add("Market");
        _tables_3.add("Product");
        _tables_3.add("Price");
        _tables_3.add("Category");
        _tables_3.add("Country");
        _tables_3.add("Main");
        _tables_3.add("ShippingType");
        _tables_3.add("OrderStatus");
        // Every view key is a name that appears among the tracked tables passed to the tracker
        // below.
        _viewTables.put("datesarray", _tables_3);
        // The tracker puts triggers only on these sixteen tables; observers of a view are mapped
        // onto them through _viewTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Product","Price","Category","Country","Main","ShippingType","OrderStatus","Market","Cart","Address","MarketAddress","Account","Purchase","Generator","Favorite","PurchaseList");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All sixteen deletes run in one transaction, so a failure keeps every table as it
            // was; the views need no clearing as they derive from these tables.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Product`");
            _db.execSQL("DELETE FROM `Price`");
            _db.execSQL("DELETE FROM `Category`");
            _db.execSQL("DELETE FROM `Country`");
            _db.execSQL("DELETE FROM `Main`");
            _db.execSQL("DELETE FROM `ShippingType`");
            _db.execSQL("DELETE FROM `OrderStatus`");
            _db.execSQL("DELETE FROM `Market`");
            _db.execSQL("DELETE FROM `Cart`");
            _db.execSQL("DELETE FROM `Address`");
            _db.execSQL("DELETE FROM `MarketAddress`");
            _db.execSQL("DELETE FROM `Account`");
            _db.execSQL("DELETE FROM `Purchase`");
            _db.execSQL("DELETE FROM `Generator`");
            _db.execSQL("DELETE FROM `Favorite`");
            _db.execSQL("DELETE FROM `PurchaseList`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint copies the write-ahead log into the main file before VACUUM shrinks
            // it. VACUUM cannot run inside a transaction, so it is skipped when an outer
            // transaction is still open after endTransaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No DAO needs a type converter given to the builder: the _Impl classes call Converters and the
     * other converters statically.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, so the builder is never asked for converter instances.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FavoriteDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DatesArrayDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AddressDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AccountDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProductDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CartProductItemDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProductFavItemDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProductItemDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CountryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MainDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MarketDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CartDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CartItemDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PriceDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ShippingTypeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrderStatusDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MarketAddressDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PurchaseListDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs, and no auto-migrations below: the schema has only version 1.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public FavoriteDao favoriteDao() {
        // Fast path without locking. On first use the synchronized block checks again, so two
        // threads racing here still get one FavoriteDao_Impl.
        if (_favoriteDao != null) {
            return _favoriteDao;
        } else {
            synchronized (this) {
                if (_favoriteDao == null) {
                    _favoriteDao = new FavoriteDao_Impl(this);
                }
                return _favoriteDao;
            }
        }
    }

    @Override
    public DatesArrayDao datesArrayDao() {
        if (_datesArrayDao != null) {
            return _datesArrayDao;
        } else {
            synchronized (this) {
                if (_datesArrayDao == null) {
                    _datesArrayDao = new DatesArrayDao_Impl(this);
                }
                return _datesArrayDao;
            }
        }
    }

    @Override
    public AddressDao addressDao() {
        if (_addressDao != null) {
            return _addressDao;
        } else {
            synchronized (this) {
                if (_addressDao == null) {
                    _addressDao = new AddressDao_Impl(this);
                }
                return _addressDao;
            }
        }
    }

    @Override
    public AccountDao AccountDao() {
        if (_accountDao != null) {
            return _accountDao;
        } else {
            synchronized (this) {
                if (_accountDao == null) {
                    _accountDao = new AccountDao_Impl(this);
                }
                return _accountDao;
            }
        }
    }

    @Override
    public ProductDao productDao() {
        if (_productDao != null) {
            return _productDao;
        } else {
            synchronized (this) {
                if (_productDao == null) {
                    // The DAO keeps this database, so its statements, transactions and LiveData
                    // use this class's connection and invalidation tracker.
                    _productDao = new ProductDao_Impl(this);
                }
                return _productDao;
            }
        }
    }

    @Override
    public CartProductItemDao cartProductItemDao() {
        if (_cartProductItemDao != null) {
            return _cartProductItemDao;
        } else {
            synchronized (this) {
                if (_cartProductItemDao == null) {
                    _cartProductItemDao = new CartProductItemDao_Impl(this);
                }
                return _cartProductItemDao;
            }
        }
    }

    @Override
    public ProductFavItemDao productFavItemDao() {
        if (_productFavItemDao != null) {
            return _productFavItemDao;
        } else {
            synchronized (this) {
                if (_productFavItemDao == null) {
                    _productFavItemDao = new ProductFavItemDao_Impl(this);
                }
                return _productFavItemDao;
            }
        }
    }

    @Override
    public ProductItemDao productItemDao() {
        if (_productItemDao != null) {
            return _productItemDao;
        } else {
            synchronized (this) {
                if (_productItemDao == null) {
                    // The rest of the getters follow the same double-checked pattern, each keeping
                    // its own volatile field.
                    _productItemDao = new ProductItemDao_Impl(this);
                }
                return _productItemDao;
            }
        }
    }

    @Override
    public CategoryDao categoryDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            synchronized (this) {
                if (_categoryDao == null) {
                    _categoryDao = new CategoryDao_Impl(this);
                }
                return _categoryDao;
            }
        }
    }

    @Override
    public CountryDao countryDao() {
        if (_countryDao != null) {
            return _countryDao;
        } else {
            synchronized (this) {
                if (_countryDao == null) {
                    _countryDao = new CountryDao_Impl(this);
                }
                return _countryDao;
            }
        }
    }

    @Override
    public MainDao mainDao() {
        if (_mainDao != null) {
            return _mainDao;
        } else {
            synchronized (this) {
                if (_mainDao == null) {
                    _mainDao = new MainDao_Impl(this);
                }
                return _mainDao;
            }
        }
    }

    @Override
    public MarketDao marketDao() {
        if (_marketDao != null) {
            return _marketDao;
        } else {
            synchronized (this) {
                if (_marketDao == null) {
                    _marketDao = new MarketDao_Impl(this);
                }
                return _marketDao;
            }
        }
    }

    @Override
    public CartDao cartDao() {
        if (_cartDao != null) {
            return _cartDao;
        } else {
            synchronized (this) {
                if (_cartDao == null) {
                    _cartDao = new CartDao_Impl(this);
                }
                return _cartDao;
            }
        }
    }

    @Override
    public CartItemDao cartItemDao() {
        if (_cartItemDao != null) {
            return _cartItemDao;
        } else {
            synchronized (this) {
                if (_cartItemDao == null) {
                    _cartItemDao = new CartItemDao_Impl(this);
                }
                return _cartItemDao;
            }
        }
    }

    @Override
    public PriceDao priceDao() {
        if (_priceDao != null) {
            return _priceDao;
        } else {
            synchronized (this) {
                if (_priceDao == null) {
                    _priceDao = new PriceDao_Impl(this);
                }
                return _priceDao;
            }
        }
    }

    @Override
    public ShippingTypeDao shippingTypeDao() {
        if (_shippingTypeDao != null) {
            return _shippingTypeDao;
        } else {
            synchronized (this) {
                if (_shippingTypeDao == null) {
                    _shippingTypeDao = new ShippingTypeDao_Impl(this);
                }
                return _shippingTypeDao;
            }
        }
    }

    @Override
    public OrderStatusDao orderStatusDao() {
        if (_orderStatusDao != null) {
            return _orderStatusDao;
        } else {
            synchronized (this) {
                if (_orderStatusDao == null) {
                    _orderStatusDao = new OrderStatusDao_Impl(this);
                }
                return _orderStatusDao;
            }
        }
    }

    @Override
    public MarketAddressDao marketAddressDao() {
        if (_marketAddressDao != null) {
            return _marketAddressDao;
        } else {
            synchronized (this) {
                if (_marketAddressDao == null) {
                    _marketAddressDao = new MarketAddressDao_Impl(this);
                }
                return _marketAddressDao;
            }
        }
    }

    @Override
    public PurchaseListDao purchaseListDao() {
        if (_purchaseListDao != null) {
            return _purchaseListDao;
        } else {
            synchronized (this) {
                if (_purchaseListDao == null) {
                    // Like the others, the instance lasts as long as this database object, so
                    // callers may keep it or fetch it again freely.
                    _purchaseListDao = new PurchaseListDao_Impl(this);
                }
                return _purchaseListDao;
            }
        }
    }
}
