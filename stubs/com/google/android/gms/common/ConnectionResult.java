// Stand-in for Google Play services, a sign-in service not rebuilt here.
package com.google.android.gms.common;

public class ConnectionResult {
}
