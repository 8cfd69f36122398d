/*
 * Gives a GridView one 100 dp centre-cropped ImageView per template name. Each thumbnail is
 * decoded at full size from the app's Template asset folder whenever its cell is shown.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Thumbnails of the assets/Template files, in the order of names.
 */
public class SKKT_GridViewAdapter1 extends BaseAdapter {
    Context c;
    String[] names;

    public SKKT_GridViewAdapter1(Context c, String[] names) {
        this.c = c;
        this.names = names;
    }

    public int getCount() { return names.length; }
    public Object getItem(int p) { return names[p]; }
    public long getItemId(int p) { return p; }

    public View getView(int p, View v, ViewGroup g) {
        ImageView img = (ImageView) v;
        if (img == null) {
            img = new ImageView(c);
            int size = (int) (100 * c.getResources().getDisplayMetrics().density);
            img.setLayoutParams(new GridView.LayoutParams(size, size));
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        try {
            // Names are relative to the Template folder.
            InputStream is = c.getAssets().open("Template/" + names[p]);
            // No sample size is set, so the whole template is decoded for each cell.
            img.setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();
        } catch (IOException e) {
            // If the open fails, a recycled cell keeps the bitmap it showed before.
            e.printStackTrace();
        }
        return img;
    }
}
