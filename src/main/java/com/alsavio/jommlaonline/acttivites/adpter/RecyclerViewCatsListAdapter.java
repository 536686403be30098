/*
 * Shows a row of categories, each with an image and a name, and marks the one whose id matches the
 * category id stored through SharedPreferenceClass. setArrayList supplies the list and the
 * context, and each row is bound from one Category object. Tapping a row does three things in
 * order: it stores that row's id as the selection, reports the id to the
 * RecyclerviewOnClickListener, and redraws every row. The redraw moves the marker to the category
 * that was tapped.
 */
package com.alsavio.jommlaonline.acttivites.adpter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alsavio.jommlaonline.Interface.RecyclerviewOnClickListener;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.utiles.AlertDialogClass;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewCatsListAdapter extends RecyclerView.Adapter<RecyclerViewCatsListAdapter.CatsViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until setArrayList replaces the list.
     */
    private List<Category> arrayList = new ArrayList<>();
    private AlertDialogClass alertDialogClass = new AlertDialogClass();
    private RecyclerviewOnClickListener recyclerviewOnClickListener;
    private SharedPreferenceClass sharedPreferenceClass;

    public RecyclerViewCatsListAdapter(Context mContext, RecyclerviewOnClickListener recyclerviewOnClickListener) {
        this.mContext = mContext;
        this.recyclerviewOnClickListener = recyclerviewOnClickListener;
    }

    @NonNull
    @Override
    public CatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.circle_cats_list_item_layout, parent, false);
        // The preference helper is created here and read in onBindViewHolder. RecyclerView creates
        // a holder before it binds it, so the field is set by the time the first bind runs.
        sharedPreferenceClass = new SharedPreferenceClass(mContext);
        return new CatsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CatsViewHolder holder, int position) {
            final Category category = arrayList.get(position);

        holder.name.setText(category.getName());
        Uri uri = Uri.parse(category.getUrl());
        holder.url.setImageURI(uri);
            // Selection comes from the stored id, not from the holder. After any rebind, the
            // marker is visible only on rows whose id equals the stored id.
            if (category.getId()==sharedPreferenceClass.getSharedPreferenceCatId()){
                holder.selected_image_view.setVisibility(View.VISIBLE);
            }else {

                holder.selected_image_view.setVisibility(View.GONE);
            }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id is stored before the listener call and the redraw, so both already see
                // the new selection. A full redraw is needed because the previously marked row
                // must also hide its marker.
                sharedPreferenceClass.setSharedPreferenceCatId(category.getId());
                recyclerviewOnClickListener.recyclerViewOnClick(category.getId());
                notifyDataSetChanged();

            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    public class CatsViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView name;
        public int id;
        public SimpleDraweeView url;
        public SimpleDraweeView selected_image_view;


        public CatsViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name1);
            url = itemView.findViewById(R.id.image_view);
            selected_image_view = itemView.findViewById(R.id.selected_image_view);
        }
    }

    /**
     * Keeps the given list reference without copying it, then redraws all rows.
     */
    public void setArrayList(List<Category> arrayList, Context mContext, final AlertDialogClass alertDialogClass) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }



}
