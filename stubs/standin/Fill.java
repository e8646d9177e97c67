/* Stand-in helper, not an SDK class: the fill rule that every ad stand-in in stubs/ shares. */
package standin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Fill {
    /** 0 when the ad loads; 1 (invalid request) for an empty ad unit or key; 2 (network error) offline. */
    public static int error(Context context, String adUnitOrKey) {
        if (adUnitOrKey == null || adUnitOrKey.isEmpty()) {
            return 1;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected() ? 0 : 2;
    }
}
