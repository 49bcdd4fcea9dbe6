/*
 * Holds a latitude and longitude pair and prints it as "longitude,latitude".
 */
package com.ixronix.MerchantEdition.entry;

public class Gps {
    private double mLatitude;//纬度
    private double mLongitude;//经度

    public Gps() {
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    /**
     * Constructor.经纬度赋值
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public Gps(double longitude, double latitude) {
        // The two setters are independent of each other, so setting latitude before longitude does
        // not change the result.
        setLatitude(latitude);
        setLongitude(longitude);
    }

    @Override
    public String toString() {
        // Longitude comes first: new Gps(116.4, 39.9) prints "116.4,39.9".
        return mLongitude + "," + mLatitude;
    }
}
