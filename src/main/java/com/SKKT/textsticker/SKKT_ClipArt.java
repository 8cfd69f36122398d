package com.SKKT.textsticker;

import android.content.Context;
import android.widget.FrameLayout;

// SHELL: filled by its own issue.
public class SKKT_ClipArt extends FrameLayout {
    public SKKT_ClipArt(Context c) { super(c); }
    public void disableAll() {}
}
