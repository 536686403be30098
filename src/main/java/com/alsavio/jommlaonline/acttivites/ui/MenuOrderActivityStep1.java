/*
 * Collects a free-text order and an optional delivery address, then posts them to the server's
 * customer order endpoint. An Address can arrive as a Serializable extra, and a real one swaps the
 * choose-address prompt for that address's description. Pressing continue shows a loading dialog
 * and queues a Volley POST. Its form fields combine the Firebase account id, the shipping type and
 * market id from shared preferences, the address as Gson JSON and the typed text. The response
 * either opens the confirmation screen or shows a snackbar on the linearlayout root.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.alsavio.jommlaonline.Config.Config;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.adpter.CartAdapter;
import com.alsavio.jommlaonline.model.Address;
import com.alsavio.jommlaonline.utiles.AlertDialogClass;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;
import com.alsavio.jommlaonline.utiles.ShowSnackBar;
import com.alsavio.jommlaonline.utiles.SingleRequestQueue;
import com.alsavio.jommlaonline.viewmodel.AddressViewModel;
import com.alsavio.jommlaonline.viewmodel.CartItemViewModel;
import com.alsavio.jommlaonline.viewmodel.CartViewModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles every click on this screen in onClick, switching on the view id.
 */
public class MenuOrderActivityStep1 extends AppCompatActivity implements View.OnClickListener {
    public TextView btnContinue;
    EditText edtOrderDesc;
    LinearLayout linearlayout;
    FirebaseUser user;

    ShowSnackBar showSnackBar;
    AlertDialogClass alertDialogClass;
    SharedPreferenceClass sharedPreferenceClass;
    //bottmnav
    private LinearLayout llRefresh;
    private LinearLayout llAccountTabIcon;
    private LinearLayout llCartTabIcon;
    private LinearLayout clearTabIcon;

    private ImageButton ibBackTabIcon;
    CartViewModel cartViewModel;
    CartItemViewModel cartItemViewModel;
    AddressViewModel addressViewModel;
    RecyclerView recyclerView;
    CartAdapter cartAdapter;
    /**
     * Set from the intent extras in onCreate; it stays null when no extras came, and Gson then
     * serializes it as the JSON literal null in the request.
     */
    Address address;
    Bundle intentAddress;

    LinearLayout choose_address_layout,address_layout;
    public TextView address_desc;
    Button choose_address_button;
    private LinearLayout searchIcon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_order_step1);
        sharedPreferenceClass = new SharedPreferenceClass(MenuOrderActivityStep1.this);
        alertDialogClass = new AlertDialogClass(MenuOrderActivityStep1.this);
        showSnackBar = new ShowSnackBar(MenuOrderActivityStep1.this);
        user = FirebaseAuth.getInstance().getCurrentUser();
        edtOrderDesc = findViewById(R.id.edtOrderDesc);
        btnContinue = findViewById(R.id.btnContinue);
        linearlayout = findViewById(R.id.linearlayout);
        btnContinue.setOnClickListener(this);


        //bottom navs
        llRefresh = findViewById(R.id.refresh_tabIcon);
        llAccountTabIcon = findViewById(R.id.account_tabIcon);
        llCartTabIcon = findViewById(R.id.cart_tabIcon);
        ibBackTabIcon = findViewById(R.id.back_tabIcon);
        searchIcon=findViewById(R.id.search_tabIcon);
        clearTabIcon=findViewById(R.id.clear_tabIcon);

        choose_address_layout=findViewById(R.id.choose_address_layout);
        address_layout=findViewById(R.id.address_layout);
        address_desc=findViewById(R.id.address_desc);
        choose_address_button=findViewById(R.id.choose_address_button);
        // Of the shared bottom bar, only back and account are shown here, with the choose-address
        // button; clear, refresh, cart and search are hidden.
        choose_address_button.setVisibility(View.VISIBLE);
        ibBackTabIcon.setVisibility(View.VISIBLE);
        clearTabIcon.setVisibility(View.GONE);
        llRefresh.setVisibility(View.GONE);
        llAccountTabIcon.setVisibility(View.VISIBLE);
        llCartTabIcon.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        ibBackTabIcon.setOnClickListener(this);
        llAccountTabIcon.setOnClickListener(this);
        clearTabIcon.setOnClickListener(this);
        choose_address_layout.setOnClickListener(this);
        address_layout.setOnClickListener(this);
        choose_address_button.setOnClickListener(this);
        // Without extras nothing below runs, address stays null and the layout keeps its initial
        // visibility.
        intentAddress=getIntent().getExtras();
        if (intentAddress != null) {
            address = ((Address)intentAddress.getSerializable("address"));
            // -10 marks a placeholder address that has not been chosen yet
            if(address.getId() != -10) {

                String address_name = address.getDesc();
                // A real address hides the choose-address prompt and shows the address layout with
                // its description text.
                choose_address_layout.setVisibility(View.GONE);
                address_layout.setVisibility(View.VISIBLE);
                address_desc.setText(address_name);
            }

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.account_tabIcon:
                startActivity(new Intent(this, AccountActivity.class));

                break;
            case R.id.back_tabIcon:
                finish();
                break;
            case R.id.btnContinue:
                // An empty description only shows a toast: no dialog opens and nothing is sent.
                // Whitespace-only text passes, because the check is isEmpty with no trim.
                if (edtOrderDesc.getText().toString().isEmpty()) {
                    Toast.makeText(this, "الرجاء ادخل الطلب", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog opened here is closed in the request's listeners on status 1,
                    // status 0, a parse failure or a network error.
                    alertDialogClass.showLoadingDailogUpload_card(0);
                    uploadPuarchesListToServer();
                }
                break;
            case R.id.choose_address_button:{

                // Only a signed-in Firebase user may open the address screen; the extra marks the
                // launch as coming from this screen.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {

                    Intent intent = new Intent(this, AddressActivity.class);
                    intent.putExtra("MenuOrderActivityStep1", "1");
                    startActivity(intent);
                    // This activity finishes right after starting the address screen, so the order
                    // text typed so far is dropped with it.
                    finish();
                } else {
                    Toast.makeText(this, "قم با انشاء حساب اولا", Toast.LENGTH_SHORT).show();
                }
            }
               break;
            case R.id.clear_tabIcon:
                // ViewModelProviders returns the same CartViewModel instance for this activity on
                // every click, so each press acts on the same view model.
                cartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
                cartViewModel.deleteAll();
                break;


        }

    }


    /**
     * Builds a POST to Config.URL plus api/customers/order and adds it to the queue; the result
     * arrives later on the listeners below, not in this method.
     */
    private void uploadPuarchesListToServer() {
        RequestQueue requestQueue = SingleRequestQueue.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, Config.URL + "api/customers/order", new Response.Listener<String>() {

            public void onResponse(String response) {
                try {

                    // The body must be a JSON object with a string status; a non-JSON body or a
                    // missing key throws into the catch, which closes the dialog and asks for a
                    // retry.
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        alertDialogClass.DialogDismiss();

                        // The confirmation screen opens on top; this activity is not finished, so
                        // going back returns to the filled form.
                        Intent intent = new Intent(MenuOrderActivityStep1.this, OrderSentActivity.class);
                        startActivity(intent);

                    } else if (status.equals("0")) {
                        // For status 0 only the first entry of messages is shown; an empty or
                        // missing array throws into the catch.
                        JSONArray messages = jsonObject.getJSONArray("messages");
                        String message = messages.getString(0);
                        showSnackBar.ShowSnackBarAction(linearlayout, message);
                        alertDialogClass.DialogDismiss();

                    }

                } catch (Exception e) {
                    alertDialogClass.DialogDismiss();
                    showSnackBar.ShowSnackBarAction(linearlayout, "يرجى اعادة المحاولة ");
                }
            }

        }, new Response.ErrorListener() {

            // Volley routes timeouts, connection failures and responses outside the 2xx range
            // here, so each ends with the same network-check snackbar.
            public void onErrorResponse(VolleyError error) {
                alertDialogClass.DialogDismiss();
                showSnackBar.ShowSnackBarAction(linearlayout, "تاكد من شبكة الانترنت ");
            }
        }) {

            /**
             * Form parameters of the order request
             */
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this while building the POST body and sends the map form-encoded,
                // so the fields are read at send time.
                Map<String, String> params = new HashMap<String, String>();

                // getUid() is null when no user is signed in; an empty id is sent then, and the
                // server's refusal is shown. This path is not gated by a login check, unlike
                // choosing an address.
                String uid = FirebaseAuth.getInstance().getUid();
                params.put("account_id", uid != null ? uid : "");
                // Concatenating an empty string turns each stored preference value into text; for
                // example, a stored shipping type 2 is sent as "2".
                params.put("shippingType_id", sharedPreferenceClass.getSharedPreferenceShypingType() + "");
                params.put("market_id", sharedPreferenceClass.getSharedPreferenceMarketId() + "");

                // The whole Address object is sent as one JSON string in a single form field, not
                // as separate fields.
                params.put("address",new Gson().toJson(address));
                params.put("comments",edtOrderDesc.getText().toString());


                return params;
            }

        };
        requestQueue.add(request);
    }


}
