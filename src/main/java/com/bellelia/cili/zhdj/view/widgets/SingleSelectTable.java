package com.bellelia.cili.zhdj.view.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;

/**
 * A table of choices, COLUMNS to a row, of which one at most is picked. Picking a cell marks it,
 * marks and shows the check view given to reset, and tells the listener the cell's text, row and
 * column. removeSelected clears the pick, hides the check view and tells the listener an empty
 * text at row and column -1, so what shows the pick can clear it.
 */
public class SingleSelectTable extends LinearLayout {

    private static final int COLUMNS = 4;

    public interface OnSelectedListener {
        void onSelected(String content, int row, int column);
    }

    private ImageView checkView;
    private TextView selected;
    private OnSelectedListener onSelectedListener;

    public SingleSelectTable(Context context) {
        this(context, null);
    }

    public SingleSelectTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Lays out the items as cells, nothing picked, and keeps the check view that shows a pick.
     */
    public void reset(String[] items, ImageView checkView) {
        removeAllViews();
        selected = null;
        this.checkView = checkView;
        showChecked(false);
        int margin = dp(4);
        LinearLayout row = null;
        for (int i = 0; i < items.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            LayoutParams params = new LayoutParams(0, dp(34), 1);
            params.setMargins(margin, margin, margin, margin);
            row.addView(cell(items[i], i / COLUMNS, i % COLUMNS), params);
        }
        // keeps the last row's cells as wide as the others
        for (int i = items.length; i % COLUMNS != 0; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, dp(34), 1));
        }
    }

    private TextView cell(final String text, final int row, final int column) {
        final TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        cell.setBackgroundResource(R.drawable.home_chip_bg);
        ColorStateList colors = ContextCompat.getColorStateList(getContext(), R.color.home_chip_text);
        cell.setTextColor(colors);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected != null) {
                    selected.setSelected(false);
                }
                selected = cell;
                cell.setSelected(true);
                showChecked(true);
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(text, row, column);
                }
            }
        });
        return cell;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    /**
     * Clears the pick.
     */
    public void removeSelected() {
        if (selected != null) {
            selected.setSelected(false);
            selected = null;
        }
        showChecked(false);
        if (onSelectedListener != null) {
            onSelectedListener.onSelected("", -1, -1);
        }
    }

    private void showChecked(boolean checked) {
        if (checkView != null) {
            checkView.setSelected(checked);
            checkView.setVisibility(checked ? VISIBLE : INVISIBLE);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
