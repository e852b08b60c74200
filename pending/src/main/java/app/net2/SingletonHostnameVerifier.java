package app.net2;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * single instance Hostname Verifier
 */
public final class SingletonHostnameVerifier implements ConscryptHostnameVerifier {
    /**
     * Sole shared instance. The class holds no per-instance state.
     */
    public static final SingletonHostnameVerifier INSTANCE = new SingletonHostnameVerifier();
}
