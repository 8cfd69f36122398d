/*
 * Decodes an image from a content Uri or a file at reduced size and applies its EXIF rotation.
 * Size is cut in two steps: a whole sample factor during decoding, then an exact scale if the
 * longer side still exceeds the limit. Rotation uses only the 90, 180 and 270 degree orientations
 * and delegates the turn to SKKT_crop_activity.rotateImage.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the background photo for the crop screen, scaled down and turned upright.
 */
public class SKKT_AdjustBitmap {

    /**
     * Reads the image at uri with its longer side at most maxSize, turned by its EXIF orientation.
     */
    public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxSize) throws IOException {
        ContentResolver cr = context.getContentResolver();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // The stream is opened anew for each pass, because each decode or EXIF read consumes it.
        InputStream is = cr.openInputStream(uri);
        BitmapFactory.decodeStream(is, null, o);
        is.close();
        // The factor is the longer side divided by maxSize, at least 1. The decoder may round it
        // down to a power of two, so the decoded image can still exceed maxSize.
        o.inSampleSize = Math.max(1, Math.max(o.outWidth, o.outHeight) / maxSize);
        o.inJustDecodeBounds = false;
        is = cr.openInputStream(uri);
        Bitmap bmp = BitmapFactory.decodeStream(is, null, o);
        is.close();
        // A 3000x1500 image with maxSize 1000 gives a factor of 3. If that decodes at 1500x750, s
        // is 0.667 and the image is scaled to 1000x500. At or under the limit, s is at least 1 and
        // nothing is scaled.
        float s = (float) maxSize / Math.max(bmp.getWidth(), bmp.getHeight());
        if (s < 1) {
            bmp = Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * s), Math.round(bmp.getHeight() * s), true);
        }
        is = cr.openInputStream(uri);
        int orientation = new ExifInterface(is).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        is.close();
        return rotate(bmp, orientation);
    }

    /**
     * Decodes f scaled down by a whole factor to about height x width.
     */
    public static Bitmap decodeFile(File f, int height, int width) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), o);
        // The smaller of the two ratios keeps both sides at least the requested size. For example,
        // 4000x3000 asked for 1000x1000 gives min(4, 3) = 3.
        o.inSampleSize = Math.max(1, Math.min(o.outWidth / width, o.outHeight / height));
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(f.getPath(), o);
    }

    /**
     * Turns bmp by f's EXIF orientation; an unreadable file leaves it as it is.
     */
    public static Bitmap adjustImageOrientation(File f, Bitmap bmp) {
        try {
            return rotate(bmp, new ExifInterface(f.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (IOException e) {
            return bmp;
        }
    }

    private static Bitmap rotate(Bitmap bmp, int orientation) {
        // Mirrored and unknown orientations give 0, so those bitmaps are returned unturned.
        int deg = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        return deg == 0 ? bmp : SKKT_crop_activity.rotateImage(bmp, deg);
    }
}
