/*
 * Collects settings for an AlertDialog that wraps one SKKT_ColorPickerView and, optionally, a hex
 * EditText. The view and the edit field are made in the constructor, so every setter configures
 * them directly and they are placed into a vertical layout only when build runs. Call the setters
 * first and build last: showColorEdit and the initial colour are read at build time. OK reads the
 * view's colour when it is pressed, not when the dialog is built.
 */
package com.SKKT.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import lanlatec.textonphotopicture.textphotoeditor.SKKT_ColorPickerView;
import lanlatec.textonphotopicture.textphotoeditor.SKKT_OnColorChangedListener;
import lanlatec.textonphotopicture.textphotoeditor.SKKT_OnColorSelectedListener;

/**
 * Builds the colour picker dialog: title, colour wheel, the hex edit field when asked, OK and
 * cancel.
 */
public class SKKT_ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private final SKKT_ColorPickerView view;
    private final EditText edit;
    private boolean showEdit;

    /**
     * The view and edit field exist from the start, so the setters can write to them before any
     * layout exists.
     */
    private SKKT_ColorPickerDialogBuilder(Context c) {
        context = c;
        builder = new AlertDialog.Builder(c);
        view = new SKKT_ColorPickerView(c);
        edit = new EditText(c);
    }

    public static SKKT_ColorPickerDialogBuilder with(Context c) {
        return new SKKT_ColorPickerDialogBuilder(c);
    }

    public SKKT_ColorPickerDialogBuilder setTitle(String t) {
        builder.setTitle(t);
        return this;
    }

    public SKKT_ColorPickerDialogBuilder initialColor(int c) {
        // The view has no size yet, so no dot can be marked here; the view's onSizeChanged calls
        // setColor again and marks the nearest dot then.
        view.setColor(c);
        return this;
    }

    /** FLOWER is the only wheel. */
    public SKKT_ColorPickerDialogBuilder wheelType(SKKT_ColorPickerView.WHEEL_TYPE w) {
        // The argument is ignored; the builder is returned unchanged.
        return this;
    }

    public SKKT_ColorPickerDialogBuilder density(int d) {
        // Sets the view's ring count. It takes effect when the view first gets its size, because
        // that is when the dots are laid out.
        view.density = d;
        return this;
    }

    public SKKT_ColorPickerDialogBuilder setOnColorChangedListener(SKKT_OnColorChangedListener l) {
        view.changed = l;
        return this;
    }

    public SKKT_ColorPickerDialogBuilder setOnColorSelectedListener(SKKT_OnColorSelectedListener l) {
        view.selected = l;
        return this;
    }

    /** OK hands over the picked colour, which is also the one colour held. */
    public SKKT_ColorPickerDialogBuilder setPositiveButton(String t, final SKKT_ColorPickerClickListener l) {
        builder.setPositiveButton(t, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // view.color is read at press time, so it is the colour last touched or typed, not
                // the initial one.
                l.onClick(d, view.color, new Integer[]{view.color});
            }
        });
        return this;
    }

    public SKKT_ColorPickerDialogBuilder setNegativeButton(String t, DialogInterface.OnClickListener l) {
        builder.setNegativeButton(t, l);
        return this;
    }

    public SKKT_ColorPickerDialogBuilder showColorEdit(boolean b) {
        // Only read by build, so it must be set before build is called.
        showEdit = b;
        return this;
    }

    public SKKT_ColorPickerDialogBuilder setColorEditTextColor(int c) {
        edit.setTextColor(c);
        return this;
    }

    public AlertDialog build() {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        // The wheel is 260 dp tall, converted to pixels; at a display density of 2 that is 520
        // pixels.
        ll.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, (int) (260 * context.getResources().getDisplayMetrics().density));
        if (showEdit) {
            // setEdit writes the current colour as hex into the field, so initialColor must come
            // before build for the field to show it.
            view.setEdit(edit);
            ll.addView(edit);
        }
        return builder.setView(ll).create();
    }
}
