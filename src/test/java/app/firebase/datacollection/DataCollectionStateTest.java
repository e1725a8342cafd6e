/*
 * Checks where the data-collection flag comes from: a flag stored under the app name wins, then
 * the manifest meta-data, then true. events::add stands in for the publisher, so published change
 * events can be counted.
 */
package app.firebase.datacollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Event;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionStateTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Event<?>> events = new ArrayList<>();

    @Test
    public void defaultsToEnabled() {
        assertTrue(new DataCollectionState(context, "[DEFAULT]", events::add).enabled);
    }

    @Test
    public void manifestMetaDataDecidesUntilTheFlagIsSet() {
        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_data_collection_default_enabled", false);
        // Edits the package info the shadow package manager hands out, so the constructor reads
        // this meta-data.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        DataCollectionState state = new DataCollectionState(context, "[DEFAULT]", events::add);
        assertFalse(state.enabled);

        // Setting the flag stores it and publishes one DataCollectionDefaultChange carrying the
        // new value.
        state.setEnabled(true);
        assertTrue(state.enabled);
        assertTrue(((DataCollectionDefaultChange) events.get(0).getPayload()).enabled);
        // kept: the next start reads the stored flag over the meta-data
        assertTrue(new DataCollectionState(context, "[DEFAULT]", events::add).enabled);
        // Under another name no flag is stored, so the meta-data's false decides; building states
        // publishes nothing, hence one event in all.
        assertFalse(new DataCollectionState(context, "other-app", events::add).enabled);
        assertEquals(1, events.size());
    }
}
