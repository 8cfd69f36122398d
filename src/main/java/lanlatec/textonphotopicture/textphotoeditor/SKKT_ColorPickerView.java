/*
 * Lays out dots in rings when the view gets its size. A dot's angle gives its hue and its ring
 * gives its saturation, and each dot's colour is computed from those two values at full
 * brightness. setColor maps a colour back to a point by hue and saturation and marks the nearest
 * dot. A touch does the reverse and reports the colour to the listeners and the optional hex
 * field. Before the first sizing there are no dots, so onSizeChanged repeats setColor once they
 * exist.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * A wheel of dots in density rings: hue by angle, saturation by distance from the centre, full
 * brightness. A touch picks the nearest dot; the picked dot is drawn larger.
 */
public class SKKT_ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER }

    /**
     * density is the ring count, counting the centre as ring 0. color is the picked colour,
     * including alpha.
     */
    public int density = 12, color;
    public SKKT_OnColorChangedListener changed;
    public SKKT_OnColorSelectedListener selected;
    EditText edit;
    /**
     * Index into dots of the marked dot; -1 means none.
     */
    int sel = -1;
    /**
     * The centre and the spacing between rings, set when the view is sized.
     */
    float cx, cy, step;
    /** x, y, hue, saturation of each dot. */
    ArrayList<float[]> dots = new ArrayList<>();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SKKT_ColorPickerView(Context c) {
        super(c);
    }

    /** Picks c and marks its nearest dot. */
    public void setColor(int c) {
        color = c;
        float[] hsv = new float[3];
        Color.colorToHSV(c, hsv);
        double a = Math.toRadians(hsv[0]);
        // The radius is saturation times the outer ring's radius. With density 12 and step 10,
        // saturation 0.5 lands 55 pixels out. y is subtracted because screen y grows downward.
        float d = hsv[1] * (density - 1) * step;
        // When there are no dots yet, nearest returns -1 and no dot is marked.
        sel = nearest(cx + (float) Math.cos(a) * d, cy - (float) Math.sin(a) * d);
        invalidate();
    }

    /** The edit field shows the picked colour as hex; a valid typed hex colour is picked. */
    public void setEdit(EditText e) {
        edit = e;
        e.setText(hex());
        e.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) {
                try {
                    int c = Color.parseColor(s.toString());
                    // Setting the field from a touch fires this watcher. The parsed colour then
                    // equals color, so nothing is picked again. A typed colour is kept exactly,
                    // even if no dot has it.
                    if (c != color) setColor(c);
                } catch (Exception x) {
                }
            }
        });
    }

    String hex() {
        // Eight hex digits include alpha, so opaque red shows as #FFFF0000.
        return String.format("#%08X", color);
    }

    int colorOf(int i) {
        float[] d = dots.get(i);
        return Color.HSVToColor(new float[]{d[2], d[3], 1});
    }

    int nearest(float x, float y) {
        int best = -1;
        float min = Float.MAX_VALUE;
        for (int i = 0; i < dots.size(); i++) {
            float[] d = dots.get(i);
            // Squared distance is enough for comparing, so no square root is taken.
            float dd = (d[0] - x) * (d[0] - x) + (d[1] - y) * (d[1] - y);
            if (dd < min) {
                min = dd;
                best = i;
            }
        }
        return best;
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        cx = w / 2f;
        cy = h / 2f;
        // A 600x520 view gives a centre of (300, 260) and a step of 260 / 12, about 21.7 pixels,
        // so the outer ring fits the shorter side.
        step = Math.min(cx, cy) / density;
        dots.clear();
        // Ring r holds 6r dots (one at the centre).
        for (int r = 0; r < density; r++) {
            int n = Math.max(1, 6 * r);
            for (int i = 0; i < n; i++) {
                double a = 2 * Math.PI * i / n;
                dots.add(new float[]{cx + (float) Math.cos(a) * r * step, cy - (float) Math.sin(a) * r * step,
                        (float) Math.toDegrees(a), r / (density - 1f)});
            }
        }
        // Marks the held colour now that the dots exist.
        setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < dots.size(); i++) {
            float[] d = dots.get(i);
            paint.setColor(colorOf(i));
            // The marked dot is drawn at half a step; the others at 0.35 of a step.
            canvas.drawCircle(d[0], d[1], step * (i == sel ? 0.5f : 0.35f), paint);
        }
    }

    /** Down and move report the nearest dot as changed, release as selected. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        sel = nearest(e.getX(), e.getY());
        color = colorOf(sel);
        if (edit != null) edit.setText(hex());
        if (e.getAction() == MotionEvent.ACTION_UP) {
            if (selected != null) selected.onColorSelected(color);
        } else if (changed != null) {
            changed.onColorChanged(color);
        }
        invalidate();
        return true;
    }
}
