/*
 * Fills a RecyclerView with one card per font file name, drawing each card's label in the typeface
 * loaded from the font_style asset folder. Tapping a card passes that card's index to StyleFont on
 * the context, which is cast to SKKT_text_editor. The index therefore matches the position in the
 * fontimg array the adapter was built with.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class SKKT_FontStyleAdapter extends RecyclerView.Adapter<SKKT_FontStyleAdapter.ViewHolder> {

    ArrayList<String> font_images;
    Bitmap bit = null;
    Context context;
    /**
     * File names relative to the font_style asset folder. The array's length sets the item count,
     * and each index is the value later passed to StyleFont.
     */
    String[] fontimg;

    public SKKT_FontStyleAdapter(Context context, String[] fontimg) {
        this.context = context;
        this.fontimg = fontimg;
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.skkt_fontstyle_card, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AssetManager am = context.getApplicationContext().getAssets();
        // A new Typeface is read from assets on every bind, so each card reloads its font whenever
        // it is bound again while scrolling.
        Typeface custom_font = Typeface.createFromAsset(am,"font_style/"+fontimg[position]);
        holder.txtfont.setTypeface(custom_font);

        // The listener casts context to SKKT_text_editor, so the adapter must be built with that
        // activity as its context. position is captured as final at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SKKT_text_editor)context).StyleFont(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontimg.length;
    }

    /**
     * Looks up the card and label once per inflated row, so later binds reuse them without
     * searching the view tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CardView card_font;
        public TextView txtfont;

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public ViewHolder(View itemView) {
            super(itemView);
            card_font = itemView.findViewById(R.id.cvs);
            txtfont = itemView.findViewById(R.id.txtfont);
        }
    }

}
