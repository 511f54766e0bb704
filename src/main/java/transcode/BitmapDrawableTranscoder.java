package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import load.Options;

import engine.Resource;

import bitmap.LazyBitmapDrawableResource;

import utilities.Preconditions;

/**
 * Wraps the bitmap lazily, so the BitmapDrawable is built from the given Resources only when
 * requested.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
      return LazyBitmapDrawableResource.obtain(this.resources, toTranscode);
    }

    public BitmapDrawableTranscoder(Resources resources) {
        // Resources is checked for null when the transcoder is built, not on each transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }
}
