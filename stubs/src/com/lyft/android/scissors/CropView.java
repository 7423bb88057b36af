// Stand-in for com.lyft.android.scissors.CropView of Lyft's Scissors (not served): an ImageView
// with a square viewport. The image fills the viewport, centred, and crop() returns the part of the
// bitmap the viewport shows (the centred square).
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropView extends ImageView {

    private Bitmap bitmap;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    /** The part of the bitmap in the viewport, or null when there is no bitmap. */
    public Bitmap crop() {
        if (bitmap == null) {
            return null;
        }
        // The image cannot be moved or zoomed here, unlike Scissors, so the crop is always the
        // centred square.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2,
                side, side);
    }
}
