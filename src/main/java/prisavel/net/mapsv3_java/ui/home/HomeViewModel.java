/*
 * Holds home-screen state for loading the bundled map assets and runs point-of-interest queries
 * over the visible map area. loadMap compares this build's version code with the one saved in
 * shared preferences and runs an AssetCopyingTask through TaskRunner. On success it records the
 * version and sets isMapLoaded to true; on failure the exception message replaces the loading
 * text. getFixedSearchForBoundingBox picks one of thirty DAO queries from the order of the box's
 * edges and the requested POI type, then returns the LiveData that the DAO gives back.
 */
package prisavel.net.mapsv3_java.ui.home;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import prisavel.net.mapsv3_java.AssetCopyingTask;
import prisavel.net.mapsv3_java.BuildConfig;
import prisavel.net.mapsv3_java.Constants;
import prisavel.net.mapsv3_java.MapsApplication;
import prisavel.net.mapsv3_java.TaskRunner;
import prisavel.net.mapsv3_java.poidatabase.Poi;

import java.util.List;

import org.oscim.core.BoundingBox;

public class HomeViewModel extends ViewModel {

    /**
     * One runner serves the whole view model, and each loadMap call hands it a new
     * AssetCopyingTask.
     */
    TaskRunner taskRunner = new TaskRunner();
    /**
     * Status text for the loading screen. It starts as "Loading map..." and is replaced by the
     * exception message if the copy fails; nothing sets it back afterwards.
     */
    private MutableLiveData<String> mText;
    /**
     * Stays false until a copy completes and is never set back to false, so observers see at most
     * one change.
     */
    private MutableLiveData<Boolean> isMapLoaded;

    /**
     * Both initial values use setValue, which LiveData only allows on the main thread, so the view
     * model must be created there.
     */
    public HomeViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Loading map...");
        isMapLoaded = new MutableLiveData<>();
        isMapLoaded.setValue(false);
    }

    /**
     * Returned as LiveData so that observers can read the text but cannot change it.
     */
    public LiveData<String> getText() {
        return mText;
    }

    public LiveData<Boolean> getIsMapLoaded() {
        return isMapLoaded;
    }

    // Copies the map assets, overwriting them when the app version is newer than the last copy
    public void loadMap(Context context){

        SharedPreferences sharedPref = context.getSharedPreferences(
                Constants.MAIN_SHARED_PREF, Context.MODE_PRIVATE);
        // A missing key reads as 0, so a fresh install always takes this branch. For example,
        // VERSION_CODE 330 against a stored 0 copies with the flag true and then stores 330; a
        // later launch compares 330 with 330 and takes the else branch. An upgrade to a higher
        // code takes this branch once more.
        if(BuildConfig.VERSION_CODE > sharedPref.getInt(Constants.LAST_MAP_UPDATED_APP_VERSION, 0)) {
            taskRunner.executeAsync(new AssetCopyingTask(context, true), new TaskRunner.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    // The version is stored only on success, so after an error the next loadMap
                    // call repeats the copy with the same flag. Because setValue is used, this
                    // callback must be delivered on the main thread.
                    sharedPref.edit().putInt(Constants.LAST_MAP_UPDATED_APP_VERSION, BuildConfig.VERSION_CODE).apply();
                    isMapLoaded.setValue(true);
                }

                @Override
                public void onError(Exception e) {
                    // Exception.getMessage can return null, and in that case the status text
                    // becomes null.
                    mText.setValue(e.getMessage());
                }
            });
        } else {
            // The callbacks match those above and only the flag passed to AssetCopyingTask
            // differs, so any change to the success or error handling must be made in both
            // branches.
            taskRunner.executeAsync(new AssetCopyingTask(context, false), new TaskRunner.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    // The current code is stored even when the saved one was higher, so after a
                    // downgrade the saved value drops to this build's code.
                    sharedPref.edit().putInt(Constants.LAST_MAP_UPDATED_APP_VERSION, BuildConfig.VERSION_CODE).apply();
                    isMapLoaded.setValue(true);
                }

                @Override
                public void onError(Exception e) {
                    mText.setValue(e.getMessage());
                }
            });
        }
    }

    /**
     * Returns Room LiveData with the POIs inside the box. The order of the edges picks the DAO
     * query family and poiType picks the variant. TOURISM and the fallback amenity query take both
     * text arguments, SHOP takes only searchQuery, and the three ONLY types use neither. Only ==
     * comparisons are made, so any other poiType, null included, falls through to the amenity
     * query.
     */
    public LiveData<List<Poi>> getFixedSearchForBoundingBox(String searchQuery, String tourismQuery, BoundingBox boundingBox, PoiType poiType) {

        double latSouth = boundingBox.getMinLatitude();
        double latNorth = boundingBox.getMaxLatitude();
        double lonWest = boundingBox.getMinLongitude();
        double lonEast = boundingBox.getMaxLongitude();
        LiveData<List<Poi>> returnValue;

        // A normally ordered box, with north above south and east beyond west; for example, south
        // 42, north 50, west 88 and east 120 land here.
        if( latNorth > latSouth && lonEast > lonWest ) {
            if(poiType == PoiType.TOURISM) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonW(searchQuery, tourismQuery, latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.SHOP){
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWShop(searchQuery, latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.TOURISM_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWTourismOnly( latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.HIGHWAY_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWHighwayOnly( latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.RAILWAY_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWRailwayOnly(latSouth, latNorth, lonWest, lonEast);
            }
            else {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWAmenity(searchQuery, tourismQuery, latSouth, latNorth, lonWest, lonEast);
            }
        }
        else if( latNorth > latSouth && lonEast < lonWest ) {
            // Reached when the east edge is numerically below the west edge, for example west 170
            // and east -170 when the view spans the 180th meridian; dedicated queries handle this
            // order.
            if(poiType == PoiType.TOURISM) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonE(searchQuery, tourismQuery, latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.SHOP) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEShop(searchQuery, latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.TOURISM_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonETourismOnly(latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.HIGHWAY_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEHighwayOnly(latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.RAILWAY_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonERailwayOnly(latSouth, latNorth, lonWest, lonEast);
            }
            else {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEAmenity(searchQuery, tourismQuery, latSouth, latNorth, lonWest, lonEast);
            }
        }
        else if( latNorth < latSouth && lonEast > lonWest ) {
            // Reached when the north edge is below the south edge while the longitudes are in
            // normal order.
            if(poiType == PoiType.TOURISM) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonW(searchQuery, tourismQuery, latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.SHOP) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWShop(searchQuery, latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.TOURISM_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWTourismOnly(latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.HIGHWAY_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWHighwayOnly(latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.RAILWAY_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWRailwayOnly(latSouth, latNorth, lonWest, lonEast);
            }
            else {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWAmenity(searchQuery, tourismQuery, latSouth, latNorth, lonWest, lonEast);
            }
        }
        else if( latNorth < latSouth && lonEast < lonWest ) {
            // Reached when both pairs of edges are reversed.
            if(poiType == PoiType.TOURISM) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonE(searchQuery, tourismQuery, latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.SHOP) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEShop(searchQuery, latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.TOURISM_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonETourismOnly(latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.HIGHWAY_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEHighwayOnly(latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.RAILWAY_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonERailwayOnly(latSouth, latNorth, lonWest, lonEast);
            }
            else {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEAmenity(searchQuery, tourismQuery, latSouth, latNorth, lonWest, lonEast);
            }
        } else {
            // Reached when either pair is equal, as in a zero-height or zero-width box, or when a
            // comparison fails because a bound is NaN; these cases use the queries without an
            // ordering suffix.
            if(poiType == PoiType.TOURISM) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBox(searchQuery, tourismQuery, latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.SHOP) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxShop(searchQuery, latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.TOURISM_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxTourismOnly(latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.HIGHWAY_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxHighwayOnly(latSouth, latNorth, lonWest, lonEast);
            }
            else if(poiType == PoiType.RAILWAY_ONLY) {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxRailwayOnly(latSouth, latNorth, lonWest, lonEast);
            }
            else {
                returnValue = MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxAmenity(searchQuery, tourismQuery, latSouth, latNorth, lonWest, lonEast);
            }
        }

        // The LiveData comes straight from the DAO and is not kept here, so each call asks the DAO
        // again and callers must observe the new object to get its results.
        return returnValue;
    }
}
