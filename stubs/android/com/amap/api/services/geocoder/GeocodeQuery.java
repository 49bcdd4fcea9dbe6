// Stand-in for AMap search SDK (com.amap.api.services.geocoder.GeocodeQuery): a place name to look up.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    private final String locationName;
    private final String city;

    /** city may be a name or a city code; the backend may use it to narrow the answer. */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
