/*
 * Lists the products of a category with name, price, image, a favorite toggle and a cart quantity
 * control. Cart and favorite changes are written through CartViewModel and FavoriteViewModel. The
 * list starts empty. setArrayList supplies the items, gets both view models from the host
 * FragmentActivity and dismisses the loading dialog, so it must run before any row button is
 * tapped. Each bind builds one Cart holding the row's product and market ids; the add, decrement
 * and increment listeners share it, and each cart change is also reported to
 * RecyclerviewOnClickListener2.
 */
package com.alsavio.jommlaonline.acttivites.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.alsavio.jommlaonline.Interface.GetCatsPosition;
import com.alsavio.jommlaonline.Interface.RecyclerviewOnClickListener2;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.dao.views.ProductFavItem;
import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.model.Favorite;
import com.alsavio.jommlaonline.utiles.AlertDialogClass;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;
import com.alsavio.jommlaonline.viewmodel.CartViewModel;
import com.alsavio.jommlaonline.viewmodel.FavoriteViewModel;

import java.util.ArrayList;
import java.util.List;

public class Product_CategoriesFragmentAdpter extends RecyclerView.Adapter<Product_CategoriesFragmentAdpter.productItemViewHolder> {
    /**
     * Empty until setArrayList replaces it; each entry pairs a product with its cart count and
     * cart row id.
     */
    private List<CartProductItem> arrayList;
    private Context context;
    private SharedPreferenceClass sharedPreferenceClass;
    private RecyclerviewOnClickListener2 recyclerviewOnClickListener2;
    private GetCatsPosition getCatsPosition;
    /**
     * These are assigned only in setArrayList, so the click handlers depend on that call having
     * happened.
     */
    private CartViewModel cartViewModel;
    private FavoriteViewModel favoriteViewModel;
    AlertDialogClass alertDialogClass;

    public Product_CategoriesFragmentAdpter(Context context, RecyclerviewOnClickListener2 recyclerviewOnClickListener2, GetCatsPosition getCatsPosition) {
        this.context = context;
        arrayList = new ArrayList<>();
        this.recyclerviewOnClickListener2 = recyclerviewOnClickListener2;
        this.getCatsPosition = getCatsPosition;
    }

    @Override
    public productItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_in_categories_view_adapter_list, parent, false);
        sharedPreferenceClass = new SharedPreferenceClass(context);
        // The cast requires the adapter's context to be an AppCompatActivity.
        alertDialogClass = new AlertDialogClass((AppCompatActivity) context);
        return new productItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final productItemViewHolder holder, final int position) {
        final CartProductItem cartProductItem = arrayList.get(position);
        final ProductFavItem productFavItem = cartProductItem.getProductItem();
        // The filled heart is shown only when a favorite record exists and reports true; a missing
        // record and a false one both get the outline.
        if (productFavItem.getFavorite() != null) {
            if (productFavItem.isFavorite()) {
                holder.product_fav_state.setImageResource(R.drawable.ic_favorite_black_24dp);
            } else {
                holder.product_fav_state.setImageResource(R.drawable.ic_favorite_border_black_24dp);
            }
        } else {
            holder.product_fav_state.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }
        // A positive count hides the add button and shows the count in display. A count of 0 or
        // less shows the add button and leaves display as it is.
        if (cartProductItem.getItem_no() > 0) {
            holder.addToCart.setVisibility(View.GONE);
            holder.display.setText("" + cartProductItem.getItem_no());
        } else {
            holder.addToCart.setVisibility(View.VISIBLE);

        }

        holder.product_name.setText(cartProductItem.getProductItem().getName());
        // The price is followed by a fixed currency suffix with spaces on both sides.
        holder.product_price.setText(cartProductItem.getCartPrice() + " ريال ");

        // Each row hides its own spinner once its image has loaded or failed.
        Picasso.with(context).load(cartProductItem.getProductItem().getUrl()).fit().into(holder.product_image, new Callback() {
            @Override
            public void onSuccess() {
                holder.progressBar.setVisibility(ProgressBar.GONE);
            }

            @Override
            public void onError() {
                holder.progressBar.setVisibility(ProgressBar.GONE);
            }
        });
        // This Cart carries the product and market ids of this row; each listener below sets the
        // count and id on the same object before using it.
        Cart cart = new Cart();
        cart.setMarket_id(cartProductItem.getProductItem().getMarket().getId());
        cart.setProduct_id(cartProductItem.getProductItem().getId());
        holder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The add button hides at once and the row is stored with a count of 1; the list's
                // own rebind sets the final state.
                holder.addToCart.setVisibility(View.GONE);
                cart.setItem_no(1);
                cartViewModel.insert(cart);
                recyclerviewOnClickListener2.AddToCart2(cart);


            }
        });

        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int item_no = cartProductItem.getItem_no();
                // The count is read from the bound item, not from the display. Example: a count of
                // 1 becomes 0, the cart row is deleted by id, product and market, and the add
                // button reappears.
                if (item_no == 1) {
                    item_no--;
                    cart.setItem_no(item_no);
                    cart.setId(cartProductItem.getId());
                    cartViewModel.deleteByProductId(cart.getId(), cart.product_id, cart.market_id);
                    recyclerviewOnClickListener2.deleteByProductId2(cart);
                    holder.addToCart.setVisibility(View.VISIBLE);

                } else if (item_no > 1) {
                    // Example: a count of 3 becomes 2, display shows 2, and the stored count is
                    // updated for the same cart row.
                    item_no--;
                    holder.display.setText("" + item_no);
                    cart.setItem_no(item_no);
                    cart.setId(cartProductItem.getId());
                    cartViewModel.updateItemNo(cart.getId(), cart.item_no, cart.product_id, cart.market_id);
                    recyclerviewOnClickListener2.UpdateItemNo2(cart);
                } else {
                    // With a count of 0 or less there is nothing to remove, so only the add button
                    // is shown again.
                    holder.addToCart.setVisibility(View.VISIBLE);
                }

            }
        });
        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The new count is one more than the bound item's count. Example: 2 becomes 3.
                // Display is not changed here.
                int item_no = cartProductItem.getItem_no();
                item_no++;
                cart.setItem_no(item_no);
                cart.setId(cartProductItem.getId());
                cartViewModel.updateItemNo(cart.getId(), cart.item_no, cart.product_id, cart.market_id);
                recyclerviewOnClickListener2.UpdateItemNo2(cart);
            }
        });
        holder.product_fav_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toggle uses the same test as the icon. An existing favorite is removed by
                // its product and market ids; otherwise a new one is inserted using this product's
                // ids.
                if (productFavItem.getFavorite() != null && productFavItem.isFavorite()) {
                    favoriteViewModel.deleteById(productFavItem.getFavorite().getProduct_id(), productFavItem.getFavorite().getMarket_id());
                } else {
                    Favorite favorite = new Favorite();
                    favorite.setProduct_id(cartProductItem.productItem.getId());
                    favorite.setMarket_id(cartProductItem.productItem.getMarket().getId());
                    favoriteViewModel.insert(favorite);

                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * This replaces the list and context, gets both view models from the activity, refreshes all
     * rows and then dismisses the dialog passed in. The context must be a FragmentActivity.
     */
    public void setArrayList(List<CartProductItem> products, Context c, AlertDialogClass alertDialogClass) {
        this.alertDialogClass = alertDialogClass;
        cartViewModel = ViewModelProviders.of((FragmentActivity) c).get(CartViewModel.class);
        favoriteViewModel = ViewModelProviders.of((FragmentActivity) c).get(FavoriteViewModel.class);
        this.context = c;
        this.arrayList = products;
        notifyDataSetChanged();
        alertDialogClass.DialogDismiss();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so holders are never shared between rows.
        return position;
    }


    public class productItemViewHolder extends RecyclerView.ViewHolder {
        TextView product_name, addToCart, product_price, display;
        LinearLayout increment, decrement;
        ImageView product_image;
        ImageButton product_fav_state;
        ProgressBar progressBar;

        public productItemViewHolder(View itemView) {
            super(itemView);

            product_name = itemView.findViewById(R.id.product_name);
            product_image = itemView.findViewById(R.id.product_image);
            product_fav_state = itemView.findViewById(R.id.product_fav_state);
            product_price = itemView.findViewById(R.id.product_price);
            progressBar = itemView.findViewById(R.id.item_progress);
            increment = itemView.findViewById(R.id.increment);
            decrement = itemView.findViewById(R.id.decrement);

            addToCart = itemView.findViewById(R.id.addToCart);
            display = itemView.findViewById(R.id.display);
        }
    }
}
