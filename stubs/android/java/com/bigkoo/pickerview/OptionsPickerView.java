// Stand-in for the bigkoo pickerview library, which the registry does not serve: a dialog with up
// to three linked wheels (the second lists the entries under the first's choice, the third those
// under the second's; each entry shown by its toString()). Submit reports the three chosen indices.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.List;

public class OptionsPickerView extends PickerDialog {
    private final OnOptionsSelectListener listener;
    private final Wheel[] wheels = new Wheel[3];
    private final int[] selection = new int[3];
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.cancelText, builder.submitText);
        listener = builder.listener;
        wheels[0] = addWheel(null, value -> setSelectOptions(value, 0, 0));
        wheels[1] = addWheel(null, value -> setSelectOptions(selection[0], value, 0));
        wheels[2] = addWheel(null, value -> setSelectOptions(selection[0], selection[1], value));
        setSelectOptions(0, 0, 0);
    }

    /** The entries of the three wheels: options2.get(i) lies under options1.get(i), and so on. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
            List<? extends List<? extends List<?>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selection[0] = fill(wheels[0], items1, option1);
        List<?> second = items2 == null || selection[0] >= items2.size() ? null : items2.get(selection[0]);
        selection[1] = fill(wheels[1], second, option2);
        List<?> third = items3 == null || selection[0] >= items3.size()
                || selection[1] >= items3.get(selection[0]).size() ? null : items3.get(selection[0]).get(selection[1]);
        selection[2] = fill(wheels[2], third, option3);
    }

    /** Shows ITEMS on WHEEL at INDEX (hidden when there are none); returns the index shown. */
    private static int fill(Wheel wheel, List<?> items, int index) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return 0;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.show(0, names.length - 1, index);
        wheel.setDisplayedValues(names);
        wheel.setVisibility(View.VISIBLE);
        return wheel.getValue();
    }

    @Override
    void onSubmit(View submit) {
        listener.onOptionsSelect(selection[0], selection[1], selection[2], submit);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String cancelText;
        private String submitText;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
