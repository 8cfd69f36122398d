/*
 * Lets the user rotate one image and crop it to a square, then hands the crop on through a static
 * field. The source is the Uri in SKKT_Util.selectedImageUri, read through SKKT_AdjustBitmap. If
 * there is no Uri, it is a temp.jpg on external storage, or in app files when storage is not
 * mounted. Both paths make a mutable ARGB_8888 copy before showing it in a CropImageView fixed to
 * a 1:1 ratio. The done button stores the crop in SKKT_Util.final_bmp and finishes with RESULT_OK.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class SKKT_crop_activity extends Activity {

    /**
     * Static, and set again by each onCreate to this screen's crop view.
     */
    public static CropImageView selected_img ;
    /**
     * Total rotation of bmp; onCreate starts it at 0 with each new image.
     */
    public static float angle=0;
    ImageView btn_left_rot,btn_right_rot;
    Uri selectedImageUri;
    Bitmap bmp,bmp1;
    public static Bitmap cropped , source,source1;
    public static boolean check;
    ImageView btn_back1;
    ImageView btn_save;
    int screenHeight, screenWidth;
    private File mFileTemp;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skkt_crop_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        selected_img = findViewById(R.id.cropImageView);
        btn_left_rot = findViewById(R.id.btn_left_rot);
        btn_right_rot = findViewById(R.id.btn_right_rot);
        btn_save = findViewById(R.id.btn_done);
        btn_back1 = findViewById(R.id.btn_back1);

        btn_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        // Screen size bounds the decode. The Uri path passes only the height, while the file path
        // passes both height and width.
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        angle = 0;

        if(SKKT_Util.selectedImageUri != null)
        {
            selectedImageUri = SKKT_Util.selectedImageUri;
            try {
                bmp =  SKKT_AdjustBitmap.getCorrectlyOrientedImage(getApplicationContext(),selectedImageUri,screenHeight);

                bmp= bmp.copy(Bitmap.Config.ARGB_8888, true);

            } catch (IOException e) {
                // An unreadable Uri closes the screen before setResult is called, so the caller
                // gets the default cancelled result.
                e.printStackTrace();
                finish();
                return;
            }
        }
        else {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // Whichever directory is chosen, this screen only reads temp.jpg from it and never
                // writes it.
                mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

            } else {
                mFileTemp = new File(getFilesDir(), "temp.jpg");
            }

            bmp = SKKT_AdjustBitmap.decodeFile(mFileTemp,screenHeight,screenWidth);
            // The decoded bitmap is passed through adjustImageOrientation together with the same
            // file it came from.
            bmp = SKKT_AdjustBitmap.adjustImageOrientation(mFileTemp, bmp);

            bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);

        }

        selected_img.setImageBitmap(bmp);
        selected_img.setFixedAspectRatio(true);
        selected_img.setAspectRatio(1,1);

        btn_left_rot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap rotates the unrotated bmp by the new total, not the image on screen, so
                // turns do not stack filtering passes. For example, two left taps give angle -180,
                // which is one rotation of bmp by -180.
                angle = angle - 90;
                Bitmap rotatedup = rotateImage(bmp, angle);
                selected_img.setImageBitmap(rotatedup);
            }
        });

        btn_right_rot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                angle = angle + 90;
                Bitmap rotatedup = rotateImage(bmp, angle);
                selected_img.setImageBitmap(rotatedup);
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getCroppedImage works on whatever bitmap the view holds now, so the last
                // rotation applied is kept in the result.
                bmp1 = selected_img.getCroppedImage();

                SKKT_Util.final_bmp = bmp1;

                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Returns a new bitmap sized to the rotated bounds of src, with filtering on. A 90-degree turn
     * of a 400x300 image gives 300x400, while src itself is left as it is.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(src,0,0,src.getWidth(),src.getHeight(),matrix,true);
    }

    @Override
    public void onBackPressed() {
        // finish is called before super, which finishes the activity again. No result is set on
        // this path, so the caller gets the default cancelled result.
        finish();
        super.onBackPressed();
    }
}
