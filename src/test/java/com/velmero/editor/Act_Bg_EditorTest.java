/*
 * Tests the background chooser that opens the stage editors. open() builds the activity and drains
 * the main looper. pick() clicks a cell of the offline grid and checks which editor activity
 * started. It also checks the values the click left in the static AppConfig fields, since the
 * chooser hands data source, orientation and background to the editor through that shared state.
 * The other tests switch between the offline and online tabs through both their labels and their
 * containers, and check that the online list stays empty, with or without a network.
 */
package com.velmero.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.AppLists;
import com.zenrevio.flowerdual.cut.paste.utils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Act_Bg_EditorTest {

    private static Act_Bg_Editor open() {
        Act_Bg_Editor a = Robolectric.buildActivity(Act_Bg_Editor.class,
                new Intent(RuntimeEnvironment.getApplication(), Act_Bg_Editor.class)).setup().get();
        // Posted work runs before the grid's view holders are looked up; without it the holders
        // may not exist yet.
        StageEditorTest.idle();
        return a;
    }

    private static void pick(Act_Bg_Editor a, int position, Class<?> editor, int orientation, int background) {
        RecyclerView grid = a.findViewById(R.id.recyclerViewOffline);
        // findViewHolderForAdapterPosition needs the cell laid out, which the idle in open()
        // ensures for the two offline items.
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // The cell label is one-based, so position 0 shows "1".
        assertEquals(String.valueOf(position + 1), ((TextView) cell.findViewById(R.id.download_arrow)).getText().toString());
        cell.findViewById(R.id.rel_clickview).performClick();
        // getNextStartedActivity removes the intent it returns, so each pick checks only the start
        // its own click caused.
        assertEquals(editor.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // These are static fields, so they hold whatever the last click wrote; each pick
        // overwrites all three.
        assertEquals("offline", AppConfig.dataSource);
        assertEquals(orientation, AppConfig.orientation);
        assertEquals(background, AppConfig.backgroundId);
    }

    @Test
    public void offlinePickOpensTheEditorOfItsOrientation() {
        Act_Bg_Editor a = open();
        assertEquals("Flower Editor : Background", ((TextView) a.findViewById(R.id.txtHeaders)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.relOffline).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.relOnline).getVisibility());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerViewOffline)).getAdapter().getItemCount());
        // Item 0 opens the landscape editor with orientation 1, and item 1 the portrait one with
        // orientation 2.
        pick(a, 0, Perform_Stage_Land.class, 1, R.drawable.editor_big_land1);
        pick(a, 1, Perform_Stage.class, 2, R.drawable.editor_big_port1);
    }

    @Test
    public void tabsSwitchAndTheEncryptedOnlineListStaysEmpty() throws Exception {
        Act_Bg_Editor a = open();
        // The online load finishes off the main thread; waitFor keeps idling the looper until the
        // progress bar is hidden at its end.
        StageEditorTest.waitFor(() -> a.progressBar.getVisibility() == View.GONE);
        // After the load the shared show list, the online adapter and jsonData are all still
        // empty.
        assertEquals(0, AppLists.showList.size());
        assertEquals(0, a.onlineRecycler.getAdapter().getItemCount());
        assertNull(a.jsonData);

        // txtHome2 and relativeHome2 both select the online tab, while txtHome1 and relativeHome1
        // select the offline one; every target is clicked once.
        a.findViewById(R.id.txtHome2).performClick();
        assertEquals("online", AppConfig.dataSource);
        assertEquals(View.VISIBLE, a.findViewById(R.id.relOnline).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.relOffline).getVisibility());
        // The tab label in use takes colors1, and the other one colors2.
        assertEquals(a.getResources().getColor(R.color.colors1), ((TextView) a.findViewById(R.id.txtHome2)).getCurrentTextColor());
        assertEquals(View.GONE, a.progressBar.getVisibility()); // the load has ended, so the grid shows empty

        a.findViewById(R.id.relativeHome1).performClick();
        assertEquals("offline", AppConfig.dataSource);
        assertEquals(View.VISIBLE, a.findViewById(R.id.relOffline).getVisibility());
        assertEquals(a.getResources().getColor(R.color.colors2), ((TextView) a.findViewById(R.id.txtHome2)).getCurrentTextColor());
        a.findViewById(R.id.relativeHome2).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.relOnline).getVisibility());
        a.findViewById(R.id.txtHome1).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.relOffline).getVisibility());
    }

    @Test
    public void withoutNetworkTheBannerFoldsAndTheListIsEmpty() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set before open(), onCreate sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Act_Bg_Editor a = open();
        // The banner container folds to a height of zero instead of being hidden.
        assertEquals(0, a.findViewById(R.id.mainLayout1).getLayoutParams().height);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(0, a.onlineRecycler.getAdapter().getItemCount());
    }
}
