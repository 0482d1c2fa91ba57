// Stand-in for the Facebook SDK's sign-in, a sign-in service not rebuilt here: sign-in never succeeds.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
