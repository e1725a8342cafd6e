package com.zenveza.scannerapp;

/**
 * The update information from the server (CarmeraActivity's update check): the message, the
 * status (1 = another app replaces this one, 2 = an update is required, 3 = an update is offered,
 * -1 = none known), the new app's URL, its version code, and its logo URL and title.
 */
public class UpdateInfo {
    public String message;
    public int status;
    public String appUrl;
    public int versionCode;
    public String logo;
    public String title;

    public UpdateInfo(String message, int status, String appUrl, int versionCode) {
        this.message = message;
        this.status = status;
        this.appUrl = appUrl;
        this.versionCode = versionCode;
    }
}
