/*
 * Lists promotion packages with their name, price and duration text, and hands the tapped Package
 * to OnPackageSelectedListener. The list is held as given and is not changed here, so rows keep
 * the contents and order the caller passed.
 */
package com.velreto.localguide.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velreto.localguide.Model.Package;
import com.velreto.localguide.R;

import java.util.List;

/**
 * The promotion packages; a tap chooses one.
 */
public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {
    private final List<Package> packages;
    private final OnPackageSelectedListener listener;

    public interface OnPackageSelectedListener {
        void onPackageSelected(Package pkg);
    }

    public PackageAdapter(List<Package> packages, OnPackageSelectedListener listener) {
        this.packages = packages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Package pkg = packages.get(position);
        holder.packageName.setText(pkg.getName());
        // The price is an int prefixed with the rupee sign, e.g. 499 shows as ₹499; no separators
        // or decimals are added.
        holder.packagePrice.setText("₹" + pkg.getPrice());
        // This shows the display text duration, not the numeric durationDays.
        holder.packageDuration.setText(pkg.getDuration());
        // The listener receives the Package captured at bind time. Rebinding the row replaces the
        // listener, so a recycled row reports its current package.
        holder.itemView.setOnClickListener(v -> listener.onPackageSelected(pkg));
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView packageName;
        final TextView packagePrice;
        final TextView packageDuration;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            packageName = itemView.findViewById(R.id.packageName);
            packagePrice = itemView.findViewById(R.id.packagePrice);
            packageDuration = itemView.findViewById(R.id.packageDuration);
        }
    }
}
