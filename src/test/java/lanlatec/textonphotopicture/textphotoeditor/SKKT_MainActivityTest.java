/*
 * Starts the app the way the launcher does and walks on from the home screen. launch resolves the
 * launcher activity through the package manager. next builds whichever activity the previous one
 * last asked to start, with that same intent. editor chains the two through the Start button. The
 * other test classes reach every screen through these helpers, so each screen starts from the
 * intent the app itself sent.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** The home screen, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class SKKT_MainActivityTest {

    /** Starts the manifest's launcher activity, as the app's own start does. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        // The package manager gives the manifest's MAIN/LAUNCHER activity. If there is none the
        // intent is null and the next line throws NullPointerException.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so views exist and can be
        // clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Builds the activity that the last startActivity asked for, with that intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so a second call gives the
        // following start, or null if there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /** Opens the editor from the home screen's Start. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T editor() throws Exception {
        Activity home = launch();
        home.findViewById(R.id.btn_start).performClick();
        return (T) next(home).get();
    }

    @Test
    public void homeOpensEditorAndMyCreationAndConsumesSettings() throws Exception {
        Activity home = launch();
        assertEquals(SKKT_MainActivity.class, home.getClass());

        home.findViewById(R.id.btn_start).performClick();
        // Each check consumes the intent its own click started, so the My Creation check below
        // reads only its own start.
        assertEquals(SKKT_text_editor.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_mycreation).performClick();
        assertEquals(SKKT_my_creation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // RoboMenu lets onCreateOptionsMenu inflate the menu with no action bar present.
        Menu menu = new RoboMenu(home);
        assertTrue(home.onCreateOptionsMenu(menu));
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
        // A RoboMenuItem carrying only the id is enough. The home screen reports Settings as
        // handled by returning true.
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
    }
}
