package com.SKKT.textsticker;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

// SHELL: filled by its own issue.
public class SKKT_TextArt extends TextView {
    public interface OnCloseListener { void close(); }
    public SKKT_TextArt(Context c) { super(c); }
    public void set_Text_color(int c) { setTextColor(c); }
    public void setLocation1() {}
    public void setLocation() {}
    public void disableAll() {}
    public void setOnCloseListner(OnCloseListener l) {}
}
