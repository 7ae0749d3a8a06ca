/*
 * Stand-in for the Android-PickerView library (3.x API): a two-level option picker built with
 * OptionsPickerView.Builder. show() opens an AlertDialog with two NumberPickers (the second lists the
 * group chosen in the first; items are shown by toString()); its submit button hands the two indexes
 * to the OnOptionsSelectListener, if both levels have an item. Colours, sizes and labels are taken and
 * not applied.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private String submitText = "确定";
        private String cancelText = "取消";
        private int option1;
        private int option2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) { titleText = text; return this; }

        public Builder setContentTextSize(int size) { return this; }

        public Builder setDividerColor(int color) { return this; }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setBgColor(int color) { return this; }

        public Builder setTitleBgColor(int color) { return this; }

        public Builder setTitleColor(int color) { return this; }

        public Builder setCancelColor(int color) { return this; }

        public Builder setSubmitColor(int color) { return this; }

        public Builder setTextColorCenter(int color) { return this; }

        public Builder isCenterLabel(boolean centerLabel) { return this; }

        public Builder setLabels(String label1, String label2, String label3) { return this; }

        public Builder setBackgroundId(int backgroundId) { return this; }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder builder;
    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items = Collections.emptyList();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items == null ? Collections.<T>emptyList() : options1Items;
        this.options2Items = options2Items == null ? Collections.<List<T>>emptyList() : options2Items;
    }

    private List<T> group(int option1) {
        return option1 < options2Items.size() && options2Items.get(option1) != null
                ? options2Items.get(option1) : Collections.<T>emptyList();
    }

    /** Fills the picker with the items' texts and selects the given index (clamped); an empty list shows one blank row. */
    private static void fill(NumberPicker picker, List<?> items, int selected) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            // Items are shown by String.valueOf in this stub, so a null item reads "null". The
            // library shows a null item as an empty text and uses getPickerViewText() for items
            // that implement its IPickerViewData.
            texts[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }

    public void show() {
        Context context = builder.context;
        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker picker1 = new NumberPicker(context);
        final NumberPicker picker2 = new NumberPicker(context);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        content.addView(picker1, half);
        content.addView(picker2, new LinearLayout.LayoutParams(half));
        fill(picker1, options1Items, builder.option1);
        fill(picker2, group(picker1.getValue()), builder.option2);
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker2, group(newVal), 0);
            }
        });
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(builder.submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int option1 = picker1.getValue();
                        int option2 = picker2.getValue();
                        if (option1 < options1Items.size() && option2 < group(option1).size()) {
                            // The listener is called without a null check here, so a Builder given
                            // a null listener throws on submit. The library checks for a listener
                            // before it calls it.
                            builder.listener.onOptionsSelect(option1, option2, 0, content);
                        }
                    }
                })
                .setNegativeButton(builder.cancelText, null);
        if (builder.titleText != null) {
            dialog.setTitle(builder.titleText);
        }
        dialog.show();
    }
}
