/*
 * Binds a list of colour ints to plain 48 dp square views that use the colour as their background.
 * A tap passes the row's index, not the colour, to SKKT_text_editor.color_image_fill.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One swatch per colour of the palette. A tap sends the index to the editor.
 */
public class SKKT_ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<Integer> colors;

    public SKKT_ColorAdapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = new View(parent.getContext());
        // 48 dp in pixels; at density 3 this is 144.
        int s = (int) (48 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(s, s);
        // The margins are raw pixels, not dp, so they look smaller on denser screens.
        lp.setMargins(4, 8, 4, 8);
        v.setLayoutParams(lp);
        return new RecyclerView.ViewHolder(v) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position captured here is the one the tap reports, so the list must not change
        // without a rebind.
        holder.itemView.setBackgroundColor(colors.get(position));
        // The adapter must be built with the editor as its context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SKKT_text_editor) context).color_image_fill(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
