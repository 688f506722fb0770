/*
 * Each constant picks the tag filter that a bounding-box search applies.
 */
package prisavel.net.mapsv3_java.ui.home;

/**
 * The kind of POI that a bounding-box search looks for; AMENITY is the fallback.
 */
public enum PoiType {
    AMENITY, SHOP, TOURISM, TOURISM_ONLY, HIGHWAY_ONLY, RAILWAY_ONLY
}
