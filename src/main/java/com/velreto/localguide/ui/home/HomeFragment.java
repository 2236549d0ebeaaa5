/*
 * Builds the home screen of a location-based listings app. On view creation it wires taps to
 * search, notifications and location choice, sets up the category row, the item grid and the
 * featured row, and starts several one-shot Firebase Realtime Database reads. The location flow is
 * chained: fetchLocations loads the choices, then checkAppLaunchLocation either restores a saved
 * location (from the user's database node when signed in, from SharedPreferences for a guest) or
 * opens the picker. Every path that settles on a location ends in initializeDataWithLocation,
 * which loads the slider and the approved listings. Categories, featured promotions, OneSignal
 * registration and the notification channel are started independently of the location.
 */
package com.velreto.localguide.ui.home;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreto.localguide.Adapter.CategoryAdapter;
import com.velreto.localguide.Adapter.FeaturedListingAdapter;
import com.velreto.localguide.Adapter.Item;
import com.velreto.localguide.Adapter.ItemAdapter;
import com.velreto.localguide.Model.Category;
import com.velreto.localguide.Model.FeaturedListing;
import com.velreto.localguide.NotificationActivity;
import com.velreto.localguide.R;
import com.velreto.localguide.SearchActivity;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Backs the two-column grid of approved listings; fetchAllItems replaces its contents each
     * time a location is applied.
     */
    ItemAdapter itemAdapter;
    /**
     * Placeholder image shown when the chosen location has no approved listings; tapping it
     * switches to the dashboard tab.
     */
    ImageView no_items_iv;

    /**
     * Created lazily by showProgressDialog and then reused; it is only shown around the read of
     * the locations node.
     */
    private ProgressDialog progressDialog;
    private EditText searchBar;
    private TextView locationText;
    private LinearLayout locationLayout;
    /**
     * Points at the "locations" node, whose children are the names offered in the location picker.
     */
    private DatabaseReference locationsRef;
    /**
     * Points at the "users" node; a user's chosen "location" and push "deviceID" are stored under
     * their uid.
     */
    private DatabaseReference usersRef;
    /**
     * Captured once in onCreateView; null means guest, which sends location reads and writes to
     * SharedPreferences instead of the database and skips OneSignal setup.
     */
    private FirebaseUser currentUser;
    /**
     * Filled by fetchLocations and used both as the picker's data and to turn a clicked position
     * back into a location name.
     */
    private List<String> locationList;
    private DatabaseReference mDatabase;
    /**
     * Rebuilt every time the picker opens, over the current locationList.
     */
    private ArrayAdapter<String> adapter;
    private DatabaseReference categoriesRef;
    /**
     * Preference key and file name for a guest's location; checkAppLaunchLocation reads them and
     * saveLocation writes them.
     */
    private static final String KEY_GUEST_LOCATION = "guestLocation";
    private static final String GUEST_PREFS = "GuestPrefs";
    ImageView profileIcon;

    // For Image Slider
    private ImageSlider imageSlider;

    // For Recycler Views
    private RecyclerView categoryRecyclerView;
    private CategoryAdapter categoryAdapter;
    /**
     * Shared by reference with categoryAdapter, so fetchCategories edits this list in place and
     * then only has to notify the adapter.
     */
    private List<Category> categoryList;


    //for featured listings
    private RecyclerView featuredListingRV;
    private FeaturedListingAdapter featuredListingAdapter;

    // Notification Icon
    private ImageView notificationIcon;

    /**
     * Inflates the layout, binds views and listeners, then starts the reads; everything that
     * depends on data is filled in later by the read callbacks, so the view is returned before any
     * content arrives.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_home, container, false);

        locationText = root.findViewById(R.id.locationText);
        locationLayout = root.findViewById(R.id.locationLayout);
        profileIcon = root.findViewById(R.id.profileIcon);
        searchBar = root.findViewById(R.id.searchBar);
        // With focus turned off the keyboard never opens here; the bar acts as a button that hands
        // searching to SearchActivity.
        searchBar.setFocusable(false);
        searchBar.setOnClickListener(v -> {
            // Start SearchActivity when clicked
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        });
        notificationIcon = root.findViewById(R.id.notificationIcon);
        no_items_iv = root.findViewById(R.id.no_items_iv);
        notificationIcon.setOnClickListener(v -> {
            // Start NotificationActivity when clicked
            Intent intent = new Intent(getActivity(), NotificationActivity.class);
            startActivity(intent);
        });

        // Initialize Firebase Database References
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        locationsRef = db.getReference("locations");
        usersRef = db.getReference("users");
        // Read once per view creation; signing in or out while this view exists is not picked up
        // until the view is rebuilt.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();

        // Initialize Lists
        locationList = new ArrayList<>();

        // Set Click Listeners
        locationLayout.setOnClickListener(v -> showLocationDialog());

        //initialise recycler views and adapters
        initializeRecyclerViewsAndAdapters(root);


        mDatabase = FirebaseDatabase.getInstance().getReference();
        // mDatabase is the root reference, used by the featured-listing reads to reach both
        // "listedPromotions" and "listings".
        categoriesRef = db.getReference("categories");


        // Fetch and Show Location if Necessary
        fetchLocations();

        // Fetch categories immediately
        fetchCategories();

        // Load featured listings
        loadFeaturedListings();
        // OneSignal registration needs a uid to store the device id against, so guests are
        // skipped.
        if (currentUser != null) {
            configOneSignal();//set up OneSignal if user is logged in
        }
        // Create Notification Channel
        createNotificationChannel();

        // The no-items placeholder doubles as a shortcut to the dashboard tab in the activity's
        // bottom navigation.
        no_items_iv.setOnClickListener(v -> {
            // switch to the dashboard tab
            BottomNavigationView navView = requireActivity().findViewById(R.id.nav_view);
            navView.setSelectedItemId(R.id.navigation_dashboard);
        });
        return root;
    }

    /**
     * Must run before any read is started, because the read callbacks write into categoryList,
     * itemAdapter, featuredListingAdapter and imageSlider.
     */
    private void initializeRecyclerViewsAndAdapters(View root) {
        // Initialize Image Slider
        imageSlider = root.findViewById(R.id.imageSlider);

        // initialize category recycler view
        categoryRecyclerView = root.findViewById(R.id.categoryRecyclerView);
        featuredListingRV = root.findViewById(R.id.featuredListingRV);

        RecyclerView categoriesWithItemsRecyclerView = root.findViewById(R.id.categoriesWithItemsRecyclerView);

        // Initialize Category List and Adapter
        categoryList = new ArrayList<>();
        // The category adapter starts with an empty location string; initializeDataWithLocation
        // later passes the real one through setCurrentLocation.
        categoryAdapter = new CategoryAdapter(getContext(), categoryList, "");
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryRecyclerView.setAdapter(categoryAdapter);
        // Initialize RecyclerView for Categories and Items
        itemAdapter = new ItemAdapter(new ArrayList<>(), getContext());
        // Items are laid out two per row, in the order fetchAllItems collects them.
        categoriesWithItemsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        categoriesWithItemsRecyclerView.setAdapter(itemAdapter);
        categoriesWithItemsRecyclerView.setHasFixedSize(true);

        // Featured Listing Adapter
        featuredListingAdapter = new FeaturedListingAdapter(getContext());
        featuredListingRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        featuredListingRV.setAdapter(featuredListingAdapter);
    }

    /**
     * Runs only after the locations list has loaded, so that if the picker is needed it has
     * entries to show. Signed-in users are looked up at users/<uid>/location; a null or empty
     * value opens the picker, any other value is shown and applied. Guests are looked up in
     * GuestPrefs, where only a missing key opens the picker.
     */
    private void checkAppLaunchLocation() {
        if (currentUser != null) {
            // User is logged in
            usersRef.child(currentUser.getUid()).child("location").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    String savedLocation = snapshot.getValue(String.class);
                    if (savedLocation == null || savedLocation.isEmpty()) {
                        // No location selected, prompt user to select
                        showLocationDialog();
                    } else {
                        // Location exists, update UI and initialize data
                        locationText.setText(savedLocation);
                        initializeDataWithLocation(savedLocation);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Toast.makeText(getContext(), "Error fetching user location.", Toast.LENGTH_SHORT).show();
                    // A failed read is treated like having no saved location, so the user is asked
                    // to choose one.
                    showLocationDialog();
                }
            });
        } else {
            // User is a guest
            SharedPreferences guestPreferences = getContext().getSharedPreferences(GUEST_PREFS, Context.MODE_PRIVATE);
            String storedLocation = guestPreferences.getString(KEY_GUEST_LOCATION, null);

            // Only null is checked for guests because saveLocation stores whatever name was
            // clicked in the picker.
            if (storedLocation == null) {
                // No location selected, prompt user to select
                showLocationDialog();
            } else {
                // Location exists, update UI and initialize data
                locationText.setText(storedLocation);
                initializeDataWithLocation(storedLocation);
            }
        }
    }

    /**
     * Entry point of the location flow: shows the progress dialog, reads all children of
     * "locations" once, keeps the non-null string values, then hands over to
     * checkAppLaunchLocation. On a failed read the dialog is hidden, a toast is shown and the flow
     * stops, so no location data is loaded.
     */
    private void fetchLocations() {
        showProgressDialog();
        locationsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                hideProgressDialog(); // Hide progress dialog
                // A fragment left before this reply arrives has no context to go on with.
                if (getContext() == null) return;
                // Cleared before refilling so a repeated read does not duplicate entries in the
                // picker.
                locationList.clear();
                for (DataSnapshot locationSnapshot : snapshot.getChildren()) {
                    String location = locationSnapshot.getValue(String.class);
                    if (location != null) {
                        locationList.add(location);
                    }
                }
                checkAppLaunchLocation(); // Proceed to check location
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                hideProgressDialog();
                Toast.makeText(getContext(), "Error fetching locations.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showLocationDialog() {
        // Returns without a dialog when the fragment is detached or no locations were loaded, so
        // in those cases no location is applied.
        if (getContext() == null || locationList.isEmpty()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Select Location");
        // Non-cancelable, so the only way out is tapping a location, which then saves and applies
        // it.
        builder.setCancelable(false); // Prevent dismissal until a location is selected

        ListView listView = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, locationList);
        listView.setAdapter(adapter);
        builder.setView(listView);

        AlertDialog dialog = builder.create();

        // The position indexes locationList directly because the list view's adapter is built over
        // that same list.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String selectedLocation = locationList.get(position);
            locationText.setText(selectedLocation);
            // Saving before loading means the choice is restored on the next launch even if the
            // listing reads that follow fail.
            saveLocation(selectedLocation);
            initializeDataWithLocation(selectedLocation);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Persists the chosen location where checkAppLaunchLocation will look for it:
     * users/<uid>/location for a signed-in user, with a toast on success or failure, or the
     * GuestPrefs key for a guest.
     */
    private void saveLocation(String location) {
        if (currentUser != null) {
            // Save to Firebase for authenticated users
            usersRef.child(currentUser.getUid()).child("location").setValue(location)
                    .addOnSuccessListener(aVoid -> Toast.makeText(getContext(), "Location updated", Toast.LENGTH_SHORT).show())
                    .addOnFailureListener(e -> Toast.makeText(getContext(), "Failed to update location", Toast.LENGTH_SHORT).show());
        } else {
            // Save to SharedPreferences for guest users
            SharedPreferences guestPreferences = getContext().getSharedPreferences(GUEST_PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = guestPreferences.edit();
            editor.putString(KEY_GUEST_LOCATION, location);
            // apply() writes to disk in the background and does not report failure.
            editor.apply();
        }
    }

    /**
     * The single place a chosen location takes effect: it updates the category adapter, then
     * starts fresh reads for the slider and the listing grid, so each new choice reloads both.
     */
    private void initializeDataWithLocation(String location) {
        // Load slider and items for the selected location
        Log.d("HomeFragment", "Initializing data with location: " + location);
        categoryAdapter.setCurrentLocation(location);
        loadImageSlider(location);
        fetchAllItems(location);
    }
    /**
     * Reads listings/<location>/<category>/<itemId> once and flattens it into one list of approved
     * items, tagging each with its category key and the selected location. For example, a "Food"
     * category with one item whose "approved" is true and one without that field yields a single
     * Item with category "Food".
     */
    private void fetchAllItems(String selectedLocation) {
        // Reference to the 'listings' node
        DatabaseReference listingsRef = FirebaseDatabase.getInstance().getReference("listings");
        // The location name itself is used as the database key, so it must match the key under
        // "listings" exactly.
        listingsRef = listingsRef.child(selectedLocation);

        listingsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<Item> allItems = new ArrayList<>();

                // Iterate over each category
                for (DataSnapshot categorySnapshot : snapshot.getChildren()) {
                    String category = categorySnapshot.getKey(); // Category name
                    // Iterate over each item within the category
                    for (DataSnapshot itemSnapshot : categorySnapshot.getChildren()) {
                        // Check if the item is approved
                        try {
                            // Only a stored Boolean true passes; a missing field or false leaves
                            // the item out of the grid.
                            Boolean isApproved = itemSnapshot.child("approved").getValue(Boolean.class);
                            if (isApproved != null && isApproved) {
                                // Map the snapshot to an Item object with error handling
                                Item item = new Item();
                                item.setId(itemSnapshot.getKey()); // Set the unique identifier
                                // Defaults apply only when a field is absent; for example, an item
                                // with no "name" child is shown as "Unnamed Item".
                                item.setName(getStringValue(itemSnapshot, "name", "Unnamed Item"));
                                item.setDescription(getStringValue(itemSnapshot, "description", "No description available"));
                                item.setImageUrls(getListValue(itemSnapshot, "imageUrls", new ArrayList<>()));
                                item.setCategory(category); // Set the category
                                item.setLocation(selectedLocation); // Set the location
                                item.setCall(getStringValue(itemSnapshot, "call", ""));
                                item.setWebsite(getStringValue(itemSnapshot, "website", ""));
                                item.setUserId(getStringValue(itemSnapshot, "userId", ""));
                                // Rating may be stored as an integer, a decimal or a numeric
                                // string; getFloatValue normalises all three to a float, with 0
                                // when it is missing or unreadable.
                                item.setRating(getFloatValue(itemSnapshot, "rating", 0.0f));
                                item.setPrice(getStringValue(itemSnapshot, "price", "")); // Handle as String
                                item.setFacebook(getStringValue(itemSnapshot, "facebook", ""));
                                item.setWhatsapp(getStringValue(itemSnapshot, "whatsapp", ""));

                                allItems.add(item);
                            }
                        } catch (Exception e) {
                            Log.e("HomeFragment", "Error parsing item: " + e.getMessage());
                        }
                    }
                }

                // The placeholder visibility is set on every load, so switching from an empty
                // location to one with items hides it again.
                if (allItems.isEmpty()) {
                    // show a no data image
                    no_items_iv.setVisibility(View.VISIBLE);
                }else {
                    no_items_iv.setVisibility(View.GONE);

                }
                // Update adapter with all items
                itemAdapter.updateItems(allItems);
                Log.d("HomeFragment", "Total approved items: " + allItems.size());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("HomeFragment", "Error fetching items: " + error.getMessage());
            }
        });
    }

    /**
     * Queries "listedPromotions" for entries whose isActive is true and starts one
     * loadListingDetails read per entry that has a listingId. The list created in the callback is
     * shared by all those reads, which append to it as they finish; a failed query shows a toast
     * and leaves the featured row empty.
     */
    private void loadFeaturedListings() {
        DatabaseReference promotionsRef = mDatabase.child("listedPromotions");
        //get listings with is Active field set to true
        Query query = promotionsRef.orderByChild("isActive").equalTo(true);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<FeaturedListing> featuredListings = new ArrayList<>();
                for (DataSnapshot promotionSnapshot : snapshot.getChildren()) {
                    String listingId = promotionSnapshot.child("listingId").getValue(String.class);
                    if (listingId != null) {
                        // Each promotion starts its own full read of the "listings" node, so n
                        // active promotions cause n reads.
                        loadListingDetails(listingId, featuredListings);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getContext(), "Failed to load featured listings", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Scans every location and every category under "listings" for a child keyed by listingId and
     * maps each match to a FeaturedListing. The break leaves only the category loop, so the scan
     * still moves on to the next location.
     */
    private void loadListingDetails(String listingId, List<FeaturedListing> featuredListings) {
        mDatabase.child("listings").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot locationSnapshot : snapshot.getChildren()) {
                    for (DataSnapshot categorySnapshot : locationSnapshot.getChildren()) {
                        DataSnapshot listingSnapshot = categorySnapshot.child(listingId);
                        if (listingSnapshot.exists()) {
                            FeaturedListing listing = new FeaturedListing();
                            listing.setId(listingId);
                            listing.setName(listingSnapshot.child("name").getValue(String.class));
                            listing.setDescription(listingSnapshot.child("description").getValue(String.class));
                            // The first level under listings is the location and the second is the
                            // category, as in fetchAllItems. The location key is stored as the
                            // address.
                            listing.setCategory(categorySnapshot.getKey());
                            listing.setAddress(locationSnapshot.getKey());
                            // The list is cast without checking element types; a node that does
                            // not come back as a List throws a ClassCastException here.
                            listing.setImageUrls((List<String>) listingSnapshot.child("imageUrls").getValue());
                            // Firebase returns whole numbers as Long and decimals as Double, so
                            // both are converted; for example 4 becomes 4.0f and 4.5 stays 4.5f.
                            // Any other type leaves the rating unset.
                            Object ratingObj = listingSnapshot.child("rating").getValue();
                            if (ratingObj instanceof Long) {
                                listing.setRating(((Long) ratingObj).floatValue());
                            } else if (ratingObj instanceof Double) {
                                listing.setRating(((Double) ratingObj).floatValue());
                            }
                            // Every listing reached through an active promotion is marked as
                            // recommended.
                            listing.setRecommended(true); // Set the default value

                            // featuredListings is one list shared by every loadListingDetails
                            // callback, so featured items appear in the order their reads finish,
                            // not the query order, and the adapter gets the same growing list each
                            // time.
                            featuredListings.add(listing);
                            // After each append the adapter receives the same list object again,
                            // so the row grows one listing at a time as reads complete.
                            featuredListingAdapter.setListings(featuredListings);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getContext(), "Failed to load listing details", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Helper method to safely get String values
    private String getStringValue(DataSnapshot snapshot, String key, String defaultValue) {
        if (snapshot.hasChild(key)) {
            return snapshot.child(key).getValue(String.class);
        }
        return defaultValue;
    }

    // Helper method to safely get float values
    private float getFloatValue(DataSnapshot snapshot, String key, float defaultValue) {
        if (snapshot.hasChild(key)) {
            Object value = snapshot.child(key).getValue();
            if (value instanceof Long) {
                return ((Long) value).floatValue();
            } else if (value instanceof Double) {
                return ((Double) value).floatValue();
            } else if (value instanceof String) {
                try {
                    // parseFloat also accepts forms like " 2 " with surrounding spaces or "4f",
                    // which come out as 2.0f and 4.0f.
                    return Float.parseFloat((String) value);
                } catch (NumberFormatException e) {
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    // Helper method to safely get List<String> values
    private List<String> getListValue(DataSnapshot snapshot, String key, List<String> defaultValue) {
        if (snapshot.hasChild(key)) {
            Object value = snapshot.child(key).getValue();
            if (value instanceof List) {
                // Elements are not checked, so any non-String entries surface later when the list
                // is read as strings.
                return (List<String>) value;
            }
        }
        return defaultValue;
    }

    private void loadImageSlider(String selectedLocation) {
        DatabaseReference sliderRef = FirebaseDatabase.getInstance().getReference("sliders");
        Query query = sliderRef.orderByChild("location").equalTo(selectedLocation);

        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<SlideModel> slideModels = new ArrayList<>();

                // With no matching slider the slider is hidden and the method stops before
                // building any slides.
                if (!snapshot.exists()) {
                    // Set the visibility of image slider to GONE
                    imageSlider.setVisibility(View.GONE);
                    return;
                }else{
                    // Set the visibility of image slider to VISIBLE
                    imageSlider.setVisibility(View.VISIBLE);
                }

                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    DataSnapshot itemsSnapshot = postSnapshot.child("items");
                    if (itemsSnapshot.exists()) {
                        for (DataSnapshot item : itemsSnapshot.getChildren()) {
                            DataSnapshot imageUrlsSnapshot = item.child("imageUrls");
                            if (imageUrlsSnapshot.exists()) {
                                for (DataSnapshot urlSnapshot : imageUrlsSnapshot.getChildren()) {
                                    String imageUrl = urlSnapshot.getValue(String.class);
                                    if (imageUrl != null && !imageUrl.isEmpty()) {
                                        slideModels.add(new SlideModel(imageUrl, null, ScaleTypes.CENTER_CROP));
                                    }
                                }
                            }
                        }
                    }
                }

                // A match with no usable URLs still hides the slider, so it is never shown empty.
                if (!slideModels.isEmpty()) {
                    imageSlider.setImageList(slideModels, ScaleTypes.CENTER_CROP);

            //on click set an item click listener
                    imageSlider.setItemClickListener(new ItemClickListener() {
                        @Override
                        public void onItemSelected(int position) {
                            // Positions count across the flattened list of URLs: tapping the first
                            // slide opens the dashboard tab, the second opens the notifications
                            // tab, and later slides do nothing.
                            if (position == 0){
                                // Handle the selected item
                                BottomNavigationView navView = requireActivity().findViewById(R.id.nav_view);
                                navView.setSelectedItemId(R.id.navigation_dashboard);
                            }
                            if (position == 1){
                                // Handle the selected item
                                BottomNavigationView navView = requireActivity().findViewById(R.id.nav_view);
                                navView.setSelectedItemId(R.id.navigation_notifications);
                            }
                        }
                    });
                } else {
                    // Set the visibility of image slider to GONE
                    imageSlider.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getContext(), "Error loading image slider: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads all children of "categories" into categoryList, regardless of location, as Category
     * objects, skipping nulls. A failed read is ignored and leaves the row as it was.
     */
    private void fetchCategories() {
        categoriesRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                categoryList.clear();
                for (DataSnapshot categorySnapshot : snapshot.getChildren()) {
                    Category category = categorySnapshot.getValue(Category.class);
                    if (category != null) {
                        categoryList.add(category);
                    }
                }
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Reuses one dialog instance per fragment, so repeated calls show the same window rather than
     * stacking new ones.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("Fetching latest data...");
            progressDialog.setCancelable(false); // Prevent dismissal by touching outside
        }
        progressDialog.show();
    }

    /**
     * Dismisses only when the dialog exists and is showing, so it can be called from read
     * callbacks and from onDestroy in any order.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog is tied to the activity window, so it is dismissed when the fragment goes away to
     * avoid leaking that window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismiss the dialog to prevent window leaks
        hideProgressDialog();
    }

    /**
     * Initialises OneSignal with verbose logcat output and no on-screen logging, sets the app id,
     * asks for notification permission, then reads the device's OneSignal user id. When that id is
     * available it is stored locally and under users/<uid>/deviceID; when it is still null nothing
     * is stored on this call.
     */
    public void configOneSignal(){
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(getContext());
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // promptForPushNotifications will show the native Android notification permission prompt.
        OneSignal.promptForPushNotifications();

        // Register the OneSignal Player ID
        String playerId = OneSignal.getDeviceState().getUserId();
        if (playerId != null) {
            // Save locally
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("sharedprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("onesignalPlayerId", playerId);
            editor.apply();

            // Save to Firebase
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

            if (currentUser != null) {
                String userId = currentUser.getUid();
                FirebaseDatabase.getInstance().getReference("users").child(userId).child("deviceID").setValue(playerId)
                        .addOnSuccessListener(aVoid -> Log.d("Firebase", "Player ID saved to Firebase successfully"))
                        .addOnFailureListener(e -> Log.e("Firebase", "Failed to save Player ID to Firebase", e));
            }
        }
    }

    /**
     * On Android 8.0 and later registers the high-importance "listing_approval_channel" with the
     * app's own notification sound. Re-registering an existing id on later view creations does not
     * change the channel's sound or importance, which the system fixes when the channel is first
     * created.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Listing Approvals";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("listing_approval_channel", name, importance);

            // Create audio attributes for notification sound
            Uri soundUri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.notification);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            channel.setSound(soundUri, audioAttributes);

            // Register the channel
            NotificationManager notificationManager = getContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

}
