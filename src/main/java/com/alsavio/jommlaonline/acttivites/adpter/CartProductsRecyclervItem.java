/*
 * Read-only RecyclerView adapter that lists the CartRequest entries passed to its constructor.
 * Each row shows the product name, unit price, quantity and a line total computed on the fly as
 * price times quantity. Rows have no click handlers, and the list cannot be replaced after
 * construction.
 */
package com.alsavio.jommlaonline.acttivites.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.views.CartRequest;

import java.util.ArrayList;

public class CartProductsRecyclervItem extends RecyclerView.Adapter<CartProductsRecyclervItem.PurchAdapterViewHolder>{

    ArrayList<CartRequest> cartRequestArrayList=new ArrayList<>();
    private Context context;

    /**
     * Keeps the given list by reference; later changes to it appear only once the adapter is told
     * to redraw.
     */
    public CartProductsRecyclervItem(Context context,ArrayList<CartRequest> cartRequests) {
        this.context=context;
        this.cartRequestArrayList=cartRequests;
    }

    @NonNull
    @Override
    public PurchAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.cart_products_recyclerv_item,parent,false);
        return new PurchAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchAdapterViewHolder holder, final int position) {
        CartRequest cartRequest=cartRequestArrayList.get(position);
        holder.item_name.setText(cartRequest.getProduct().getName());
        holder.item_price.setText(cartRequest.getProduct().getPrice()+"");
        holder.item_no.setText(cartRequest.getItem_no()+"");
        // The line total is computed here, not read from the model: a unit price of 5 with
        // quantity 3 shows 15, formatted according to the price's numeric type.
        holder.items_price.setText((cartRequest.getProduct().getPrice()*cartRequest.getItem_no())+"");


    }

    @Override
    public int getItemCount() {
        return cartRequestArrayList.size();
    }


    /**
     * Each position gets its own view type, so holders are not shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public class PurchAdapterViewHolder extends RecyclerView.ViewHolder{

        TextView item_name;
        TextView item_price;
        TextView item_no;
        TextView items_price;

        public PurchAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            item_name=itemView.findViewById(R.id.item_name);
            item_price=itemView.findViewById(R.id.item_price);
            item_no=itemView.findViewById(R.id.item_no);
            items_price=itemView.findViewById(R.id.items_price);

        }
    }

}
