/*
 * A Glide bitmap transformation that fills the requested size with the source and crops the
 * overflow at a chosen position. transform builds one matrix from a scale and an offset, then
 * draws into a pooled bitmap. equals, hashCode and updateDiskCacheKey all depend on gravity, so
 * cached results stay separate for each gravity.
 */
package com.quarovex.saas.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Scales the image to fill the target, like a center crop, but keeps the part at the given
 * gravity: 0 the left or top edge, 1 the right or bottom edge, 0.5 the middle.
 */
public class GravityTransformation extends BitmapTransformation {

    private static final String ID = "com.quarovex.saas.ui.GravityTransformation";

    private final float gravity;

    public GravityTransformation(float gravity) {
        this.gravity = gravity;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // Taking the larger ratio makes the scaled image cover both sides. A 200×100 source into
        // 100×100 gives max(0.5, 1) = 1, so 100 px overflow horizontally.
        float scale = Math.max(outWidth / (float) source.getWidth(), outHeight / (float) source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The overflow, a negative number, times gravity is the shift. For the 100 px above,
        // gravity 0 shifts by 0 and keeps the left edge, 1 shifts by -100 and keeps the right
        // edge, and 0.5 shifts by -50. The axis that fits exactly has zero overflow and does not
        // move.
        matrix.postTranslate((outWidth - source.getWidth() * scale) * gravity, (outHeight - source.getHeight() * scale) * gravity);
        // A source with no config gets ARGB_8888.
        Bitmap result = pool.get(outWidth, outHeight, source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GravityTransformation && ((GravityTransformation) o).gravity == gravity;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(gravity);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The float's four bytes follow the ID, so each gravity gets its own disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(gravity).array());
    }
}
