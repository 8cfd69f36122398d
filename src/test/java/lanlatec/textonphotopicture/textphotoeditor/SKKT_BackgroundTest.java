/*
 * Robolectric tests that drive the editor through the background buttons. Each test presses a
 * button, answers the started intent with a result, and picks up the next activity through
 * SKKT_MainActivityTest.next. The camera and gallery paths run through the crop screen and check
 * its rotation and square output. The template path checks that the thumbnails match the assets
 * and that the first text is placed. The MediaStore shadow and the resets of SKKT_Util's statics
 * keep runs independent.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;

import java.io.File;
import java.io.FileOutputStream;

/** Background photo: camera, gallery, the square crop and templates. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SKKT_BackgroundTest.Scanner.class)
public class SKKT_BackgroundTest {
    /**
     * The intent the last button press started; the result is answered to it.
     */
    Intent asked;

    /** Stands in for the media scanner that a camera intent's file Uri goes through. */
    @Implements(MediaStore.class)
    public static class Scanner {
        @Implementation
        protected static Uri scanFile(ContentResolver r, File f) { return Uri.fromFile(f); }
    }

    @Before
    @After
    public void reset() {
        // Statics survive between tests, so they are cleared both before and after each one.
        SKKT_Util.templ = SKKT_Util.x = SKKT_Util.y = 0;
        SKKT_Util.selectedImageUri = null;
        SKKT_Util.final_bmp = null;
        SKKT_template.templateName = null;
    }

    /** Writes a w x h JPEG with EXIF orientation 90; returns a gallery pick of it. */
    static Intent jpeg(File f, int w, int h) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface e = new ExifInterface(f.getPath());
        e.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        e.saveAttributes();
        return new Intent().setData(Uri.fromFile(f));
    }

    /** Presses btn, answers with data, builds the crop screen the editor starts. */
    SKKT_crop_activity crop(Activity ed, int btn, Intent data) throws Exception {
        ed.findViewById(btn).performClick();
        asked = shadowOf(ed).getNextStartedActivity();
        shadowOf(ed).receiveResult(asked, RESULT_OK, data);
        // The crop screen is the activity the editor starts after it receives the result.
        return (SKKT_crop_activity) SKKT_MainActivityTest.next(ed).get();
    }

    static Bitmap held() {
        return shown(SKKT_crop_activity.selected_img.findViewById(R.id.ImageView_image));
    }

    static Bitmap shown(View v) {
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    /** Done gives a square crop; the editor shows it. */
    static void done(Activity ed, SKKT_crop_activity c) {
        c.findViewById(R.id.btn_done).performClick();
        assertEquals(RESULT_OK, shadowOf(c).getResultCode());
        Bitmap b = SKKT_Util.final_bmp;
        // The crop is square whatever the input's shape.
        assertEquals(b.getWidth(), b.getHeight());
        shadowOf(ed).receiveResult(c.getIntent(), RESULT_OK, null);
        // The editor shows the very same bitmap object, not a copy.
        assertSame(b, shown(ed.findViewById(R.id.main_img)));
    }

    @Test
    public void cameraAndGalleryPhotoGoThroughSquareCrop() throws Exception {
        Activity ed = SKKT_MainActivityTest.editor();
        ed.findViewById(R.id.btn_bg).performClick();
        File temp = SKKT_text_editor.mFileTemp;
        jpeg(temp, 300, 200);
        SKKT_crop_activity c = crop(ed, R.id.btn_camera, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        assertEquals("temp.jpg", temp.getName());
        assertEquals(Uri.fromFile(temp), asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // 300x200 turned a quarter is 200x300, so the held height is 300.
        assertEquals(300, held().getHeight());
        done(ed, c);

        c = crop(ed, R.id.btn_gallery, jpeg(new File(ed.getFilesDir(), "a.jpg"), 2000, 1000));
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        // 2000x1000 turned to 1000x2000 is expected to be reduced until its longer side equals the
        // display height.
        assertEquals(ed.getResources().getDisplayMetrics().heightPixels, held().getHeight());
        done(ed, c);
    }

    @Test
    public void cropRotatesAQuarterAndBackOrAnUnreadablePickGivesNoResult() throws Exception {
        Activity ed = SKKT_MainActivityTest.editor();
        jpeg(SKKT_text_editor.mFileTemp, 300, 200);
        SKKT_crop_activity c = crop(ed, R.id.btn_camera, null);
        c.findViewById(R.id.btn_left_rot).performClick();
        // From 200x300, a left turn gives 300x200.
        assertEquals(300, held().getWidth());
        c.findViewById(R.id.btn_right_rot).performClick();
        c.findViewById(R.id.btn_right_rot).performClick();
        // Two right turns take 300x200 to 200x300 and back to 300x200, so the height is 200.
        assertEquals(200, held().getHeight());
        c.findViewById(R.id.btn_back1).performClick();
        assertTrue(c.isFinishing());
        assertNotEquals(RESULT_OK, shadowOf(c).getResultCode());

        // The picked file does not exist, so the crop screen finishes without RESULT_OK.
        c = crop(ed, R.id.btn_gallery, new Intent().setData(Uri.fromFile(new File(ed.getFilesDir(), "gone.jpg"))));
        assertTrue(c.isFinishing());
        assertNotEquals(RESULT_OK, shadowOf(c).getResultCode());
    }

    @Test
    public void templatePickShowsFullTemplateAndPlacesText() throws Exception {
        Activity ed = SKKT_MainActivityTest.editor();
        ed.findViewById(R.id.btn_template).performClick();
        Activity t = SKKT_MainActivityTest.next(ed).get();
        GridView gv = t.findViewById(R.id.gv);
        String[] names = t.getAssets().list("Template");
        assertEquals(names.length, gv.getChildCount());
        for (int i = 0; i < names.length; i++)
            assertTrue(shown(gv.getChildAt(i)).sameAs(BitmapFactory.decodeStream(t.getAssets().open("Template/" + names[i]))));
        gv.performItemClick(gv.getChildAt(0), 0, 0);
        // Picking the first template sets the text position to (150, 50).
        assertEquals(150, SKKT_Util.x);
        assertEquals(50, SKKT_Util.y);
        ed = SKKT_MainActivityTest.next(t).get();
        // The editor shows the Template1 asset with the same name, not the thumbnail from the
        // Template folder.
        assertTrue(shown(ed.findViewById(R.id.main_img)).sameAs(BitmapFactory.decodeStream(ed.getAssets().open("Template1/" + names[0]))));
        assertEquals(150, SKKT_text_editor.quotetext.getX(), 0);
        assertEquals(50, SKKT_text_editor.quotetext.getY(), 0);
    }
}
