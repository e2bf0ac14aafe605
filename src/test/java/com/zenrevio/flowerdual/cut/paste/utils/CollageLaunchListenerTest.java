/*
 * Checks the branch CollageLaunchListener takes once photos are picked. For each collage type and
 * data source, and for each orientation from 1 to 3, the test sets the AppConfig statics the
 * listener reads, calls onPhotosSelected and reads back the activity it started. The expected
 * editor depends only on orientation, and the frame extra on type, source and selectedPosition.
 * CollageSettings.collageMode depends on type alone, and every launch also carries type 62 and the
 * picked ids unchanged.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.telvivo.libs.main.CollageSettings;
import com.telvivo.libs.main.Collage_CPort;
import com.telvivo.libs.main.Collage_Create;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The picker result → editor branches: collage type × data source × orientation. */
@RunWith(RobolectricTestRunner.class)
public class CollageLaunchListenerTest {

    @Test
    public void typeSourceAndOrientationChooseEditorFrameAndMode() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // One listener serves all twelve launches, so each pass relies only on the statics set
        // just before its call.
        CollageLaunchListener listener = new CollageLaunchListener(host, null);
        // The mixed-case sources check that the source is matched without regard to case. The last
        // column is the collageMode the listener must leave in CollageSettings.
        Object[][] cases = {
                // collageType, dataSource, frames, collage mode
                { 1, "offline", AppConfig.offlineDualIds, 1 },
                { 1, "ONLINE", AppConfig.onlineShape2Ids, 1 },
                { 2, "Offline", AppConfig.offlineSingleIds, 6 },
                { 2, "online", AppConfig.onlineShape1Ids, 6 } };
        for (Object[] c : cases) {
            // Orientation 1 must open Collage_Create, and 2 or 3 must open Collage_CPort: 4 cases
            // × 3 orientations give 12 launches.
            for (int orientation = 1; orientation <= 3; orientation++) {
                AppConfig.collageType = (Integer) c[0];
                AppConfig.dataSource = (String) c[1];
                AppConfig.orientation = orientation;
                AppConfig.selectedPosition = 1;
                // collageMode is zeroed first, so a passing check means the listener wrote 1 or 6
                // itself.
                CollageSettings.collageMode = 0;
                // Type 1 is given two photo ids and type 2 one.
                long[] ids = AppConfig.collageType == 1 ? new long[] { 4, 9 } : new long[] { 4 };
                listener.onPhotosSelected(ids, new int[ids.length], false);
                // getNextStartedActivity consumes the intent, so each pass reads only its own
                // launch.
                Intent started = shadowOf(host).getNextStartedActivity();
                String what = c[1] + " type " + c[0] + " orientation " + orientation;
                assertEquals(what, (orientation == 1 ? Collage_Create.class : Collage_CPort.class).getName(),
                        started.getComponent().getClassName());
                // With selectedPosition 1 the frame is the second entry of the case's array; for
                // example, the second case expects AppConfig.onlineShape2Ids[1]. A missing extra
                // would read as 0.
                assertEquals(what, ((int[]) c[2])[1], started.getIntExtra("frame", 0));
                assertEquals(what, c[3], CollageSettings.collageMode);
                assertEquals(62, started.getIntExtra("type", 0));
                assertArrayEquals(ids, started.getLongArrayExtra("photo_id_list"));
            }
        }
    }
}
