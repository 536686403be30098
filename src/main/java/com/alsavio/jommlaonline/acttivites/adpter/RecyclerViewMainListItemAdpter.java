/*
 * Shows product rows built from CartProductItem objects, each with a name, price, image and a cart
 * quantity control. Each bind builds one Cart holding the product id and market id. That Cart is
 * shared by the row's add, decrement and increment listeners, which fill in the new quantity and
 * the row id and pass it to RecyclerviewOnClickListener to be saved. The quantity text is set only
 * during binding. So a click changes the count on screen only after the row is bound again, for
 * example after new items arrive through setArrayListItems. RecyclerViewSectionsListAdapter
 * creates one of these adapters for each section row.
 */
package com.alsavio.jommlaonline.acttivites.adpter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alsavio.jommlaonline.Interface.RecyclerviewOnClickListener;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.model.Cart;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewMainListItemAdpter extends RecyclerView.Adapter<RecyclerViewMainListItemAdpter.MainFregmentItem> {

    /**
     * Replaced as a whole by setArrayListItems. It starts empty, so a newly built adapter shows no
     * rows.
     */
    private List<CartProductItem> arrayList;
    private Context mContext;
    private RecyclerviewOnClickListener recyclerviewOnClickListener;


    public RecyclerViewMainListItemAdpter(Context mContext, RecyclerviewOnClickListener recyclerviewOnClickListener) {
        this.arrayList=new ArrayList<>();
        this.mContext = mContext;
        this.recyclerviewOnClickListener=recyclerviewOnClickListener;

    }

    public void setArrayListItems(List<CartProductItem> arrayList, Context mContext) {

        this.mContext = mContext;
        this.arrayList = arrayList;
        // Redraws every row, which also rebuilds each row's Cart and click listeners from the new
        // items.
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MainFregmentItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.main_fragment_item, parent, false);
        return new MainFregmentItem(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MainFregmentItem holder, int position) {

        final CartProductItem cartProductItem = arrayList.get(position);
        // A quantity above zero hides the add button and shows the count. Zero or less shows the
        // add button and leaves the count text unchanged.
        if (cartProductItem.item_no >0){

            holder.addToCart.setVisibility(View.GONE);
            holder.display.setText("" + cartProductItem.getItem_no());

        }else {

            holder.addToCart.setVisibility(View.VISIBLE);
        }

        holder.item_name.setText(cartProductItem.getProductItem().getName());
        // The price is shown with the riyal label appended.
        holder.item_price.setText(cartProductItem.getCartPrice()+" ريال ");
        Uri uri = Uri.parse(cartProductItem.getProductItem().getUrl());
        holder.item_image_view.setImageURI(uri);
        // Built anew on every bind. Fields that one click sets on it, such as the id and item_no,
        // stay on it for later clicks on the same row until the row is bound again.
        final Cart cart = new Cart();
        cart.setMarket_id(cartProductItem.getProductItem().getMarket().getId());
        cart.setProduct_id(cartProductItem.getProductItem().getId());
        holder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                holder.addToCart.setVisibility(View.GONE);

                // Sends the bound quantity plus one, so 0 becomes 1. The Cart id is not set on
                // this path.
                int itemNo = cartProductItem.getItem_no() + 1;
                cart.setItem_no(itemNo);
                recyclerviewOnClickListener.AddToCart(cart);
            }
        });

        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int itemNo = cartProductItem.getItem_no();
                // At 1, the row is removed: quantity 0 is sent through deleteByProductId and the
                // add button is shown again. Above 1, the count drops by one, so 3 becomes 2, and
                // is saved through UpdateItemNo. At 0 or less nothing is sent.
                if (itemNo==1){
                    itemNo--;
                    cart.setItem_no(itemNo);
                    cart.setId(cartProductItem.getId());
                    recyclerviewOnClickListener.deleteByProductId(cart);
                    holder.addToCart.setVisibility(View.VISIBLE);

                }else if (itemNo> 1){
                    itemNo--;
                    cart.setItem_no(itemNo);
                    cart.setId(cartProductItem.getId());
                    recyclerviewOnClickListener.UpdateItemNo(cart);

                }else {
                    holder.addToCart.setVisibility(View.VISIBLE);
                }

            }
        });

        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the bound quantity, not the last value sent. Two taps before a rebind
                // therefore both send the same number; a bound 1 sends 2 and then 2 again.
                int itemNo = cartProductItem.getItem_no()+1;
                cart.setItem_no(itemNo);
                cart.setId(cartProductItem.getId());
                recyclerviewOnClickListener.UpdateItemNo(cart);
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

    /**
     * Holds each row's views, looked up once when the layout is inflated.
     */
    public class MainFregmentItem extends RecyclerView.ViewHolder{
        SimpleDraweeView item_image_view;
        AppCompatTextView item_name;
        Spinner spinner;
        TextView item_price;
        LinearLayout decrement ;
        ImageView decrementImageView;
        LinearLayout increment ;
        ImageView incrementImageView;
        TextView display;
        TextView addToCart;
        public MainFregmentItem(@NonNull View itemView) {
            super(itemView);
            item_image_view = itemView.findViewById(R.id.item_image_view);
            item_name = itemView.findViewById(R.id.item_name);
            item_price =  itemView.findViewById(R.id.item_price);
            increment = itemView.findViewById(R.id.increment);
            incrementImageView = itemView.findViewById(R.id.incrementImageView);
            decrement =  itemView.findViewById(R.id.decrement);
            decrementImageView =  itemView.findViewById(R.id.decrementImageView);
            addToCart = itemView.findViewById(R.id.addToCart);
            display = itemView.findViewById(R.id.display);



        }
    }
}
