// Stand-in for Firebase Remote Config's RemoteConfigRegistrar (firebase-config is not served
// here). getRemoteConfigComponent(container) is its component factory: it builds the
// remote-config component from the container's Context and the A/B-testing instance of origin
// "frc".
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.abt.component.AbtComponent;
import com.google.firebase.components.ComponentContainer;

public class RemoteConfigRegistrar {
    public static RemoteConfigComponent getRemoteConfigComponent(ComponentContainer container) {
        return new RemoteConfigComponent(container.get(Context.class), container.get(AbtComponent.class).get("frc"));
    }
}
