/*
 * Static fields that carry state between the screens; nothing here resets them.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * State handed between the screens: the picked image, the bitmap being edited and saved, the
 * chosen template and the first text's position, and the sticker being added.
 */
public class SKKT_Util {
    /** Gallery pick for the crop screen; null means the camera's temp.jpg. */
    public static Uri selectedImageUri;
    /** True when the image came from the camera. */
    public static boolean fromCamera;
    /**
     * Set by the crop screen's done button and shown by the editor.
     */
    public static Bitmap final_bmp;
    public static File file_save;
    public static int templ;
    /** Where SKKT_TextArt.setLocation1 places the first text. */
    public static int x, y;
    public static Bitmap bmpsticker;
}
