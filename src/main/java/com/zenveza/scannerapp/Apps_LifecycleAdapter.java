package com.zenveza.scannerapp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.MethodCallsLogger;

import androidx.lifecycle.LifecycleOwner;

/**
 * Forwards process lifecycle events to Apps. Only ON_START is handled, and it calls
 * onMoveToForeground.
 */
public class Apps_LifecycleAdapter implements GeneratedAdapter
{
    public final Apps app;

    public Apps_LifecycleAdapter(Apps app)
    {
      this.app = app;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger)
    {
      boolean hasLogger = logger != null;
      // On-any dispatches are ignored because Apps declares only an ON_START method.
      if (onAny) {
        return ;
      }

      if (event == Lifecycle.Event.ON_START) {
        // Without a logger there is no record of earlier calls, so the method runs on every
        // ON_START.
        if (hasLogger) {
            // call the observer method at most once per logger
            if (!logger.approveCall("onMoveToForeground", 1)) {
                return;
            }
        }
        app.onMoveToForeground();
      }
    }
}
