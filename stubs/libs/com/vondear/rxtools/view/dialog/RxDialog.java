/*
 * Stand-in for the RxTools library (com.vondear.rxtools): RxDialog, a plain dialog without a
 * window title; callers give it their own content view.
 */
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
