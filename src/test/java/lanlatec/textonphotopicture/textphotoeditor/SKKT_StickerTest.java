/*
 * Tests stickers through the editor's sticker panel. Each new sticker is the last child of
 * SKKT_text_editor.fl_root, and the one in edit is read from SKKT_text_editor.mCurrentView. open
 * clears that static and opens the panel. add clicks a panel item, idles, and records the root's
 * centre, where the tests expect the new sticker to sit. Touches go to the root, so its dispatch
 * decides which sticker receives them. pixel draws a view into a bitmap to check whether something
 * is painted at a point.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.SKKT.photoeditor_stickerview.SKKT_StickerViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stickers in the editor, from the sticker panel. */
@RunWith(RobolectricTestRunner.class)
public class SKKT_StickerTest {

    RelativeLayout root;
    RecyclerView panel;
    float cx, cy;

    /** Opens the editor from home and its sticker panel. */
    SKKT_text_editor open() throws Exception {
        // mCurrentView is static, so without this reset a sticker from an earlier test would count
        // as the one in edit.
        SKKT_text_editor.mCurrentView = null;
        SKKT_text_editor ed = SKKT_MainActivityTest.editor();
        ed.findViewById(R.id.btn_stkr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root = SKKT_text_editor.fl_root;
        panel = ed.findViewById(R.id.recycler_stkr);
        return ed;
    }

    /** Taps panel item i; returns the sticker it adds, once laid out. */
    SKKT_StickerViews add(int i) {
        panel.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The root must be laid out; otherwise the centre would be (0, 0) and every touch would
        // miss.
        assertTrue(root.getWidth() > 0);
        cx = root.getWidth() / 2f;
        cy = root.getHeight() / 2f;
        // The click appends the sticker, so the last child is the one just added.
        return (SKKT_StickerViews) root.getChildAt(root.getChildCount() - 1);
    }

    static boolean touch(View v, int action, float x, float y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void tap(float x, float y) {
        touch(root, MotionEvent.ACTION_DOWN, x, y);
        touch(root, MotionEvent.ACTION_UP, x, y);
    }

    static int pixel(View v, float x, float y) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Coordinates are truncated to int; a point outside the view makes getPixel throw
        // IllegalArgumentException.
        return b.getPixel((int) x, (int) y);
    }

    @Test
    public void panelListsStickersAndTapAddsOneInEdit() throws Exception {
        SKKT_text_editor ed = open();
        // There is one panel item for each file under assets/sticker, and all of them are laid out
        // as children, which add needs because it indexes panel children.
        int n = ed.getAssets().list("sticker").length;
        assertEquals(n, panel.getAdapter().getItemCount());
        assertEquals(n, panel.getChildCount());
        int before = root.getChildCount();

        SKKT_StickerViews s1 = add(0);
        assertEquals(s1, SKKT_text_editor.mCurrentView);
        SKKT_StickerViews s2 = add(1);
        assertEquals(before + 2, root.getChildCount());
        assertEquals(s2, SKKT_text_editor.mCurrentView);
        // Only the sticker in edit draws its delete control, just outside its top left corner.
        float h = SKKT_Util.bmpsticker.getWidth() / 2f + 6;
        assertNotEquals(0, pixel(s2, cx - h, cy - h));
        assertEquals(0, pixel(s1, cx - h, cy - h));
        // Clears the static so the next test starts with no sticker in edit.
        SKKT_text_editor.mCurrentView = null;
    }

    @Test
    public void dragScaleRotateDeleteAndEdit() throws Exception {
        open();
        SKKT_StickerViews s1 = add(0);
        SKKT_StickerViews s2 = add(1);
        // The test treats points at h from the centre as the sticker's edges and corners.
        float h = SKKT_Util.bmpsticker.getWidth() / 2f;

        // Drag s2 right by 80: its old left part is no longer its own.
        touch(root, MotionEvent.ACTION_DOWN, cx, cy);
        touch(root, MotionEvent.ACTION_MOVE, cx + 80, cy);
        touch(root, MotionEvent.ACTION_UP, cx + 80, cy);
        // After the drag, a down 10 px inside the old left edge is not consumed by s2.
        assertFalse(touch(s2, MotionEvent.ACTION_DOWN, cx - h + 10, cy));
        float x = cx + 80;

        // The handle (bottom right) turned a quarter clockwise at half the distance: half size,
        // and delete (top left) lands top right.
        touch(root, MotionEvent.ACTION_DOWN, x + h, cy + h);
        touch(root, MotionEvent.ACTION_MOVE, x - h / 2, cy + h / 2);
        touch(root, MotionEvent.ACTION_UP, x - h / 2, cy + h / 2);
        // At half size the right edge is at x + h/2, so x + 3h/4 on the centre line falls outside
        // the sticker.
        assertFalse(touch(s2, MotionEvent.ACTION_DOWN, x + h * 3 / 4, cy));
        // The delete corner at (-h, -h), halved and turned a quarter clockwise, lands at (h/2,
        // -h/2). Tapping there removes s2 from the root.
        tap(x + h / 2, cy - h / 2);
        assertEquals(-1, root.indexOfChild(s2));

        // s1, not in edit since s2 came, takes the edit on a touch.
        tap(cx, cy);
        assertEquals(s1, SKKT_text_editor.mCurrentView);
        SKKT_text_editor.mCurrentView = null;
    }
}
