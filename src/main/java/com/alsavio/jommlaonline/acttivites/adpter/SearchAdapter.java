/*
 * Shows search results as product rows with a name, price, an image loaded by Picasso, a favorite
 * toggle and a cart quantity control. Unlike the main list adapter, clicks write directly to
 * CartViewModel and FavoriteViewModel and also notify RecyclerviewOnClickListener2. Both view
 * models are obtained in setArrayList from the activity passed there, so setArrayList must run
 * before any click is handled. Each bind creates one Cart with the product id and market id,
 * shared by that row's cart listeners.
 */
package com.alsavio.jommlaonline.acttivites.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.alsavio.jommlaonline.Interface.RecyclerviewOnClickListener2;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.dao.views.ProductFavItem;
import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.model.Favorite;
import com.alsavio.jommlaonline.viewmodel.CartViewModel;
import com.alsavio.jommlaonline.viewmodel.FavoriteViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.productItemViewHolder> {

    private Context context;
    private List<CartProductItem> arrayList;
    private RecyclerviewOnClickListener2 recyclerviewOnClickListener2;
    /**
     * Null until setArrayList runs. It is scoped to the activity given there, so other code using
     * that activity's ViewModelProvider gets the same instance.
     */
    private CartViewModel cartViewModel;
    private FavoriteViewModel favoriteViewModel;

    public SearchAdapter(Context context, RecyclerviewOnClickListener2 recyclerviewOnClickListener2) {
        this.context = context;
        arrayList = new ArrayList<>();
        this.recyclerviewOnClickListener2 = recyclerviewOnClickListener2;
    }

    @NonNull
    @Override
    public productItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_in_categories_view_adapter_list, parent, false);
        return new productItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final productItemViewHolder holder, int position) {

        final CartProductItem cartProductItem = arrayList.get(position);

        final ProductFavItem productFavItem = cartProductItem.getProductItem();

        // The active icon is shown only when a favorite record exists and is marked as a favorite.
        // A missing record and an inactive record both show the plain icon.
        if (productFavItem.getFavorite() != null) {
            if (productFavItem.isFavorite()) {
                holder.product_fav_state.setImageResource(R.drawable.ic_favorite_active);
            } else {
                holder.product_fav_state.setImageResource(R.drawable.ic_favorite);
            }
        } else {
            holder.product_fav_state.setImageResource(R.drawable.ic_favorite);
        }

        // A quantity above zero hides the add button and shows the count. Otherwise the add button
        // is shown and the count text is left unchanged.
        if (cartProductItem.item_no > 0) {

            holder.addToCart.setVisibility(View.GONE);
            holder.display.setText("" + cartProductItem.getItem_no());

        } else {

            holder.addToCart.setVisibility(View.VISIBLE);
        }

        holder.product_name.setText(cartProductItem.getProductItem().getName());
        holder.product_price.setText(cartProductItem.getCartPrice() + " ريال ");

        // fit() scales the image to the image view's measured size. Both callbacks are empty, so
        // neither a successful nor a failed load triggers anything else here.
        Picasso.with(context).load(cartProductItem.getProductItem().getUrl()).fit().into(holder.product_image, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        // Built anew on every bind. The ids and quantity that clicks set on it carry over to later
        // clicks on the same row until the next bind.
        final Cart cart = new Cart();
        cart.setMarket_id(cartProductItem.getProductItem().getMarket().getId());
        cart.setProduct_id(cartProductItem.getProductItem().getId());
        holder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                holder.addToCart.setVisibility(View.GONE);
                // Always inserts with quantity 1, whatever the bound count is, and then reports
                // the same Cart to the listener. The Cart id is not set on this path.
                cart.setItem_no(1);
                cartViewModel.insert(cart);

                recyclerviewOnClickListener2.AddToCart2(cart);

            }
        });

        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int itemNo = cartProductItem.getItem_no();
                // At 1, the item is deleted by id, product and market with quantity 0, and the add
                // button comes back. Above 1, the count drops by one, so 4 becomes 3; the new
                // count is shown in the display right away and saved. At 0 or less, only the add
                // button is shown.
                if (itemNo == 1) {

                    itemNo--;
                    cart.setItem_no(itemNo);
                    cart.setId(cartProductItem.getId());
                    recyclerviewOnClickListener2.deleteByProductId2(cart);
                    cartViewModel.deleteByProductId(cart.getId(), cart.product_id, cart.market_id);

                    holder.addToCart.setVisibility(View.VISIBLE);

                } else if (itemNo > 1) {
                    itemNo--;
                    holder.display.setText("" + itemNo);
                    cart.setItem_no(itemNo);
                    cart.setId(cartProductItem.getId());
                    recyclerviewOnClickListener2.UpdateItemNo2(cart);
                    cartViewModel.updateItemNo(cart.getId(), cart.item_no, cart.product_id, cart.market_id);

                } else {
                    holder.addToCart.setVisibility(View.VISIBLE);
                }


            }
        });

        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike decrement, this does not update the display, so the new count appears
                // only after a rebind. It reads the bound value, so a bound 2 sends 3 on every tap
                // until then.
                int itemNo = cartProductItem.getItem_no() + 1;
                cart.setItem_no(itemNo);
                cart.setId(cartProductItem.getId());
                cartViewModel.updateItemNo(cart.getId(), cart.item_no, cart.product_id, cart.market_id);
                recyclerviewOnClickListener2.UpdateItemNo2(cart);
            }
        });

        holder.product_fav_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


              // Uses the favorite state captured at bind time. An active favorite is deleted using
              // the record's own product and market ids. A missing or inactive favorite causes a
              // new Favorite to be inserted with the product's ids. The icon itself changes only
              // on the next bind.
              if (productFavItem.getFavorite() != null) {
                    if (productFavItem.isFavorite()) {
                        favoriteViewModel.deleteById(productFavItem.getFavorite().getProduct_id(), productFavItem.getFavorite().getMarket_id());
                    } else {

                        Favorite favorite = new Favorite();
                        favorite.setProduct_id(cartProductItem.productItem.getId());
                        favorite.setMarket_id(cartProductItem.productItem.getMarket().getId());
                        favoriteViewModel.insert(favorite);
                    }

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

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }

    public void setArrayList(List<CartProductItem> arrayList, final Context context) {
        // The cast requires the context to be a FragmentActivity; any other context throws
        // ClassCastException before the list is stored.
        final FragmentActivity activity = (FragmentActivity) context;
        cartViewModel = ViewModelProviders.of(activity).get(CartViewModel.class);
        favoriteViewModel = ViewModelProviders.of(activity).get(FavoriteViewModel.class);

        this.context = context;

        // Keeps the given list reference without copying it; the redraw that follows rebinds every
        // row against it.
        this.arrayList = arrayList;

        notifyDataSetChanged();// refreshes the list when the data changes
    }

    public class productItemViewHolder extends RecyclerView.ViewHolder {
        TextView product_name;
        ImageView product_image;
        ImageButton product_fav_state;
        TextView product_price;
        LinearLayout increment;
        LinearLayout decrement;
        TextView addToCart;
        TextView display;

        public productItemViewHolder(View itemView) {
            super(itemView);

            product_name = itemView.findViewById(R.id.product_name);
            product_image = itemView.findViewById(R.id.product_image);
            product_fav_state = itemView.findViewById(R.id.product_fav_state);
            product_price = itemView.findViewById(R.id.product_price);

            increment = itemView.findViewById(R.id.increment);
            decrement = itemView.findViewById(R.id.decrement);
            addToCart = itemView.findViewById(R.id.addToCart);
            display = itemView.findViewById(R.id.display);
        }
    }
}
