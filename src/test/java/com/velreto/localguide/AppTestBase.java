package com.velreto.localguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Shared helpers: an emptied database and signed-out auth before each test, data from JSON, an idle looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected String uid;

    @Before
    public void resetServices() {
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseDatabase.refusedReads.clear();
        FirebaseAuth.getInstance().signOut();
    }

    /** Writes JSON (single quotes allowed) at the root; $UID stands for the signed-in user's uid. */
    protected static void load(String json) {
        try {
            FirebaseDatabase.getInstance().getReference().updateChildren(
                    new ObjectMapper().readValue(json.replace('\'', '"'), Map.class));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected void signIn(String userJson) {
        FirebaseAuth.getInstance().signInAnonymously();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        load("{'users': {'" + uid + "': " + userJson + "}}");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The value at a path of the database stand-in, read the way the app reads it. */
    protected static Object read(String path) {
        Object[] value = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    /** Lays a view out at phone width, so that lists and pagers create their rows. */
    protected static <T extends View> T laidOut(Activity activity, int id) {
        T view = activity.findViewById(id);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    protected static int rows(Activity activity, int recyclerId) {
        RecyclerView list = laidOut(activity, recyclerId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The first view of a type in a tree, such as the ListView of a dialog. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static Intent nextStarted() {
        return shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    /** Selects a bottom tab and runs the fragment change at once, before any read it starts is answered. */
    protected static void switchTab(MainScreen activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(itemId);
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }
}
