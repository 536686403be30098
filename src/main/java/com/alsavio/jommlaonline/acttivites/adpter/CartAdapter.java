/*
 * Binds CartItem rows into a RecyclerView: product name, cart price with a currency suffix,
 * quantity, and an image loaded with Picasso. Each bind builds a Cart holding the row's id,
 * product id and market id. The increment and decrement buttons put a new quantity on that Cart
 * and pass it to CartActivityInterface.UpdateItemNo. The delete icon, or a decrement at quantity 1
 * or less, calls deletCartItem with the row id instead. The adapter never edits its own data, so
 * new quantities show only after setCartProductItemList is called again.
 */
package com.alsavio.jommlaonline.acttivites.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.alsavio.jommlaonline.Interface.CartActivityInterface;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.dao.views.CartItem;
import com.alsavio.jommlaonline.model.Cart;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartAdapterViewHolder> {
    private List<CartItem> cartProductItemList = new ArrayList<>();
    private Context context;
    private CartActivityInterface cartActivityInterface;

    public CartAdapter(Context context,CartActivityInterface cartActivityInterface) {
        this.context = context;
        this.cartActivityInterface = cartActivityInterface;
    }

    @NonNull
    @Override
    public CartAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.product_horizontal_item,parent,false);
        return new CartAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CartAdapterViewHolder holder, final int position) {
        final CartItem cartItem= cartProductItemList.get(position);
        holder.item_name.setText(cartItem.getProduct().getName());
        holder.item_price.setText(cartItem.getCartPrice()+" ريال ");
        holder.display.setText(cartItem.getItem_no()+"");
        Picasso.with(context).load(cartItem.getProduct().getUrl()).into(holder.item_image_view);
        // One Cart is built per bind and shared by both quantity listeners; each listener sets
        // item_no on it just before calling out.
        final Cart cart=new Cart();
        cart.setId(cartItem.getId());
        cart.setProduct_id(cartItem.getProduct_id());
        cart.setMarket_id(cartItem.getMarket_id());
       holder.item_delete.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Deletion passes only the row id, not the Cart built above.
               cartActivityInterface.deletCartItem(cartItem.getId());
           }
       });
        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int item_no = cartItem.getItem_no();
                // At quantity 1 the row is deleted rather than updated to 0, and the <= test sends
                // 0 or negative counts there too. At quantity 3 the update carries 2.
                if (item_no<=1){
                  cartActivityInterface.deletCartItem(cartItem.getId());
                }else {
                    item_no--;
                    cart.setItem_no(item_no);
                    cartActivityInterface.UpdateItemNo(cart);
                }
            }
        });
        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is read from the bound CartItem, which this adapter never changes.
                // Until new data arrives, repeated taps send the same value: quantity 2 tapped
                // twice sends 3 both times.
                int item_no = cartItem.getItem_no()+1;
                cart.setItem_no(item_no);
                cartActivityInterface.UpdateItemNo(cart);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cartProductItemList.size();
    }

    /**
     * Swaps in the new list reference and the context used for inflation and Picasso loading, then
     * redraws every row.
     */
    public void setCartProductItemList(List<CartItem> cartProductItemList, Context context) {
        this.cartProductItemList = cartProductItemList;
        this.context = context;
        notifyDataSetChanged();

    }
    /**
     * Returning the position makes each row its own view type, so a holder is never reused for a
     * different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public class CartAdapterViewHolder extends RecyclerView.ViewHolder{

        TextView item_name;
        TextView item_price;
        TextView addToCart;
        LinearLayout decrement;
        LinearLayout increment;
        TextView display;
        ImageView item_image_view;
        ImageView item_delete;

        public CartAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            item_name=itemView.findViewById(R.id.item_name);
            item_price=itemView.findViewById(R.id.item_price);
            addToCart=itemView.findViewById(R.id.addToCart);
            decrement=itemView.findViewById(R.id.decrement);
            increment=itemView.findViewById(R.id.increment);
            display=itemView.findViewById(R.id.display);
            item_image_view=itemView.findViewById(R.id.item_image_view);
            item_delete=itemView.findViewById(R.id.item_delete);
        }
    }
}
