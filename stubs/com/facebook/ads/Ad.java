// Stand-in for the Facebook Audience Network SDK, which is an ad service: ads never load.
package com.facebook.ads;

public interface Ad {
}
