// Stand-in for WorkManager's NetworkRequestCompat: an optional platform NetworkRequest that a
// constraint may name instead of a network type.
package unnamed;

import android.net.NetworkRequest;

public final class NetworkRequestHolder {
    public static final Object DEFAULT = new NetworkRequestHolder(null);

    public final NetworkRequest request;

    public NetworkRequestHolder(NetworkRequest request) {
        this.request = request;
    }
}
