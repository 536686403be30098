/*
 * Shows shipping types as a list of radio rows and keeps the chosen type's id in shared
 * preferences instead of in the adapter. Each bind compares the row's id with the stored id to set
 * its radio, and a tap on a row stores that row's id and rebinds every row, so the row checked
 * before is redrawn unchecked.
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
import com.alsavio.jommlaonline.model.ShippingType;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;

import java.util.ArrayList;
import java.util.List;

public class ShippingTypeAdapter extends RecyclerView.Adapter<ShippingTypeAdapter.ViewHolderShipp> {

    private List<ShippingType> shippingTypeList;
    private Context context;

    int shapingSelected = 0;
    SharedPreferenceClass sharedPreferenceClass;

    public ShippingTypeAdapter(Context context) {
        this.context = context;
        shippingTypeList = new ArrayList<>();}

    @Override
    public ViewHolderShipp onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.radio_type_item, viewGroup, false);
        // A new preference helper is made for each created holder; onBindViewHolder reads this
        // field, which works because RecyclerView creates a holder before it binds one.
        sharedPreferenceClass= new SharedPreferenceClass(context);
        return new ShippingTypeAdapter.ViewHolderShipp(view);
    }

    /**
     * Holds the given list as is and redraws everything, so the adapter shows whatever the list
     * contains at bind time.
     */
    public void setShippingTypeList(List<ShippingType> shippingTypeList, Context context) {
        this.shippingTypeList = shippingTypeList;
        this.context = context;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final ViewHolderShipp holder, final int position) {
        final ShippingType shippingType = shippingTypeList.get(position);

        holder.type_name.setText(shippingType.getName());
        holder.type_desc.setText(shippingType.getDesc());

        // The checked state is set in both branches so a recycled holder never keeps the radio
        // state of the row it showed before.
        if (shippingType.getId()==sharedPreferenceClass.getSharedPreferenceShypingType()){
            holder.type_radio.setChecked(true);
        }else {
            holder.type_radio.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is stored first, so the following rebind makes each row compare against
                // the new choice.
                sharedPreferenceClass.setSharedPreferenceShypingType(shippingType.getId());
                notifyDataSetChanged();
            }
        });
    }



    @Override
    public int getItemCount() {

        return shippingTypeList.size();
    }

    public class ViewHolderShipp  extends RecyclerView.ViewHolder{
        TextView type_name;
        TextView type_desc;
        RadioButton type_radio;

        public ViewHolderShipp(View view) {
            super(view);
            type_name = view.findViewById(R.id.type_name);
            type_desc = view.findViewById(R.id.type_desc);
            type_radio = view.findViewById(R.id.type_radio);
        }
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position and
     * onCreateViewHolder runs once per distinct row.
     */
    @Override
    public int getItemViewType(int position){
        return (position);
    }

}
