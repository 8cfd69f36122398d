/*
 * Callback that the colour picker dialog's OK button calls with the dialog, the picked colour and
 * the colours held.
 */
package com.SKKT.builder;

import android.content.DialogInterface;

/**
 * OK of the colour picker dialog: the picked colour and all colours the picker holds.
 */
public interface SKKT_ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
