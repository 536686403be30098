/*
 * Builds the home page: a horizontal category list and a vertical list of sections for the market
 * id kept in shared preferences. Clicking a category replaces the content of R.id.frameLayout with
 * a CategoriesFragment, passing the clicked position and the cart-counter callback, and adds the
 * change to the back stack. The section adapter requests the products for each section through
 * getAllProductsSectionItem, and the LiveData it gets back feeds that section's own item adapter.
 * Cart callbacks write through CartViewModel and then refresh the counter when a SetTextCart was
 * supplied.
 */
package com.alsavio.jommlaonline.acttivites.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alsavio.jommlaonline.Interface.RecyclerviewOnClickListener;
import com.alsavio.jommlaonline.Interface.SetTextCart;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.adpter.RecyclerViewCatsListAdapter;
import com.alsavio.jommlaonline.acttivites.adpter.RecyclerViewMainListItemAdpter;
import com.alsavio.jommlaonline.acttivites.adpter.RecyclerViewSectionsListAdapter;
import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.model.Favorite;
import com.alsavio.jommlaonline.model.Main;
import com.alsavio.jommlaonline.utiles.AlertDialogClass;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;
import com.alsavio.jommlaonline.viewmodel.CartProductItemViewModel;
import com.alsavio.jommlaonline.viewmodel.CartViewModel;
import com.alsavio.jommlaonline.viewmodel.CategoryViewModel;
import com.alsavio.jommlaonline.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentActivity extends Fragment implements RecyclerviewOnClickListener {

    private RecyclerView recyclerViewCats ,recyclerViewSection;
    private RecyclerViewCatsListAdapter recyclerViewCatsListAdapter;
    private RecyclerViewSectionsListAdapter recyclerViewSectionsListAdapter;
    private CategoryViewModel categoryViewModel;
    private MainViewModel mainViewModel;
    private CartProductItemViewModel cartProductItemViewModel;
    private CartViewModel cartViewModel;
    private  SetTextCart setTextCart;
    private Bundle extras;
    ActionBar actionBar;
    SharedPreferenceClass sharedPreferenceClass;
    private AlertDialogClass alertDialogClass;

    public MainFragmentActivity(SetTextCart setTextCart) {
        this.setTextCart = setTextCart;
    }
    public MainFragmentActivity() {
    }
    /**
     * The listener argument is not stored, so setTextCart stays null as it does with the no-arg
     * constructor.
     */
    public MainFragmentActivity(BottomNavigationView.OnNavigationItemSelectedListener listener) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_main_fragment, null);
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        extras = getActivity().getIntent().getExtras();
        sharedPreferenceClass = new SharedPreferenceClass(getContext());

        recyclerViewCats = root.findViewById(R.id.cats_list);
        recyclerViewCats.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewCatsListAdapter = new RecyclerViewCatsListAdapter(getActivity(), this);
        recyclerViewCats.setAdapter(recyclerViewCatsListAdapter);



        recyclerViewSection =  root.findViewById(R.id.section_list);
        recyclerViewSection.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter receives this fragment so it can call back for category clicks and for
        // section items.
        recyclerViewSectionsListAdapter = new RecyclerViewSectionsListAdapter(getActivity(), this);
        recyclerViewSection.setAdapter(recyclerViewSectionsListAdapter);

        categoryViewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);
        // Observed with the view as owner, so a rebuilt view replaces these observers.
        categoryViewModel.getCategoryList().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                // Called once the view has started, after alertDialogClass is created below.
                recyclerViewCatsListAdapter.setArrayList(categories, getActivity() ,alertDialogClass);
            }
        });


        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        // The market id is read once, when the view is built; a later change in preferences shows
        // only after the view is rebuilt.
        mainViewModel.getMainList(sharedPreferenceClass.getSharedPreferenceMarketId()).observe(getViewLifecycleOwner(), new Observer<List<Main>>() {
            @Override
            public void onChanged(List<Main> mainLists) {
                recyclerViewSectionsListAdapter.setArrayListMain(getActivity(), mainLists);
            }
        });

        // Created after the observers are registered, but before the view starts and they are called.
        alertDialogClass = new AlertDialogClass(getActivity());

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void recyclerViewOnClick(int position) {

        Fragment fragment = new CategoriesFragment(setTextCart);

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The replace destroys this fragment's view, and with it every observer registered with
        // getViewLifecycleOwner.
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    @Override
    public void getAllProductsSectionItem(ArrayList<Integer> ProductSectionItemList, RecyclerViewMainListItemAdpter recyclerViewMainListItemAdpter) {
        // Within this fragment, ViewModelProviders returns the same instance on every call, so
        // reassigning the field keeps one ViewModel.
        cartProductItemViewModel = ViewModelProviders.of(this).get(CartProductItemViewModel.class);
        cartProductItemViewModel.getAllProductsSectionItem(ProductSectionItemList, sharedPreferenceClass.getSharedPreferenceMarketId()).observe(this.getViewLifecycleOwner(), new Observer<List<CartProductItem>>() {
            @Override
            public void onChanged(List<CartProductItem> cartProductItems) {
                recyclerViewMainListItemAdpter.setArrayListItems(cartProductItems, getActivity());
            }
        });
    }
    @Override
    public void AddToCart(Cart cart) {
         cartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
         // The cart row is written first, then the counter is asked to refresh.
         cartViewModel.insert(cart);
        if (setTextCart!=null)
            setTextCart.setTextcartItemNo();
    }
    @Override
    public void UpdateItemNo(Cart cart) {
        cartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        // The row is matched by cart id, product id and market id, and the new count is taken from
        // item_no.
        cartViewModel.updateItemNo(cart.getId() , cart.item_no , cart.product_id ,cart.market_id);
        if (setTextCart!=null)
            setTextCart.setTextcartItemNo();
    }
    @Override
    public void deleteByProductId(Cart cart) {
        cartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        // The same three keys as in the update select the row to delete.
        cartViewModel.deleteByProductId(cart.getId() , cart.product_id ,cart.market_id);
        if (setTextCart!=null)
            setTextCart.setTextcartItemNo();
    }

    @Override
    public void favoriteToggle(Favorite favorite, Boolean isFavorite) {
    }
}
