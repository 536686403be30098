// Stand-in for Google Play services' ConnectionResult (not available here): the one result code
// its callers compare with.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
