// Stand-in for AMap location AMapLocation: one fix (error code 0 is success).
package com.amap.api.location;

public class AMapLocation {

    private final int errorCode;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String province;

    AMapLocation(int errorCode, double latitude, double longitude, String city, String province) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.province = province;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
