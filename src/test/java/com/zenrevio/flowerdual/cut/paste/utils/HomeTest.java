/*
 * Drives the app through Robolectric from the splash activity Loder_Views to the home screen
 * Select_OP1. It checks how taps, back presses and a picked photo change the static state in
 * AppConfig, AppLists, CollageSettings and Select_OP1. reset() restores those statics before every
 * test, and home() is the common start each test builds on. A grid tap records source, position,
 * orientation and frame and adds the picker fragment; back first hides the picker, then opens an
 * exit dialog. The main looper is paused, so each step that posts work is followed by an idle call
 * before its result is read.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garranor.eraser.Act_Erase;
import com.telvivo.libs.main.CollageSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void reset() {
        // statics outlive a test in the sandbox
        JsonParser.parsedJson = null;
        // Each test asserts on these values after acting, so they start from known ones rather
        // than from what the previous test left.
        AppConfig.collageType = 1;
        AppConfig.orientation = 0;
        AppConfig.lastFrameId = 0;
        AppConfig.dataSource = "";
        Select_OP1.selectedBitmap = null;
        // The background part of each AsyncTask runs inline on the calling thread instead of a
        // pool. Results still arrive through the paused main looper, which is why the tests idle
        // it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the app at its launcher and follows the splash to the home screen. */
    private Select_OP1 home() {
        Loder_Views splash = Robolectric.buildActivity(Loder_Views.class).setup().get();
        assertTrue(CollageSettings.screenHeight > 0);
        // Nothing has been launched yet: the splash posts its start of the home screen instead of
        // calling it during setup.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing the main looper's clock by two seconds runs that posted launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Select_OP1.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The home screen is built from the splash's own intent, so any extras the splash adds
        // reach it.
        Select_OP1 home = Robolectric.buildActivity(Select_OP1.class, next).setup().get();
        // Runs the work the home screen posted during setup, including AsyncTask results.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static void tapCell(RecyclerView grid, int position) {
        // Clicks the rel_clickview child of the laid-out cell; an off-screen position has no
        // holder and would throw here.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rel_clickview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment picker(Select_OP1 home) {
        // The collage picker fragment the home screen holds; it is null until the first cell tap.
        return DesUtils.getCollageFragment(home);
    }

    @Test
    public void offlineGridsRecordTheChoiceAndOpenThePicker() {
        Select_OP1 home = home();
        assertEquals(View.VISIBLE, home.dualLayout.getVisibility());
        assertEquals(2, home.offlineDualRecycler.getAdapter().getItemCount());
        assertNull(picker(home));

        // Cell 1 of the offline dual grid is a portrait frame: orientation 2 and drawable
        // offline_dual_port1.
        tapCell(home.offlineDualRecycler, 1);
        assertEquals("offline", AppConfig.dataSource);
        assertEquals(1, AppConfig.selectedPosition);
        assertEquals(2, AppConfig.orientation);
        assertEquals(R.drawable.offline_dual_port1, AppConfig.lastFrameId);
        assertTrue(picker(home).isAdded());

        // After a tap, back only hides the picker rather than asking to exit, as the back test
        // below shows.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The single tab switches collageType to 2 and hides the dual layout.
        home.findViewById(R.id.tab_single).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AppConfig.collageType);
        assertEquals(View.GONE, home.dualLayout.getVisibility());
        assertEquals(2, home.offlineSingleRecycler.getAdapter().getItemCount());
        // Cell 0 of the single grid is landscape: orientation 1 and offline_single_land.
        tapCell(home.offlineSingleRecycler, 0);
        assertEquals(0, AppConfig.selectedPosition);
        assertEquals(1, AppConfig.orientation);
        assertEquals(R.drawable.offline_single_land, AppConfig.lastFrameId);
        // The picker, hidden by the back press, is shown again by this tap.
        assertFalse(picker(home).isHidden());
    }

    @Test
    public void onlineGridsStayEmptyWhenTheListCannotBeFetched() {
        // The left-over entry shows that the home screen empties showList on start. With the fetch
        // failing, both online grids stay empty.
        AppLists.showList.add("left over");
        Select_OP1 home = home();
        assertTrue(AppLists.showList.isEmpty());
        assertEquals(0, home.onlineDualRecycler.getAdapter().getItemCount());
        home.findViewById(R.id.tab_single).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.onlineSingleRecycler.getAdapter().getItemCount());
    }

    @Test
    public void onlineGridsShowTheListAndMapPositionsToOrientation() throws Exception {
        // the address stays encrypted, so the fetch fails: the lists come as FrameListTask hands them on
        Select_OP1 home = home();
        // 28 entries go straight into the shared lists the failed fetch left empty, and
        // showOnlineFrames rebuilds the grids from them.
        for (int i = 0; i < 28; i++) {
            AppLists.showList.add("/none/" + i + ".png");
            AppLists.useList.add("frame" + i);
        }
        home.showOnlineFrames();
        shadowOf(Looper.getMainLooper()).idle();
        OnlineFrameAdapter dual = (OnlineFrameAdapter) home.onlineDualRecycler.getAdapter();
        assertEquals(28, dual.getItemCount());

        // Online dual cell 1 is landscape (orientation 1), and its tag comes from useList[1],
        // which is "frame1".
        tapCell(home.onlineDualRecycler, 1);
        assertEquals("online", AppConfig.dataSource);
        assertEquals(1, AppConfig.selectedPosition);
        assertEquals(1, AppConfig.orientation);
        assertEquals("frame1", dual.selectedTag);
        assertTrue(picker(home).isAdded());

        // These positions hold landscape frames (orientation 1), and every other position gives 2.
        // For example, dual position 5 gives 1 and position 6 gives 2.
        List<Integer> dualLand = Arrays.asList(1, 5, 7, 8);
        List<Integer> singleLand = Arrays.asList(1, 2, 6, 8, 9, 12, 16, 19, 20);
        OnlinePhotoAdapter single = (OnlinePhotoAdapter) home.onlineSingleRecycler.getAdapter();
        // A spare tagged view stands in for the clicked cell. The listeners are called directly,
        // so the grids need not lay out all 28 cells.
        View cell = new View(home);
        cell.setTag("t");
        for (int p = 0; p < 28; p++) {
            // The dual listener is checked for positions 0 to 10 only, and the single listener for
            // all 28.
            if (p < 11) {
                new OnlineFrameClickListener(dual, p).onClick(cell);
                assertEquals("dual " + p, dualLand.contains(p) ? 1 : 2, AppConfig.orientation);
            }
            new OnlinePhotoClickListener(single, p).onClick(cell);
            assertEquals("single " + p, singleLand.contains(p) ? 1 : 2, AppConfig.orientation);
            // The single listener also records the position it was given.
            assertEquals(p, AppConfig.selectedPosition);
        }
    }

    @Test
    public void backHidesThePickerThenTheExitDialogAsks() {
        Select_OP1 home = home();
        tapCell(home.offlineDualRecycler, 0);
        // The first back press after a tap only hides the picker, so no dialog exists yet.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker(home).isHidden());
        assertNull(ShadowDialog.getLatestDialog());

        // With the picker hidden, back opens the exit dialog.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // exit_no dismisses the dialog and keeps the activity running.
        dialog.findViewById(R.id.exit_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Each back press shows a new dialog, and exit_yes finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void overlayHidesAndExitButtonLeaves() {
        Select_OP1 home = home();
        // Both the close button and a tap on the overlay itself leave it INVISIBLE, not GONE.
        home.findViewById(R.id.overlay_close).performClick();
        assertEquals(View.INVISIBLE, home.overlayView.getVisibility());
        home.overlayView.setVisibility(View.VISIBLE);
        home.overlayView.performClick();
        assertEquals(View.INVISIBLE, home.overlayView.getVisibility());
        home.findViewById(R.id.home_exit).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * Native graphics give real pixel data, which the PNG round trip and the getPixel check need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cutPasteDecodesThePhotoToScreenSizeAndOpensTheEraser() {
        Select_OP1 home = home();
        home.findViewById(R.id.btn_cut_paste).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", pick.getType());

        // A 2400×1600 (3:2) photo in one colour is served for a media uri through the shadow
        // content resolver.
        Bitmap photo = Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF2080C0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        // Delivering RESULT_OK with that uri runs the activity's result handling before this call
        // returns.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));

        Bitmap picked = Select_OP1.selectedBitmap;
        // The decoded bitmap must be as wide as the longer screen side and keep 3:2; for example,
        // a longer side of 900 gives 900×600. The tolerance of 1 covers rounding.
        int screen = Math.max(home.getResources().getDisplayMetrics().widthPixels, home.getResources().getDisplayMetrics().heightPixels);
        assertEquals(screen, picked.getWidth());
        assertEquals(screen * 2 / 3, picked.getHeight(), 1);
        assertEquals(0xFF2080C0, picked.getPixel(10, 10));
        // Once the bitmap is stored, the eraser screen is started.
        assertEquals(Act_Erase.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
