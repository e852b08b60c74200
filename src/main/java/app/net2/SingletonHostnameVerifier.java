package app.net2;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

import org.conscrypt.ConscryptHostnameVerifier;
import org.conscrypt.OkHostnameVerifier;

/**
 * single instance Hostname Verifier
 */
public final class SingletonHostnameVerifier implements ConscryptHostnameVerifier {
    /**
     * Sole shared instance. The class holds no per-instance state.
     */
    public static final SingletonHostnameVerifier INSTANCE = new SingletonHostnameVerifier();

    /**
     * Checks the host name against the peer's certificates as Conscrypt's default verifier does.
     */
    @Override
    public boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        return OkHostnameVerifier.strictInstance().verify(certs, hostname, session);
    }
}
