/*
 * Binds each Category to a row showing its name and an icon loaded by Glide, and makes each row
 * start CategoryItemsActivity with the category name and a location as intent extras. The location
 * is a mutable field that is read only when a row is tapped. Because of that, setCurrentLocation
 * changes where every row leads without rebinding anything.
 */
package com.velreto.localguide.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velreto.localguide.CategoryItemsActivity;
import com.velreto.localguide.Model.Category;
import com.velreto.localguide.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The row of categories; a tap opens that category's listings in the current location.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final Context context;
    private final List<Category> categories;
    /**
     * Not final, because setCurrentLocation replaces it; each click listener reads it anew.
     */
    private String currentLocation;

    public CategoryAdapter(Context context, List<Category> categories, String currentLocation) {
        this.context = context;
        this.categories = categories;
        this.currentLocation = currentLocation;
    }

    /**
     * No notify call is needed, because no bound view shows the location; the next tap picks up
     * the new value.
     */
    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.categoryName.setText(category.getName());
        Glide.with(context).load(category.getIcon()).into(holder.categoryIcon);
        // The lambda captures this row's Category but reads currentLocation from the field at tap
        // time. For example, after setCurrentLocation("Goa"), a tap on Cafes sends category Cafes
        // and location Goa.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CategoryItemsActivity.class);
            // The category name doubles as the key that CategoryItemsActivity reads under
            // listings/<location>.
            intent.putExtra("category", category.getName());
            intent.putExtra("location", currentLocation);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView categoryName;
        final ImageView categoryIcon;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.categoryName);
            categoryIcon = itemView.findViewById(R.id.categoryIconImageView);
        }
    }
}
