/*
 * Shows a fixed list of credits in a dialog fragment and ties the host's action bar to when the
 * fragment is visible. The view is inflated, then its one text view is filled in. onStart shows
 * the bar with a title and onStop hides it again, so these two calls must stay paired.
 */
package prisavel.net.mapsv3_java;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

public class CreditsFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the privacy-policy layout; only the text set in onViewCreated differs from that
        // screen, so the layout must keep a text view with the id textView.
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText("Mongolia Offline Map Credits \n\n\n" +
                "Open Street Maps (https://www.openstreetmap.org/)\n\n" +
                "Open Street Maps Contributors\n\n" +
                "Graphhopper (https://www.graphhopper.com/)\n\n" +
                "mapsforge (https://github.com/mapsforge/mapsforge)\n\n" +
                "MAKI icons (https://labs.mapbox.com/maki-icons/)\n\n" +
                "Google icons (https://fonts.google.com/icons)\n\n" +
                "Google fonts (https://fonts.google.com)\n\n" +
                "Wikivoyage guides (https://www.wikivoyage.org/)\n\n" +
                "Wikivoyage English editors (https://en.wikivoyage.org/wiki/Special:RecentChanges)\n\n"
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AppCompatActivity)(this.getActivity())).getSupportActionBar().show();
        ((AppCompatActivity)(this.getActivity())).getSupportActionBar().setTitle("Credits");
    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity)(this.getActivity())).getSupportActionBar().hide();
    }
}
