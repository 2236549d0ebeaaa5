/*
 * Checks MainScreen's bottom navigation shell and the starting fragment, and uses reflection to
 * inflate each listed view binding class, all without loading any data.
 */
package com.velreto.localguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velreto.localguide.databinding.*;
import com.velreto.localguide.ui.home.HomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.lang.reflect.Field;

public class MainScreenTest extends AppTestBase {

    @Test
    public void startsOnHomeWithThreeTabs() {
        MainScreen activity = start(MainScreen.class);
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // The entry with the navigation_notifications id is titled Profile, which is why the
        // profile tests select that id.
        assertEquals(3, nav.getMenu().size());
        assertEquals("Profile", nav.getMenu().findItem(R.id.navigation_notifications).getTitle().toString());
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main_screen) instanceof HomeFragment);
    }

    @Test
    public void dashboardTabShowsTheViewModelText() {
        MainScreen activity = start(MainScreen.class);
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // Idling lets the navigation swap in the dashboard fragment before its title view is read.
        idle();
        assertEquals("This is dashboard fragment", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void everyBindingInflatesAndBindsItsViews() throws Exception {
        LayoutInflater inflater = start(MainScreen.class).getLayoutInflater();
        Class<?>[] bindings = {ActivityAppIntroBinding.class, ActivityCategoryItemsBinding.class,
                ActivityDetailPageBinding.class, ActivityEditListingBinding.class, ItemUserListingBinding.class,
                ItemsBinding.class, LayoutImagePopupBinding.class, LayoutIntroScreenBinding.class};
        for (Class<?> type : bindings) {
            // Each binding class is expected to expose a static inflate(LayoutInflater), so invoke
            // receives null as its target.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(type.getSimpleName(), binding.getRoot());
            // Every public field of these bindings is expected to hold a view; the failure message
            // names the class and field that broke the rule.
            for (Field field : type.getFields()) {
                assertTrue(type.getSimpleName() + "." + field.getName(), field.get(binding) instanceof View);
            }
        }
    }
}
