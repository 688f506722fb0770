/*
 * Keeps one PoiDatabase in a static field, built in onCreate and read through the stateless
 * Companion instance.
 */
package prisavel.net.mapsv3_java;

import android.app.Application;

import androidx.room.Room;

import prisavel.net.mapsv3_java.poidatabase.PoiDatabase;

/**
 * Builds the POI database when the app starts. Java callers reach it as
 * MapsApplication.Companion.getPoiDatabase().
 */
public class MapsApplication extends Application {

    public static final Companion Companion = new Companion();
    /**
     * Shared by all callers. It is null until Application.onCreate has run, so reading it earlier
     * through Companion returns null.
     */
    private static PoiDatabase poiDatabase;

    @Override
    public void onCreate() {
        super.onCreate();
        // Room opens the file on the first query, after AssetCopyingTask has put it in place.
        poiDatabase = Room.databaseBuilder(this, PoiDatabase.class, Constants.POI_DATABASE_NAME).build();
    }

    public static final class Companion {
        public PoiDatabase getPoiDatabase() {
            return poiDatabase;
        }
    }
}
