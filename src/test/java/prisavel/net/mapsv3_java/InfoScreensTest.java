/*
 * Each test taps one info button and checks, through openReadAndClose, that its dialog shows
 * scrolling text under a visible action bar titled after the screen. It then checks that Back
 * removes the dialog and hides the bar again.
 */
package prisavel.net.mapsv3_java;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void privacyPolicyShowsTheStatementUnderItsTitle() {
        openReadAndClose(R.id.button_privacy_policy, "privacy_policy", "Privacy Policy",
                "Mongolia Offline Map Data Usage Privacy Policy\n", "Effective Date: May 10, 2019");
    }

    @Test
    public void creditsShowsTheCreditsListUnderItsTitle() {
        openReadAndClose(R.id.button_credits, "credits", "Credits", "Mongolia Offline Map Credits \n",
                "Wikivoyage English editors (https://en.wikivoyage.org/wiki/Special:RecentChanges)\n\n");
    }

    private void openReadAndClose(int buttonId, String tag, String title, String firstLine, String end) {
        // setup() runs create, start and resume, so the action bar is already hidden before the
        // click.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActionBar actionBar = activity.getSupportActionBar();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        activity.findViewById(buttonId).performClick();
        // show() only schedules the transaction. Running it and idling the main looper lets the
        // dialog build its view before the lookup by tag.
        fragmentManager.executePendingTransactions();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        DialogFragment screen = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        TextView textView = screen.requireView().findViewById(R.id.textView);
        assertTrue(textView.getParent() instanceof ScrollView);
        assertTrue(textView.getText().toString().startsWith(firstLine));
        assertTrue(textView.getText().toString().endsWith(end));
        // onCreate hid the bar, so these checks require the open dialog to show it with its own
        // title.
        assertTrue(actionBar.isShowing());
        assertEquals(title, actionBar.getTitle());

        screen.getDialog().onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After Back and idling, the tag lookup finds nothing and the bar must be hidden again.
        assertNull(fragmentManager.findFragmentByTag(tag));
        assertFalse(actionBar.isShowing());
    }
}
