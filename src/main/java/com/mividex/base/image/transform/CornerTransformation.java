/*
 * A Glide BitmapTransformation that draws the source bitmap as a rounded rectangle. The output has
 * the source's own size, inset by a margin on every side. The output bitmap comes from Glide's
 * pool when one is available. getId includes both parameters, so results with different settings
 * are cached apart.
 */
package com.mividex.base.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 描述：圆角图片，round为圆角半径，margin为四周留白（px）
 */
public class CornerTransformation extends BitmapTransformation {

    /**
     * round is the corner radius and margin is the inset on each side, both in pixels.
     */
    private int round;
    private int margin;

    public CornerTransformation(Context context, int round, int margin) {
        super(context);
        this.round = round;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // If the pool has no bitmap of this size, a new one is allocated.
        if (result == null) result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader fills the shape with the source pixels at their own positions, with no
        // scaling.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For example, a 200x100 source with margin 10 draws the shape over 10..190 by 10..90, and
        // nothing is painted in the 10 px border.
        new Canvas(result).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), round, round, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key, so two instances with equal round and margin share
        // cached results.
        return "CornerTransformation(round=" + round + ", margin=" + margin + ")";
    }
}
