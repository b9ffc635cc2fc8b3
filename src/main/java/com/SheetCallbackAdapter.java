/*
 * Keeps an ExitDialog reference and handles every bottom sheet state change and slide event by
 * doing nothing.
 */
package com;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

public class SheetCallbackAdapter extends BottomSheetBehavior.BottomSheetCallback {

    public final ExitDialog listener;

    public SheetCallbackAdapter(ExitDialog listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onStateChanged(View sheetView, int state) {
    }

    @Override
    public void onSlide(View sheetView, float slideOffset) {
    }
}
