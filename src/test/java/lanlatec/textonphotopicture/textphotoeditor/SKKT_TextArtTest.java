/*
 * Tests the SKKT_TextArt views that the editor places in SKKT_text_editor.fl_root after its first
 * child, reached by text(i). SKKT_Util.x and y set where the first text opens, and reset clears
 * them after each test because they are static. idle advances the paused main looper by 99 ms. tap
 * sends down, move and up with real timestamps, so taps 100 ms apart act as a double tap and taps
 * 1000 ms apart do not. framed reads one pixel to tell whether a text draws its close control.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.EditText;

import com.SKKT.textsticker.SKKT_TextArt;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.time.Duration;

/** The editor's texts and font panel. */
@RunWith(RobolectricTestRunner.class)
public class SKKT_TextArtTest {
    SKKT_text_editor ed;

    @After
    public void reset() {
        SKKT_Util.x = SKKT_Util.y = 0;
    }

    void open() throws Exception {
        ed = SKKT_MainActivityTest.editor();
        idle();
    }

    static void idle() {
        // idleFor moves the looper clock ahead 99 ms and runs every task due by then, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
    }

    SKKT_TextArt text(int i) {
        // Child 0 of the root is not a text, so text 0 is child 1.
        return (SKKT_TextArt) SKKT_text_editor.fl_root.getChildAt(i + 1);
    }

    /** Down at v's centre at time t, move by (x, y), up. */
    static void tap(View v, long t, float x, float y) {
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_MOVE, cx + x, cy + y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, cx + x, cy + y, 0));
    }

    /** True if v draws its red close control (24dp, top right). */
    static boolean framed(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The test counts the control as drawn when the pixel 12 px in from the right edge and 12
        // px down has a red channel above 200.
        return Color.red(b.getPixel(v.getWidth() - 12, 12)) > 200;
    }

    /** Asserts the first text is in font_style/f (createFromAsset caches). */
    void font(String f) {
        assertSame(Typeface.createFromAsset(ed.getAssets(), "font_style/" + f), text(0).getTypeface());
    }

    @Test
    public void opensWithScriptTextAtUtilXY() throws Exception {
        SKKT_Util.x = 30;
        SKKT_Util.y = 40;
        open();
        // The root holds two children: the first child and the one opening text.
        assertEquals(2, SKKT_text_editor.fl_root.getChildCount());
        assertEquals("Double Tap to Add Text", text(0).getText().toString());
        font("FREESCPT.TTF");
        // PointF equality compares both coordinates, so the text must sit exactly at (30, 40).
        assertEquals(new PointF(30, 40), new PointF(text(0).getX(), text(0).getY()));
        assertTrue(framed(text(0)));
    }

    @Test
    public void addTextSelectsNewTextAndClosesPanels() throws Exception {
        open();
        ed.findViewById(R.id.btn_bg_color).performClick();
        assertTrue(ed.findViewById(R.id.recycler_color).isShown());
        ed.findViewById(R.id.btn_add_text).performClick();
        idle();
        // Adding a text hides the colour panel that was open and selects the new text.
        assertFalse(ed.findViewById(R.id.recycler_color).isShown());
        assertSame(text(1), SKKT_text_editor.quoteselectview);
        // With a delta of 10, the second text must sit more than 10 px above or below the first.
        assertNotEquals(text(0).getY(), text(1).getY(), 10);
        assertTrue(framed(text(1)) && !framed(text(0)));
    }

    @Test
    public void tapSelectsDragMovesRootDeselects() throws Exception {
        open();
        ed.findViewById(R.id.btn_add_text).performClick();
        idle();
        SKKT_TextArt a = text(0), b = text(1);
        tap(a, 1000, 0, 0);
        assertSame(a, SKKT_text_editor.quoteselectview);
        assertTrue(framed(a) && !framed(b));
        tap(b, 2000, 0, 60);
        // getY is getTop plus the translation, so the 60 px drag moved b by translation, not by
        // changing its layout.
        assertEquals(b.getTop() + 60, b.getY(), 0);
        // A click on the root clears the selection, and neither text draws its frame afterwards.
        SKKT_text_editor.fl_root.performClick();
        assertFalse(framed(a) || framed(b));
        tap(a, 3000, 0, 0);
        // After a is selected, a down at its top right corner, on the close control, detaches it
        // straight away without opening a dialog.
        a.dispatchTouchEvent(MotionEvent.obtain(4000, 4000, MotionEvent.ACTION_DOWN, a.getWidth() - 2, 2, 0));
        assertNull(a.getParent());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void doubleTapEditsTextEmptyToasts() throws Exception {
        open();
        SKKT_TextArt a = text(0);
        for (String s : new String[] {"Hi", ""}) {
            // The two taps 100 ms apart open the edit dialog. The second loop iteration reuses the
            // same timestamps.
            tap(a, 1000, 0, 0);
            tap(a, 1100, 0, 0);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            ((EditText) d.findViewById(R.id.edit1)).setText(s);
            d.findViewById(R.id.btn_ok).performClick();
            assertFalse(d.isShowing());
            // "Hi" is applied on the first pass; an empty entry on the second pass still dismisses
            // the dialog but keeps "Hi".
            assertEquals("Hi", a.getText().toString());
            idle();
        }
        assertEquals("Please Wtite Text!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontPanelListsAndSetsFonts() throws Exception {
        open();
        ed.findViewById(R.id.btn_text_style).performClick();
        idle();
        String[] fonts = ed.getAssets().list("font_style");
        ViewGroup rv = ed.findViewById(R.id.recycler_fstyle);
        assertEquals(fonts.length, rv.getChildCount());
        // The loop counts down from the last font to index 0. Panel child i must set text 0 to
        // fonts[i], so the panel order follows the asset listing.
        for (int i = fonts.length; i-- > 0; ) {
            rv.getChildAt(i).performClick();
            font(fonts[i]);
        }
    }
}
