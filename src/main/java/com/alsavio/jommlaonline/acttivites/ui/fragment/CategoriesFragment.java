/*
 * Shows a horizontal list of categories and, after a category is clicked, a vertical list of that
 * category's products for the current market. The category adapter receives this fragment both as
 * its click listener and as its position callback. Because the click callback carries no argument,
 * the category id and market id are read from shared preferences at click time. Cart changes
 * reported by the product adapter only refresh the cart counter, and only when a SetTextCart was
 * supplied; favorite toggles are ignored.
 */
package com.alsavio.jommlaonline.acttivites.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.Interface.GetCatsPosition;
import com.alsavio.jommlaonline.Interface.RecyclerviewOnClickListener2;
import com.alsavio.jommlaonline.Interface.SetTextCart;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.adpter.Product_CategoriesFragmentAdpter;
import com.alsavio.jommlaonline.acttivites.adpter.RecyclerViewCatsListAdapter2;
import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.model.Favorite;
import com.alsavio.jommlaonline.utiles.AlertDialogClass;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;
import com.alsavio.jommlaonline.viewmodel.CartProductItemViewModel;
import com.alsavio.jommlaonline.viewmodel.CategoryViewModel;

import java.util.List;

public class CategoriesFragment extends Fragment implements RecyclerviewOnClickListener2, GetCatsPosition {

    RecyclerView recyclerViewCats;
    RecyclerViewCatsListAdapter2 recyclerViewCatsListAdapter2;
    CategoryViewModel categoryViewModel;
    private LifecycleOwner lifecycleOwner;
    private  SetTextCart setTextCart;
    private View root;
    private SharedPreferenceClass sharedPreferenceClass;
    /**
     * Holds the product LiveData now on screen, so the next category click can detach its
     * observers.
     */
    private LiveData<List<CartProductItem>> cartProductItemList;
    public CategoriesFragment(SetTextCart setTextCart) {
        this.setTextCart = setTextCart;
    }
    /**
     * Leaves setTextCart null, so the cart callbacks below do nothing.
     */
    public CategoriesFragment() { }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.activity_categories_fragment, null);
        // Created here so it exists before any click can reach recyclerViewOnClick2.
        sharedPreferenceClass = new SharedPreferenceClass(getContext());
        return root;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        recyclerViewCats = view.findViewById(R.id.categories_recycler);
        recyclerViewCats.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // This fragment is passed twice, once for each listener interface the adapter expects.
        recyclerViewCatsListAdapter2 = new RecyclerViewCatsListAdapter2(getActivity(), this, this);
        recyclerViewCats.setAdapter(recyclerViewCatsListAdapter2);
        // Scoped to this fragment, so the category list is kept across view rebuilds while the
        // fragment lives.
        categoryViewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);
        categoryViewModel.getCategoryList().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                recyclerViewCatsListAdapter2.setArrayList(categories, getContext());
            }
        });
    }

    @Override
    public void recyclerViewOnClick2() {
        AlertDialogClass alertDialogClass = new AlertDialogClass(getActivity());
        // The dialog is handed to the product adapter with every list update.
        alertDialogClass.showLoadingDailogUpload_card(0);

        Product_CategoriesFragmentAdpter product_categoriesFragmentAdpter = new Product_CategoriesFragmentAdpter(getActivity(), this, this);
        RecyclerView Items_in_Category_recycler = root.findViewById(R.id.items_in_category_recycler);
        Items_in_Category_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        CartProductItemViewModel cartProductItemViewModel = ViewModelProviders.of(this).get(CartProductItemViewModel.class);
        // Each click observes a new LiveData; the previous category's one is no longer observed.
        if (cartProductItemList != null) {
            cartProductItemList.removeObservers(getViewLifecycleOwner());
        }
        // The ids are read at click time, so they reflect what was stored just before the click.
        cartProductItemList = cartProductItemViewModel.getCartProductItemList(sharedPreferenceClass.getSharedPreferenceCatId(), sharedPreferenceClass.getSharedPreferenceMarketId());
        cartProductItemList.observe(this.getViewLifecycleOwner(), new Observer<List<CartProductItem>>() {
            @Override
            public void onChanged(List<CartProductItem> cartProductItemes) {
                product_categoriesFragmentAdpter.setArrayList(cartProductItemes, getActivity(), alertDialogClass);
            }
        });

        // The adapter is attached after the observer is registered, but both refer to the same
        // adapter object, so every update reaches the list.
        Items_in_Category_recycler.setAdapter(product_categoriesFragmentAdpter);
    }

    @Override
    public void AddToCart2(Cart cart) {
        if (setTextCart!=null)
            setTextCart.setTextcartItemNo();
    }
    @Override
    public void UpdateItemNo2(Cart cart) {
        if (setTextCart!=null)
            setTextCart.setTextcartItemNo();
    }
    @Override
    public void deleteByProductId2(Cart cart) {
        if (setTextCart!=null)
            setTextCart.setTextcartItemNo();
    }
    @Override
    public void favoriteToggle2(Favorite favorite, Boolean isFavorite) {

    }
}
