// Stand-in for Android-PickerView's OptionsPickerView: a plain dialog with up to three linked wheels
// (each level lists the options under the one chosen on the level before) that reports the chosen
// indices when confirmed. The builder's colour and text size settings are not reproduced.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder builder;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    /**
     * Each call builds a new dialog whose wheels start again at the first option, whereas the
     * library keeps one picker view between shows, so its wheels stay where they were last left.
     */
    public void show() {
        final LinearLayout wheels = new LinearLayout(builder.context);
        final NumberPicker wheel1 = addWheel(wheels);
        final NumberPicker wheel2 = options2 == null ? null : addWheel(wheels);
        final NumberPicker wheel3 = options3 == null ? null : addWheel(wheels);
        setOptions(wheel1, options1);
        NumberPicker.OnValueChangeListener linked = (picker, oldVal, newVal) -> {
            if (picker == wheel1 && wheel2 != null) {
                setOptions(wheel2, options2.get(wheel1.getValue()));
            }
            if (wheel3 != null) {
                setOptions(wheel3, options3.get(wheel1.getValue()).get(wheel2.getValue()));
            }
        };
        wheel1.setOnValueChangedListener(linked);
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(linked);
            linked.onValueChange(wheel1, 0, 0);
        }
        new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> builder.listener.onOptionsSelect(
                        wheel1.getValue(),
                        wheel2 == null ? 0 : wheel2.getValue(),
                        wheel3 == null ? 0 : wheel3.getValue(), wheels))
                .show();
    }

    private static NumberPicker addWheel(LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(wheels.getContext());
        wheel.setWrapSelectorWheel(false);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static void setOptions(NumberPicker wheel, List<?> options) {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            Object option = options.get(i);
            labels[i] = option instanceof IPickerViewData
                    ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(labels.length - 1, 0));
        wheel.setDisplayedValues(labels.length == 0 ? null : labels);
        wheel.setValue(0);
    }
}
