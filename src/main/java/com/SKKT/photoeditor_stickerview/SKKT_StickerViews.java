package com.SKKT.photoeditor_stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

// SHELL: filled by its own issue.
public class SKKT_StickerViews extends View {
    public interface OperationListener {
        void onDeleteClick();
        void onEdit(SKKT_StickerViews stickerView);
        void onTop(SKKT_StickerViews stickerView);
    }
    public SKKT_StickerViews(Context c) { super(c); }
    public void setImageBitmap(Bitmap b) {}
    public void setInEdit(boolean e) {}
    public void setOperationListener(OperationListener l) {}
}
