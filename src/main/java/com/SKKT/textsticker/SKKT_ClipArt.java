/*
 * A frame layout whose background serves as its edit frame; disableAll removes that background to
 * hide the frame.
 */
package com.SKKT.textsticker;

import android.content.Context;
import android.widget.FrameLayout;

/** A clip art holder; its background is its edit frame. */
public class SKKT_ClipArt extends FrameLayout {
    public SKKT_ClipArt(Context c) {
        super(c);
    }

    /** Hides the frame, as SKKT_TextArt.disableAll does. */
    public void disableAll() {
        setBackground(null);
    }
}
