package com.zenveza.scannerapp;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's plain main: runs LaunchApp (a Robolectric "test") through JUnitCore.
 * Arguments (or the system properties "activity" and "screenshot"): [activity, as "am start -n"
 * names it, or "" for the manifest's launcher activity] [screenshot path].
 */
public class RunApp {
    public static void main(String[] args) {
        if (args.length > 0 && !args[0].isEmpty()) System.setProperty("activity", args[0]);
        if (args.length > 1) System.setProperty("screenshot", args[1]);
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
