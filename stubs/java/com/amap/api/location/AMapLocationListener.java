// Stand-in for AMap location AMapLocationListener: receives the fix.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
