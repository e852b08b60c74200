/*
 * Exposes the int constant zero; its static block calls getClassLoader and discards the result.
 */
package app.sms.auth;

public abstract class ZeroConstants {
    public static final int zero = 0;

    static {
        ZeroConstants.class.getClassLoader();
    }
}
