/*
 * Shows a list of image Uris as tappable ImageViews, each loaded by Glide whether the Uri points
 * to a remote URL or a local file. The list belongs to the caller, who must notify the adapter
 * after changing it. Taps go back to the caller through OnImageClickListener with the row's
 * current position.
 */
package com.velreto.localguide.Adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velreto.localguide.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The edit screen's images, stored URLs and picked files alike; a tap reports the image's position.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private final List<Uri> imageUris;
    private final OnImageClickListener listener;

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    public ImageAdapter(List<Uri> imageUris, OnImageClickListener listener) {
        this.imageUris = imageUris;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast holds only while the root view of item_image is an ImageView; otherwise it
        // throws ClassCastException.
        return new ViewHolder((ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(holder.imageView).load(imageUris.get(position)).into(holder.imageView);
        // The position is read at tap time rather than captured at bind time, so it stays correct
        // after rows shift.
        holder.imageView.setOnClickListener(v -> listener.onImageClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return imageUris.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
