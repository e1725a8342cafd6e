/*
 * Dismiss callback the splash screen passes to showAdIfReady: it starts the splash's nextIntent
 * and finishes the splash activity, and prints any exception instead of throwing it.
 */
package com.zenveza.scannerapp;

final class SplashFinishListener implements Apps.AdDismissListener
{
    private final SplashActivity splashActivity;

    SplashFinishListener(SplashActivity splashActivity)
    {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onDismissed()
    {
        try
        {
            splashActivity.startActivity(splashActivity.nextIntent);
            splashActivity.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
