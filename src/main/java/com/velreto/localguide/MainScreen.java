/*
 * Shows one fragment at a time in the host container. Each tab selection builds a new fragment
 * instance, which replaces the previous one.
 */
package com.velreto.localguide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velreto.localguide.ui.dashboard.DashboardFragment;
import com.velreto.localguide.ui.home.HomeFragment;
import com.velreto.localguide.ui.notifications.ProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The launcher: hosts Home, Dashboard and Profile, switched by the bottom navigation.
 */
public class MainScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            // Any item other than dashboard or notifications falls through to Home. Returning true
            // marks the tapped item as selected.
            showFragment(id == R.id.navigation_dashboard ? new DashboardFragment()
                    : id == R.id.navigation_notifications ? new ProfileFragment() : new HomeFragment());
            return true;
        });
        // After a restore, the fragment manager puts back the last fragment itself, so adding Home
        // again would cover it.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_activity_main_screen, fragment)
                .commit();
    }
}
