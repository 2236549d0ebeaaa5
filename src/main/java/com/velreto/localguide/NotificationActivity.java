/*
 * Reads the notifications node once and shows each child in a vertical list. A private adapter
 * reads title, message and time straight from the child snapshots. The adapter is attached only
 * after the read answers, so until then the list has no adapter. An empty result still attaches an
 * empty adapter after a toast, while a failed read shows a toast and attaches nothing.
 */
package com.velreto.localguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the entries of the database's notifications node with their title, message and time.
 */
public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        RecyclerView recyclerView = findViewById(R.id.notificationRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A single read, so notifications added later appear only when the screen is opened again.
        FirebaseDatabase.getInstance().getReference("notifications").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The snapshots are kept whole instead of being mapped to a model, so binding
                // reads fields by name.
                List<DataSnapshot> notifications = new ArrayList<>();
                // Rows follow the order in which the snapshot returns its children.
                for (DataSnapshot notification : snapshot.getChildren()) {
                    notifications.add(notification);
                }
                if (notifications.isEmpty()) {
                    Toast.makeText(NotificationActivity.this, "No notifications yet", Toast.LENGTH_SHORT).show();
                }
                // The adapter is set here rather than in onCreate, so the list is built only from
                // loaded data.
                recyclerView.setAdapter(new NotificationAdapter(notifications));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(NotificationActivity.this, "Failed to load notifications", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static, so it holds no reference to the activity; it needs only the snapshot list.
     */
    private static class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
        private final List<DataSnapshot> notifications;

        NotificationAdapter(List<DataSnapshot> notifications) {
            this.notifications = notifications;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DataSnapshot notification = notifications.get(position);
            // A missing child gives null, which the TextView shows as empty text.
            holder.title.setText(notification.child("title").getValue(String.class));
            holder.message.setText(notification.child("message").getValue(String.class));
            holder.time.setText(notification.child("time").getValue(String.class));
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView message;
            final TextView time;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.notificationTitle);
                message = itemView.findViewById(R.id.notificationMessage);
                time = itemView.findViewById(R.id.notificationTime);
            }
        }
    }
}
