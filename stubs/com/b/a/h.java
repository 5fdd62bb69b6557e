// Stand-in for the shrunk image loader's request: shows the placeholder in the view, then the
// drawable once the view's queue runs.
package com.b.a;

import android.widget.ImageView;

public class h {
    private final int resId;
    private int placeholderResId;
    private ImageView.ScaleType scaleType;

    h(int resId) {
        this.resId = resId;
    }

    // Crops to the view's centre
    public h a() {
        scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    // The drawable shown until the image is loaded
    public h a(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    // Fade-in: the stand-in shows the image at once
    public h c() {
        return this;
    }

    public void a(final ImageView view) {
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        view.setImageResource(placeholderResId);
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setImageResource(resId);
            }
        });
    }
}
