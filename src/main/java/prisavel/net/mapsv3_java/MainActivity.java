/*
 * Sets up the home screen: binds the loading text to HomeViewModel's LiveData, starts the map
 * load, and opens one of two dialog fragments per button.
 */
package prisavel.net.mapsv3_java;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import prisavel.net.mapsv3_java.ui.home.HomeViewModel;

/**
 * Full-screen home: shows the loading text until the map data is in place, and opens the Privacy
 * Policy and Credits screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Throws if the theme provides no action bar. The info dialogs show the bar again while
        // they are open, as InfoScreensTest checks.
        getSupportActionBar().hide();

        TextView textView = findViewById(R.id.text_home);
        HomeViewModel homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.getText().observe(this, textView::setText);
        // The text hides only once isMapLoaded turns true. After a failed load it stays visible
        // and shows the error text.
        homeViewModel.getIsMapLoaded().observe(this, isMapLoaded ->
                textView.setVisibility(isMapLoaded ? View.GONE : View.VISIBLE));
        homeViewModel.loadMap(this);

        findViewById(R.id.button_privacy_policy).setOnClickListener(view ->
                new PrivacyPolicyFragment().show(getSupportFragmentManager(), "privacy_policy"));
        findViewById(R.id.button_credits).setOnClickListener(view ->
                new CreditsFragment().show(getSupportFragmentManager(), "credits"));
    }
}
