package lanlatec.textonphotopicture.textphotoeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

// SHELL: filled by its own issue.
public class SKKT_GridViewAdapter1 extends BaseAdapter {
    public SKKT_GridViewAdapter1(Context c, String[] names) {}
    public int getCount() { return 0; }
    public Object getItem(int p) { return null; }
    public long getItemId(int p) { return p; }
    public View getView(int p, View v, ViewGroup g) { return v; }
}
