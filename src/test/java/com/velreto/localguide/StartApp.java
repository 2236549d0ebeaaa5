/*
 * Runs the app headless and prints what its screens show. It replaces the whole in-memory database
 * with stubs/sample-data.json and creates the two init providers by hand. It then launches
 * MainScreen and prints the visible text of the latest dialog. Finally it picks that dialog's
 * first list entry and prints the home screen laid out at 1080 by 2400 pixels.
 */
package com.velreto.localguide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

/**
 * The start command (see README): the app on Robolectric, its host here, on the sample data.
 * Not a test: the test command leaves it out.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Writing at the root reference swaps out the entire tree, so nothing left from earlier in
        // the process survives.
        FirebaseDatabase.getInstance().getReference()
                .setValue(new ObjectMapper().readValue(new File("stubs/sample-data.json"), Map.class));
        // The host's part: Android creates the manifest's providers before the launcher starts.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.velreto.localguide.FacebookInitProvider");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.velreto.localguide.firebaseinitprovider");
        MainScreen activity = Robolectric.buildActivity(MainScreen.class).setup().get();
        idle();

        // The dialog MainScreen showed on setup is taken as the latest one; with no dialog,
        // getLatestDialog gives null and this line fails.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        System.out.println("== Dialog ==");
        print(dialog);
        // Position 0 is the first location, as the heading printed below says. idle then lets the
        // reads that the pick posts to the main looper finish.
        find(dialog, ListView.class).performItemClick(null, 0, 0);
        idle();
        View home = activity.getWindow().getDecorView();
        // Views that add children only while laid out, such as a RecyclerView, need this pass
        // before print can see their rows.
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 1080, 2400);
        System.out.println("== Home, after picking the first location ==");
        print(home);
    }

    /**
     * Depth-first. An invisible or gone view is skipped with its whole subtree, and any TextView,
     * buttons included, prints its text when it is not empty.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
