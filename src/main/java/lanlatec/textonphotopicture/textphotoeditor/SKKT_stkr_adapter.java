package lanlatec.textonphotopicture.textphotoeditor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

// SHELL: filled by its own issue.
public class SKKT_stkr_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SKKT_stkr_adapter(Context c, String[] names) {}
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup g, int t) { return new RecyclerView.ViewHolder(new View(g.getContext())) {}; }
    public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {}
    public int getItemCount() { return 0; }
}
