package prisavel.net.mapsv3_java;

public class Constants {
    public static final String LAST_MAP_UPDATED_APP_VERSION = "LAST_MAP_UPDATED_APP_VERSION";
    /**
     * The POI database: the asset that AssetCopyingTask copies and the file that Room opens.
     */
    public static final String POI_DATABASE_NAME = "poi.db";
    /**
     * Derived from APPLICATION_ID, so the preferences file name follows the application ID.
     */
    public static final String MAIN_SHARED_PREF=BuildConfig.APPLICATION_ID+"_KEY";
}
