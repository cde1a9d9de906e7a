/*
 * Carries one promoted app's package name, display name, logo, description and rnd value, each
 * field tagged with its data key; only rnd has a setter.
 */
package com.jalvitia.marathipremkathahindi.model;

import com.google.a.a.c;

public class AppInfo {

    @c(a = "package_name")
    @com.google.a.a.a
    private String packageName;
    @c(a = "name")
    @com.google.a.a.a
    private String name;
    @c(a = "logo")
    @com.google.a.a.a
    private String logo;
    @c(a = "description")
    @com.google.a.a.a
    private String description;
    /**
     * StartActivity passes the first app's rnd to AdHelper.loadAppExcluding when it loads the
     * second app.
     */
    @c(a = "rnd")
    @com.google.a.a.a
    private int rnd;

    /**
     * @return The rnd
     */
    public int getRnd() {
        return rnd;
    }

    /**
     * @param rnd The rnd
     */
    public void setRnd(int rnd) {
        this.rnd = rnd;
    }

    /**
     * @return The packageName
     */
    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

}
