/*
 * Collects the customer's name and phone number for one step of a multi-page flow and hands the
 * resulting Account to the host through AddressAccountInterface. When the view is built, the phone
 * field is filled from the signed-in Firebase user, and the name field is filled from the first
 * stored Account for that user's uid. The `account` field is shared between the observer, which
 * replaces it, and the next-button handler, which fills and sends it. An unchanged name advances
 * at once. A new name is saved to the server before advancing, unless the device is offline, in
 * which case it advances without saving.
 */
package com.alsavio.jommlaonline.acttivites.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.alsavio.jommlaonline.Config.Config;
import com.alsavio.jommlaonline.Interface.AddressAccountInterface;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.model.Account;
import com.alsavio.jommlaonline.utiles.AlertDialogClass;
import com.alsavio.jommlaonline.utiles.CheckNetwork;
import com.alsavio.jommlaonline.utiles.ShowSnackBar;
import com.alsavio.jommlaonline.utiles.SingleRequestQueue;
import com.alsavio.jommlaonline.viewmodel.AccountViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class AccountInfo extends Fragment implements View.OnClickListener{

    private FloatingActionButton nextFragment;
    private EditText name , phoneNumber;
    /**
     * The account passed to the next step: an empty Account until the stored list arrives, then
     * the first stored one, and it is filled in place before being sent.
     */
    public Account account;
    private FirebaseUser user;
    /**
     * Set by the first constructor or, when still null, from the host context in onAttach; every
     * path that completes this step calls it.
     */
    private AddressAccountInterface addressAccountInterface;
    private AccountViewModel accountViewModel;
    private ShowSnackBar showSnackBar;
    private AlertDialogClass alertDialogClass;
    private RelativeLayout relativeLayout;
    public AccountInfo(AddressAccountInterface addressAccountInterface){
        this.addressAccountInterface = addressAccountInterface;
    }

    /** Used when the system recreates the page; the hosting wizard is then the interface. */
    public AccountInfo(){
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // AddressAccountInterface and none was passed to the constructor.
        if (addressAccountInterface == null) {
            addressAccountInterface = (AddressAccountInterface) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_account_info, container, false);
        hideSoftKeyboard();

        nextFragment = view.findViewById(R.id.nextFragment);
        name = view.findViewById(R.id.account_name);
        phoneNumber = view.findViewById(R.id.account_phone) ;
        relativeLayout = view.findViewById(R.id.relativelayoutInfo);
        nextFragment.setOnClickListener(this);

        // Expects a signed-in user, because its phone number and uid are read without a check.
        user = FirebaseAuth.getInstance().getCurrentUser();
        phoneNumber.setText(user.getPhoneNumber());

        account  = new Account();
        // The ViewModel is scoped to the activity, and the observer is tied to the activity's
        // lifecycle rather than to this page's view.
        accountViewModel = ViewModelProviders.of(this.getActivity()).get(AccountViewModel.class);
        accountViewModel.getAccountList(user.getUid()).observe(getActivity(), new Observer<List<Account>>() {
            @Override
            public void onChanged(List<Account> accounts) {
                // An empty list leaves the blank Account and an empty name field; with several
                // accounts, only the first is used.
                if (accounts.size()>0) {
                    account = accounts.get(0);
                    name.setText(account.getName());
                }
            }
        });

        showSnackBar = new ShowSnackBar(getContext());
        alertDialogClass = new AlertDialogClass(getActivity());

        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId()== R.id.nextFragment)
            nexstFagmentAction();
    }

    private void nexstFagmentAction() {
        String str = name.getText().toString().trim() ;
        // The text is already trimmed, so a name of only spaces, such as "   ", becomes "" and is
        // rejected here.
        if (str.equals(" ")   || str.isEmpty() || str==null){
            showSnackBar.ShowSnackBarAction(relativeLayout,"يرجى تعبئة الاسم اولا");
            return;
        }
        // The check skips the upload when the name is unchanged. For example, a stored name "Ali"
        // and typed text " Ali " trim to equal values, so the step advances with no request.
        if (account!=null && account.getName()!=null && account.getName().equals(str)){
            addressAccountInterface.nextFigmentActionIF(account);
            return;
        }
        Gson gson = new Gson();
        // The fields must be set before toJson, so the JSON carries the uid, the new name and the
        // phone number.
        account.setId(user.getUid());
        // The trimmed text is stored, so it matches the unchanged-name check above next time.
        account.setName(str);
        account.setPhone(user.getPhoneNumber());
        String accountJson = gson.toJson(account);
        if (new CheckNetwork(getContext()).checkPermeation())
        {
            // Every outcome in loadAccountToDB dismisses this dialog.
            alertDialogClass.showLoadingDailog();
            loadAccountToDB(accountJson,account);
        }
        else
        {
            // Offline, the step still advances with the filled account, but nothing is sent to the
            // server.
            addressAccountInterface.nextFigmentActionIF(account);
            showSnackBar.ShowSnackBarAction(relativeLayout,"لايوجد انترنت");
        }
    }
    private void loadAccountToDB(final String accountJson, final Account account_) {
        // requireNonNull throws if the fragment is no longer attached when the request is built.
        RequestQueue queue = SingleRequestQueue.newRequestQueue(Objects.requireNonNull(getContext()));
        String url = Config.URL + "api/customer";

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        JSONObject jsonResponse = new JSONObject(response);
                        String status = jsonResponse.getString("status");
                        // The step advances only when "status" is the string "1". Any other value
                        // shows a retry message, and a body that is not JSON or has no "status"
                        // key ends in the catch below.
                        if (status.equals("1"))
                        {
                            alertDialogClass.DialogDismiss();
                            addressAccountInterface.nextFigmentActionIF(account_);
                        }
                        else
                        {
                            alertDialogClass.DialogDismiss();
                            showSnackBar.ShowSnackBarAction(relativeLayout, "الرجاء اعادة المحاولةة");
                        }

                    }catch (Exception e){
                        alertDialogClass.DialogDismiss();
                        showSnackBar.ShowSnackBarAction(relativeLayout,"حصل خطاء يرجى المحاولة كاتش ;" + e.getMessage());
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Reached on a network failure or an error HTTP status; the library's message
                    // is appended to the text.
                    alertDialogClass.DialogDismiss();
                    showSnackBar.ShowSnackBarAction(relativeLayout,"الرجاء التاكد من شبكة الانترنت" + error.getMessage());
                }

            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String>  params = new HashMap<String, String>();
                    params.put("account", accountJson);
                    return params;
                }
            };

            //Add the request to the RequestQueue.
            queue.add(jsObjRequest);

    }
    private void hideSoftKeyboard() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
