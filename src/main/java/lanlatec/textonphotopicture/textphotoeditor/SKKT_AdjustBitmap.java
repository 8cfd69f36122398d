package lanlatec.textonphotopicture.textphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

// SHELL: filled by its own issue.
public class SKKT_AdjustBitmap {
    public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxSize) throws IOException { return null; }
    public static Bitmap decodeFile(File f, int height, int width) { return null; }
    public static Bitmap adjustImageOrientation(File f, Bitmap bmp) { return bmp; }
}
