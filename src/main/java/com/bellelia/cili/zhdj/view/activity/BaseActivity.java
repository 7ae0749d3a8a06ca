/*
 * Gives each screen a presenter built once in onCreate from the subclass's createPresenter, a
 * short toast for messages, a single-choice list dialog, and a full-size overlay for empty states.
 * The overlay is created on the first showEmptyView call and reused afterwards; hideEmptyView and
 * hideViewWhichFillScreen both just hide it, and do nothing if it was never shown.
 */
package com.bellelia.cili.zhdj.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellelia.cili.zhdj.contract.BaseContract;

/**
 * Base of every screen: keeps its presenter and shows messages, pickers and the empty view that
 * fills the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseContract.Presenter<? extends BaseContract.View> presenter;

    private TextView fillView;

    protected abstract BaseContract.Presenter<? extends BaseContract.View> createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after the platform's onCreate work; subclasses that return null, as the screens
        // here do, leave presenter null for the whole screen.
        presenter = createPresenter();
    }

    public void showErrorMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Covers the content below the title bar with a picture and a text.
     */
    public void showEmptyView(int drawableRes, String text) {
        if (fillView == null) {
            fillView = new TextView(this);
            fillView.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A 48dp top margin leaves the title bar uncovered; at density 2 that is 96 pixels.
            params.topMargin = (int) (48 * getResources().getDisplayMetrics().density);
            ((ViewGroup) findViewById(android.R.id.content)).addView(fillView, params);
        }
        // Only the top drawable is set, so the picture sits above the text; a drawableRes of 0
        // shows no picture.
        fillView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        fillView.setText(text);
        fillView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        hideViewWhichFillScreen();
    }

    public void hideViewWhichFillScreen() {
        if (fillView != null) {
            fillView.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the user pick one of the items and writes it into the target.
     */
    public void showStringPicker(final TextView target, final String[] items) {
        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped row in items, so the exact string shown
                        // is written into the target.
                        target.setText(items[which]);
                    }
                })
                .show();
    }
}
