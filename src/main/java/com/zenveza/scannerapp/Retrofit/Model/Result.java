/*
 * Carries one app entry: a name, id, image and package name, filled in by Gson from JSON. Each
 * @SerializedName gives the exact JSON key, so the Java field names can change freely but the keys
 * cannot.
 */
package com.zenveza.scannerapp.Retrofit.Model;

import com.google.gson.annotations.SerializedName;

public class Result {


    @SerializedName(value = "app_name")
    private String appName;
    @SerializedName(value = "apps_id")
    private String appsId;
    @SerializedName(value = "apps_image")
    private String appsImage;
    /**
     * Gson matches keys literally, so the key must stay spelled exactly as written here for this
     * field to be filled.
     */
    @SerializedName(value = "pakage_name")
    private String pakageName;

    public String getAppName() {
        return appName;
    }

    public String getAppsId() {
        return appsId;
    }

    public String getAppsImage() {
        return appsImage;
    }

    public String getPakageName() {
        return pakageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppsId(String appsId) {
        this.appsId = appsId;
    }

    public void setAppsImage(String appsImage) {
        this.appsImage = appsImage;
    }

    public void setPakageName(String pakageName) {
        this.pakageName = pakageName;
    }

}
