/*
 * Shows one listing together with the signed-in user's promotions for it. onCreate reads the
 * listing id, category and location from the intent and then starts three separate one-time
 * Firebase reads: the listing node, and the same promotedListings query twice, once to show a
 * single entry and once to list every purchase. Each read fills its own TextView, so they may
 * finish in any order and a failure in one leaves the others untouched. Dates are shown as
 * day/month/year using the device's locale and time zone.
 */
package com.velreto.localguide;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class PromotionDetailsActivity extends AppCompatActivity {
    private DatabaseReference mDatabase;
    private String listingId;
    private String category;
    private String location;
    private String userId;

    // Declare the TextViews
    private TextView listingDetailsTextView;
    private TextView currentPromotionTextView;
    private TextView promotionHistoryTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_details);

        // Initialize Firebase
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // The two promotion queries build their paths from userId, so it must be set before they
        // are started below.
        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // Get parameters from intent
        listingId = getIntent().getStringExtra("listingId");
        category = getIntent().getStringExtra("category");
        location = getIntent().getStringExtra("location");

        // Initialize views
        initViews();

        // Load data
        loadListingDetails();
        loadCurrentPromotion();
        loadPromotionHistory();
    }

    private void initViews() {
        listingDetailsTextView = findViewById(R.id.listingDetailsTextView);
        currentPromotionTextView = findViewById(R.id.currentPromotionTextView);
        promotionHistoryTextView = findViewById(R.id.promotionHistoryTextView);
    }

    /**
     * Looks the listing up by location, then category, then id; a missing node or field yields
     * null values, which String.format writes as the text null.
     */
    private void loadListingDetails() {
        mDatabase.child("listings")
                .child(location)
                .child(category)
                .child(listingId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String name = snapshot.child("name").getValue(String.class);
                        String description = snapshot.child("description").getValue(String.class);
                        
                        // Only name and description come from the snapshot; category and location
                        // are the intent extras.
                        String details = String.format("Name: %s\nCategory: %s\nLocation: %s\nDescription: %s",
                                name, category, location, description);
                        listingDetailsTextView.setText(details);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        listingDetailsTextView.setText("Error loading listing details.");
                    }
                });
    }

    /**
     * Filters the user's promotedListings to entries whose listingId child equals this listing.
     * With orderByChild, entries with equal values are ordered by key, so for push keys written by
     * PromotionActivity the first child is the earliest purchase.
     */
    private void loadCurrentPromotion() {
        mDatabase.child("users")
                .child(userId)
                .child("promotedListings")
                .orderByChild("listingId")
                .equalTo(listingId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            // Only the first matching promotion is shown
                            Iterator<DataSnapshot> iterator = snapshot.getChildren().iterator();
                            if (iterator.hasNext()) {
                                DataSnapshot promotionSnapshot = iterator.next();
                                String packageName = promotionSnapshot.child("packageName").getValue(String.class);
                                Long startDate = promotionSnapshot.child("promotionStartDate").getValue(Long.class);
                                Long endDate = promotionSnapshot.child("promotionEndDate").getValue(Long.class);
                                Double amount = promotionSnapshot.child("amount").getValue(Double.class);

                                // If any of the four fields is missing nothing is set, so the view
                                // keeps its layout text and the no-promotion message is not shown
                                // either.
                                if (packageName != null && startDate != null && endDate != null && amount != null) {
                                    displayCurrentPromotion(packageName, startDate, endDate, amount);
                                }
                            }
                        } else {
                            // Reached only when the query returns no entries at all.
                            currentPromotionTextView.setText("No active promotion for this listing.");
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        currentPromotionTextView.setText("Error loading current promotion.");
                    }
                });
    }

    /**
     * Runs the same query as loadCurrentPromotion but keeps every match, adding one block of text
     * per purchase in the order the query returns them.
     */
    private void loadPromotionHistory() {
        mDatabase.child("users")
                .child(userId)
                .child("promotedListings")
                .orderByChild("listingId")
                .equalTo(listingId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        StringBuilder history = new StringBuilder();
                        
                        for (DataSnapshot promotionSnapshot : snapshot.getChildren()) {
                            String packageName = promotionSnapshot.child("packageName").getValue(String.class);
                            Long purchaseDate = promotionSnapshot.child("purchaseDate").getValue(Long.class);
                            Double amount = promotionSnapshot.child("amount").getValue(Double.class);

                            // Entries missing a name, purchase date or amount are left out; if
                            // every entry is left out, the builder stays empty and the no-history
                            // message is shown.
                            if (packageName != null && purchaseDate != null && amount != null) {
                                // An amount of 499 prints as 499.00; this call uses the default
                                // locale implicitly, with the same effect as the explicit
                                // Locale.getDefault() in displayCurrentPromotion.
                                String formattedEntry = String.format("Package: %s\nPurchase Date: %s\nAmount: %.2f\n\n",
                                        packageName, formatDate(purchaseDate), amount);
                                history.append(formattedEntry);
                            }
                        }

                        if (history.length() > 0) {
                            promotionHistoryTextView.setText(history.toString());
                        } else {
                            promotionHistoryTextView.setText("No promotion history found.");
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        promotionHistoryTextView.setText("Error loading promotion history.");
                    }
                });
    }

    /**
     * The parameters are primitives, so the caller's Long and Double values are unboxed here; the
     * caller's null checks are what let that unboxing succeed.
     */
    private void displayCurrentPromotion(String packageName, long startDate, long endDate, double amount) {
        String promotionDetails = String.format(Locale.getDefault(),
                "Package: %s\nStart Date: %s\nEnd Date: %s\nAmount: %.2f",
                packageName,
                formatDate(startDate),
                formatDate(endDate),
                amount);
        
        currentPromotionTextView.setText(promotionDetails);
    }

    /**
     * Each call builds its own SimpleDateFormat, so no instance of that non-thread-safe class is
     * shared. It uses the device's default time zone, so a timestamp of 0 shows as 01/01/1970
     * under UTC and as 31/12/1969 in zones west of it.
     */
    private String formatDate(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }
}
