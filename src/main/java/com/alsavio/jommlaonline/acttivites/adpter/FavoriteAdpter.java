/*
 * Shows favorited products in a RecyclerView and drives their cart quantity controls through a
 * RecyclerviewOnClickListener. Each CartProductItem row supplies a ProductFavItem (name, image
 * URL, market) and a current cart quantity. A quantity of 0 or less shows the add-to-cart button;
 * otherwise the button is hidden and the count is shown. Add, increment and decrement put a new
 * quantity on a Cart built from the product and market ids, update the on-screen count at once and
 * report the change. The favorite button reports a toggle.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.alsavio.jommlaonline.Interface.RecyclerviewOnClickListener;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.dao.views.ProductFavItem;
import com.alsavio.jommlaonline.model.Cart;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdpter extends RecyclerView.Adapter<FavoriteAdpter.FavoriteViewHolder> {

    public Context context;
    List<CartProductItem> arrayList;
    RecyclerviewOnClickListener recyclerviewOnClickListener;

    public FavoriteAdpter(Context context, RecyclerviewOnClickListener recyclerviewOnClickListener) {
        this.context = context;
        arrayList = new ArrayList<>();
        this.recyclerviewOnClickListener = recyclerviewOnClickListener;
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_in_categories_view_adapter_list, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FavoriteViewHolder holder, final int position) {
        final CartProductItem cartProductItem = arrayList.get(position);
        final ProductFavItem productItem = cartProductItem.getProductItem();
        // One Cart is built per bind and shared by all of the row's listeners. Each listener sets
        // item_no, and for update and delete the row id, just before calling out.
        final Cart cart = new Cart();
        // Every row is drawn with the filled favorite icon, whatever its data.
        holder.product_fav_state.setImageResource(R.drawable.ic_favorite_black_24dp);
        // Only a positive quantity hides the add button and writes the count; for 0 or less the
        // add button stays visible and the display text is not set.
        if (cartProductItem.item_no > 0) {
            holder.addToCart.setVisibility(View.GONE);
            holder.display.setText(cartProductItem.getItem_no() + "");
        } else {
            holder.addToCart.setVisibility(View.VISIBLE);
        }
        holder.product_name.setText(cartProductItem.getProductItem().getName());
        holder.product_price.setText(cartProductItem.getCartPrice() + " ريال ");
        // fit() scales the image to the ImageView's size; the spinner is hidden whether the load
        // succeeds or fails.
        Picasso.with(context).load(productItem.getUrl()).fit().into(holder.product_image, new Callback() {
            @Override
            public void onSuccess() {
                holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                holder.progressBar.setVisibility(View.GONE);
            }
        });
        cart.setMarket_id(cartProductItem.getProductItem().getMarket().getId());
        cart.setProduct_id(cartProductItem.getProductItem().getId());

        holder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.addToCart.setVisibility(View.GONE);
                // Sends the bound quantity plus one, so quantity 0 sends 1. No id is set on this
                // path, so the shared Cart carries one only if another button on this row set it
                // first.
                int newItemNo = cartProductItem.getItem_no() + 1;
                cart.setItem_no(newItemNo);
                recyclerviewOnClickListener.AddToCart(cart);
                holder.display.setText(newItemNo + "");
            }
        });
        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int item_no = cartProductItem.getItem_no();
                // Quantity 1 goes to deleteByProductId with item_no 0 and brings back the add
                // button. Above 1 the count drops by one through UpdateItemNo (3 becomes 2). A
                // count of 0 or less only shows the add button again.
                if (item_no == 1) {
                    item_no--;
                    cart.setItem_no(item_no);
                    cart.setId(cartProductItem.getId());
                    recyclerviewOnClickListener.deleteByProductId(cart);
                    holder.addToCart.setVisibility(View.VISIBLE);
                } else if (item_no > 1) {
                    item_no--;
                    holder.display.setText(item_no + "");
                    cart.setItem_no(item_no);
                    cart.setId(cartProductItem.getId());
                    recyclerviewOnClickListener.UpdateItemNo(cart);
                } else {
                    holder.addToCart.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count comes from the bound item, which this adapter never changes. Until new
                // data arrives, repeated taps show and send the same value: quantity 2 tapped
                // twice gives 3 both times.
                int item_no = cartProductItem.getItem_no();
                item_no++;
                holder.display.setText(item_no + "");
                cart.setItem_no(item_no);
                cart.setId(cartProductItem.getId());
                recyclerviewOnClickListener.UpdateItemNo(cart);
            }
        });

        holder.product_fav_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the product's Favorite with isFavId fixed to true; removing the row is
                // left to whatever reloads the list.
                recyclerviewOnClickListener.favoriteToggle(cartProductItem.getProductItem().getFavorite(), true);

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();

    }

    /**
     * Swaps in the new list reference and the context used for Picasso loading, then redraws every
     * row.
     */
    public void setArrayList(List<CartProductItem> list, Context context) {
        this.arrayList = list;
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Returning the position gives every row a distinct view type, so holders are not recycled
     * across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {

        TextView product_name;
        ImageView product_image;
        ImageButton product_fav_state;
        TextView product_price;
        LinearLayout increment;
        LinearLayout decrement;
        TextView addToCart;
        TextView display;
        ProgressBar progressBar;

        public FavoriteViewHolder(@NonNull View itemView) {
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
