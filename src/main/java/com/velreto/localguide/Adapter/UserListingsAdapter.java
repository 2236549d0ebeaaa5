/*
 * Shows a user's own listings in a RecyclerView, one row per UserListing, and forwards row actions
 * to the OnListingActionListener supplied by the owner. onCreateViewHolder inflates
 * item_user_listing. ViewHolder.bind then fills the row with the listing's text, an image pager
 * with an indicator, a promotion block and an approval label. Edit and delete come from a popup
 * menu on the options button, while promote and view-details come from buttons, so the owner
 * decides what each action does. Every row shares the list and the listener, and setListings swaps
 * the list and redraws all rows.
 */
package com.velreto.localguide.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velreto.localguide.Model.UserListing;
import com.velreto.localguide.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class UserListingsAdapter extends RecyclerView.Adapter<UserListingsAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes made to it elsewhere show only after a notify
     * call; it must be non-null because getItemCount reads its size.
     */
    private List<UserListing> listings;
    private OnListingActionListener actionListener;

    /**
     * Each callback receives the bound listing: onEdit and onDelete come from the popup menu,
     * onPromote from the promote button, and onViewPromotionDetails only from the button that is
     * shown for promoted listings.
     */
    public interface OnListingActionListener {
        void onEdit(UserListing listing);
        void onDelete(UserListing listing);
        void onPromote(UserListing listing);
        void onViewPromotionDetails(UserListing listing);
    }

    public UserListingsAdapter(List<UserListing> listings, OnListingActionListener actionListener) {
        this.listings = listings;
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_listing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(listings.get(position));
    }

    @Override
    public int getItemCount() {
        return listings.size();
    }

    /**
     * Replaces the whole list and redraws every row, since no per-item change is known.
     */
    public void setListings(List<UserListing> listings) {
        this.listings = listings;
        notifyDataSetChanged();
    }

    /**
     * Looks up its views once in the constructor; because rows are reused, bind must overwrite
     * every state that can differ between listings.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewPager imageViewPager;
        private TabLayout imageIndicator;
        private MaterialTextView nameTextView;
        private MaterialTextView categoryTextView;
        private MaterialTextView locationTextView;
        private MaterialTextView descriptionTextView;
        private ImageButton moreOptionsButton;
        private MaterialButton promoteButton;
        private MaterialTextView promotionStatusTextView;
        private MaterialButton viewPromotionDetailsButton;
        private MaterialTextView approvalStatusTextView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewPager = itemView.findViewById(R.id.imageViewPager);
            imageIndicator = itemView.findViewById(R.id.imageIndicator);
            nameTextView = itemView.findViewById(R.id.listingNameTextView);
            categoryTextView = itemView.findViewById(R.id.listingCategoryTextView);
            locationTextView = itemView.findViewById(R.id.listingLocationTextView);
            descriptionTextView = itemView.findViewById(R.id.listingDescriptionTextView);
            moreOptionsButton = itemView.findViewById(R.id.moreOptionsButton);
            promoteButton = itemView.findViewById(R.id.promoteButton);
            promotionStatusTextView = itemView.findViewById(R.id.promotionStatusTextView);
            viewPromotionDetailsButton = itemView.findViewById(R.id.viewPromotionDetailsButton);
            approvalStatusTextView = itemView.findViewById(R.id.approvalStatusTextView);
        }

        void bind(final UserListing listing) {
            nameTextView.setText(listing.getName());
            categoryTextView.setText("Category: " + listing.getCategory());
            locationTextView.setText(listing.getLocation());
            descriptionTextView.setText("Description:\n" + listing.getDescription());

            // Setup ViewPager and TabLayout
            if (listing.getImageUrls() != null && !listing.getImageUrls().isEmpty()) {
                // Reached only for a non-null, non-empty URL list; a new ImagePagerAdapter is made
                // on each bind, and setupWithViewPager rebuilds the indicator tabs from the
                // pager's pages.
                ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(itemView.getContext(), listing.getImageUrls());
                imageViewPager.setAdapter(imagePagerAdapter);
                imageIndicator.setupWithViewPager(imageViewPager);
            } else {
                // A reused row drops the previous listing's pages; the indicator follows the pager.
                imageViewPager.setAdapter(null);
            }

            // Shrink the indicator tabs to 8dp dots
            ViewGroup tabStrip = (ViewGroup) imageIndicator.getChildAt(0);
            // The tab strip is taken as the TabLayout's first child, and every tab in it is
            // resized to an 8dp square converted to pixels and truncated: density 2.625 gives 8 ×
            // 2.625 = 21 px, and density 1.5 gives 12 px.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tab = tabStrip.getChildAt(i);
                ViewGroup.LayoutParams layoutParams = tab.getLayoutParams();
                layoutParams.width = (int) (8 * itemView.getResources().getDisplayMetrics().density);
                layoutParams.height = (int) (8 * itemView.getResources().getDisplayMetrics().density);
                tab.setLayoutParams(layoutParams);
            }

            // Listeners are reassigned on each bind so that they capture this row's current
            // listing rather than one from an earlier bind.
            moreOptionsButton.setOnClickListener(v -> showPopupMenu(v, listing));

            promoteButton.setOnClickListener(v -> actionListener.onPromote(listing));

            // Display promotion status
            if (listing.isCurrentlyPromoted()) {
                // A promoted listing shows its package name, relabels the promote button to
                // extend, and reveals the details button; otherwise both the status text and the
                // details button are hidden and the button reads Promote.
                promotionStatusTextView.setVisibility(View.VISIBLE);
                promotionStatusTextView.setText("Promoted: " + listing.getPromotionPackage());
                promoteButton.setText("Extend Promotion");
                viewPromotionDetailsButton.setVisibility(View.VISIBLE);
                viewPromotionDetailsButton.setOnClickListener(v -> actionListener.onViewPromotionDetails(listing));
            } else {
                promotionStatusTextView.setVisibility(View.GONE);
                promoteButton.setText("Promote");
                viewPromotionDetailsButton.setVisibility(View.GONE);
            }

            // Display approval status
            if (listing.isApproved()) {
                approvalStatusTextView.setText("Status : Approved");
                approvalStatusTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.green)); // Set color to green
            } else {
                approvalStatusTextView.setText("Status : Pending Approval");
                approvalStatusTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.orange)); // Set color to orange
            }
            approvalStatusTextView.setVisibility(View.VISIBLE); // Make it visible
        }

        /**
         * Inflates listing_options_menu anchored to the tapped view; the click handler returns
         * true for edit and delete to mark them handled, and false for any other item.
         */
        private void showPopupMenu(View view, final UserListing listing) {
            PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
            popupMenu.inflate(R.menu.listing_options_menu);
            popupMenu.setOnMenuItemClickListener(item -> {
                int itemId = item.getItemId();
                if (itemId == R.id.menu_edit) {
                    actionListener.onEdit(listing);
                    return true;
                } else if (itemId == R.id.menu_delete) {
                    actionListener.onDelete(listing);
                    return true;
                }
                return false;
            });
            popupMenu.show();
        }
    }
}
