package com.zenveza.scannerapp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import d1.k_2;

import java.util.Map;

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
    public final void a(Lifecycle.Event event, boolean onAny, k_2 lifecycleCallbackData)
    {
      boolean hasData = lifecycleCallbackData != null;
      // On-any dispatches are ignored because Apps declares only an ON_START method.
      if (onAny) {
        return ;
      }

      if (event == Lifecycle.Event.ON_START) {
        // Without callback data there is no record of earlier calls, so the method runs on every
        // ON_START.
        if (hasData) {
            Map calledMethods = (Map) lifecycleCallbackData.l;
            int modifiers = 0;
            Integer callsCount = (Integer) calledMethods.get("onMoveToForeground");
            if (callsCount != null) modifiers = callsCount;

            // call the observer method at most once per logger
            boolean hasMethodCall = (modifiers & 0x1) != 0;
            ((Map) lifecycleCallbackData.l).put("onMoveToForeground", modifiers | 0x1);
            if (hasMethodCall) {
                return;
            }
        }
        app.onMoveToForeground();
      }
    }
}
