/*
 * Shows past purchases as rows and opens TrackingActivity for the row whose details button is
 * tapped. The list starts empty and is replaced as a whole by setPurchaseListList, which also
 * swaps the context used to start the activity. Each bind fills the row's text views from one
 * PurchaseList and passes that same object as the "purchase" extra.
 */
package com.alsavio.jommlaonline.acttivites.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.ui.TrackingActivity;
import com.alsavio.jommlaonline.model.PurchaseList;
import com.alsavio.jommlaonline.viewmodel.OrderStatusViewModel;

import java.util.ArrayList;
import java.util.List;

public class PurchaseListActivityAdapter extends RecyclerView.Adapter<PurchaseListActivityAdapter.PurchAdapterViewHolder> {
    /**
     * Empty until setPurchaseListList supplies the purchases; getItemCount reads its size
     * directly.
     */
    private List<PurchaseList> purchaseListList;
    private Context context;
    OrderStatusViewModel orderStatusViewModel;
    public PurchaseListActivityAdapter(Context context) {
        this.context = context;
        purchaseListList = new ArrayList<>();

    }

    @Override
    public PurchAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.purchase_list_item,parent,false);
        // Requires the adapter's context to be an AppCompatActivity.
        orderStatusViewModel = ViewModelProviders.of((AppCompatActivity)context).get(OrderStatusViewModel.class);

        return new PurchAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PurchAdapterViewHolder holder, final int position) {
        final PurchaseList purchaseItem = purchaseListList.get(position);
        // Concatenating with "" turns numbers into text, so setText gets a string and does not
        // read them as resource ids. Here the market name view shows the purchase id.
        holder.market_name.setText("" + purchaseItem.getId());
        holder.order_status.setText("" + purchaseItem.getStatus());
        holder.order_price.setText("" + purchaseItem.getTotal());
        holder.order_id.setText("" + purchaseItem.getId());
        holder.order_date.setText("" + purchaseItem.getDate());
        holder.orderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TrackingActivity.class);
                // putExtra only accepts a Serializable or Parcelable object here, so PurchaseList
                // must be one of those for TrackingActivity to receive it.
                intent.putExtra("purchase",purchaseItem);
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return purchaseListList.size();
    }

    /**
     * The given list replaces the current one as is, and every row is redrawn.
     */
    public void setPurchaseListList(Context c,List<PurchaseList> purch) {

        this.purchaseListList = purch;
        this.context = c;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not reused across rows.
        return position;
    }

    public class PurchAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView market_name,order_status,order_price,order_id, order_date;

        /**
         * Both buttons are looked up, but only orderDetails gets a listener in onBindViewHolder.
         */
        Button duplicateOrder, orderDetails;

        public PurchAdapterViewHolder(View itemView) {
            super(itemView);

            market_name = itemView.findViewById(R.id.market_name);
            order_status = itemView.findViewById(R.id.order_status);
            order_price = itemView.findViewById(R.id.order_price);
            order_id = itemView.findViewById(R.id.order_id);
            order_date = itemView.findViewById(R.id.order_date);
            duplicateOrder = itemView.findViewById(R.id.duplicateOrder);
            orderDetails = itemView.findViewById(R.id.orderDetails);

        }
    }
}
