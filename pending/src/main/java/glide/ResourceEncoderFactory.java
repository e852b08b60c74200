/*
 * Wraps an already decoded Bitmap, Drawable or File as a DecodedResource without any decoding
 * work. decoderType picks the wrapping: 0 for Bitmap, 1 for Drawable, any other value for File.
 */
package glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import decoding.DecodeOptions;
import decoding.Decoder;

import drawables.DrawableResource;

import java.io.File;

import resources.DecodedResource;

public final class ResourceEncoderFactory implements Decoder {
   public final int decoderType;

   @Override
   public final boolean handles(Object source, DecodeOptions options) {
      boolean result;
      // Every branch yields true, so the only check is the cast, which throws ClassCastException
      // when the source does not match decoderType.
      switch(this.decoderType) {
      case 1:
         Drawable drawable = (Drawable)source;
         result = true;
         return result;
      case 0:
         Bitmap bitmap = (Bitmap)source;
         result = true;
         return result;
      default:
         File file = (File)source;
         result = true;
      }

      return result;
   }

   public ResourceEncoderFactory(int decoderType) {
      this.decoderType = decoderType;
   }

    @Override
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) {
        // width, height and options are ignored; the source is wrapped as it is.
        DecodedResource res = null;
        switch (this.decoderType) {
            default: { // file
                res = new ResourceHolder((File)source);
                break;
            }
            case 0: { // bitmap
                // Type id 0 makes ResourceHolder treat the payload as a Bitmap for its class, size
                // and get().
                res = new ResourceHolder((Bitmap)source, 0);
                break;
            }
            case 1: { // drawable
                // A null drawable leaves res null, so decode returns null for it.
                if ((Drawable)source != null) {
                    res = new DrawableResource((Drawable)source, 0);
                }
                break;
            }
        }

        return res;
    }
}
