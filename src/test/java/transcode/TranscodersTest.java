/*
 * Runs three Glide transcoders on a small real bitmap. BitmapBytesTranscoder compresses a bitmap
 * resource to bytes, and DrawableBytesTranscoder passes a drawable to the bitmap encoder or
 * returns null. BitmapDrawableTranscoder wraps a bitmap in a BitmapDrawable. Each byte result is
 * checked by decoding it again and comparing the 3 by 2 size.
 */
package transcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// Native graphics, so that compress and decode produce and read real images.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranscodersTest {

    /**
     * Glide's adapter pool, which keeps no bitmaps; it is shared by the resources the tests
     * obtain.
     */
    private final BitmapPool pool = new BitmapPoolAdapter();
    private final Options options = new Options();

    private static Bitmap bitmap() {
        // A 3 by 2 ARGB_8888 bitmap whose pixels are left as created.
        return Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
    }

    private static void assertDecodesTo3x2(byte[] bytes) {
        // If the bytes are not a readable image, decoding returns null and the size check fails
        // with a NullPointerException.
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(3, decoded.getWidth());
        assertEquals(2, decoded.getHeight());
    }

    private static Resources resources() {
        return RuntimeEnvironment.getApplication().getResources();
    }

    @Test
    public void bitmapBytesDecodeToTheSameSizeAndRecycleTheSource() {
        Bitmap source = bitmap();
        Resource<byte[]> bytes =
                new BitmapBytesTranscoder().transcode(BitmapResource.obtain(source, pool), options);
        assertDecodesTo3x2(bytes.get());
        // The transcoder recycles the bitmap it was given once the bytes are made.
        assertTrue(source.isRecycled());
    }

    @Test
    public void drawableBytesEncodeOnlyBitmapDrawables() {
        DrawableBytesTranscoder transcoder = new DrawableBytesTranscoder(pool,
                new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100),
                (gif, o) -> { throw new AssertionError("not a gif"); });
        Drawable drawable = new BitmapDrawable(resources(), bitmap());
        assertDecodesTo3x2(transcoder.transcode(new SimpleResource<>(drawable), options).get());
        Drawable color = new ColorDrawable(Color.RED);
        // A drawable that is not a BitmapDrawable yields null instead of bytes.
        assertNull(transcoder.transcode(new SimpleResource<>(color), options));
    }

    @Test
    public void bitmapDrawableWrapsTheGivenBitmap() {
        Bitmap source = bitmap();
        BitmapDrawable drawable = new BitmapDrawableTranscoder(resources())
                .transcode(BitmapResource.obtain(source, pool), options).get();
        // The drawable holds the same Bitmap instance, not a copy.
        assertSame(source, drawable.getBitmap());
    }
}
