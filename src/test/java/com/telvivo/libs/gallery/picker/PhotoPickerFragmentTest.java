/*
 * Drives the gallery photo picker from launcher to editor under Robolectric. startApp seeds
 * TestMediaStore with two photos and starts the launcher activity. It then lets three seconds of
 * main-looper time pass and builds Select_OP1 from the intent the launcher started. Each test
 * opens the picker with tapFrame, then toggles grid positions and presses Done with pick. Results
 * are read from the intent the home activity started, the latest toast, and static fields of
 * AppConfig and CollageSettings. Those statics outlive a test, so collageType is set again before
 * every run.
 */
package com.telvivo.libs.gallery.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivo.libs.main.CollageSettings;
import com.telvivo.libs.main.Collage_CPort;
import com.telvivo.libs.main.Collage_Create;
import com.telvivo.libs.main.TestMediaStore;
import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.DesUtils;
import com.zenrevio.flowerdual.cut.paste.utils.Loder_Views;
import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.Select_OP1;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Home → frame tap → picker → Done / Close, started from the app's launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerFragmentTest {
    /**
     * Media ids from TestMediaStore. newer has the later timestamp (2000 against 1000) and is
     * expected at grid position 0, so the picker lists the latest photo first.
     */
    long older, newer;
    Select_OP1 home;

    @Before
    public void startApp() throws Exception {
        // AppConfig fields are static and keep values from earlier tests, so this is set before
        // any activity reads it.
        AppConfig.collageType = 1;
        TestMediaStore.install();
        older = TestMediaStore.addPhoto("Camera", 0xFFE53935, 300, 200, 1000);
        newer = TestMediaStore.addPhoto("Camera", 0xFF1E88E5, 200, 300, 2000);
        Loder_Views splash = Robolectric.buildActivity(Loder_Views.class).setup().get();
        // The next activity is read only after three seconds of posted main-looper work have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        home = Robolectric.buildActivity(Select_OP1.class, next).setup().get();
    }

    /** Taps a frame of the offline dual grid (0 landscape, 1 portrait) and returns the picker. */
    PhotoPickerFragment tapFrame(int grid, int position) {
        // A RecyclerView makes view holders only after measure and layout. The grid is forced to
        // 800x1200 first, so findViewHolderForAdapterPosition finds the tapped cell.
        RecyclerView frames = home.findViewById(grid);
        frames.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        frames.layout(0, 0, 800, 1200);
        frames.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rel_clickview).performClick();
        // Idling runs the work the click posted, so the picker is in place before
        // getCollageFragment looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return DesUtils.getCollageFragment(home);
    }

    /**
     * Each position is toggled in the order given, then Done is pressed. A repeated position
     * unpicks the photo, and a later repeat picks it again at the end of the order.
     */
    void pick(PhotoPickerFragment picker, int... positions) {
        GridView grid = picker.getView().findViewById(R.id.gridPicker);
        for (int position : positions) {
            // With a null view, the grid's item click listener still gets the position and the
            // adapter's row id.
            grid.performItemClick(null, position, grid.getItemIdAtPosition(position));
        }
        picker.getView().findViewById(R.id.btnPickerDone).performClick();
    }

    @Test
    public void twoPickedPhotosOpenTheLandscapeEditor() {
        PhotoPickerFragment picker = tapFrame(R.id.recycler_offline_dual, 0);
        assertTrue(picker.isVisible());
        GridView grid = picker.getView().findViewById(R.id.gridPicker);
        assertEquals(2, grid.getCount());
        assertEquals(newer, grid.getItemIdAtPosition(0));
        // a second tap unpicks; the order of picking is kept
        pick(picker, 0, 1, 0, 0);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(Collage_Create.class.getName(), editor.getComponent().getClassName());
        // The taps 0,1,0,0 give [newer], then [newer, older], then [older], then [older, newer],
        // which is this order.
        assertArrayEquals(new long[] { older, newer }, editor.getLongArrayExtra("photo_id_list"));
        assertEquals(R.drawable.offline_dual_land1, editor.getIntExtra("frame", 0));
        // collageMode is a static value set on the way to the editor.
        assertEquals(1, CollageSettings.collageMode);
    }

    @Test
    public void portraitFrameOpensThePortraitEditor() {
        pick(tapFrame(R.id.recycler_offline_dual, 1), 0, 1);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(Collage_CPort.class.getName(), editor.getComponent().getClassName());
        assertEquals(R.drawable.offline_dual_port1, editor.getIntExtra("frame", 0));
    }

    @Test
    public void wrongCountIsAnsweredWithAToast() {
        // One photo for a two-slot frame: Done shows this toast and no editor is started.
        pick(tapFrame(R.id.recycler_offline_dual, 0), 1);
        assertEquals("Please select 2 images!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.tab_single).performClick();
        // the photo picked before stays picked until tapped again
        pick(tapFrame(R.id.recycler_offline_single, 0), 1);
        // Position 1 was still picked from the dual picker, so tapping it again unpicks it and
        // leaves none for the one-slot frame.
        assertEquals("Please select 1 photo!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void photosPickedForADualFrameGiveASingleFrameOne() {
        pick(tapFrame(R.id.recycler_offline_dual, 0), 0, 1);
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.tab_single).performClick();
        // No tap here. Of the two photos picked for the dual frame, [newer, older], only the first
        // is sent to the one-slot frame.
        pick(tapFrame(R.id.recycler_offline_single, 0));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertArrayEquals(new long[] { newer }, editor.getLongArrayExtra("photo_id_list"));
    }

    @Test
    public void aTapPastTheFramesCountPicksNothing() throws Exception {
        // The third photo has the latest timestamp, so it takes grid position 0 and pushes newer
        // to 1 and older to 2.
        long third = TestMediaStore.addPhoto("Camera", 0xFF43A047, 200, 200, 3000);
        pick(tapFrame(R.id.recycler_offline_dual, 0), 0, 1, 2);
        Intent editor = shadowOf(home).getNextStartedActivity();
        // Taps 0 and 1 fill both slots, and the tap on 2 adds nothing, so the list holds third and
        // newer only.
        assertArrayEquals(new long[] { third, newer }, editor.getLongArrayExtra("photo_id_list"));
    }

    @Test
    public void closeHidesThePickerAndTheNextFrameTapShowsItAgain() {
        PhotoPickerFragment picker = tapFrame(R.id.recycler_offline_dual, 0);
        picker.getView().findViewById(R.id.btnPickerClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isHidden());
        // Tapping another frame shows the same fragment instance again rather than a new one.
        assertSame(picker, tapFrame(R.id.recycler_offline_dual, 1));
        assertFalse(picker.isHidden());
        // Dual frame position 1 sets orientation 2, the value the portrait editor launch uses.
        assertEquals(2, AppConfig.orientation);
    }
}
