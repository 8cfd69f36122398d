/*
 * Tests the editor's two colour tools as a user drives them: the text colour button opens an
 * AlertDialog with a colour wheel and a hex field, and the background colour button shows a
 * palette list. The static helpers find views by type in the dialog's view tree, click dialog
 * buttons, run queued main looper work and send a down/up touch pair. Each test reaches the editor
 * through SKKT_MainActivityTest.editor. The text colour assertions read
 * SKKT_text_editor.quoteselectview, the view the editor colours.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The text colour dialog and the background palette, from the editor as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class SKKT_ColorTest {

    /**
     * Searches depth first: v itself is returned if it matches, otherwise the first match among
     * its children in index order, and null when nothing matches. The dialog's decor view holds
     * one EditText, so that field is what a search for EditText finds.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static AlertDialog open(Activity editor) {
        // The button's work may be posted to the main looper, so idling runs it before the latest
        // dialog is read. getLatestAlertDialog gives the most recently created AlertDialog, which
        // is the one this click opened.
        editor.findViewById(R.id.btn_text_color).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog d, int which) {
        // getButton needs the dialog to be shown, which open guarantees. The idle afterwards runs
        // anything the button's listener posted before the caller asserts.
        d.getButton(which).performClick();
        idle();
    }

    static void idle() {
        // Under Robolectric's paused looper, posted tasks run only when the test idles the looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View v, float x, float y) {
        // Both events use down and event times of 0 and coordinates local to v.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void wheelTouchOrTypedHexColoursTheTextAndCancelKeepsIt() throws Exception {
        Activity editor = SKKT_MainActivityTest.editor();
        TextView text = SKKT_text_editor.quoteselectview;
        AlertDialog d = open(editor);
        SKKT_ColorPickerView wheel = find(d.getWindow().getDecorView(), SKKT_ColorPickerView.class);
        EditText edit = find(d.getWindow().getDecorView(), EditText.class);
        // The wheel's size comes from the dialog's layout. r is half of the smaller half-side, so
        // each tap lands inside the disc at about half its radius. If the wheel were not laid out,
        // r would be 0 and every tap would hit the centre.
        float cx = wheel.getWidth() / 2f, cy = wheel.getHeight() / 2f;
        float r = Math.min(cx, cy) / 2;
        assertTrue(r > 0);
        assertEquals("Text Color", shadowOf(d).getTitle());
        // Before any touch, the hex field's text colour is holo_blue_bright.
        assertEquals(editor.getColor(android.R.color.holo_blue_bright), edit.getCurrentTextColor());
        // Right of the centre: hue 0, half saturation.
        tap(wheel, cx + r, cy);
        press(d, DialogInterface.BUTTON_POSITIVE);
        int c = text.getCurrentTextColor();
        // Applying the colour after OK shows that the hex field holds what the wheel picked. Hue 0
        // at half saturation and full value is about (255, 128, 128), hence red 255, green equal
        // to blue, and both inside 60..200.
        assertEquals(Color.parseColor(edit.getText().toString()), c);
        assertTrue(Color.red(c) == 255 && Color.green(c) == Color.blue(c) && Color.green(c) > 60 && Color.green(c) < 200);

        d = open(editor);
        // Left of the centre: hue 180.
        wheel = find(d.getWindow().getDecorView(), SKKT_ColorPickerView.class);
        tap(wheel, cx - r, cy);
        press(d, DialogInterface.BUTTON_NEGATIVE);
        // Cancel discards the hue-180 pick and keeps colour c from the first round.
        assertEquals(c, text.getCurrentTextColor());

        d = open(editor);
        find(d.getWindow().getDecorView(), EditText.class).setText("#FF112233");
        press(d, DialogInterface.BUTTON_POSITIVE);
        // A typed #AARRGGBB value is applied as is, including its alpha byte.
        assertEquals(0xFF112233, text.getCurrentTextColor());
    }

    @Test
    public void paletteTapClearsImageAndColoursBackground() throws Exception {
        Activity editor = SKKT_MainActivityTest.editor();
        ImageView img = editor.findViewById(R.id.main_img);
        // The image gets a 4x4 bitmap first, so that clearing it on a palette tap can be seen.
        img.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        editor.findViewById(R.id.btn_bg_color).performClick();
        idle();
        RecyclerView rv = editor.findViewById(R.id.recycler_color);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // The palette holds 35 swatches. findViewHolderForAdapterPosition returns null for a
        // position that is not laid out, so position 3 must be on screen after the idle.
        assertEquals(35, rv.getAdapter().getItemCount());
        View swatch = rv.findViewHolderForAdapterPosition(3).itemView;
        int purple = Color.parseColor("#673ab7");
        assertEquals(purple, ((ColorDrawable) swatch.getBackground()).getColor());
        swatch.performClick();
        // After the tap the image still holds a BitmapDrawable, but with no bitmap.
        assertNull(((BitmapDrawable) img.getDrawable()).getBitmap());
        // The swatch colour goes to both the root frame and the image background.
        assertEquals(purple, ((ColorDrawable) editor.findViewById(R.id.fl_root).getBackground()).getColor());
        assertEquals(purple, ((ColorDrawable) img.getBackground()).getColor());
    }
}
