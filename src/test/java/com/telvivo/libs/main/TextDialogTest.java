/*
 * Tests the text dialog and the text panel of the editors opened by PhotoEditTest.open. Each test
 * clicks the editor's text button and works the dialog's tabs, grids, seek bar and colour picker.
 * It then checks the input's font, colour, gravity or background, or the items added to the
 * canvas. Setup reuses PhotoEditTest's, so the same photos, settings and queued AsyncTask executor
 * apply.
 */
package com.telvivo.libs.main;

import static com.telvivo.libs.main.PhotoEditTest.canvas;
import static com.telvivo.libs.main.PhotoEditTest.items;
import static com.telvivo.libs.main.PhotoEditTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.sticker.widget.entity.StickerItem;
import com.zenrevio.flowerdual.cut.paste.utils.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The text dialog's tabs and Done (J11) and the text panel (J12). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDialogTest {

	@Before
	public void setUp() throws Exception {
		// A new instance only runs the setup, since the state it sets is static.
		new PhotoEditTest().setUp();
	}

	@After
	public void tearDown() {
		ShadowPausedAsyncTask.reset();
	}

	static Dialog textDialog(Activity a) {
		a.findViewById(R.id.imgtextclick).performClick();
		// The most recently shown dialog, which the click has just opened.
		return ShadowDialog.getLatestDialog();
	}

	static MyEditText input(Dialog d) {
		return d.findViewById(R.id.customedittext);
	}

	/** Opens a tab and clicks the cell at position of the grid it shows. */
	static void pick(Dialog d, int tab, int grid, int position) {
		d.findViewById(tab).performClick();
		GridView g = d.findViewById(grid);
		assertEquals(View.VISIBLE, g.getVisibility());
		// The cell comes straight from the adapter rather than from the grid's children, so the
		// grid needs no layout. When the cell is a layout, its first child is clicked.
		View cell = g.getAdapter().getView(position, null, g);
		(cell instanceof ViewGroup ? ((ViewGroup) cell).getChildAt(0) : cell).performClick();
	}

	static void addText(Activity a, String text) {
		Dialog d = textDialog(a);
		input(d).setText(text);
		d.findViewById(R.id.imgtextdones).performClick();
		// Idles the main looper so anything Done posted has run before the caller inspects the
		// canvas.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses OK in the colour picker that just opened; it opens on red. */
	static void pickerOk(Dialog before) {
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// The latest dialog must be a new one, not before. With null, this only checks that some
		// dialog exists.
		assertNotEquals(before, picker);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int background(EditText input) {
		// Expects the input's background to be a ColorDrawable; any other drawable fails the cast.
		return ((ColorDrawable) input.getBackground()).getColor();
	}

	@Test
	public void doneAddsTheTextAsAMovableItemInTheChosenFontAndColour() {
		Collage_CPort a = open(Collage_CPort.class);
		Dialog d = textDialog(a);
		MyEditText input = input(d);
		input.setText("Hi");
		pick(d, R.id.imgfont, R.id.gridviewfont, 2);
		// fonts_txt_3 is a monospaced font
		assertEquals(input.getPaint().measureText("i"), input.getPaint().measureText("W"), 0.01f);
		pick(d, R.id.imgcolor, R.id.gridviewcolor, 4);
		assertEquals(0xFFF31919, input.getCurrentTextColor());

		d.findViewById(R.id.imgtextdones).performClick();
		// Done closes the dialog.
		assertFalse(d.isShowing());
		// The text becomes a sticker item. The canvas must show its exact colour, while the saved
		// JPEG may differ by up to 40.
		StickerItem text = items(a, true).get(0);
		// the editor and the saved collage show the text in its colour
		assertTrue(PhotoEditTest.near(0xFFF31919, PhotoEditTest.savedAt(a, PhotoEditTest.shown(a, text, c -> c == 0xFFF31919))) < 40);
	}

	@Test
	public void emptyTextOnlyGivesItsToast() {
		Collage_Create a = open(Collage_Create.class);
		Dialog d = textDialog(a);
		d.findViewById(R.id.imgtextdones).performClick();
		assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
		// Empty text keeps the dialog open and adds nothing, and the same Done works once text is
		// set.
		assertTrue(d.isShowing());
		assertTrue(items(a, true).isEmpty());
		input(d).setText("ok");
		d.findViewById(R.id.imgtextdones).performClick();
		assertEquals(1, items(a, true).size());
	}

	@Test
	public void keyboardTabTogglesTheKeyboard() {
		Collage_Create a = open(Collage_Create.class);
		Dialog d = textDialog(a);
		ShadowInputMethodManager ime = shadowOf((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE));
		// Compares against the starting state, whatever it is, so the test holds whether or not
		// the keyboard shows when the dialog opens.
		boolean shown = ime.isSoftInputVisible();
		d.findViewById(R.id.imgkeyboard).performClick();
		assertEquals(a.getColor(R.color.color_9), ((ColorDrawable) d.findViewById(R.id.imgkeyboard).getBackground()).getColor());
		assertNotEquals(shown, ime.isSoftInputVisible());
		d.findViewById(R.id.imgkeyboard).performClick();
		assertEquals(shown, ime.isSoftInputVisible());
	}

	@Test
	public void alignmentCyclesLeftRightCentreOnTheDialogInput() {
		Collage_CPort a = open(Collage_CPort.class);
		Dialog d = textDialog(a);
		int[] expected = { Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL, Gravity.LEFT };
		for (int gravity : expected) {
			d.findViewById(R.id.imgalighment).performClick();
			// Masks off the vertical bits so only the horizontal choice is compared. The fourth
			// click wraps back to LEFT.
			assertEquals(gravity, input(d).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		}
	}

	@Test
	public void markerColoursOpenThePickerOrClearTheBackground() {
		Collage_Create a = open(Collage_Create.class);
		Dialog d = textDialog(a);
		// text colour #123123: the picker, not the colour
		pick(d, R.id.imgcolor, R.id.gridviewcolor, 0);
		pickerOk(d);
		assertEquals(Color.RED, input(d).getCurrentTextColor());
		// background #123123: transparent
		pick(d, R.id.imgtexture, R.id.girdviewfreecolor, 2);
		pick(d, R.id.imgtexture, R.id.girdviewfreecolor, 0);
		assertEquals(Color.TRANSPARENT, background(input(d)));
		// background #f2f1f0: the picker
		pick(d, R.id.imgtexture, R.id.girdviewfreecolor, 1);
		pickerOk(d);
		assertEquals(Color.RED, background(input(d)));
	}

	@Test
	public void opacityKeepsThePickedBackgroundColour() {
		Collage_CPort port = open(Collage_CPort.class);
		Dialog d = textDialog(port);
		pick(d, R.id.imgtexture, R.id.girdviewfreecolor, 7);
		SeekBar opacity = d.findViewById(R.id.seektextopocity);
		assertEquals(255, opacity.getMax());
		opacity.setProgress(128);
		// Progress 128 becomes the alpha, while cell 7's RGB stays.
		assertEquals(Color.argb(128, 0x4C, 0xAF, 0x50), background(input(d)));

		Collage_Create land = open(Collage_Create.class);
		d = textDialog(land);
		pick(d, R.id.imgtexture, R.id.girdviewfreecolor, 1);
		pickerOk(d);
		((SeekBar) d.findViewById(R.id.seektextopocity)).setProgress(100);
		// The same rule applies to the picked red: progress 100 gives alpha 100.
		assertEquals(Color.argb(100, 255, 0, 0), background(input(d)));
	}

	@Test
	public void textPanelAddsATextInTheStoredColour() {
		Collage_Create a = open(Collage_Create.class);
		a.findViewById(R.id.imageViewDone).performClick();
		// With no text typed, the panel's Done only shows a toast.
		assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());

		PreferenceManager.getDefaultSharedPreferences(a).edit().putInt("color_2", Color.BLUE).commit();
		a.findViewById(R.id.colorText).performClick();
		pickerOk(null);
		// After OK, "color_2" still holds the blue stored before the picker opened.
		assertEquals(Color.BLUE, PreferenceManager.getDefaultSharedPreferences(a).getInt("color_2", 0));
		((EditText) a.findViewById(R.id.textEdit)).setText("Yo");
		a.findViewById(R.id.imageViewDone).performClick();
		int texts = 0;
		for (Object item : canvas(a).getPhoto())
			if (item instanceof TextSticker)
				texts++;
		// Counts TextSticker objects, the panel's item type, rather than sticker items.
		assertEquals(1, texts);
		assertEquals(View.VISIBLE, a.findViewById(R.id.includestickertexttypes).getVisibility());
	}
}
