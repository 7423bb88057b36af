/*
 * Network image view, built on Volley's NetworkImageView, that draws its image cropped to a circle
 * with a ring around it. Every way of setting an image ends with a Bitmap, with toBitmap
 * converting non-bitmap drawables. setup then builds a BitmapShader, sizes the fill and border
 * circles from the view size and border width, and calls updateMatrix to scale the bitmap so it
 * covers the inner area, centred. onDraw paints only those two circles. The scale type is pinned
 * to CENTER, and asking for any other one throws.
 */
package com.fenronix.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import com.android.volley.toolbox.NetworkImageView;

import com.fenronix.R;

public class CircleImageViewNormal extends NetworkImageView {

    /**
     * The only scale type accepted; onDraw never calls the superclass, so drawing relies on the
     * shader matrix rather than on this value.
     */
    private static final ScaleType SCALE_TYPE = ScaleType.CENTER;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private final RectF contentRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapHeight;
    private int bitmapWidth;
    private int borderColor = 0xffffffff;
    private int borderWidth = 0;
    private float borderRadius;
    private float fillRadius;
    /**
     * isReady and needsSetup handle images set while the superclass constructor is still running,
     * before the final rects and paints exist: setup then only records the request, and the
     * constructor replays it once the attributes are read.
     */
    private boolean isReady;
    private boolean needsSetup;

    public CircleImageViewNormal(Context context) {
        this(context, null);
    }


    public CircleImageViewNormal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CircleImageViewNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(SCALE_TYPE);
        // Reads the border width and colour from the CircleImageView styleable, defaulting to 0
        // and white; recycle hands the TypedArray back.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE);
        a.recycle();
        isReady = true;
        // Replays a setup that was requested during the superclass constructor, now that the
        // fields and attributes are in place.
        if (needsSetup) {
            setup();
            needsSetup = false;
        }
    }

    /**
     * Returns the drawable's own bitmap for a BitmapDrawable, otherwise renders the drawable into
     * a new ARGB_8888 bitmap at its intrinsic size; a null drawable, or running out of memory
     * while allocating, gives null, and setup then does nothing.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                            || drawable.getIntrinsicHeight() <= 0) {
                        // A colour, or a drawable with no size of its own, needs only one pixel. The
                        // CLAMP shader stretches that pixel across the whole circle.
                        bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                    } else {
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                                BITMAP_CONFIG);
                    }

                    Canvas canvas = new Canvas(bitmap);
                    // The drawable is drawn across the whole new bitmap, so in the 1×1 case that
                    // single pixel takes its colour.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } catch (OutOfMemoryError e) {
                    bitmap = null;
                }
            }
        }
        return bitmap;
    }

    /**
     * Does nothing until the constructor has finished, or when there is no bitmap. Example: a
     * 100×100 view with border width 4 gives borderRadius min(96/2, 96/2) = 48 and contentRect (4,
     * 4, 96, 96), which is 92 wide, so fillRadius = 46; the 4-pixel stroke centred on 48 spans 46
     * to 50, meeting the fill and reaching the view edge.
     */
    private void setup() {
        if (!isReady) {
            needsSetup = true;
            return;
        }

        if (bitmap != null) {

            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setShader(shader);

            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);

            bitmapHeight = bitmap.getHeight();
            bitmapWidth = bitmap.getWidth();

            // Uses the current view size, which is 0×0 before layout; onSizeChanged runs setup
            // again once the real size is known.
            viewRect.set(0, 0, getWidth(), getHeight());

            borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);
            contentRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);

            fillRadius = Math.min(contentRect.height() / 2.0f, contentRect.width() / 2.0f);

            updateMatrix();
            invalidate();
        }
    }

    /**
     * Centre-crops the bitmap into contentRect: the ratio test, cross-multiplied to avoid
     * division, picks the axis that must fill exactly and centres the overflow on the other.
     * Example: a 200×100 bitmap in the 92×92 area is the wider one, so scale = 92/100 = 0.92, the
     * scaled width is 184 and dx = (92 − 184)/2 = −46.
     */
    private void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        if (bitmapWidth * contentRect.height() > contentRect.width() * bitmapHeight) {
            scale = contentRect.height() / (float) bitmapHeight;
            dx = (contentRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = contentRect.width() / (float) bitmapWidth;
            dy = (contentRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are cast to int after adding 0.5 and then shifted by borderWidth so the image
        // starts inside the ring; in the example −46 becomes (int)(−45.5) = −45, and adding 4
        // gives −41.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable nothing at all is drawn, not even the border.
        if (getDrawable() == null) {
            return;
        }

        // The fill is drawn first and the ring over its edge, both centred on the view midpoint
        // found by integer division, so a 101-pixel side centres at 50.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, fillRadius, bitmapPaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setup();
    }

    /**
     * A colour change only needs a repaint, whereas setBorderWidth changes the geometry and so
     * runs setup again.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        setup();
    }

    @Override
    public void setImageDrawable( Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads back the drawable the superclass has just resolved from resId, then rebuilds the
        // bitmap and shader from it.
        bitmap = toBitmap(getDrawable());
        setup();
    }

    /**
     * Never forwards to the superclass, which is why the constructor sets CENTER through
     * super.setScaleType; any other value throws IllegalArgumentException.
     */
    @Override
    public void setScaleType( ScaleType scaleType) {
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

}
