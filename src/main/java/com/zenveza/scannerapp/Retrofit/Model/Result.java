package com.zenveza.scannerapp.Retrofit.Model;

import json.FieldName;

public class Result {


    @FieldName(value = "app_name")
    private String appName;
    @FieldName(value = "apps_id")
    private String appsId;
    @FieldName(value = "apps_image")
    private String appsImage;
    @FieldName(value = "pakage_name")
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
