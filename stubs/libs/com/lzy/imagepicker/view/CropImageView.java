/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker): only the crop-frame shape that
 * callers pass to ImagePicker.setStyle. There is no crop view here.
 */
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
