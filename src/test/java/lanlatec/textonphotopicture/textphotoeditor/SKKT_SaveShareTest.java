/*
 * Tests saving, sharing and deleting against Robolectric's external storage, in the folder Text On
 * Photo under its root. Before each test, mount sets storage to mounted, fixes that path and
 * clears SKKT_my_creation.file, a static that the last test replaces. delete and assertShares
 * drive the delete dialog and the share button, and both the share screen and the saved image
 * screen use the same flow. Screens are built with SKKT_MainActivityTest.next from the intent the
 * previous screen actually sent.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Done, the share screen, My Creation and the saved image screen. */
@RunWith(RobolectricTestRunner.class)
public class SKKT_SaveShareTest {
    File dir;

    @Before
    public void mount() {
        // Each test starts from mounted storage; the last test switches to removed for its first
        // half.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = new File(Environment.getExternalStorageDirectory(), "Text On Photo");
        // The static outlives a test, so an override left in it would leak into the next test's My
        // Creation screen.
        SKKT_my_creation.file = null;
    }

    /** Answers the delete dialog that the button opens. */
    static void delete(Activity activity, int id, int answer) {
        activity.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        // Runs whatever the answer's handler posted, such as deleting or finishing, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertShares(Activity activity, int id, File file) {
        activity.findViewById(id).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void doneSavesTheEditAndTheShareScreenSharesOrDeletesIt() throws Exception {
        Activity editor = SKKT_MainActivityTest.editor();
        View root = editor.findViewById(R.id.fl_root);
        dir.getParentFile().mkdirs();
        // A plain file at the folder's path stops the folder from being created, which forces Done
        // to fail. Failure gives a toast, starts no screen and leaves the editor open. Deleting
        // that file lets the second Done succeed.
        new FileOutputStream(dir).close();
        editor.findViewById(R.id.btn_done).performClick();
        assertEquals("Image could not be saved To SD-Card/Text On Photo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        dir.delete();
        editor.findViewById(R.id.btn_done).performClick();

        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // Exactly one file is written, named Image- plus digits and .jpg.
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The JPEG has the size of fl_root, so Done saves the whole edit frame.
        assertEquals(root.getWidth(), jpeg.getWidth());
        assertEquals(root.getHeight(), jpeg.getHeight());
        assertTrue(editor.isFinishing());

        Activity share = SKKT_MainActivityTest.next(editor).get();
        assertEquals(SKKT_share_image.class, share.getClass());
        // assertSame checks that the share screen shows the very bitmap held in
        // SKKT_Util.final_bmp, not just equal pixels.
        assertSame(SKKT_Util.final_bmp, SKKT_BackgroundTest.shown(share.findViewById(R.id.image)));
        assertShares(share, R.id.btn_share, saved[0]);
        // Cancel keeps both the file and the screen. OK deletes the file and closes the screen.
        delete(share, R.id.btn_del, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(saved[0].exists());
        assertFalse(share.isFinishing());
        delete(share, R.id.btn_del, DialogInterface.BUTTON_POSITIVE);
        assertFalse(saved[0].exists());
        assertTrue(share.isFinishing());
    }

    @Test
    public void myCreationListsNewestFirstAndTheImageScreenSharesAndDeletes() throws Exception {
        dir.mkdirs();
        for (int i = 1; i <= 3; i++) {
            FileOutputStream out = new FileOutputStream(new File(dir, "Image-" + i + ".jpg"));
            // Widths of 10, 20 and 30 px make each file identifiable after decoding.
            Bitmap.createBitmap(10 * i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
        File[] listed = dir.listFiles();
        Activity home = SKKT_MainActivityTest.launch();
        home.findViewById(R.id.btn_mycreation).performClick();
        Activity creation = SKKT_MainActivityTest.next(home).get();
        GridView grid = creation.findViewById(R.id.gridView1);
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // The grid lists the files in the reverse of the order listFiles returns. With three
            // files, item 0 is listed[2] and item 2 is listed[0].
            assertEquals(listed[2 - i].getAbsolutePath(), grid.getAdapter().getItem(i));
        }

        // Clicks position 0 with no item view; opening the image also finishes My Creation.
        grid.performItemClick(null, 0, 0);
        assertTrue(creation.isFinishing());
        // recreate destroys and rebuilds the image screen, so it must show the image again after
        // the rebuild. Comparing widths then shows it is listed[2].
        Activity image = SKKT_MainActivityTest.next(creation).recreate().get();
        assertEquals(BitmapFactory.decodeFile(listed[2].getPath()).getWidth(), SKKT_BackgroundTest.shown(image.findViewById(R.id.img_final)).getWidth());
        assertShares(image, R.id.btn_share, listed[2]);
        delete(image, R.id.btn_delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(listed[2].exists());
        assertTrue(image.isFinishing());
        // Deleting from the image screen starts My Creation again, which now lists two files with
        // listed[1] first.
        creation = SKKT_MainActivityTest.next(image).get();
        grid = creation.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(listed[1].getAbsolutePath(), grid.getAdapter().getItem(0));

        grid.performItemClick(null, 0, 0);
        image = SKKT_MainActivityTest.next(creation).get();
        image.findViewById(R.id.btn_back_save).performClick();
        assertTrue(image.isFinishing());
        // Back from the image screen finishes it and starts My Creation explicitly.
        assertEquals(SKKT_my_creation.class.getName(), shadowOf(image).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCreationWithoutStorageOrListingSaysSo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity home = SKKT_MainActivityTest.launch();
        home.findViewById(R.id.btn_mycreation).performClick();
        Activity creation = SKKT_MainActivityTest.next(home).get();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        // With storage removed, My Creation shows a toast and never sets an adapter on the grid.
        assertNull(((GridView) creation.findViewById(R.id.gridView1)).getAdapter());

        dir.mkdirs();
        // File.listFiles returns null when a listing fails. The override forces that case, and the
        // screen picks it up from the static.
        SKKT_my_creation.file = new File(dir.getPath()) {
            @Override
            public File[] listFiles() { return null; }
        };
        home.findViewById(R.id.btn_mycreation).performClick();
        creation = SKKT_MainActivityTest.next(home).get();
        assertEquals("images not found", ShadowToast.getTextOfLatestToast());
        // Here, unlike the no-storage case, the grid gets an adapter, but an empty one.
        assertEquals(0, ((GridView) creation.findViewById(R.id.gridView1)).getAdapter().getCount());
    }
}
