/*
 * Fits a subclass's bitmap transform into Glide's Transformation: transform validates the size and
 * runs the abstract transform with Glide's BitmapPool, and updateDiskCacheKey builds the cache key
 * from getId.
 */
package se.tv4.tv4play.services.image.trasforms;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    @Override // com.bumptech.glide.load.Transformation
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int width, int height) {
        // Zero or negative sizes such as 0 by 300 are rejected here, while the message allows
        // Target.SIZE_ORIGINAL.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + width + " or height: " + height + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        Glide glide = Glide.get(context);
        BitmapPool bitmapPool = glide.getBitmapPool();
        Bitmap bitmap = resource.get();
        Bitmap transform = transform(bitmap, bitmapPool);
        // An equal bitmap means nothing changed, so the original resource is returned; otherwise a
        // new BitmapResource wraps the result with the pool.
        return bitmap.equals(transform) ? resource : BitmapResource.obtain(transform, bitmapPool);
    }

    @Override // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Subclasses returning the same id produce the same disk cache key, and getBytes encodes
        // it with the platform default charset.
        messageDigest.update(getId().getBytes());
    }

    public abstract String getId();

    public abstract Bitmap transform(Bitmap toTransform, BitmapPool pool);
}
