package com.SKKT.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import lanlatec.textonphotopicture.textphotoeditor.SKKT_ColorPickerView;
import lanlatec.textonphotopicture.textphotoeditor.SKKT_OnColorChangedListener;
import lanlatec.textonphotopicture.textphotoeditor.SKKT_OnColorSelectedListener;

// SHELL: filled by its own issue.
public class SKKT_ColorPickerDialogBuilder {
    private final Context context;
    private SKKT_ColorPickerDialogBuilder(Context c) { context = c; }
    public static SKKT_ColorPickerDialogBuilder with(Context c) { return new SKKT_ColorPickerDialogBuilder(c); }
    public SKKT_ColorPickerDialogBuilder setTitle(String t) { return this; }
    public SKKT_ColorPickerDialogBuilder initialColor(int c) { return this; }
    public SKKT_ColorPickerDialogBuilder wheelType(SKKT_ColorPickerView.WHEEL_TYPE w) { return this; }
    public SKKT_ColorPickerDialogBuilder density(int d) { return this; }
    public SKKT_ColorPickerDialogBuilder setOnColorChangedListener(SKKT_OnColorChangedListener l) { return this; }
    public SKKT_ColorPickerDialogBuilder setOnColorSelectedListener(SKKT_OnColorSelectedListener l) { return this; }
    public SKKT_ColorPickerDialogBuilder setPositiveButton(String t, SKKT_ColorPickerClickListener l) { return this; }
    public SKKT_ColorPickerDialogBuilder setNegativeButton(String t, DialogInterface.OnClickListener l) { return this; }
    public SKKT_ColorPickerDialogBuilder showColorEdit(boolean b) { return this; }
    public SKKT_ColorPickerDialogBuilder setColorEditTextColor(int c) { return this; }
    public AlertDialog build() { return new AlertDialog.Builder(context).create(); }
}
