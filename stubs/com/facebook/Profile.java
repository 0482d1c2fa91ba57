// Stand-in for the Facebook SDK's sign-in: nobody is signed in, so there is no current profile.
package com.facebook;

import android.net.Uri;

public final class Profile {
    public static Profile getCurrentProfile() {
        return null;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return null;
    }
}
