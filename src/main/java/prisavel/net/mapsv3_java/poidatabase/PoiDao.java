/*
 * Declares the poi queries, each one tag filter plus a latitude range and a longitude range,
 * assembled from the constants below into a compile-time SQL string. Room binds each :name to the
 * parameter of that name and returns LiveData, so a query runs off the main thread once observed
 * and runs again whenever the poi table changes. BETWEEN needs its lower end first, so each of the
 * four orders of a box's bounds needs its own clause pair, and each pair comes with six tag
 * filters.
 */
package prisavel.net.mapsv3_java.poidatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Bounding-box searches, one per order of the box's bounds and POI type. Each name tells which
 * bound is the larger, and that one is the upper end of its BETWEEN.
 */
@Dao
public interface PoiDao {
    /**
     * Every query starts here and ends with one lat clause and one lon clause, so each row comes
     * back as a whole Poi.
     */
    String SELECT = "SELECT * FROM poi WHERE ";
    /**
     * Both parameters test the tourism column, so a row matches either value; museum and hotel
     * return museums and hotels alike.
     */
    String TOURISM = "(tourism = :searchQuery OR tourism = :tourismQuery)";
    /**
     * Shop methods take a single search string and no tourismQuery.
     */
    String SHOP = "shop = :searchQuery";
    /**
     * The *_ONLY filters need no search text and match any non-null value of their column, so
     * those methods take only the four bounds.
     */
    String TOURISM_ONLY = "tourism IS NOT NULL";
    String HIGHWAY_ONLY = "highway IS NOT NULL";
    String RAILWAY_ONLY = "railway IS NOT NULL";
    /**
     * Mixes two columns: a row matches on its amenity value or on its tourism value. A null
     * parameter makes its = test unknown rather than true, so that half then matches no row.
     */
    String AMENITY = "(amenity = :searchQuery OR tourism = :tourismQuery)";
    /**
     * BETWEEN a AND b means a <= lat and lat <= b, with both ends included. With latSouth 47.90
     * and latNorth 47.93, a row at 47.9175 matches. Written as BETWEEN 47.93 AND 47.90, the same
     * range matches nothing.
     */
    String LAT_SOUTH_TO_NORTH = " AND lat BETWEEN :latSouth AND :latNorth";
    /**
     * For a box whose passed latSouth is the larger value, so the range still runs from the
     * smaller number up.
     */
    String LAT_NORTH_TO_SOUTH = " AND lat BETWEEN :latNorth AND :latSouth";
    String LON_WEST_TO_EAST = " AND lon BETWEEN :lonWest AND :lonEast";
    /**
     * Longitude follows the same rule: lonEast becomes the lower end when it is the smaller value.
     */
    String LON_EAST_TO_WEST = " AND lon BETWEEN :lonEast AND :lonWest";

    /**
     * First group: both pairs are already ascending. Parameter names must match the :names in the
     * SQL, and Room checks this when it generates the implementation of this interface.
     */
    @Query(SELECT + TOURISM + LAT_SOUTH_TO_NORTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonW(String searchQuery, String tourismQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    /**
     * shop = NULL is never true, so a null searchQuery returns an empty list here.
     */
    @Query(SELECT + SHOP + LAT_SOUTH_TO_NORTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWShop(String searchQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + TOURISM_ONLY + LAT_SOUTH_TO_NORTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWTourismOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + HIGHWAY_ONLY + LAT_SOUTH_TO_NORTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWHighwayOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + RAILWAY_ONLY + LAT_SOUTH_TO_NORTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWRailwayOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + AMENITY + LAT_SOUTH_TO_NORTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWAmenity(String searchQuery, String tourismQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    /**
     * Second group: latitude ascending and longitude flipped, for a box whose passed lonWest is
     * the larger value.
     */
    @Query(SELECT + TOURISM + LAT_SOUTH_TO_NORTH + LON_EAST_TO_WEST)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonE(String searchQuery, String tourismQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + SHOP + LAT_SOUTH_TO_NORTH + LON_EAST_TO_WEST)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEShop(String searchQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + TOURISM_ONLY + LAT_SOUTH_TO_NORTH + LON_EAST_TO_WEST)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonETourismOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + HIGHWAY_ONLY + LAT_SOUTH_TO_NORTH + LON_EAST_TO_WEST)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEHighwayOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + RAILWAY_ONLY + LAT_SOUTH_TO_NORTH + LON_EAST_TO_WEST)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonERailwayOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + AMENITY + LAT_SOUTH_TO_NORTH + LON_EAST_TO_WEST)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEAmenity(String searchQuery, String tourismQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    /**
     * Third group flips latitude only. The parameters keep the same order, latSouth first, so
     * callers pass the box's values unchanged and only pick the method.
     */
    @Query(SELECT + TOURISM + LAT_NORTH_TO_SOUTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonW(String searchQuery, String tourismQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + SHOP + LAT_NORTH_TO_SOUTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWShop(String searchQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + TOURISM_ONLY + LAT_NORTH_TO_SOUTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWTourismOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + HIGHWAY_ONLY + LAT_NORTH_TO_SOUTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWHighwayOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + RAILWAY_ONLY + LAT_NORTH_TO_SOUTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWRailwayOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + AMENITY + LAT_NORTH_TO_SOUTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWAmenity(String searchQuery, String tourismQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    /**
     * Fourth group flips both ranges, for a box with both pairs reversed.
     */
    @Query(SELECT + TOURISM + LAT_NORTH_TO_SOUTH + LON_EAST_TO_WEST)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonE(String searchQuery, String tourismQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + SHOP + LAT_NORTH_TO_SOUTH + LON_EAST_TO_WEST)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEShop(String searchQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + TOURISM_ONLY + LAT_NORTH_TO_SOUTH + LON_EAST_TO_WEST)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonETourismOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + HIGHWAY_ONLY + LAT_NORTH_TO_SOUTH + LON_EAST_TO_WEST)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEHighwayOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + RAILWAY_ONLY + LAT_NORTH_TO_SOUTH + LON_EAST_TO_WEST)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonERailwayOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + AMENITY + LAT_NORTH_TO_SOUTH + LON_EAST_TO_WEST)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEAmenity(String searchQuery, String tourismQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    /**
     * These six carry the first group's SQL unchanged, so each returns the same rows as its
     * LatNLargerThanLatSLonELargerThanLonW counterpart for the same arguments.
     */
    @Query(SELECT + TOURISM + LAT_SOUTH_TO_NORTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBoundingBox(String searchQuery, String tourismQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + SHOP + LAT_SOUTH_TO_NORTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxShop(String searchQuery, double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + TOURISM_ONLY + LAT_SOUTH_TO_NORTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxTourismOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + HIGHWAY_ONLY + LAT_SOUTH_TO_NORTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxHighwayOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + RAILWAY_ONLY + LAT_SOUTH_TO_NORTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxRailwayOnly(double latSouth, double latNorth, double lonWest, double lonEast);

    @Query(SELECT + AMENITY + LAT_SOUTH_TO_NORTH + LON_WEST_TO_EAST)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxAmenity(String searchQuery, String tourismQuery, double latSouth, double latNorth, double lonWest, double lonEast);
}
