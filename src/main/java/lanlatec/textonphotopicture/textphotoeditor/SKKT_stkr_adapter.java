/*
 * Gives a RecyclerView one padded 56 dp ImageView per sticker name. Each sticker is decoded from
 * the sticker asset folder on every bind. A tap sends the row index to the editor activity.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lists the names in stkr_img as thumbnails of the files in assets/sticker. A tap sends the row
 * index to the editor.
 */
public class SKKT_stkr_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    String[] stkr_img;

    public SKKT_stkr_adapter(Context context, String[] stkr_img) {
        this.context = context;
        this.stkr_img = stkr_img;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 56 dp in pixels; at density 2 this is 112 pixels, with 14 pixels of padding per side.
        int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
        ImageView img = new ImageView(parent.getContext());
        img.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        img.setPadding(size / 8, size / 8, size / 8, size / 8);
        return new RecyclerView.ViewHolder(img) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            InputStream is = context.getAssets().open("sticker/" + stkr_img[position]);
            ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();
        } catch (IOException e) {
            // If the open fails, a recycled row keeps its previous sticker.
            e.printStackTrace();
        }
        // Clicks call SKKT_text_editor.stkr_image_fill, so the context must be that activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SKKT_text_editor) context).stkr_image_fill(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stkr_img.length;
    }
}
