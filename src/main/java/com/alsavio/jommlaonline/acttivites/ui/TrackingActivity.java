/*
 * Shows one order's progress and contents, for the order passed in the intent extras under
 * "purchase". A StatusAdapter gets its status list from OrderStatusViewModel. Separately, a Volley
 * GET fetches the order's current status number and passes it to the same adapter. An AsyncTask
 * reads the order's stored items as a JSON string from the local database, drops repeated products
 * and shows them through CartProductsRecyclervItem. Refresh repeats only the status request, back
 * closes the screen and account opens AccountActivity.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.alsavio.jommlaonline.Config.Config;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.adpter.CartProductsRecyclervItem;
import com.alsavio.jommlaonline.acttivites.adpter.StatusAdapter;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.OrderStatus;
import com.alsavio.jommlaonline.model.Product;
import com.alsavio.jommlaonline.model.PurchaseList;
import com.alsavio.jommlaonline.utiles.ShowSnackBar;
import com.alsavio.jommlaonline.utiles.SingleRequestQueue;
import com.alsavio.jommlaonline.viewmodel.OrderStatusViewModel;
import com.alsavio.jommlaonline.viewmodel.PurchaseListViewModel;
import com.alsavio.jommlaonline.views.CartRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackingActivity extends AppCompatActivity implements View.OnClickListener {

    OrderStatusViewModel orderStatusViewModel;

    StatusAdapter statusAdapter;

    RecyclerView recyclerView;

    PurchaseListViewModel purchaseListViewModel;

    private LinearLayout llAccountTabIcon,llCartTabIcon,llRefresh,searchIcon,clearTabIcon;
    private ImageButton ibBackTabIcon;


    ShowSnackBar showSnackBar;

    RelativeLayout relativelayout;

    Bundle bundle;

    /**
     * The order read from the extras; its id keys both the status request and the item lookup, and
     * the refresh handler reuses it.
     */
    PurchaseList purchaseList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking);

        llRefresh = findViewById(R.id.refresh_tabIcon);
        llAccountTabIcon = findViewById(R.id.account_tabIcon);
        llCartTabIcon = findViewById(R.id.cart_tabIcon);
        ibBackTabIcon = findViewById(R.id.back_tabIcon);

        searchIcon = findViewById(R.id.search_tabIcon);
        clearTabIcon = findViewById(R.id.clear_tabIcon);

        // On this screen the header shows refresh, account and back, and hides cart and clear; the
        // search icon is looked up but its visibility is left as the layout sets it.
        llRefresh.setVisibility(View.VISIBLE);
        llAccountTabIcon.setVisibility(View.VISIBLE);
        llCartTabIcon.setVisibility(View.GONE);
        ibBackTabIcon.setVisibility(View.VISIBLE);
        clearTabIcon.setVisibility(View.GONE);

        llRefresh.setOnClickListener(this);
        ibBackTabIcon.setOnClickListener(this);
        llAccountTabIcon.setOnClickListener(this);

        showSnackBar = new ShowSnackBar(this);

        relativelayout = findViewById(R.id.relativelayout);

        recyclerView = findViewById(R.id.order_status_recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL,false));

        statusAdapter = new StatusAdapter(this);

        orderStatusViewModel = ViewModelProviders.of(this).get(OrderStatusViewModel.class);

        // The list of status steps and the current status number reach the adapter by separate
        // paths, setOrderStatusesList here and setStatuses from the network reply, in whichever
        // order they arrive.
        orderStatusViewModel.getOrderStatusList().observe(this, new Observer<List<OrderStatus>>() {
            @Override
            public void onChanged(List<OrderStatus> orderStatusesList) {
                statusAdapter.setOrderStatusesList(orderStatusesList);
            }
        });
        recyclerView.setAdapter(statusAdapter);

        bundle = getIntent().getExtras();

        // Without extras neither request runs, and purchaseList stays null.
        if(bundle != null){

            // The cast requires the "purchase" extra to hold a PurchaseList.
            purchaseList = (PurchaseList)bundle.getSerializable("purchase");

            updateStatus(purchaseList.getId());
            getAllProductItem(purchaseList.getId());

        }

    }

    /**
     * The database read runs in doInBackground on a worker thread, and the list is built in
     * onPostExecute on the main thread.
     */
    private void getAllProductItem(int id) {
        GetAllProductItemAsyncTask task = new GetAllProductItemAsyncTask(this, id);
        task.execute();
    }

    /**
     * As a non-static inner class it calls findViewById and uses TrackingActivity.this directly;
     * the weak reference is what onPostExecute checks before touching the screen.
     */
    private class GetAllProductItemAsyncTask extends AsyncTask<Void, Void, String> {
        CartProductsRecyclervItem cartProductsRecyclervItem;
        ArrayList<CartRequest> cartRequestArrayList = new ArrayList<>();
        ArrayList<CartRequest> cartRequestArrayList2 = new ArrayList<>();
        RecyclerView recyclerViewListitem;

        private WeakReference<Activity> weakActivity;
        private int id;

        public GetAllProductItemAsyncTask(Activity myActivity, int id) {
            weakActivity = new WeakReference<>(myActivity);
            this.id = id;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The result is handled as a JSON array string of the order's items; a null result
            // sends the user back.
            return TreaderOnlineDatabase.getInstance(TrackingActivity.this).purchaseListDao().getItems(id);
        }

        @Override
        protected void onPostExecute(String items) {
            // If the activity has been collected, nothing is shown.
            final Activity activity = weakActivity.get();
            if (activity == null) {
                return;
            }
            if(items != null){
                try {
                    JSONArray array = new JSONArray(items);
                    // checkInt holds the product ids already added, so only the first entry per
                    // product is kept; entries with product ids 5, 7 and 5 give two rows, for 5
                    // and 7.
                    List<Integer> checkInt = new ArrayList<>();
                    for (int i =0 ; i < array.length(); i++){
                        JSONObject object = array.getJSONObject(i);
                        // Each entry must have a nested "product" object and all the keys read
                        // below; a missing key throws, and the catch takes over.
                        JSONObject jsonProduct = object.getJSONObject("product");
                        CartRequest cartRequest = new CartRequest();
                        Product product = new Product();
                        product.setId(jsonProduct.getInt("id"));
                        product.setName(jsonProduct.getString("name"));
                        product.setCategory_id(jsonProduct.getInt("category_id"));
                        product.setUrl(jsonProduct.getString("url"));
                        product.setDesc(jsonProduct.getString("desc"));
                        product.setPrice(jsonProduct.getDouble("price"));
                        product.setCompany_id(jsonProduct.getInt("company_id"));
                        cartRequest.setProduct(product);
                        cartRequest.setId(object.getInt("id"));
                        cartRequest.setItem_no(object.getInt("item_no"));
                        cartRequest.setMarket_id(object.getInt("market_id"));
                        cartRequest.setSync(object.getInt("sync"));
                        cartRequest.setProduct_id(object.getInt("product_id"));
                        if(checkInt.contains(product.getId())){
                            //do nothing
                        }else {
                            cartRequestArrayList.add(cartRequest);
                            checkInt.add(product.getId());
                        }
                    }
                    // Both names now refer to the same list. On a parse failure this assignment is
                    // skipped, so the adapter below is built with the empty initial list.
                    cartRequestArrayList2 = cartRequestArrayList;
                    // On a new task this field is still null, so no notification happens here; the
                    // adapter created below shows the list.
                    if (cartProductsRecyclervItem != null) {
                        cartProductsRecyclervItem.notifyDataSetChanged();
                    }

                }catch (Exception e){
                    Toast.makeText(activity,"حاول مرة اخرى :)",Toast.LENGTH_LONG).show();
                }
                // Runs after both success and failure, so the list view is always given a layout
                // manager and an adapter when items is non-null.
                recyclerViewListitem = findViewById(R.id.cart_products_recyclerv);
                recyclerViewListitem.setLayoutManager(new LinearLayoutManager(TrackingActivity.this,
                        RecyclerView.VERTICAL,false));
                cartProductsRecyclervItem = new CartProductsRecyclervItem(TrackingActivity.this,
                        cartRequestArrayList2);
                recyclerViewListitem.setAdapter(cartProductsRecyclervItem);
            }else {
                // With no stored items the screen acts as if back were pressed.
                activity.onBackPressed();
            }
        }
    }

    //update status of order
    private void updateStatus(int id){
        // The order id is the last path segment, so id 42 gives Config.URL +
        // "api/customers/orders/42".
        RequestQueue requestQueue = SingleRequestQueue.newRequestQueue(this);
        String url = Config.URL + "api/customers/orders/"+id;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // getString turns a JSON boolean into text as well, so both true and "true"
                    // pass this check.
                    if (object.getString("status").equals("true")){
                        object = object.getJSONObject("data");
                        // The integer data.status is passed to the adapter as the order's current
                        // step.
                        int i = object.getInt("status");
                        statusAdapter.setStatuses(i);
                    }

                    else {
                        // A reply whose status is not "true" shows a prompt about the account.
                        showSnackBar.ShowSnackBarAction(relativelayout,"تاكد من حسابك");
                    }

                }catch (Exception e){
                    // Malformed JSON or a missing key ends up here.
                    showSnackBar.ShowSnackBarAction(relativelayout,"يرجى اعادة المحاولة");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error codes reach this listener instead of onResponse.
                showSnackBar.ShowSnackBarAction(relativelayout,"تاأكد من شبكة الانترنت");
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                return map;
            }
        };
        // The request runs asynchronously; Volley delivers both listeners on the main thread, so
        // they can update the adapter and show snackbars directly.
        requestQueue.add(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.refresh_tabIcon:
                // Refresh asks again only for the status; the item list is not reloaded.
                updateStatus(purchaseList.getId());
                break;
            case R.id.back_tabIcon:
                finish();
                break;
            case R.id.account_tabIcon:
                // AccountActivity opens on top, and this screen stays in the back stack.
                Intent intent = new Intent(this, AccountActivity.class);
                startActivity(intent);
                break;
        }
    }
}
