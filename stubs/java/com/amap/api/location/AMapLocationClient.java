// Stand-in for AMap location AMapLocationClient: startLocation reports one fix, taken from system properties, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The fix comes from the system properties amap.errorCode (default 0), amap.latitude,
 * amap.longitude, amap.city and amap.province (default 深圳市, 广东省).
 */
public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final AMapLocation location = new AMapLocation(
                Integer.getInteger("amap.errorCode", 0),
                Double.parseDouble(System.getProperty("amap.latitude", "22.5431")),
                Double.parseDouble(System.getProperty("amap.longitude", "114.0579")),
                System.getProperty("amap.city", "深圳市"),
                System.getProperty("amap.province", "广东省"));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
