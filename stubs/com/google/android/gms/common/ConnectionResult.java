// Stand-in for Google Play services' ConnectionResult, which no registry here serves: the codes that
// the availability check answers with.
package com.google.android.gms.common;

public final class ConnectionResult {

    /** The code for success; any other code means Play services can't be used. */
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
