/*
 * Runs a live product search: every text change, and every focus change of the input, reruns a
 * query with the trimmed text. The text is wrapped in % wildcards and passed to
 * CartProductItemViewModel, and the LiveData it returns feeds a SearchAdapter on the results
 * RecyclerView. The clear icon empties the field, and that starts a new search through the text
 * watcher. The back icon closes the screen, and the cart and favorite callbacks are left empty.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.Interface.RecyclerviewOnClickListener2;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.adpter.SearchAdapter;
import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.model.Favorite;
import com.alsavio.jommlaonline.viewmodel.CartProductItemViewModel;

import java.util.List;

public class SearchActivity extends AppCompatActivity implements RecyclerviewOnClickListener2, View.OnClickListener {
    RelativeLayout relativelayout;
    LinearLayout searchLayout;
    ImageButton back_tabIcon;
    ImageView text_clear;
    EditText search_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        search_view = findViewById(R.id.search_view);
        back_tabIcon = findViewById(R.id.back_tabIcon);
        text_clear = findViewById(R.id.text_clear);
        back_tabIcon.setOnClickListener(this);
        text_clear.setOnClickListener(this);
        // Both gaining and losing focus rerun the search with the current text, so results can
        // show before any typing.
        search_view.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean b) {
                search(search_view.getText().toString().trim());
            }
        });
        search_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field itself rather than charSequence, and trims it so that leading or
                // trailing spaces do not change the pattern.
                search(search_view.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    /**
     * Each call builds a new adapter, sets the layout manager, observes the search result and
     * attaches the adapter to the list.
     */
    private void search(String serchText){
        final SearchAdapter searchAdapter;
        searchAdapter = new SearchAdapter(this, this);
        RecyclerView recyclerView = findViewById(R.id.searchRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // ViewModelProviders.of(this) hands back the same view model instance for this activity on
        // every call.
        CartProductItemViewModel cartProductItemViewModel = ViewModelProviders.of(this).get(CartProductItemViewModel.class);
        // The % signs make the term match anywhere in the text when used as a LIKE pattern, so
        // "mil" becomes "%mil%" and can match "milk".
        String searchWord = "%"+serchText+"%";
        cartProductItemViewModel.getSearchList(searchWord).observe(this, new Observer<List<CartProductItem>>() {
            @Override
            public void onChanged(List<CartProductItem> cartProductItems) {
                // Each emission replaces the adapter's list; observing with the activity as
                // lifecycle owner stops updates once it is destroyed.
                searchAdapter.setArrayList(cartProductItems,SearchActivity.this);
            }
        });
        recyclerView.setAdapter(searchAdapter);
    }
    @Override
    public void AddToCart2(Cart cart) {

    }

    @Override
    public void UpdateItemNo2(Cart cart) {

    }

    // Just For implementation
    @Override
    public void deleteByProductId2(Cart cart) {

    }
    @Override
    public void favoriteToggle2(Favorite favorite, Boolean newValue2) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_clear:
                // Setting empty text fires onTextChanged, which searches again with an empty term.
                search_view.setText("");
                break;
            case R.id.back_tabIcon:
                finish();
        }
    }
}
