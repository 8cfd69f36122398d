/*
 * Gives a GridView one 100 dp centre-cropped ImageView per saved image path. Each image is decoded
 * from disk at reduced size every time its cell is shown. filepath and filename are parallel
 * arrays: entry i of each describes the same image.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Thumbnails of the saved images in My Creation, one per path, in the order given.
 */
public class SKKT_GridViewAdapter extends BaseAdapter {

    Context context;
    String[] filepath;
    String[] filename;

    public SKKT_GridViewAdapter(Context context, String[] filepath, String[] filename) {
        this.context = context;
        this.filepath = filepath;
        this.filename = filename;
    }

    @Override
    public int getCount() {
        return filepath.length;
    }

    @Override
    public Object getItem(int position) {
        return filepath[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only a new cell gets its size and scale type.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            int size = (int) (100 * context.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // A quarter of each side is enough for a thumbnail.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The image is decoded again on every getView; nothing is cached between calls.
        options.inSampleSize = 4;
        image.setImageBitmap(BitmapFactory.decodeFile(filepath[position], options));
        // filename must be at least as long as filepath, because it is indexed by the same
        // position.
        image.setContentDescription(filename[position]);
        return image;
    }
}
