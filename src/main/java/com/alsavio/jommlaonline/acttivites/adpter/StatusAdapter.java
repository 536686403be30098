/*
 * Lists order statuses with a radio per row that marks how far an order has progressed.
 * setOrderStatusesList supplies the rows and setStatuses supplies the progress count; either call
 * rebinds all rows.
 */
package com.alsavio.jommlaonline.acttivites.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.model.OrderStatus;

import java.util.ArrayList;
import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolderStatus> {

    Context context;
    List<OrderStatus> orderStatuses ;
    /**
     * Count of reached statuses: rows whose position is below it are checked. At the default 0 no
     * row is checked until setStatuses is called.
     */
    int stauts=0;
    public StatusAdapter(Context context) {
        this.context = context;
        orderStatuses = new ArrayList<>();
    }

    @Override
    public StatusAdapter.ViewHolderStatus onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_status_item, viewGroup, false);
        return new StatusAdapter.ViewHolderStatus(view);
    }


    @Override
    public void onBindViewHolder(final StatusAdapter.ViewHolderStatus holder, final int position) {
        final OrderStatus orderStatus = orderStatuses.get(position);
        holder.status_name.setText(orderStatus.getAr_name());
        // Checks reached rows and unchecks the others, so a recycled holder keeps no earlier state.
        holder.status_active.setChecked(stauts > position);
    }



    @Override
    public int getItemCount() {

        return orderStatuses.size();
    }

    /**
     * Holds the given list as is and redraws all rows against the current progress count.
     */
    public void setOrderStatusesList(List<OrderStatus> orderStatuses) {
        this.orderStatuses = orderStatuses;
        notifyDataSetChanged();
    }

    public class ViewHolderStatus extends RecyclerView.ViewHolder{
        TextView status_name ;
        RadioButton status_active;

        public ViewHolderStatus(View view) {
            super(view);
            status_name = view.findViewById(R.id.status_name);
            status_active = view.findViewById(R.id.status_active);
        }
    }

    /**
     * For example a value of 3 checks positions 0, 1 and 2 and leaves position 3 and later
     * unchecked; a value at or above the list size checks every row.
     */
    public void setStatuses(int stauts) {
        this.stauts = stauts;
        notifyDataSetChanged();
    }
}
