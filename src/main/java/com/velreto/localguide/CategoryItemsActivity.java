/*
 * Reads category and location from the launching intent, shows the category as the title, and
 * fills a two-column grid from one read of listings/<location>/<category>. It keeps only children
 * whose approved flag is exactly true and that map onto Item. Each kept item gets its id, category
 * and location from the path. The empty-state text is decided only after the read returns.
 */
package com.velreto.localguide;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velreto.localguide.Adapter.Item;
import com.velreto.localguide.Adapter.ItemAdapter;
import com.velreto.localguide.databinding.ActivityCategoryItemsBinding;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The approved listings of one category in one location, from listings/<location>/<category>.
 */
public class CategoryItemsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCategoryItemsBinding binding = ActivityCategoryItemsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both extras are used as path segments below, so the launcher must supply them;
        // CategoryAdapter sets them from the category name and the current location.
        String category = getIntent().getStringExtra("category");
        String location = getIntent().getStringExtra("location");

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.categoryTitleTextView.setText(category);

        // The adapter holds this same list, so items added in onDataChange appear once
        // notifyDataSetChanged runs.
        List<Item> items = new ArrayList<>();
        ItemAdapter itemAdapter = new ItemAdapter(items, this);
        binding.itemsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.itemsRecyclerView.setAdapter(itemAdapter);

        FirebaseDatabase.getInstance().getReference("listings").child(location).child(category)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        for (DataSnapshot listing : snapshot.getChildren()) {
                            // approved is read separately from the Item mapping; a missing or
                            // false value leaves the listing out.
                            Boolean approved = listing.child("approved").getValue(Boolean.class);
                            Item item = listing.getValue(Item.class);
                            if (approved != null && approved && item != null) {
                                // Example: listings/Pune/Hotels/h1 yields an item with id h1,
                                // category Hotels and location Pune.
                                item.setId(listing.getKey());
                                item.setCategory(category);
                                item.setLocation(location);
                                items.add(item);
                            }
                        }
                        binding.noItemsFoundTextView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        itemAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // On failure, the list and the empty-state text are left as they were.
                        Toast.makeText(CategoryItemsActivity.this, "Failed to load listings", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
