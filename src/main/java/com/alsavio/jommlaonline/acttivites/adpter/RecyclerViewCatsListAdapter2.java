/*
 * Shows the same category strip as the first cats adapter, with the stored category id deciding
 * which row shows the selection marker. The difference is how the selection is reported. A tap
 * only stores the id and redraws the rows. The GetCatsPosition callback then fires from
 * onBindViewHolder whenever the selected row is bound. So the callback runs after setArrayList,
 * after each tap, and whenever the selected row is bound again, for example on scrolling back into
 * view.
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
import com.alsavio.jommlaonline.Interface.GetCatsPosition;
import com.alsavio.jommlaonline.Interface.RecyclerviewOnClickListener2;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.utiles.AlertDialogClass;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewCatsListAdapter2 extends RecyclerView.Adapter<RecyclerViewCatsListAdapter2.CatsViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so no rows are bound and the callback cannot fire until setArrayList supplies
     * data.
     */
    private List<Category> arrayList = new ArrayList<>();
    private AlertDialogClass alertDialogClass = new AlertDialogClass();
    private RecyclerviewOnClickListener2 recyclerviewOnClickListener2;
    private GetCatsPosition getCatsPosition;
    private SharedPreferenceClass sharedPreferenceClass;

    public RecyclerViewCatsListAdapter2(Context mContext, RecyclerviewOnClickListener2 recyclerviewOnClickListener2, GetCatsPosition getCatsPosition) {
        this.mContext = mContext;
        this.recyclerviewOnClickListener2 = recyclerviewOnClickListener2;
        this.getCatsPosition=getCatsPosition;
    }

    @NonNull
    @Override
    public CatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.circle_cats_list_item_layout, parent, false);
        // Created here and read during binding. A holder is always created before it is bound, so
        // the field is set for the first bind.
        sharedPreferenceClass = new SharedPreferenceClass(mContext);
        return new CatsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CatsViewHolder holder, int position) {
        final Category category = arrayList.get(position);

        holder.name.setText(category.getName());
        Uri uri = Uri.parse(category.getUrl());
        holder.url.setImageURI(uri);

        // The callback carries no id or position, so the receiver learns only that a row with the
        // stored id was just bound. If two categories share that id, it fires once for each of
        // them.
        if (category.getId()==sharedPreferenceClass.getSharedPreferenceCatId()){
            holder.selected_image_view.setVisibility(View.VISIBLE);
            getCatsPosition.recyclerViewOnClick2();
        }else {

            holder.selected_image_view.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No listener is called here. The redraw rebinds the newly stored row, and that
                // bind is what triggers getCatsPosition.
                sharedPreferenceClass.setSharedPreferenceCatId(category.getId());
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
        // Each position gets its own view type, so a holder is reused only for the same position.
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
     * Stores the list reference and redraws. An empty list binds nothing, so the selection
     * callback does not fire.
     */
    public void setArrayList(List<Category> arrayList, Context mContext) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

}
