/*
 * A Glide transcoder that turns a Bitmap resource into a BitmapDrawable resource bound to the
 * given Resources. The wrapping is deferred through LazyBitmapDrawableResource, and the
 * constructor passes the Resources through Preconditions.checkNotNull before storing them.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import utilities.Preconditions;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
      return LazyBitmapDrawableResource.obtain(this.resources, toTranscode);
    }

    public BitmapDrawableTranscoder(Resources resources) {
        this.resources = Preconditions.checkNotNull(resources);
    }
}
