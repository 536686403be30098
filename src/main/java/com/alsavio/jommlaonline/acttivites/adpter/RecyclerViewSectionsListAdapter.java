/*
 * Shows a vertical list of sections from Main objects. Each row has a title and its own horizontal
 * RecyclerView of products. On each bind, a fresh RecyclerViewMainListItemAdpter is built for the
 * nested list and handed, together with the section's item ids, to
 * RecyclerviewOnClickListener.getAllProductsSectionItem. The nested adapter starts empty, so its
 * products appear only once that listener fills it. The same listener is also passed into every
 * nested adapter, so cart clicks from all sections arrive in one place.
 */
package com.alsavio.jommlaonline.acttivites.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.Interface.RecyclerviewOnClickListener;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.model.Main;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewSectionsListAdapter extends RecyclerView.Adapter<RecyclerViewSectionsListAdapter.SectionItemViewHolder> {

    Context mContext;
    List<Main> arrayListMain = new ArrayList<>();
    RecyclerviewOnClickListener recyclerviewOnClickListener;

    public RecyclerViewSectionsListAdapter(Context context, RecyclerviewOnClickListener recyclerviewOnClickListener) {
        mContext = context;
        this.recyclerviewOnClickListener=recyclerviewOnClickListener;
    }

    @NonNull
    @Override
    public SectionItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_sections_item, viewGroup, false);
        // Switches to the inflated view's context for the layout managers and nested adapters
        // built later, replacing the context given at construction.
        mContext = view.getContext();
        return new SectionItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SectionItemViewHolder sectionItemViewHolder, int position) {

        Main main = arrayListMain.get(position);
        sectionItemViewHolder.name.setText(main.getName());
        // A new horizontal manager and a new adapter are created on every bind. Rebinding a
        // section therefore drops its previous nested list and requests its products again.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(
                mContext, LinearLayoutManager.HORIZONTAL, false);
        sectionItemViewHolder.recyclerView
                .setLayoutManager(layoutManager);

        sectionItemViewHolder.recyclerView.hasFixedSize();
        ArrayList<Integer> items = main.getItems();
        RecyclerViewMainListItemAdpter adpter = new RecyclerViewMainListItemAdpter(mContext, recyclerviewOnClickListener);
        sectionItemViewHolder.recyclerView.setAdapter(adpter);
        recyclerviewOnClickListener.getAllProductsSectionItem(items, adpter);
    }

    @Override
    public int getItemCount() {
        return arrayListMain.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a section holder is reused only for the same
        // position.
        return position;
    }

    /**
     * Replaces the list and the context, then redraws every section, which repeats the product
     * request for each bound section.
     */
    public void setArrayListMain(Context context, List<Main> arrayList) {
        this.arrayListMain = arrayList;
        mContext = context;
        notifyDataSetChanged();
    }

    public class SectionItemViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RecyclerView recyclerView;
        public SectionItemViewHolder(@NonNull View view) {
            super(view);
            name = view.findViewById(R.id.section_name);
            recyclerView = view.findViewById(R.id.recyclerView_section);

        }
    }

}
