// Stand-in for the bigkoo pickerview library, which the registry does not serve: the dialog both
// pickers share, a bar with the cancel and submit texts over a row of wheels, at the bottom of
// the window. Submit reports the choice through the picker's listener and closes the dialog.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.function.IntConsumer;

abstract class PickerDialog {
    private final Dialog dialog;
    private final LinearLayout wheels;

    PickerDialog(Context context, String cancelText, String submitText) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = new TextView(context);
        submit.setText(submitText);
        submit.setGravity(Gravity.END);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dialog.dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        root.addView(bar);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Adds a wheel, with LABEL after it unless empty; ON_CHANGE gets each value it is turned to. */
    Wheel addWheel(String label, IntConsumer onChange) {
        Wheel wheel = new Wheel(wheels.getContext(), onChange);
        wheels.addView(wheel);
        if (!TextUtils.isEmpty(label)) {
            TextView text = new TextView(wheels.getContext());
            text.setText(label);
            wheels.addView(text);
        }
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    abstract void onSubmit(View submit);

    /** A NumberPicker whose value changes, by a turn or by setValue, are passed on. */
    static class Wheel extends NumberPicker {
        private final IntConsumer onChange;

        Wheel(Context context, IntConsumer onChange) {
            super(context);
            this.onChange = onChange;
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            setWrapSelectorWheel(false);
            setOnValueChangedListener((picker, oldValue, newValue) -> onChange.accept(newValue));
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            onChange.accept(getValue());
        }

        /** Shows MIN..MAX at VALUE without passing it on. */
        void show(int min, int max, int value) {
            setDisplayedValues(null);
            setMinValue(0);
            setMaxValue(max);
            setMinValue(min);
            super.setValue(value);
        }
    }
}
