/*
 * Holds one decoded payload together with a typeId that decides how every method treats it. Id 0
 * is a Bitmap, 1 a byte array, 2 an AnimatedImageDrawable, and 3 or any other value a File.
 * getResourceClass, get, getSize and recycle all switch on that same id, so the payload must match
 * it.
 */
package glide;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import resources.DecodedResource;

import util.BitmapSizes;
import util.Checks;

public final class ResourceHolder implements DecodedResource {
    public final int typeId;

    public final Object payload;


    @Override
    public final Class getResourceClass() {
        switch (typeId) {
            case 2: {
                return Drawable.class;
            }
            case 0:
                return Bitmap.class;
            case 1:
                return byte[].class;
        }
        // The File case reports the payload's runtime class instead of a constant.
        return ((File)payload).getClass();
    }

    @Override
    public final Object get() {
        switch (typeId) {
            case 2: {
                // Id 2 requires an AnimatedImageDrawable; any other Drawable fails this cast.
                return (AnimatedImageDrawable)payload;
            }
            case 0: {
                return (Bitmap)payload;
            }
            case 1: {
                return (byte[])payload;
            }
            default: {
                return (File)payload;
            }
        }
    }

    @Override
    public final void recycle(){
        // Only the animated drawable has something to release, namely its running animation and
        // callbacks. All other types do nothing.
        switch (this.typeId) {
            case 2: {
                ((AnimatedImageDrawable)this.payload).stop();
                ((AnimatedImageDrawable)this.payload).clearAnimationCallbacks();
                break;
            }
            case 0:
            case 1: {
                return;
            }
        }
    }

    @Override
    public final int getSize() {
        switch (typeId) {
            case 2: {
                int width = ((AnimatedImageDrawable)this.payload).getIntrinsicWidth();
                AnimatedImageDrawable drawable = (AnimatedImageDrawable)this.payload;
                // The size is bytes per ARGB_8888 pixel times width times height, doubled. If
                // BitmapSizes reports 4 bytes, a 100 by 50 drawable counts as 4 × 5000 × 2 =
                // 40,000.
                return BitmapSizes.getBytesPerPixel(Bitmap.Config.ARGB_8888) * (width * drawable.getIntrinsicHeight()) * 2;
            }
            case 0: {
                return BitmapSizes.getBitmapByteSize((Bitmap)payload);
            }
            case 1: {
                return ((byte[])this.payload).length;
            }
        }
        // File payloads and unknown ids count as size 1.
        return 1;
    }

    public ResourceHolder(byte[] bytes) {
        this.typeId = 1;
        Checks.checkNotNull(bytes, "Argument must not be null");
        this.payload = bytes;
    }

    /**
     * Neither the id nor the payload is checked, so a mismatched pair only fails later in a cast.
     */
    public ResourceHolder(Object bitmap, int typeId) {
        this.typeId = typeId;
        this.payload = bitmap;
    }

    private final void clearInternal() { }

    private final void disposeInternal() { }

    private final void releaseInternal() { }

    public ResourceHolder(File file) {
        this.typeId = 3;
        Checks.checkNotNull(file, "Argument must not be null");

        this.payload = file;
    }

}
