/*
 * A full-size view that draws one bitmap through a matrix and lets the user move, scale and rotate
 * it by touch. At touch down it decides a mode from where the finger lands: one of the three
 * corner controls or the bitmap itself. It saves the matrix, the touch point and the bitmap
 * centre. Each move rebuilds the matrix from that saved state, so the transform never accumulates
 * rounding between events. Delete and bring-to-top are passed to the OperationListener, as is a
 * touch on the bitmap while it is not in edit. The listener must be set before touches arrive.
 */
package com.SKKT.photoeditor_stickerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import lanlatec.textonphotopicture.textphotoeditor.R;

/**
 * A sticker filling its parent, its bitmap drawn through a matrix. In edit it shows a frame with
 * delete (top left), bring to top (top right) and a scale/rotate handle (bottom right).
 */
public class SKKT_StickerViews extends View {

    /** Calls from the controls, and from a touch on a sticker not in edit. */
    public interface OperationListener {
        void onDeleteClick();
        void onEdit(SKKT_StickerViews stickerView);
        void onTop(SKKT_StickerViews stickerView);
    }

    Bitmap bitmap;
    Bitmap[] icons;
    /**
     * matrix maps bitmap pixels to view pixels. start holds matrix as it was at touch down, and is
     * briefly used for the inverse during the hit test.
     */
    Matrix matrix = new Matrix(), start = new Matrix();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean inEdit;
    /**
     * 0 means nothing touched, 1 drag, 2 delete, 3 top, 4 scale/rotate; the control modes are the
     * icon index plus 2.
     */
    int mode;
    /**
     * sx, sy is the touch down point; cx, cy is the bitmap centre at touch down, the pivot for
     * scaling and rotation.
     */
    float sx, sy, cx, cy;
    OperationListener listener;

    public SKKT_StickerViews(Context context) {
        super(context);
        Resources r = getResources();
        icons = new Bitmap[]{BitmapFactory.decodeResource(r, R.drawable.control_delete),
                BitmapFactory.decodeResource(r, R.drawable.control_top),
                BitmapFactory.decodeResource(r, R.drawable.control_resize)};
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r.getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bitmap starts centred once the view first has a size.
        if (oldw == 0 && oldh == 0) {
            // Runs only on the first sizing, so setImageBitmap must already have been called.
            // Later size changes keep the user's placement.
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
        }
    }

    /** Bitmap corners (clockwise from top left), then its centre, in view pixels. */
    float[] points() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // The corner order matters: icon i is drawn at corner i, so delete sits top left, top sits
        // top right and resize sits bottom right; p[8], p[9] is the centre.
        float[] p = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = points();
            Path path = new Path();
            // Starting at the last corner and then visiting all four draws a closed quadrilateral
            // that follows rotation.
            path.moveTo(p[6], p[7]);
            for (int i = 0; i < 8; i += 2) {
                path.lineTo(p[i], p[i + 1]);
            }
            canvas.drawPath(path, paint);
            for (int i = 0; i < 3; i++) {
                canvas.drawBitmap(icons[i], p[2 * i] - icons[i].getWidth() / 2f, p[2 * i + 1] - icons[i].getHeight() / 2f, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            float[] p = points();
            mode = 0;
            for (int i = 0; inEdit && i < 3; i++) {
                // The hit radius is the icon's width around the corner. If two controls overlap,
                // the later index wins.
                if (Math.hypot(x - p[2 * i], y - p[2 * i + 1]) < icons[i].getWidth()) {
                    mode = i + 2;
                }
            }
            if (mode == 2) {
                listener.onDeleteClick();
            } else if (mode == 3) {
                listener.onTop(this);
            } else if (mode == 0) {
                // A touch outside the bitmap is left to the views beneath.
                float[] q = {x, y};
                // The inverse maps the touch into bitmap pixels. For a 100x100 bitmap translated
                // by (50, 50), a touch at (60, 200) maps to (10, 150), which is outside, so the
                // touch is declined.
                matrix.invert(start);
                start.mapPoints(q);
                if (q[0] < 0 || q[1] < 0 || q[0] > bitmap.getWidth() || q[1] > bitmap.getHeight()) {
                    return false;
                }
                if (!inEdit) {
                    listener.onEdit(this);
                }
                mode = 1;
            }
            // This overwrites start after its use as the inverse, so every move starts from the
            // matrix at touch down.
            start.set(matrix);
            sx = x;
            sy = y;
            cx = p[8];
            cy = p[9];
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && (mode == 1 || mode == 4)) {
            // Delete and top also reach this point, but their moves are ignored because the
            // condition admits only modes 1 and 4.
            matrix.set(start);
            if (mode == 1) {
                matrix.postTranslate(x - sx, y - sy);
            } else {
                // The handle scales and turns the bitmap about its centre.
                float s = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(sx - cx, sy - cy));
                matrix.postScale(s, s, cx, cy);
                matrix.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(sy - cy, sx - cx)), cx, cy);
            }
            invalidate();
        }
        // Returning true after an accepted down keeps the rest of the gesture coming to this view.
        return true;
    }
}
