/*
 * A padded TextView that draws its own grey frame and close icon while in edit. It tracks a
 * single-finger gesture in raw screen coordinates. A press on the close corner removes the view
 * and calls the close listener. Motion past the touch slop turns the gesture into a drag that
 * moves the view. Release either opens the editor's text dialog on a quick second tap, or performs
 * a click and turns edit back on. The view's context must be SKKT_text_editor for the double tap
 * to work.
 */
package com.SKKT.textsticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanlatec.textonphotopicture.textphotoeditor.R;
import lanlatec.textonphotopicture.textphotoeditor.SKKT_Util;
import lanlatec.textonphotopicture.textphotoeditor.SKKT_text_editor;

/**
 * A text on the editor's fl_root. It is dragged by touch; a tap runs its click listener and a
 * double tap opens the editor's text dialog. In edit it shows a frame and a close control.
 */
public class SKKT_TextArt extends TextView {
    public interface OnCloseListener { void close(); }

    private OnCloseListener listener;
    /**
     * edit starts true so a new text shows its frame. tap stays true while the finger has not
     * moved past the slop.
     */
    private boolean edit = true, tap;
    /**
     * rx, ry is the raw down point; ox, oy is the offset from the finger to the view's position.
     */
    private float rx, ry, ox, oy;
    /**
     * Event time of the last plain tap's release; 0 means there is none to pair with.
     */
    private long up;
    private final int controlSize, slop;
    private final Paint paint = new Paint();
    private final Drawable close;

    public SKKT_TextArt(Context c) {
        super(c);
        // 24 dp; the padding on every side leaves room for the frame and the close icon around the
        // text.
        controlSize = (int) (24 * getResources().getDisplayMetrics().density);
        slop = ViewConfiguration.get(c).getScaledTouchSlop();
        setPadding(controlSize, controlSize, controlSize, controlSize);
        setTextSize(24);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        close = getResources().getDrawable(R.drawable.control_delete);
    }

    public void set_Text_color(int c) {
        setTextColor(c);
    }

    /** Places it at (SKKT_Util.x, SKKT_Util.y), the template'controlSize text position. */
    public void setLocation1() {
        setX(SKKT_Util.x);
        setY(SKKT_Util.y);
    }

    /** Places it in the centre of the parent. */
    public void setLocation() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(p);
    }

    /** Hides the frame and the close control. */
    public void disableAll() {
        edit = false;
        invalidate();
    }

    public void setOnCloseListner(OnCloseListener l) {
        listener = l;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (edit) {
            int w = getWidth(), h = getHeight();
            // The frame is inset by half a control, so the close icon in the top right corner sits
            // across it.
            c.drawRect(controlSize / 2, controlSize / 2, w - controlSize / 2, h - controlSize / 2, paint);
            close.setBounds(w - controlSize, 0, w, controlSize);
            close.draw(c);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Raw coordinates are used because the view moves under the finger; view-relative ones
        // would shift with every setX.
        float x = e.getRawX(), y = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This hit area is the same top right square the close icon is drawn in, and it
                // counts only while in edit.
                if (edit && e.getX() > getWidth() - controlSize && e.getY() < controlSize) {
                    ((ViewGroup) getParent()).removeView(this);
                    listener.close();
                    return true;
                }
                rx = x;
                ry = y;
                // For a view at x 100 and a finger at raw x 150, ox is -50; when the finger
                // reaches 200, the view moves to 150.
                ox = getX() - x;
                oy = getY() - y;
                tap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop, tap stays false for the rest of the gesture, even if the
                // finger comes back.
                if (Math.hypot(x - rx, y - ry) > slop) {
                    tap = false;
                }
                if (!tap) {
                    setX(x + ox);
                    setY(y + oy);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A second tap within the double tap timeout edits the text; a tap or a drag selects it.
                if (tap && up > 0 && e.getEventTime() - up < ViewConfiguration.getDoubleTapTimeout()) {
                    // Clearing up means a third quick tap starts a new pair instead of opening the
                    // dialog again.
                    up = 0;
                    ((SKKT_text_editor) getContext()).showChangeTextDialog();
                    break;
                }
                // A drag clears up, so a drag followed by a tap is not taken as a double tap.
                up = tap ? e.getEventTime() : 0;
                performClick();
                edit = true;
                invalidate();
        }
        return true;
    }
}
