/*
 * Tests how HomeViewModel.loadMap treats the stored version and the database file. It copies on
 * first start or when the stored version is older, keeps the file when the version matches, and
 * reports a failure in the text. Robolectric gives each test a fresh application, so preferences
 * and files start empty.
 */
package prisavel.net.mapsv3_java.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static prisavel.net.mapsv3_java.MainActivityTest.idleUntil;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prisavel.net.mapsv3_java.Constants;

@RunWith(RobolectricTestRunner.class)
public class LoadMapTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences =
            context.getSharedPreferences(Constants.MAIN_SHARED_PREF, Context.MODE_PRIVATE);
    /**
     * The path AssetCopyingTask writes to, so the test reads back exactly what a copy produced.
     */
    private final File database = context.getDatabasePath(Constants.POI_DATABASE_NAME);

    @Test
    public void firstStartCopiesTheMapDataAndStoresTheVersion() throws Exception {
        HomeViewModel homeViewModel = new HomeViewModel();
        assertEquals("Loading map...", homeViewModel.getText().getValue());
        assertFalse(homeViewModel.getIsMapLoaded().getValue());

        loadMap(homeViewModel);

        assertArrayEquals(shippedMapData(), Files.readAllBytes(database.toPath()));
        // A finished load stores 330; 0 is only getInt's default for a missing key.
        assertEquals(330, preferences.getInt(Constants.LAST_MAP_UPDATED_APP_VERSION, 0));
    }

    @Test
    public void sameVersionKeepsTheExistingCopy() throws Exception {
        // Stored 330 equals what a load writes, so no copy happens and the file keeps its text.
        givenStoredVersionAndExistingCopy(330);
        loadMap(new HomeViewModel());
        assertEquals("existing", Files.readString(database.toPath()));
        assertEquals(330, preferences.getInt(Constants.LAST_MAP_UPDATED_APP_VERSION, 0));
    }

    @Test
    public void olderVersionReplacesTheExistingCopy() throws Exception {
        // 320 is below 330, so the file is replaced and 330 is stored.
        givenStoredVersionAndExistingCopy(320);
        loadMap(new HomeViewModel());
        assertArrayEquals(shippedMapData(), Files.readAllBytes(database.toPath()));
        assertEquals(330, preferences.getInt(Constants.LAST_MAP_UPDATED_APP_VERSION, 0));
    }

    @Test
    public void failedCopyShowsTheErrorAndLeavesTheMapUnloaded() throws Exception {
        // A directory at the database path makes opening it for output throw, which drives the
        // failure path.
        assertTrue(database.mkdirs());
        HomeViewModel homeViewModel = new HomeViewModel();
        homeViewModel.loadMap(context);
        // isMapLoaded never turns true here, so the wait is for the text to change away from the
        // loading message.
        idleUntil(() -> !"Loading map...".equals(homeViewModel.getText().getValue()));

        assertTrue(homeViewModel.getText().getValue().contains(database.getPath()));
        assertFalse(homeViewModel.getIsMapLoaded().getValue());
        // No version is written after a failed copy, so the next load copies again, as on first
        // start.
        assertFalse(preferences.contains(Constants.LAST_MAP_UPDATED_APP_VERSION));
    }

    private void givenStoredVersionAndExistingCopy(int version) throws Exception {
        preferences.edit().putInt(Constants.LAST_MAP_UPDATED_APP_VERSION, version).commit();
        database.getParentFile().mkdirs();
        Files.writeString(database.toPath(), "existing", StandardCharsets.UTF_8);
    }

    private void loadMap(HomeViewModel homeViewModel) throws Exception {
        homeViewModel.loadMap(context);
        idleUntil(() -> homeViewModel.getIsMapLoaded().getValue());
    }

    private byte[] shippedMapData() throws Exception {
        try (InputStream in = context.getAssets().open(Constants.POI_DATABASE_NAME)) {
            return in.readAllBytes();
        }
    }
}
