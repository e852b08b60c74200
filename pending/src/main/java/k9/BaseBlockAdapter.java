/*
 * Builds two Base64 alphabets once per class load: the standard one ending in plus and slash, and
 * the URL-safe one ending in minus and underscore.
 */
package k9;

import app.analytics3.Base64Codec;

public abstract class BaseBlockAdapter {
   public static final byte[] STANDARD_MAP;

   static {
      // Loads ByteString before the alphabets are built
      ByteString preloaded = ByteString.d_2;
      // Only the standard alphabet's map is kept; the URL-safe alphabet on the next line is built
      // and its result dropped.
      STANDARD_MAP = Base64Codec.createAlphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").map;
      Base64Codec.createAlphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
