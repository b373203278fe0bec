/*
 * Reports whether the system can supply a location at all.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

/**
 * 系统定位服务开关
 */
public class LocationServiceUtil {
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on counts as enabled; both off gives false.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
