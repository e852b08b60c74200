/*
 * Wraps android.util.Base64 so that encode and decode failures surface as CodecException with code
 * 1005. The flags are passed straight through.
 */
package app.common;

import android.util.Base64;

import app.security.CodecException;

public abstract class Base64Codec {
    public static byte[] decodeBase64(int flags, String base64Str) throws CodecException {
        // A null input decodes to an empty array, while a null input to encodeBase64 throws.
        if (base64Str == null) {
            return new byte[0];
        }
        try {
            return Base64.decode(base64Str, flags);
        } catch (Exception e) {
            CodecException codecException = new CodecException(1005L, "base64 decode error");
            throw codecException;
        }
    }

    public static String encodeBase64(int flags, byte[] dataBase64) throws CodecException {
        if (dataBase64 == null) {
            CodecException codecException = new CodecException(1005L, "base64 encodeToString error: data is null");
            throw codecException;
        }
        try {
            return Base64.encodeToString(dataBase64, flags);
        } catch (Exception e) {
            CodecException codecException2 = new CodecException(1005L, "base64 encodeToString error");
            throw codecException2;
        }
    }
}
