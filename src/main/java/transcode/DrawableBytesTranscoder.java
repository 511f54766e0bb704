/*
 * A Glide transcoder that turns a Drawable resource into bytes by dispatching on its runtime type
 * to one of two injected transcoders. A BitmapDrawable's bitmap is rewrapped as a pool-backed
 * BitmapResource and sent to the bitmap transcoder. A GifDrawable resource is passed whole to the
 * GIF transcoder after an unchecked cast. Any other drawable yields null.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final BitmapPool bitmapPool;

    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;

    private final ResourceTranscoder<GifDrawable, byte[]> gifDrawableTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool,
                                   ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, ResourceTranscoder<GifDrawable, byte[]> gifDrawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifDrawableTranscoder = gifDrawableTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The new BitmapResource wraps the drawable's bitmap with bitmapPool, so a bitmap
            // transcoder that recycles its input returns that bitmap to the pool.
            return bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            return gifDrawableTranscoder.transcode(castToGifDrawableResource(toTranscode), options);
        } else {
            return null;
        }
    }

    @SuppressWarnings({"unchecked", "CastCanBeRemovedNarrowingVariableType"})
    private static Resource<GifDrawable> castToGifDrawableResource(Resource<Drawable> toTranscode) {
        // The cast goes through a wildcard because Java rejects a direct cast between these
        // parameterized types; it holds because transcode calls this only after checking the
        // drawable is a GifDrawable.
        return (Resource<GifDrawable>) (Resource<?>) toTranscode;
    }
}
