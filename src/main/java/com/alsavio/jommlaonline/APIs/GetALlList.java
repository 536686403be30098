/*
 * Downloads the app's setup data with one POST to the server's api/setup endpoint and copies it
 * into the activity's view models. getAllData queues the request. Volley builds the form body from
 * DatesArray.firstRequest() through getParams, then passes the reply to onResponse. That listener
 * reads a "data" object of rows to insert and a "deleted" object of ids to remove. It inserts
 * products, markets, prices, categories, countries, mains, shipping types and order statuses, and
 * only then issues the deletions.
 */
package com.alsavio.jommlaonline.APIs;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alsavio.jommlaonline.Config.Config;
import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.model.Country;
import com.alsavio.jommlaonline.model.Main;
import com.alsavio.jommlaonline.model.Market;
import com.alsavio.jommlaonline.model.OrderStatus;
import com.alsavio.jommlaonline.model.Price;
import com.alsavio.jommlaonline.model.Product;
import com.alsavio.jommlaonline.model.ShippingType;
import com.alsavio.jommlaonline.utiles.AlertDialogClass;
import com.alsavio.jommlaonline.utiles.SingleRequestQueue;
import com.alsavio.jommlaonline.viewmodel.CategoryViewModel;
import com.alsavio.jommlaonline.viewmodel.CountryViewModel;
import com.alsavio.jommlaonline.viewmodel.DatesArrayViewModel;
import com.alsavio.jommlaonline.viewmodel.MainViewModel;
import com.alsavio.jommlaonline.viewmodel.MarketViewModel;
import com.alsavio.jommlaonline.viewmodel.OrderStatusViewModel;
import com.alsavio.jommlaonline.viewmodel.PriceViewModel;
import com.alsavio.jommlaonline.viewmodel.ProductViewModel;
import com.alsavio.jommlaonline.viewmodel.ShyippingTypeViewModel;
import com.alsavio.jommlaonline.views.DatesArray;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetALlList {
    /**
     * Serves both as the ViewModel owner, so every view model fetched here is scoped to this
     * activity, and as the Context for the error toasts.
     */
    private AppCompatActivity context;
    /**
     * The instance created here is replaced by the constructor argument, so the dialog the
     * listeners dismiss is always the one the caller passed in.
     */
    private AlertDialogClass alertDialogClass= new AlertDialogClass();
    /**
     * These view model fields stay null until a reply arrives: onResponse assigns the eight table
     * view models, and getParams assigns the dates one.
     */
    private DatesArrayViewModel datesArrayViewModel;
    private MarketViewModel marketViewModel;
    private ProductViewModel productViewModel;
    private PriceViewModel priceViewModel;
    private CategoryViewModel categoryViewModel;
    private CountryViewModel countryViewModel;
    private MainViewModel mainViewModel;
    private ShyippingTypeViewModel shyippingTypeViewModel;
    private OrderStatusViewModel orderStatusViewModel;

    /**
     * The dialog must not be null, because both the success and the error listener call
     * DialogDismiss on it.
     */
    public GetALlList(AppCompatActivity context, AlertDialogClass alertDialogClass) {
        this.context= context;
        this.alertDialogClass= alertDialogClass;
    }

    /**
     * Returns as soon as the request is queued. All parsing and database work happens later in the
     * Volley listeners, so callers must not expect the tables to be updated when this method
     * returns.
     */
    public void getAllData() {
        RequestQueue requestQueue= SingleRequestQueue.newRequestQueue(context);

        // The anonymous StringRequest subclass overrides getParams, so the POST carries form
        // fields rather than a JSON body; the reply is handed over as a raw string.
        StringRequest request= new StringRequest(Request.Method.POST, Config.URL + "api/setup", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Every insert and delete below runs in this fixed order. A JSONException from a
                // later entry, such as a bad price or category, leaves the tables written so far
                // in place; the dialog is dismissed either way.
                try {

                    // ViewModelProviders.of(context) returns the same instance per activity and
                    // class, so these are the view models the activity's own screens observe.
                    marketViewModel= ViewModelProviders.of(context).get(MarketViewModel.class);
                    productViewModel= ViewModelProviders.of(context).get(ProductViewModel.class);
                    priceViewModel= ViewModelProviders.of(context).get(PriceViewModel.class);
                    categoryViewModel= ViewModelProviders.of(context).get(CategoryViewModel.class);
                    countryViewModel= ViewModelProviders.of(context).get(CountryViewModel.class);
                    mainViewModel= ViewModelProviders.of(context).get(MainViewModel.class);
                    shyippingTypeViewModel= ViewModelProviders.of(context).get(ShyippingTypeViewModel.class);
                    orderStatusViewModel= ViewModelProviders.of(context).get(OrderStatusViewModel.class);


                    // Throws JSONException if the reply is not a JSON object. The catch block then
                    // dismisses the dialog and shows a toast, with nothing inserted.
                    JSONObject jsonObject= new JSONObject(response);
                    JSONObject data= jsonObject.getJSONObject("data");
                    // "deleted" is required as well as "data". If either object or any array read
                    // below is missing, a JSONException is thrown before anything is inserted.
                    JSONObject deleted= jsonObject.getJSONObject("deleted");

                    // Each getJSONArray throws if its key is absent or holds a non-array, so the
                    // server must send all eight keys, even when an array is empty.
                    JSONArray products= data.getJSONArray("products");
                    JSONArray markets= data.getJSONArray("markets");
                    JSONArray prices= data.getJSONArray("prices");
                    JSONArray categories= data.getJSONArray("categories");
                    JSONArray countries= data.getJSONArray("countries");
                    JSONArray mains= data.getJSONArray("mains");
                    JSONArray shippingTypes= data.getJSONArray("shipping_types");
                    JSONArray orderStatus= data.getJSONArray("order_status");

                    // Only six deletion arrays are read. Countries and order statuses can be added
                    // by this call but never removed by it, and "deleted" needs no keys for them.
                    JSONArray deletedProducts= deleted.getJSONArray("products");
                    JSONArray deletedMarkets= deleted.getJSONArray("markets");
                    JSONArray deletedPrises= deleted.getJSONArray("prices");
                    JSONArray deletedCategories= deleted.getJSONArray("categories");
                    JSONArray deletedMains= deleted.getJSONArray("mains");
                    JSONArray deletedShippingTypes= deleted.getJSONArray("shipping_types");


                    // Products are collected into one list and handed over in a single insertAll
                    // call, unlike markets, which are inserted one at a time.
                    List<Product> productList= new ArrayList<>();
                    for (int i= 0; i < products.length(); i++) {

                        Product product= new Product();
                        JSONObject objectProduct= products.getJSONObject(i);
                        product.setId(objectProduct.getInt("id"));
                        product.setCategory_id(objectProduct.getInt("category_id"));
                        product.setCompany_id(objectProduct.getInt("company_id"));
                        product.setName(objectProduct.getString("name"));
                        product.setUrl(objectProduct.getString("url"));
                        product.setDesc(objectProduct.getString("desc"));
                        product.setMd5(objectProduct.getString("image_md5"));

                        // The date must match "yyyy-MM-dd HH:mm:ss". A string that fails to parse
                        // is swallowed by the empty catch, so setDate is skipped but the product
                        // is still added. The same pattern repeats for every entity below.
                        String dataString= objectProduct.getString("date");
                        DateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date date= df.parse(dataString);
                            product.setDate(date);
                        } catch (Exception e) {
                        }
                        productList.add(product);

                    }
                    // Called even when the products array is empty, in which case an empty list is
                    // passed.
                    productViewModel.insertAll(productList);



                    // Each market row is inserted with its own insert call rather than collected
                    // into a list.
                    for (int i= 0; i < markets.length(); i++) {

                        Market market= new Market();
                        JSONObject objectMarket= markets.getJSONObject(i);
                        market.setId(objectMarket.getInt("id"));
                        market.setName(objectMarket.getString("name"));

                        // The stored address is not read from the JSON. It is a fixed Arabic
                        // sentence with the market's name placed inside it, so any address field
                        // the server sends is ignored.
                        String address= " يمكنك الان التسوق عن طريق تطبيق تاجر اونلاين من سوبر مارك " + objectMarket.getString("name") + " وسيتم التوصيل الى عندك انقر للبدء. ";
                        market.setAddress(address);
                        // The server's "x" becomes the latitude and "y" the longitude; swapping
                        // these keys would misplace every market.
                        market.setLatitude(objectMarket.getDouble("x"));
                        market.setLongitude(objectMarket.getDouble("y"));
                        market.setLongitude(objectMarket.getDouble("y"));
                        market.setUrl(objectMarket.getString("url"));

                        String dataString= objectMarket.getString("date");
                        DateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date date= df.parse(dataString);
                            market.setDate(date);
                        } catch (Exception e) {
                        }
                        marketViewModel.insert(market);
                    }

                    List<Price> priceList= new ArrayList<>();
                    for (int i= 0; i < prices.length(); i++) {

                        Price price= new Price();
                        JSONObject objectPrice= prices.getJSONObject(i);
                        price.setId(objectPrice.getInt("id"));
                        price.setProduct_id(objectPrice.getInt("product_id"));
                        price.setMarket_id(objectPrice.getInt("market_id"));
                        // getInt on a fractional JSON number truncates toward zero, so a price of
                        // 2.5 is stored as 2; a non-numeric string throws and aborts the rest of
                        // the reply.
                        price.setPrice(objectPrice.getInt("price"));

                        String dataString= objectPrice.getString("date");
                        DateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date date= df.parse(dataString);
                            price.setDate(date);
                        } catch (Exception e) {
                        }
                        priceList.add(price);
                    }
                    // Like products, prices are inserted as one batch after the whole array has
                    // been read.
                    priceViewModel.insertAllPrecis(priceList);


                    List<Category> categoryList= new ArrayList<>();
                    for (int i= 0; i < categories.length(); i++) {

                        Category category= new Category();
                        JSONObject objectCategory= categories.getJSONObject(i);
                        category.setId(objectCategory.getInt("id"));
                        category.setName(objectCategory.getString("name"));
                        category.setUrl(objectCategory.getString("url"));
                        String dataString= objectCategory.getString("date");
                        DateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date date= df.parse(dataString);
                            category.setDate(date);
                        } catch (Exception e) {
                        }
                        categoryList.add(category);

                    }
                    // Categories are inserted as one batch, so a bad category row throws before
                    // any category is written, but after products, markets and prices have already
                    // gone in.
                    categoryViewModel.insertAll(categoryList);


                    // Countries carry only an id, a name and a date; each one is inserted on its
                    // own.
                    for (int i= 0; i < countries.length(); i++) {

                        Country country= new Country();
                        JSONObject objectCountry= countries.getJSONObject(i);
                        country.setId(objectCountry.getInt("id"));
                        country.setName(objectCountry.getString("name"));

                        String dataString= objectCountry.getString("date");
                        DateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date date= df.parse(dataString);
                            country.setDate(date);
                        } catch (Exception e) {
                        }
                        countryViewModel.insert(country);

                    }


                    for (int i= 0; i < mains.length(); i++) {

                        Main main= new Main();
                        JSONObject objectMain= mains.getJSONObject(i);
                        main.setId(objectMain.getInt("id"));
                        main.setName(objectMain.getString("name"));
                        main.setMarket_id(objectMain.getInt("market_id"));
                        main.setOrder(objectMain.getInt("order"));

                        // "items" must be an array of integers. For example [3, 7] becomes a list
                        // holding 3 and 7, and a non-integer element throws JSONException.
                        JSONArray arrayString= objectMain.getJSONArray("items");
                        ArrayList<Integer> integerArrayList= new ArrayList<>();
                        for (int j= 0; j < arrayString.length(); j++) {
                            integerArrayList.add(arrayString.getInt(j));
                        }
                        main.setItems(integerArrayList);

                        String dataString= objectMain.getString("date");
                        DateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date date= df.parse(dataString);
                            main.setDate(date);
                        } catch (Exception e) {
                        }
                        mainViewModel.insert(main);

                    }

                    for (int i= 0; i < shippingTypes.length(); i++) {

                        ShippingType shippingType= new ShippingType();
                        JSONObject object= shippingTypes.getJSONObject(i);
                        shippingType.setId(object.getInt("id"));
                        shippingType.setName(object.getString("name"));
                        shippingType.setDesc(object.getString("desc"));
                        // Unlike product prices, the shipping price is read with getDouble, so a
                        // value such as 2.5 keeps its fraction.
                        shippingType.setPrice(object.getDouble("price"));

                        String dataString= object.getString("date");
                        DateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date date= df.parse(dataString);
                            shippingType.setDate(date);
                        } catch (Exception e) {
                        }
                        shyippingTypeViewModel.insert(shippingType);
                    }
                    
                    // Order statuses map only id, ar_name and date, each inserted separately.
                    for (int i= 0; i <orderStatus.length() ; i++) {
                        OrderStatus status= new OrderStatus();
                        JSONObject object= orderStatus.getJSONObject(i);
                        status.setId(object.getInt("id"));
                        status.setAr_name(object.getString("ar_name"));

                        String dataString= object.getString("date");
                        DateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date date= df.parse(dataString);
                            status.setDate(date);
                        } catch (Exception e) {
                        }
                        orderStatusViewModel.insert(status);
                    }


                    // Deletions are issued only after every insert call above. An id listed in
                    // both "data" and "deleted" is therefore inserted first and then removed.
                    List<Integer> productsList= new ArrayList<>();
                    for (int i= 0; i < deletedProducts.length(); i++) {
                        JSONObject object= deletedProducts.getJSONObject(i);
                        int id= object.getInt("id");
                        productsList.add(id);
                    }
                    // Product ids go to the view model as one list; each element of
                    // "deleted.products" must be an object with an integer "id", not a bare
                    // number.
                    productViewModel.deleteWhereExsist(productsList);


                    // Markets, prices, mains and shipping types are deleted with one call per id,
                    // while products and categories are deleted through one call with the whole id
                    // list.
                    for (int i= 0; i < deletedMarkets.length(); i++) {
                        JSONObject object= deletedMarkets.getJSONObject(i);
                        int id= object.getInt("id");
                        marketViewModel.deleteByIdMarket(id);
                    }



                    // Each price id is deleted immediately inside the loop; the list that also
                    // collects the ids is not passed on anywhere.
                    List<Integer> prisesList= new ArrayList<>();
                    for (int i= 0; i < deletedPrises.length(); i++) {
                        JSONObject object= deletedPrises.getJSONObject(i);
                        int id= object.getInt("id");
                        prisesList.add(id);
                        priceViewModel.deleteByIdPrise(id);
                    }


                    List<Integer> categroiyList= new ArrayList<>();
                    for (int i= 0; i < deletedCategories.length(); i++) {
                        JSONObject object= deletedCategories.getJSONObject(i);
                        int id= object.getInt("id");
                        categroiyList.add(id);
                    }
                    // Category ids are gathered first and removed with a single call after the
                    // loop.
                    categoryViewModel.deleteWhereExsistCategroiy(categroiyList);


                    for (int i= 0; i < deletedMains.length(); i++) {
                        JSONObject object= deletedMains.getJSONObject(i);
                        int id= object.getInt("id");
                        mainViewModel.deleteByIdMain(id);
                    }


                    for (int i= 0; i < deletedShippingTypes.length(); i++) {
                        JSONObject object= deletedShippingTypes.getJSONObject(i);
                        int id= object.getInt("id");
                        shyippingTypeViewModel.deleteByIdShippingType(id);
                    }

                    // On a parse error or a network error the dialog is closed too, with a toast.
                    alertDialogClass.DialogDismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    alertDialogClass.DialogDismiss();
                    // The toast shows the word "catch" followed by the JSON parser's message, for
                    // example the name of the missing key.
                    Toast.makeText(context, "catch"+e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached for network failures, timeouts and non-success HTTP responses. No table
                // is touched, and the dialog is closed with a toast of "Server" plus the message,
                // which reads "Servernull" when the error has no message.
                error.printStackTrace();
                alertDialogClass.DialogDismiss();
                Toast.makeText(context, "Server" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls this when it builds the form-encoded POST body. The fields sent come
            // only from a new DatesArray's firstRequest(), and the value returned by getDatesArray
            // is not used.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                datesArrayViewModel= ViewModelProviders.of(context).get(DatesArrayViewModel.class);
                datesArrayViewModel.getDatesArray();
                DatesArray datesArray= new DatesArray();
                return datesArray.firstRequest();
            }
        };
        // Sending starts here, and Volley delivers onResponse or onErrorResponse later. Each call
        // to getAllData queues a new, independent request.
        requestQueue.add(request);
    }
}
