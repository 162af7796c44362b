/*
 * transform center-crops the picture and paints it through a BitmapShader into an ARGB bitmap from
 * Glide's pool. The painting is clipped to a rounded rectangle whose corners are rounded only
 * where setNeedCorner asked for it. key() joins the radius and the four flags, and equals,
 * hashCode and the disk cache key all come from it, so each choice of corners gets its own cache
 * entries.
 */
package com.ixritor.zlys.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the picture to the view and rounds the chosen corners by a radius in pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private final float radius;
    /**
     * All false until setNeedCorner is called, which leaves all four corners square.
     */
    private boolean leftTop, rightTop, leftBottom, rightBottom;

    public RoundedCornersTransform(Context context, float radius) {
        // The radius is used as given, in pixels; the context is not read.
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Glide's get, unlike getDirty, returns a cleared bitmap, so the area outside the rounded
        // path stays transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // addRoundRect takes an x and a y radius for each corner, in clockwise order from the
        // top-left: top-left, top-right, bottom-right, bottom-left. With only leftTop and
        // rightBottom set this is {r,r,0,0,r,r,0,0}.
        float[] radii = {
                leftTop ? radius : 0, leftTop ? radius : 0, rightTop ? radius : 0, rightTop ? radius : 0,
                rightBottom ? radius : 0, rightBottom ? radius : 0, leftBottom ? radius : 0, leftBottom ? radius : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    /**
     * For radius 20 with only the top corners set, the key is
     * "RoundedCornersTransform20.0truetruefalsefalse".
     */
    private String key() {
        return "RoundedCornersTransform" + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
