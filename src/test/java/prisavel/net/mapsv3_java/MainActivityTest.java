/*
 * Checks MainActivity's first screen: the app class, a hidden action bar, the two button labels,
 * and the loading text vanishing once the database file exists. Its static idleUntil is shared by
 * the ui.home tests.
 */
package prisavel.net.mapsv3_java;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: `mvn -B test -Dtest=MainActivityTest` launches MainActivity under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Lets background work post to the main looper, and runs it, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep, about five seconds in all. The sleep gives the worker
        // thread time, and idle() runs what it posted to the main looper, such as LiveData
        // updates.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Rechecked after the loop so that a timeout fails with this message.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Test
    public void startsFullScreenAndHidesTheLoadingTextOnceTheMapIsLoaded() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MapsApplication);
        assertFalse(activity.getSupportActionBar().isShowing());
        TextView text = activity.findViewById(R.id.text_home);
        assertEquals("Loading map...", text.getText().toString());
        assertEquals("Privacy Policy", ((Button) activity.findViewById(R.id.button_privacy_policy)).getText().toString());
        assertEquals("Credits", ((Button) activity.findViewById(R.id.button_credits)).getText().toString());

        // The text hides only after the copy has finished, so the file must exist once the wait
        // succeeds.
        idleUntil(() -> text.getVisibility() == View.GONE);
        assertTrue(activity.getDatabasePath(Constants.POI_DATABASE_NAME).isFile());
    }
}
