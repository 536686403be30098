/*
 * Shows Address rows in a RecyclerView and routes taps on them. Tapping an address's text starts
 * MenuOrderActivityStep1 or CartActivity with that Address as the "address" extra; the mode string
 * given to setAddressList picks which one. Tapping the delete icon deletes the address through
 * AddressViewModel, removes it from the local list and redraws. The list starts empty, so no rows
 * appear until setAddressList supplies data.
 */
package com.alsavio.jommlaonline.acttivites.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.ui.CartActivity;
import com.alsavio.jommlaonline.acttivites.ui.MenuOrderActivityStep1;
import com.alsavio.jommlaonline.model.Address;
import com.alsavio.jommlaonline.viewmodel.AddressViewModel;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressAdapterViewHolder> {
    private List<Address> addressList = new ArrayList<>();
    private Context context;
    /**
     * Mode flag set by setAddressList. Only "1" sends taps to MenuOrderActivityStep1; any other
     * value, including the default "0", sends them to CartActivity.
     */
    private String witchActivity="0";//1-->create Order
    private AddressViewModel addressViewModel;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AddressAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.address_item,parent,false);
        return new AddressAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressAdapterViewHolder holder, final int position) {
        final Address address= addressList.get(position);
        holder.address_desc.setText(address.getDesc());
        holder.address_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (witchActivity.equals("1")) {
                    intent = new Intent(context, MenuOrderActivityStep1.class);
                    intent.putExtra("address", address);
                    context.startActivity(intent);
                }else {
                    intent = new Intent(context, CartActivity.class);
                    intent.putExtra("address", address);
                    context.startActivity(intent);
                }
            }
        });
        holder.address_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ViewModel is fetched at click time by casting the stored context, so that
                // context must be an AppCompatActivity or the cast throws ClassCastException.
                addressViewModel= ViewModelProviders.of((AppCompatActivity)context).get(AddressViewModel.class);
                addressViewModel.delete(address);
                // Removes the entry at the position captured at bind time from the list object
                // that was handed to setAddressList, then redraws every row.
                addressList.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }


    /**
     * Replaces the list reference, the context used for inflation and navigation, and the mode
     * flag, then redraws all rows.
     */
    public void setAddressList(List<Address> addressList, Context context,String witchActivity) {
        this.addressList = addressList;
        this.context = context;
        this.witchActivity=witchActivity;

        notifyDataSetChanged();
    }
    /**
     * Returning the position gives every row its own view type, so a holder bound at one position
     * is not recycled for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public class AddressAdapterViewHolder extends RecyclerView.ViewHolder{

        TextView address_desc;
        ImageView address_edit;
        ImageView address_delete;

        public AddressAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            address_desc=itemView.findViewById(R.id.address_desc);
            address_edit=itemView.findViewById(R.id.address_edit);
            address_delete=itemView.findViewById(R.id.address_delete);

        }
    }
}
