/*
 * Signs the user in anonymously when the login button is tapped. On success it opens MainScreen
 * and finishes itself, so Back does not return here. On failure it shows the error message in a
 * toast.
 */
package com.velreto.localguide;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Signs in through FirebaseAuth and opens MainScreen.
 */
public class LoginPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);

        findViewById(R.id.dummyLoginButton).setOnClickListener(v -> FirebaseAuth.getInstance().signInAnonymously()
                .addOnSuccessListener(this, result -> {
                    startActivity(new Intent(this, MainScreen.class));
                    finish();
                })
                .addOnFailureListener(this, e ->
                        Toast.makeText(this, "Sign in failed: " + e.getMessage(), Toast.LENGTH_SHORT).show()));
    }
}
