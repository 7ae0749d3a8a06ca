/*
 * Stand-in for the AndroidPicker library (cn.qqtheme.framework, early 1.x API): a one-column option picker.
 * show() opens an AlertDialog listing the options with the selected one checked; its "确定" button hands
 * the checked option to the OnOptionPickListener. Offset and text size are taken and not applied.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }

    private final Activity activity;
    private final String[] options;
    private int selectedIndex;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options == null ? new String[0] : options;
    }

    public void setOffset(int offset) {
    }

    public void setTextSize(int textSize) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final int[] checked = {selectedIndex};
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(options, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked[0] = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null && checked[0] >= 0 && checked[0] < options.length) {
                            listener.onOptionPicked(options[checked[0]]);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
