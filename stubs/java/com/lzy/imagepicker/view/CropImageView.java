package com.lzy.imagepicker.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the image picker (com.lzy.imagepicker): the crop view, here only its crop styles.
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    /**
     * Only a plain ImageView with the Context constructor; the library's view also takes XML
     * attributes and draws and crops a focus frame.
     */
    public CropImageView(Context context) {
        super(context);
    }
}
