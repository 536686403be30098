/*
 * Lists markets with name, address and image. A tap makes that market the current one, then opens
 * NavTabActivity. The current market id is kept in SharedPreferenceClass. When the tapped market
 * differs from it, the stored id is replaced and every cart row is deleted through CartViewModel,
 * so switching markets here starts with an empty cart. The list stays empty until setMarketList
 * supplies it.
 */
package com.alsavio.jommlaonline.acttivites.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.ui.NavTabActivity;
import com.alsavio.jommlaonline.model.Market;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;
import com.alsavio.jommlaonline.viewmodel.CartViewModel;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapterMarketActivity extends RecyclerView.Adapter<RecyclerViewAdapterMarketActivity.ItemViewHolder> {
    private List<Market> market_arrayList;
    private Context mContext;
    private ProgressBar progressBar;
    private SharedPreferenceClass sharedPreferenceClass;
    CartViewModel cartViewModel;

    public RecyclerViewAdapterMarketActivity(Context mContext) {
        market_arrayList = new ArrayList<>();
        this.mContext = mContext;

    }

    @Override
    public RecyclerViewAdapterMarketActivity.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_activity_items_layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewAdapterMarketActivity.ItemViewHolder holder, final int position) {
        final Market marketItem = market_arrayList.get(position);
        holder.tvMarketName.setText(marketItem.getName());
        holder.tvMarketDescription.setText(marketItem.getAddress());
        // fit() sizes the image to the ImageView; no callback is attached, so the row's spinner is
        // not changed here.
        Picasso.with(mContext).load(marketItem.getUrl()).fit().into(holder.ivMarket);

        // on item click select the market (clearing the cart if it changed) and open NavTabActivity
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferenceClass = new SharedPreferenceClass(mContext);
                // The ids are compared by value. Example: if the stored id is 4 and the tapped
                // market is 7, the id becomes 7 and the cart is cleared; tapping 4 again keeps the
                // cart.
                if (sharedPreferenceClass.getSharedPreferenceMarketId() != marketItem.getId()) {
                    sharedPreferenceClass.setSharedPreferenceMarketId(marketItem.getId());
                    // The cast requires the context to be an AppCompatActivity; the view model is
                    // fetched only when a market change needs the cart cleared.
                    cartViewModel = ViewModelProviders.of((AppCompatActivity) mContext).get(CartViewModel.class);
                    cartViewModel.deleteAll();
                }
                // The activity opens whether or not the market changed.
                Intent intent = new Intent(mContext, NavTabActivity.class);
                mContext.startActivity(intent);


            }
        });
    }



    /**
     * Replaces both the list and the context used for Picasso, preferences and starting the
     * activity, then redraws all rows.
     */
    public void setMarketList(List<Market> markets, Context context) {
        this.mContext = context;
        this.market_arrayList = markets;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return market_arrayList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so holders are never reused for another position.
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMarket;
        TextView tvMarketName;
        TextView tvMarketDescription;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivMarket = itemView.findViewById(R.id.ivMarket);
            tvMarketName = itemView.findViewById(R.id.tvMarketName);
            tvMarketDescription = itemView.findViewById(R.id.tvMarketDescription);
            // This sets the adapter-wide progressBar field, which therefore points to the spinner
            // of the most recently created row.
            progressBar = itemView.findViewById(R.id.progress);

        }
    }


}
