/*
 * Shows the signed-in user's profile and a list of their own listings, and turns the list's edit,
 * delete, promote and promotion-detail actions into screens or database writes. onCreateView
 * checks sign-in, wires a logout dialog onto the profile icon, then calls initViews,
 * setupRecyclerView, loadUserData and loadUserListings. Listings load in three chained reads: the
 * user's listing index supplies ids with their category and location, each id's full record is
 * read from the shared listings tree, and a promotion lookup then adds the listing to the shared
 * userListings list and pushes it to the adapter. Deleting removes the index entry, then the main
 * record, then reloads.
 */
package com.velreto.localguide.ui.notifications;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreto.localguide.Adapter.UserListingsAdapter;
import com.velreto.localguide.EditListingActivity;
import com.velreto.localguide.LoginPage;
import com.velreto.localguide.Model.User;
import com.velreto.localguide.Model.UserListing;
import com.velreto.localguide.PromotionActivity;
import com.velreto.localguide.PromotionDetailsActivity;
import com.velreto.localguide.R;
import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends Fragment implements UserListingsAdapter.OnListingActionListener {
    String listingCategory, listingLocation;
    private ImageView profileImage;
    private MaterialTextView userNameTextView;
    private MaterialTextView userEmailTextView;
    private RecyclerView userListingsRecyclerView;
    private UserListingsAdapter userListingsAdapter;
    /**
     * Filled only by the promotion-check callbacks and passed whole to the adapter each time.
     * Created in onCreateView and cleared at the start of every load.
     */
    List<UserListing> userListings;
    ImageView no_items_iv;
    private FirebaseAuth mAuth;
    private DatabaseReference mDatabase;
    private FirebaseUser currentUser;
    /**
     * Replaced on each call to loadUserListings. It is dismissed by whichever callback ends a
     * load, or by onDestroy if the fragment goes first.
     */
    private ProgressDialog progressDialog;
    ImageView profileIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The auth check runs before any layout is inflated. Without a user, no view is built and
        // null is returned.
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        
        // Check if user is logged in
        if (currentUser == null) {
            // Redirect to login page if not logged in
            Intent intent = new Intent(getActivity(), LoginPage.class);
            // CLEAR_TASK together with NEW_TASK starts the login page as the root of a fresh task,
            // so Back cannot return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // The host activity is finished as well, since the fragment has no view to show.
            getActivity().finish();
            return null;
        }


        View root = inflater.inflate(R.layout.fragment_profile, container, false);
        profileIcon = root.findViewById(R.id.profileIcon);
        no_items_iv = root.findViewById(R.id.no_items_iv);
        userListings = new ArrayList<>();

        // The profile icon acts as the logout control and asks for confirmation first.
        profileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                    .setTitle("Logout")
                    .setMessage("Are you sure you want to log out?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Sign out from Firebase
                                FirebaseAuth.getInstance().signOut();
                                
                                // Sign out from Facebook if logged in
                                if (AccessToken.getCurrentAccessToken() != null) {
                                    // The Facebook session is separate from the Firebase one, so
                                    // it is cleared only when a Facebook token exists.
                                    LoginManager.getInstance().logOut();
                                }
                                
                                // Redirect to login page and clear the back stack
                                Intent intent = new Intent(getActivity(), LoginPage.class);
                                // These are the same three flags as the not-signed-in redirect, so
                                // after logout the login page is the only screen left in the task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                getActivity().finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), "Logout failed. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
            }
        });

        // The order matters. initViews sets mDatabase, which both loaders use. setupRecyclerView
        // creates the adapter, which loadUserListings calls before any read starts.
        initViews(root);
        setupRecyclerView();
        loadUserData();
        loadUserListings();
        
        return root;
    }

    private void initViews(View root) {
        profileImage = root.findViewById(R.id.profileImage);
        userNameTextView = root.findViewById(R.id.userNameTextView);
        userEmailTextView = root.findViewById(R.id.userEmailTextView);
        userListingsRecyclerView = root.findViewById(R.id.userListingsRecyclerView);

        // mDatabase is the root reference, and every path in this class is built from it with
        // child().
        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        currentUser = mAuth.getCurrentUser();
    }

    private void setupRecyclerView() {
        // The adapter starts with its own empty list. loadUserListings later hands it
        // userListings.
        userListingsAdapter = new UserListingsAdapter(new ArrayList<>(), this);
        userListingsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        userListingsRecyclerView.setAdapter(userListingsAdapter);
    }

    private void loadUserData() {
        // currentUser is non-null here because onCreateView returns early without a user.
        String uid = currentUser.getUid();
        mDatabase.child("users").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A fragment left before this reply arrives has no context to load the picture in.
                if (!isAdded()) return;
                // The profile node is mapped onto User. A missing node gives null, and the views
                // keep their layout defaults.
                User user = snapshot.getValue(User.class);
                if (user != null) {
                    userNameTextView.setText(user.getDisplayName());
                    userEmailTextView.setText(user.getEmail());
                    Glide.with(requireContext())
                            .load(user.getProfilePictureUrl())
                            .into(profileImage);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getContext(), "Failed to load user data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadUserListings() {
        // This guard matters for reloads after a deletion, when the sign-in state may have
        // changed.
        if (currentUser != null) {
            // Start from an empty list so a reload does not duplicate entries
            userListings.clear();
            // The emptied list is pushed at once, so the old rows disappear while the new reads
            // are in flight.
            userListingsAdapter.setListings(userListings);

            // Show loading dialog
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("Loading your listings...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            String uid = currentUser.getUid();
            DatabaseReference userListingsRef = mDatabase.child("users").child(uid).child("listings");
            DatabaseReference promotedListingsRef = mDatabase.child("users").child(uid).child("promotedListings");

            // The empty-state image shows by default and is hidden only once the index is known to
            // have entries.
            no_items_iv.setVisibility(View.VISIBLE);
            userListingsRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // With no listings node there are no detail reads to wait for. The dialog is
                    // closed here and the empty state stays.
                    if (!snapshot.exists()) {
                        // No listings found
                        no_items_iv.setVisibility(View.VISIBLE);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        return;
                    } else {
                        no_items_iv.setVisibility(View.GONE);
                    }

                    // This is the number of detail replies to wait for. For example, with 3 index
                    // entries the dialog closes when the third reply, success or failure, brings
                    // loadedCount to 3.
                    int totalListings = (int) snapshot.getChildrenCount();
                    int[] loadedCount = {0}; // Using array to modify in inner class

                    for (DataSnapshot listingSnapshot : snapshot.getChildren()) {
                        // Each index child is keyed by the listing id, and its category and
                        // location fields give the path of the full record in the shared listings
                        // tree.
                        String listingId = listingSnapshot.getKey();
                        String listingCategory = listingSnapshot.child("category").getValue(String.class);
                        String listingLocation = listingSnapshot.child("location").getValue(String.class);

                        // Get additional listing details from listings node
                        mDatabase.child("listings").child(listingLocation).child(listingCategory).child(listingId)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot listingDetailSnapshot) {
                                    // A missing full record maps to null. It is then not shown,
                                    // but it still counts toward loadedCount.
                                    UserListing userListing = listingDetailSnapshot.getValue(UserListing.class);
                                    if (userListing != null) {
                                        // The id and category come from the index entry because
                                        // the record's key is not part of its value. Location
                                        // prefers the record's own field and falls back to the
                                        // index value.
                                        userListing.setId(listingId);
                                        userListing.setCategory(listingCategory);
                                        String location = listingDetailSnapshot.child("location").getValue(String.class);
                                        userListing.setLocation(location != null ? location : listingLocation);

                                        // Get approval status
                                        Boolean isApproved = listingDetailSnapshot.child("approved").getValue(Boolean.class);
                                        // A missing approved flag is treated as not approved.
                                        userListing.setApproved(isApproved != null ? isApproved : false);

                                        // Check promotion status
                                        checkPromotionStatus(userListing, promotedListingsRef, userListings);
                                    }

                                    // Increment loaded count and check if all items are loaded
                                    loadedCount[0]++;
                                    // The counter tracks detail replies only. Rows are added
                                    // later, in the promotion callbacks, so the dialog can close
                                    // before the last rows appear.
                                    if (loadedCount[0] == totalListings) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    Toast.makeText(getContext(), "Failed to load listing details",
                                            Toast.LENGTH_SHORT).show();
                                    // Increment loaded count even on error
                                    loadedCount[0]++;
                                    if (loadedCount[0] == totalListings) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                }
                            });
                    }
                    Log.e("Size", userListings.size()+"");
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Toast.makeText(getContext(), "Failed to load user listings",
                            Toast.LENGTH_SHORT).show();
                    // On failure the list stays empty from the clear above, so the empty-state
                    // image is shown again.
                    no_items_iv.setVisibility(View.VISIBLE);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Queries the user's promotedListings entries whose listingId equals this listing's id. The
     * first entry whose end date is still in the future fills the promotion fields. Expired or
     * absent promotions leave them unset. In every outcome the listing is then added to the list
     * and the adapter is refreshed, so rows appear in reply order, not index order.
     */
    private void checkPromotionStatus(UserListing userListing, DatabaseReference promotedListingsRef,
                                      List<UserListing> userListings) {
        promotedListingsRef.orderByChild("listingId").equalTo(userListing.getId())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        for (DataSnapshot promotionSnapshot : snapshot.getChildren()) {
                            Long endDate = promotionSnapshot.child("promotionEndDate").getValue(Long.class);

                            // The end date must be strictly later than now. An end date equal to
                            // the current millisecond counts as expired, and the loop moves on to
                            // the next match.
                            if (endDate != null && endDate > System.currentTimeMillis()) {
                                userListing.setPromotionPackage(promotionSnapshot.child("packageName").getValue(String.class));
                                userListing.setPromotionStartDate(promotionSnapshot.child("promotionStartDate").getValue(Long.class));
                                userListing.setPromotionEndDate(endDate);
                                break;
                            }
                        }
                        // The row is added only after the promotion fields are set, so the adapter
                        // never shows the listing without its promotion state.
                        userListings.add(userListing);
                        // The whole list is handed to the adapter again on each addition.
                        userListingsAdapter.setListings(userListings);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(getContext(), "Failed to check promotion status",
                                Toast.LENGTH_SHORT).show();
                        // The listing is still shown, as not promoted.
                        userListings.add(userListing);
                        userListingsAdapter.setListings(userListings);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the fragment is destroyed while a load is still running, this closes the dialog,
        // because the callback that would dismiss it may never arrive.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The main-record removal starts only after the index entry is removed, and the reload starts
     * only after both have succeeded. Each failure shows the same message and triggers no reload.
     */
    private void deleteListing(UserListing listing) {
        if (currentUser != null) {
            String uid = currentUser.getUid();

            // Delete from user's listings
            mDatabase.child("users").child(uid).child("listings").child(listing.getId())
                    .removeValue()
                    .addOnSuccessListener(aVoid -> {
                        // Delete from main listings collection
                        mDatabase.child("listings").child(listing.getLocation()).child(listing.getCategory())
                                .child(listing.getId())
                                .removeValue()
                                .addOnSuccessListener(aVoid2 -> {
                                    // loadUserListings clears the list and reads the index again,
                                    // so the deleted listing drops out of the rebuilt list.
                                    Toast.makeText(getContext(), "Listing deleted successfully",
                                            Toast.LENGTH_SHORT).show();
                                    // Refresh the listings
                                    loadUserListings();
                                })
                                .addOnFailureListener(e -> {
                                    Toast.makeText(getContext(), "Failed to delete listing",
                                            Toast.LENGTH_SHORT).show();
                                });
                    })
                    .addOnFailureListener(e -> {
                        Toast.makeText(getContext(), "Failed to delete listing",
                                Toast.LENGTH_SHORT).show();
                    });
        }
    }

    @Override
    public void onEdit(UserListing listing) {
        // The id, category and location are the three keys that locate the record under
        // listings/location/category/id.
        Intent intent = new Intent(getActivity(), EditListingActivity.class);
        intent.putExtra("listingId", listing.getId());
        intent.putExtra("category", listing.getCategory());
        intent.putExtra("location", listing.getLocation());
        startActivity(intent);
    }

    @Override
    public void onDelete(UserListing listing) {
        // This asks for confirmation first. deleteListing runs only on the Delete button, and
        // Cancel just closes the dialog.
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("Delete Listing")
                .setMessage("Are you sure you want to delete this listing?")
                .setPositiveButton("Delete", (dialog, which) -> deleteListing(listing))
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void onPromote(UserListing listing) {
        // These are the same three extras as in onEdit, so the promotion screen can find the
        // listing record.
        Intent intent = new Intent(getActivity(), PromotionActivity.class);
        intent.putExtra("listingId", listing.getId());
        intent.putExtra("category", listing.getCategory());
        intent.putExtra("location", listing.getLocation());
        startActivity(intent);
    }

    @Override
    public void onViewPromotionDetails(UserListing listing) {
        // These are the same locating extras, used here to open the promotion details for this
        // listing.
        Intent intent = new Intent(getActivity(), PromotionDetailsActivity.class);
        intent.putExtra("listingId", listing.getId());
        intent.putExtra("category", listing.getCategory());
        intent.putExtra("location", listing.getLocation());

        Log.e("IntentData", "Listing ID: " + listing.getId() + ", Category: " + listing.getCategory() + ", Location: " + listing.getLocation());
        startActivity(intent);
    }
}
