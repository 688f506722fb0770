/*
 * Searches through HomeViewModel.getFixedSearchForBoundingBox after MainActivity has loaded the
 * map. It checks names and ids per PoiType, identical results for swapped bounds, and a box of
 * zero height. search observes the returned LiveData and waits for its first value; ids keeps only
 * the primary keys.
 */
package prisavel.net.mapsv3_java.ui.home;

import static org.junit.Assert.assertEquals;
import static prisavel.net.mapsv3_java.MainActivityTest.idleUntil;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.core.BoundingBox;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prisavel.net.mapsv3_java.MainActivity;
import prisavel.net.mapsv3_java.poidatabase.Poi;

/** Searches the shipped poi.db, loaded by MainActivity's start, in a box in central Ulaanbaatar. */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {

    private static final double SOUTH = 47.90, NORTH = 47.93, WEST = 106.88, EAST = 106.95;
    /**
     * The double constructor takes min latitude, min longitude, max latitude and max longitude, so
     * BOX is in ascending order.
     */
    private static final BoundingBox BOX = new BoundingBox(SOUTH, WEST, NORTH, EAST);

    private HomeViewModel homeViewModel;

    @Before
    public void startTheAppAndLoadTheMap() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Same owner as the activity, so this is the instance whose loadMap onCreate started.
        homeViewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        idleUntil(() -> homeViewModel.getIsMapLoaded().getValue());
    }

    @Test
    public void findsTheMatchingPoisInTheBox() throws Exception {
        assertEquals(Set.of("Square Cafe", "Lama Museum"), search("cafe", "museum", BOX, PoiType.AMENITY)
                .stream().map(poi -> poi.name).collect(Collectors.toSet()));
    }

    @Test
    public void eachTypeMatchesItsOwnTagOnly() throws Exception {
        assertEquals(Set.of(7L, 8L), ids("museum", "hotel", BOX, PoiType.TOURISM));
        assertEquals(Set.of(5L), ids("supermarket", "hotel", BOX, PoiType.SHOP));
        assertEquals(Set.of(7L, 8L), ids(null, null, BOX, PoiType.TOURISM_ONLY));
        assertEquals(Set.of(10L, 11L), ids(null, null, BOX, PoiType.HIGHWAY_ONLY));
        assertEquals(Set.of(13L, 14L), ids(null, null, BOX, PoiType.RAILWAY_ONLY));
        // A null type falls back to AMENITY: pharmacy matches the amenity column and hotel the
        // tourism column, giving ids 2 and 8.
        assertEquals(Set.of(2L, 8L), ids("pharmacy", "hotel", BOX, null));
    }

    @Test
    public void swappedBoundsFindTheSamePois() throws Exception {
        // Each box swaps longitude, latitude or both, covering the other three BETWEEN orders in
        // PoiDao.
        BoundingBox[] swapped = {
                new BoundingBox(SOUTH, EAST, NORTH, WEST),
                new BoundingBox(NORTH, WEST, SOUTH, EAST),
                new BoundingBox(NORTH, EAST, SOUTH, WEST)};
        for (PoiType poiType : PoiType.values()) {
            // Results for the ascending BOX are the reference, so no ids need listing per type.
            Set<Long> expected = ids("supermarket", "hotel", BOX, poiType);
            for (BoundingBox box : swapped) {
                assertEquals(poiType + " in " + box, expected, ids("supermarket", "hotel", box, poiType));
            }
        }
    }

    @Test
    public void boxWithEqualNorthAndSouthFindsThePoisOnThatLatitude() throws Exception {
        // The int constructor takes microdegrees: latitude 47.9175 for both bounds and longitude
        // 106.88 to 106.95.
        BoundingBox line = new BoundingBox(47917500, 106880000, 47917500, 106950000);
        // BETWEEN includes its ends, so a POI exactly on that latitude still matches; no tourism
        // POI lies on it.
        assertEquals(Set.of(11L), ids(null, null, line, PoiType.HIGHWAY_ONLY));
        assertEquals(Set.of(), ids(null, null, line, PoiType.TOURISM_ONLY));
    }

    private Set<Long> ids(String searchQuery, String tourismQuery, BoundingBox box, PoiType poiType)
            throws Exception {
        return search(searchQuery, tourismQuery, box, poiType).stream().map(poi -> poi.id).collect(Collectors.toSet());
    }

    private List<Poi> search(String searchQuery, String tourismQuery, BoundingBox box, PoiType poiType)
            throws Exception {
        LiveData<List<Poi>> result = homeViewModel.getFixedSearchForBoundingBox(searchQuery, tourismQuery, box, poiType);
        // Room's LiveData runs its query only while observed, so an empty observer is attached
        // before waiting.
        result.observeForever(pois -> { });
        idleUntil(() -> result.getValue() != null);
        return result.getValue();
    }
}
