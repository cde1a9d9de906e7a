/*
 * Wraps the list of promoted apps kept under the "bannerads" key; getBannerAds returns null until
 * that list is set.
 */
package com.jalvitia.marathipremkathahindi.model;

import com.google.a.a.c;

import java.util.List;

public class AdResponse {

    @com.google.a.a.a
    @c(a = "bannerads")
    private List<AppInfo> bannerAds = null;

    /**
     * @return The bannerAds
     */
    public List<AppInfo> getBannerAds() {
        return bannerAds;
    }

}
