/*
 * Shows the summary for a cart being checked out and submits it as an order. On creation it reads
 * the delivery address and cart total from the intent extras and asks the server for the delivery
 * cost. It also observes shipping types and cart items from view models, and the cart observer
 * keeps cartRequestList as a field-by-field copy of the current cart. Pressing the order button
 * posts that list with the shipping type, market id and address to the orders endpoint. On success
 * the returned order is parsed and stored locally, the local cart is emptied and a dialog shows
 * the stored order.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.alsavio.jommlaonline.Config.Config;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.adpter.PaymentTypeAdapter;
import com.alsavio.jommlaonline.acttivites.adpter.ShippingTypeAdapter;
import com.alsavio.jommlaonline.dao.views.CartItem;
import com.alsavio.jommlaonline.model.Address;
import com.alsavio.jommlaonline.model.Product;
import com.alsavio.jommlaonline.model.PurchaseList;
import com.alsavio.jommlaonline.model.ShippingType;
import com.alsavio.jommlaonline.utiles.AlertDialogClass;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;
import com.alsavio.jommlaonline.utiles.ShowSnackBar;
import com.alsavio.jommlaonline.utiles.SingleRequestQueue;
import com.alsavio.jommlaonline.viewmodel.CartItemViewModel;
import com.alsavio.jommlaonline.viewmodel.CartViewModel;
import com.alsavio.jommlaonline.viewmodel.MarketAddressViewModel;
import com.alsavio.jommlaonline.viewmodel.PurchaseListViewModel;
import com.alsavio.jommlaonline.viewmodel.ShyippingTypeViewModel;
import com.alsavio.jommlaonline.views.CartRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener so the order button and the back icon share one onClick that
 * dispatches on the view id.
 */
public class OrderSummaryActivity extends AppCompatActivity implements View.OnClickListener {
    TextView taxPrice, totalPrice, shippingPrice, address_desc;
    AlertDialogClass alertDialogClass;
    SharedPreferenceClass sharedPreferenceClass;
    /**
     * Labels for the payment type list, filled in onCreate with a single fixed option.
     */
    ArrayList<String> arrayList;
    AppCompatTextView summaryTotal;
    MarketAddressViewModel marketAddressViewModel;
    RelativeLayout relativeLayout;
    ShowSnackBar showSnackBar;
    RecyclerView shipping_type_recyclerView, payment_type_recyclerView;
    ShippingTypeAdapter shippingTypeAdapter;
    PurchaseListViewModel purchaseListViewModel;
    PaymentTypeAdapter paymentTypeAdapter;
    /**
     * Delivery address taken from the intent; the order request's getParams serializes this field
     * later, so it must still be set when the order button is pressed.
     */
    Address address;
    Bundle bundle;
    List<CartItem> cartItemArrayList;
    /**
     * Starts empty and is replaced on every cart emission; getpurchaseLists treats an empty list
     * as an empty cart.
     */
    List<CartRequest> cartRequestList;
    Button do_order;
    CartViewModel cartViewModel;
    private ImageButton ibBackTabIcon;
    private LinearLayout clearTabIcon;
    private LinearLayout llRefresh;
    private LinearLayout llAccountTabIcon;
    private LinearLayout llCartTabIcon;
    private LinearLayout searchIcon;
    CartItemViewModel cartItemViewModel;
    ShyippingTypeViewModel shyippingTypeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        llRefresh = findViewById(R.id.refresh_tabIcon);
        llAccountTabIcon = findViewById(R.id.account_tabIcon);
        llCartTabIcon = findViewById(R.id.cart_tabIcon);
        ibBackTabIcon = findViewById(R.id.back_tabIcon);
        searchIcon = findViewById(R.id.search_tabIcon);
        clearTabIcon = findViewById(R.id.clear_tabIcon);
        //visibilyti Tale Bar
        llRefresh.setVisibility(View.GONE);
        llAccountTabIcon.setVisibility(View.GONE);
        llCartTabIcon.setVisibility(View.GONE);
        ibBackTabIcon.setVisibility(View.VISIBLE);
        clearTabIcon.setVisibility(View.GONE);
        llRefresh.setVisibility(View.GONE);
        ibBackTabIcon.setOnClickListener(this);
        relativeLayout = findViewById(R.id.relativelayout);
        alertDialogClass = new AlertDialogClass(OrderSummaryActivity.this);
        marketAddressViewModel = ViewModelProviders.of(OrderSummaryActivity.this).get(MarketAddressViewModel.class);
        showSnackBar = new ShowSnackBar(OrderSummaryActivity.this);
        totalPrice = findViewById(R.id.totalPrice);
        taxPrice = findViewById(R.id.taxPrice);
        shippingPrice = findViewById(R.id.shippingPrice);
        summaryTotal = findViewById(R.id.summaryTotal);
        address_desc = findViewById(R.id.address_desc);
        do_order = findViewById(R.id.do_order);
        do_order.setOnClickListener(this);
        sharedPreferenceClass = new SharedPreferenceClass(OrderSummaryActivity.this);
        cartItemArrayList = new ArrayList<>();
        // Extras are present only when the caller passes the total and address; without them every
        // price field shows zero and no delivery price request is sent.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // With extras present, the address extra is read as a serialized Address; its
            // coordinates feed the delivery price request.
            address = (Address) getIntent().getSerializableExtra("address");
            address_desc.setText("" + address.getDesc());
            totalPrice.setText(bundle.getString("totalPrice") + "  ريال ");
            // The total stays a raw string here and is parsed to a double only inside the delivery
            // price response handler.
            getDiliveryPriceTAndTax(address.getLatitude(), address.longitude, bundle.getString("totalPrice"));

        } else {
            totalPrice.setText("0.0  ريال ");
            taxPrice.setText("0.0  ريال ");
            shippingPrice.setText("0.0 ريال ");
            summaryTotal.setText("0.0 ريال ");
        }
        arrayList = new ArrayList<>();
        arrayList.add("عند استلام الطلب");


        shipping_type_recyclerView = findViewById(R.id.shipping_type_recyclerView);
        shipping_type_recyclerView.setLayoutManager(new LinearLayoutManager(OrderSummaryActivity.this, LinearLayoutManager.VERTICAL, false));
        shippingTypeAdapter = new ShippingTypeAdapter(OrderSummaryActivity.this);
        shipping_type_recyclerView.setAdapter(shippingTypeAdapter);
        payment_type_recyclerView = findViewById(R.id.payment_type_recyclerView);
        payment_type_recyclerView.setLayoutManager(new LinearLayoutManager(OrderSummaryActivity.this, LinearLayoutManager.VERTICAL, false));
        paymentTypeAdapter = new PaymentTypeAdapter(arrayList, OrderSummaryActivity.this);
        payment_type_recyclerView.setAdapter(paymentTypeAdapter);
        shyippingTypeViewModel = ViewModelProviders.of(this).get(ShyippingTypeViewModel.class);
        // Each new shipping type list replaces the adapter's list; the activity is passed along as
        // the adapter's second argument.
        shyippingTypeViewModel.getShyippingeTypeList().observe(this, new Observer<List<ShippingType>>() {
            @Override
            public void onChanged(List<ShippingType> shippingTypes) {
                shippingTypeAdapter.setShippingTypeList(shippingTypes, OrderSummaryActivity.this);
            }
        });
        cartRequestList = new ArrayList<>();
        cartItemViewModel = ViewModelProviders.of(this).get(CartItemViewModel.class);
        // Rebuilds the request list from scratch on every emission, copying product, id, item
        // number, market id, product id and sync flag, so entries never accumulate across updates.
        cartItemViewModel.getCartItemslist().observe(this, new Observer<List<CartItem>>() {
            @Override
            public void onChanged(List<CartItem> cartItems) {
                cartItemArrayList = cartItems;
                ArrayList<CartRequest> cartRequests = new ArrayList<>();
                for (int i = 0; i < cartItemArrayList.size(); i++) {
                    CartItem cartItem = cartItemArrayList.get(i);
                    CartRequest cartRequest = new CartRequest();
                    cartRequest.setProduct(cartItem.getProduct());
                    cartRequest.setId(cartItem.getId());
                    cartRequest.setItem_no(cartItem.getItem_no());
                    cartRequest.setMarket_id(cartItem.getMarket_id());
                    cartRequest.setProduct_id(cartItem.getProduct_id());
                    cartRequest.setSync(cartItem.getSync());
                    cartRequests.add(cartRequest);
                }
                // Assigned only after the loop finishes, so a half-built list is never exposed to
                // the order button.
                cartRequestList = cartRequests;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.do_order:
                getpurchaseLists();
                break;
            case R.id.back_tabIcon:
                finish();
                break;
        }
    }

    /**
     * With no cart entries it only shows a snackbar; otherwise it opens the upload loading dialog
     * before the network call, because every response path in uploadPuarchesListToServer dismisses
     * that dialog.
     */
    private void getpurchaseLists() {
        if (!cartRequestList.isEmpty() && cartRequestList != null) {
            alertDialogClass.showLoadingDailogUpload_card(0);
            uploadPuarchesListToServer(cartRequestList);
        } else {
            showSnackBar.ShowSnackBarAction(relativeLayout, "السلة فاضية");
        }
    }


    /**
     * Sends the order as a POST with form fields; the JSON reply is checked by its status field,
     * where 1 means the order was created and 0 carries error messages.
     */
    private void uploadPuarchesListToServer(List<CartRequest> cartRequestList) {
        String url = Config.URL + "api/customers/orders";
        RequestQueue requestQueue = SingleRequestQueue.newRequestQueue(OrderSummaryActivity.this);
        StringRequest request = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equals("1")) {


                                // Every field is read before anything is written locally, so a
                                // missing or mistyped key throws into the catch below before the
                                // order is stored or the cart cleared.
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                PurchaseList purchaseList = new PurchaseList();
                                // The account id comes from the signed-in Firebase user, not from
                                // the server reply.
                                purchaseList.setAccount_id(FirebaseAuth.getInstance().getUid());
                                // This local Address hides the field of the same name and is used
                                // only for the stored order.
                                Address address = new Address();
                                JSONObject jsonObjectAddress = jsonData.getJSONObject("address");
                                address.setDesc(jsonObjectAddress.getString("desc"));
                                address.setLatitude(jsonObjectAddress.getDouble("latitude"));
                                address.setLongitude(jsonObjectAddress.getDouble("longitude"));
                                address.setId(jsonObjectAddress.getInt("id"));
                                address.setSync(jsonObjectAddress.getInt("sync"));
                                purchaseList.setAddress(address);
                                purchaseList.setComments(jsonData.getString("comments"));
                                purchaseList.setDelivery_price(jsonData.getDouble("delivery_price"));
                                purchaseList.setId(jsonData.getInt("id"));
                                ArrayList<CartRequest> cartItems = new ArrayList<>();
                                JSONArray jsonArrayItems = jsonData.getJSONArray("items");
                                // Each returned item keeps only its id, product and item number;
                                // the product is rebuilt from its seven fields.
                                for (int x = 0; x < jsonArrayItems.length(); x++) {
                                    JSONObject jsonItem = jsonArrayItems.getJSONObject(x);
                                    CartRequest cartRequest = new CartRequest();
                                    cartRequest.setId(jsonItem.getInt("id"));
                                    JSONObject jsonProduct = jsonItem.getJSONObject("product");
                                    Product product = new Product();
                                    product.setDesc(jsonProduct.getString("desc"));
                                    product.setName(jsonProduct.getString("name"));
                                    product.setUrl(jsonProduct.getString("url"));
                                    product.setCategory_id(jsonProduct.getInt("category_id"));
                                    product.setPrice(jsonProduct.getDouble("price"));
                                    product.setCompany_id(jsonProduct.getInt("company_id"));
                                    product.setId(jsonProduct.getInt("id"));
                                    cartRequest.setProduct(product);
                                    cartRequest.setItem_no(jsonItem.getInt("item_no"));
                                    cartItems.add(cartRequest);
                                }
                                purchaseList.setItems(cartItems);
                                purchaseList.setMarket_id(jsonData.getInt("market_id"));
                                purchaseList.setName(jsonData.getString("name"));
                                purchaseList.setShippingType_id(jsonData.getInt("shippingType_id"));
                                purchaseList.setStatus(jsonData.getInt("status"));
                                purchaseList.setTotal(jsonData.getDouble("total"));
                                purchaseList.setTotal_net(jsonData.getDouble("total_net"));
                                purchaseListViewModel = ViewModelProviders.of(OrderSummaryActivity.this).get(PurchaseListViewModel.class);
                                // The order is stored before the cart is cleared, so the submitted
                                // items live on locally as part of the order.
                                purchaseListViewModel.insert(purchaseList);
                                cartViewModel = ViewModelProviders.of(OrderSummaryActivity.this).get(CartViewModel.class);
                                cartViewModel.deleteAll();
                                alertDialogClass.DialogDismiss();
                                // The loading dialog is dismissed first, then a second dialog
                                // shows the stored order.
                                alertDialogClass.showLoadingDailogUpload_card1(1, purchaseList);
                                showSnackBar.ShowSnackBarAction(relativeLayout, "تم رفع طلبك بنجاحة");

                            } else if (status.equals("0")) {
                                // Only the first message of the array is shown; an empty array
                                // throws and ends in the catch below.
                                JSONArray jsonArray = jsonObject.getJSONArray("messages");
                                String messages = jsonArray.getString(0);
                                showSnackBar.ShowSnackBarAction(relativeLayout, messages);
                                alertDialogClass.DialogDismiss();
                            }


                        } catch (Exception e) {
                            // Catches JSON parsing failures and any exception from storing the
                            // order or clearing the cart, closing the dialog and asking the user
                            // to retry.
                            alertDialogClass.DialogDismiss();
                            showSnackBar.ShowSnackBarAction(relativeLayout, "الرجاء اعادة المحاولةة");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failure: the dialog is closed and the snackbar asks the user to
                // check the connection.
                alertDialogClass.DialogDismiss();
                showSnackBar.ShowSnackBarAction(relativeLayout, "الرجاء التاكد من شبكة الانترنت");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("account_id", FirebaseAuth.getInstance().getUid());
                Gson gson = new Gson();
                String cartRequestString = gson.toJson(cartRequestList);
                map.put("items", cartRequestString);
                // Shipping type and market id come from shared preferences and are turned into
                // strings by concatenating them with an empty string.
                map.put("shippingType_id", "" + sharedPreferenceClass.getSharedPreferenceShypingType());
                map.put("market_id", "" + sharedPreferenceClass.getSharedPreferenceMarketId());
                // This is the activity's address field from the intent, not the Address built in
                // onResponse.
                map.put("address", gson.toJson(address));
                return map;
            }
        };
        requestQueue.add(request);

    }

    /**
     * Fetches the delivery cost for the customer's coordinates and fills the shipping, second
     * price and summary fields from it and the passed total.
     */
    private void getDiliveryPriceTAndTax(double c_lat, double c_long, String toatlPrice) {
        // The loading dialog opened here is dismissed on every success, failure and exception path
        // below.
        alertDialogClass.showLoadingDailog();
        String url = Config.URL + "api/delivery_price";
        RequestQueue requestQueue = SingleRequestQueue.newRequestQueue(OrderSummaryActivity.this);
        StringRequest request = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equals("1")) {
                                // The server returns the cost as a string, so it is parsed
                                // explicitly; a non-numeric value throws into the catch.
                                Double shippingPriceValue = Double.parseDouble(jsonObject.getString("cost"));
                                // The value shown in taxPrice is the cart total passed in, parsed
                                // here; a non-numeric total throws NumberFormatException and lands
                                // in the catch.
                                Double taxPriceValue = Double.parseDouble(toatlPrice);
                                shippingPrice.setText(shippingPriceValue + " يال ");
                                taxPrice.setText(taxPriceValue + " يال ");
                                alertDialogClass.DialogDismiss();
                                // Both operands are Doubles, so they are added before the suffix
                                // is appended: a cost of "5" and a total of "20.0" give 5.0 + 20.0
                                // = 25.0 followed by the currency suffix.
                                summaryTotal.setText(shippingPriceValue + taxPriceValue + " يال ");

                            } else {
                                alertDialogClass.DialogDismiss();
                                showSnackBar.ShowSnackBarAction(relativeLayout, "خطاء حصل في السيرفؤ");
                            }
                        } catch (Exception e) {
                            alertDialogClass.DialogDismiss();
                            showSnackBar.ShowSnackBarAction(relativeLayout, "حصل خطاء يرجى المحاولة");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                alertDialogClass.DialogDismiss();
                showSnackBar.ShowSnackBarAction(relativeLayout, "حصل خطاء يرجى المحاولة");

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // The server gets the market id and the customer's latitude and longitude, each
                // turned into decimal text by concatenation with an empty string.
                map.put("id", "" + sharedPreferenceClass.getSharedPreferenceMarketId());
                map.put("c_lat", "" + c_lat);
                map.put("c_long", "" + c_long);
                return map;
            }
        };
        requestQueue.add(request);
    }

}
