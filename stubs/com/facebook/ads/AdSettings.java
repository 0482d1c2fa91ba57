// Stand-in for the Facebook Audience Network SDK.
package com.facebook.ads;

import java.util.List;

public class AdSettings {
    public static void addTestDevices(List<String> deviceIds) {
    }
}
