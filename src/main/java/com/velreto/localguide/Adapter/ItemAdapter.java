/*
 * Binds any Item subclass to an item_layout card: the first image through Glide, then the name and
 * category text. updateItems swaps the whole list, and FeaturedListingAdapter and
 * SearchResultsAdapter reuse that. Callers that edit the held list in place instead, as
 * CategoryItemsActivity does, must call notifyDataSetChanged themselves.
 */
package com.velreto.localguide.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velreto.localguide.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows listings as cards with their first image, name and category. Holds the caller's own list.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    /**
     * Not final, so updateItems can replace it. The wildcard lets lists of FeaturedListing or
     * UserListing be shown without copying.
     */
    private List<? extends Item> items;
    private final Context context;

    public ItemAdapter(List<? extends Item> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void updateItems(List<? extends Item> items) {
        this.items = items;
        // A full refresh: every visible row is rebound, since nothing tells which entries changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Item item = items.get(position);
        holder.itemName.setText(item.getName());
        holder.itemCategory.setText(item.getCategory());
        List<String> imageUrls = item.getImageUrls();
        // A null or empty image list loads null, so a recycled card has its old picture cleared
        // instead of keeping the previous listing's image.
        Glide.with(context)
                .load(imageUrls == null || imageUrls.isEmpty() ? null : imageUrls.get(0))
                .into(holder.itemImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView itemImage;
        final TextView itemName;
        final TextView itemCategory;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.itemImage);
            itemName = itemView.findViewById(R.id.itemName);
            itemCategory = itemView.findViewById(R.id.itemCategory);
        }
    }
}
