/*
 * Sells listing promotions: it reads the package catalogue once from the promotions node of the
 * Firebase Realtime Database, shows it in a list, opens a Razorpay checkout for the package the
 * user taps, and records the promotion after a successful payment. The listing id, category and
 * location arrive as intent extras and are used only when the records are written. Razorpay
 * reports the outcome through separate callbacks, so the tapped package is kept in a field: it is
 * set before checkout opens and read again when payment succeeds. A successful write shows a
 * dialog whose OK button closes the screen.
 */
package com.velreto.localguide;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreto.localguide.Adapter.PackageAdapter;
import com.velreto.localguide.Model.Package;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as both the adapter's selection listener and Razorpay's result listener, so the tap and the
 * payment outcome both come back to this same instance and its fields.
 */
public class PromotionActivity extends AppCompatActivity implements PackageAdapter.OnPackageSelectedListener, PaymentResultListener {
    private DatabaseReference mDatabase;
    private RecyclerView packagesRecyclerView;
    private PackageAdapter adapter;
    private String listingId;
    private String category;
    private String location;
    private String userId;
    /**
     * Null until a package is tapped; updateListingPromotion dereferences it, so a payment success
     * must always follow a selection.
     */
    private Package selectedPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);

        // Get intent extras
        listingId = getIntent().getStringExtra("listingId");
        category = getIntent().getStringExtra("category");
        location = getIntent().getStringExtra("location");

        // Initialize Firebase
        mDatabase = FirebaseDatabase.getInstance().getReference();

        // Initialize RecyclerView
        packagesRecyclerView = findViewById(R.id.packagesRecyclerView);
        packagesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Get current user ID
        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // Load promotion packages
        loadPromotionPackages();
    }

    /**
     * Reads the catalogue once instead of keeping a listener, so packages changed later appear
     * only when the screen is reopened.
     */
    private void loadPromotionPackages() {
        mDatabase.child("promotions")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        List<Package> packages = new ArrayList<>();
                        for (DataSnapshot packageSnapshot : snapshot.getChildren()) {
                            Package pkg = packageSnapshot.getValue(Package.class);
                            // A child whose value maps to null is skipped; the others take their
                            // database key as the package id, because the id is not read from the
                            // stored value.
                            if (pkg != null) {
                                pkg.setId(packageSnapshot.getKey());
                                packages.add(pkg);
                            }
                        }
                        // Passing this activity as the listener is how a tap reaches
                        // onPackageSelected; each load builds a new adapter instead of updating an
                        // old one.
                        adapter = new PackageAdapter(packages, PromotionActivity.this);
                        packagesRecyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // On failure no adapter is set, so the list stays empty and only the toast
                        // tells the user.
                        Toast.makeText(PromotionActivity.this, "Failed to load promotion packages", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onPackageSelected(Package pkg) {
        selectedPackage = pkg;
        // Start Razorpay payment
        startRazorpayPayment(pkg);
    }

    private void startRazorpayPayment(Package pkg) {
        Checkout checkout = new Checkout();
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");
        
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Listing Promotion");
            options.put("description", pkg.getName() + " - " + pkg.getDuration());
            options.put("currency", "INR");
            // A price of 499 becomes 49900 here.
            options.put("amount", pkg.getPrice() * 100); // Convert to paise
            
            // Add user details
            options.put("prefill.email", FirebaseAuth.getInstance().getCurrentUser().getEmail());
            options.put("prefill.contact", "");

            // Because this activity is passed in, the result arrives at onPaymentSuccess or
            // onPaymentError below.
            checkout.open(this, options);
        } catch (Exception e) {
            // Errors from building the JSON options or from opening checkout both end here, and
            // selectedPackage stays set to the tapped package.
            Toast.makeText(this, "Error in starting Razorpay Checkout", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * The Razorpay payment id is handed on so that the user's purchase record carries it.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // Payment successful
        Toast.makeText(this, "Payment Successful", Toast.LENGTH_SHORT).show();
        
        // Update listing with promotion
        updateListingPromotion(razorpayPaymentID);
    }

    /**
     * Nothing is written to the database when payment fails.
     */
    @Override
    public void onPaymentError(int errorCode, String errorMessage) {
        // Payment failed
        Toast.makeText(this, "Payment Failed: " + errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Creates two records under one push key and writes them with a single multi-path
     * updateChildren call, so the public promotion entry and the user's purchase record share an
     * id and are applied together or not at all.
     */
    private void updateListingPromotion(String paymentId) {
        DatabaseReference promotionsRef = mDatabase.child("listedPromotions");
        DatabaseReference usersRef = mDatabase.child("users").child(userId);

        long startDate = System.currentTimeMillis();
        // The end date comes from a separate clock read inside getPromotionEndDate, not from
        // startDate plus the duration.
        long endDate = getPromotionEndDate(selectedPackage.getDurationDays());

        // Create a unique key for the promotion
        String promotionKey = promotionsRef.push().getKey();

        // Create promotion data for listedPromotions
        Map<String, Object> promotionData = new HashMap<>();
        // The public entry keeps only the listing and its time window, and starts with isActive
        // true and adminOverride false.
        promotionData.put("listingId", listingId);
        promotionData.put("promotionStartDate", startDate);
        promotionData.put("promotionEndDate", endDate);
        promotionData.put("isActive", true);
        promotionData.put("adminOverride", false);

        // Create user promotion data
        Map<String, Object> userPromotionData = new HashMap<>();
        // The user's copy also keeps the package, payment and listing context;
        // PromotionDetailsActivity queries these entries by their listingId child.
        userPromotionData.put("packageId", selectedPackage.getId());
        userPromotionData.put("packageName", selectedPackage.getName());
        userPromotionData.put("purchaseDate", startDate);
        userPromotionData.put("paymentId", paymentId);
        userPromotionData.put("amount", selectedPackage.getPrice());
        userPromotionData.put("listingId", listingId);
        userPromotionData.put("category", category);
        userPromotionData.put("location", location);
        userPromotionData.put("promotionStartDate", startDate);
        userPromotionData.put("promotionEndDate", endDate);

        // Update both locations
        Map<String, Object> updates = new HashMap<>();
        // Paths given to updateChildren are relative to the database root, so these address the
        // same nodes as promotionsRef and usersRef.
        updates.put("/listedPromotions/" + promotionKey, promotionData);
        updates.put("/users/" + userId + "/promotedListings/" + promotionKey, userPromotionData);

        mDatabase.updateChildren(updates)
                .addOnSuccessListener(aVoid -> {
                    showSuccessDialog();
                })
                .addOnFailureListener(e -> {
                    Toast.makeText(this, "Failed to update promotion", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * The dialog cannot be cancelled, so the activity finishes only after OK is tapped.
     */
    private void showSuccessDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Promotion Successful")
                .setMessage("Your listing has been successfully promoted!")
                .setPositiveButton("OK", (dialog, which) -> finish())
                .setCancelable(false)
                .show();
    }

    /**
     * Adds whole days, in milliseconds, to the current time: for 30 days, 30*24*60*60 gives
     * 2,592,000 seconds, and the 1000L multiplies that into the long 2,592,000,000 ms.
     */
    private long getPromotionEndDate(int durationDays) {
        long currentTime = System.currentTimeMillis();
        return currentTime + (durationDays * 24 * 60 * 60 * 1000L); // Convert days to milliseconds
    }
}
