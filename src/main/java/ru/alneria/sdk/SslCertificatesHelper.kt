/*
 * Gathers the certificates of the platform's default X509 trust managers into one PEM-formatted
 * byte array. Any exception is logged and yields null.
 */
package ru.alneria.sdk

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal object SslCertificatesHelper {
    @JvmStatic
    fun getCertificates(): ByteArray? {
        val header = "-----BEGIN CERTIFICATE-----\n".toByteArray()
        val end = "\n-----END CERTIFICATE-----\n".toByteArray()
        val certificateList = ByteArrayOutputStream()
        try {
            val defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
            val factory = TrustManagerFactory.getInstance(defaultAlgorithm)
            // A null KeyStore makes the factory use the system default trust store.
            factory.init(null as KeyStore?)
            var count = 0
            for (trustManager in factory.trustManagers) {
                if (trustManager is X509TrustManager) {
                    val certs = trustManager.acceptedIssuers
                    for (cert in certs) {
                        ++count
                        certificateList.write(header)
                        // Base64.NO_WRAP keeps each certificate body on one line.
                        certificateList.write(Base64.encode(cert.encoded, Base64.NO_WRAP))
                        // Each certificate becomes header, Base64 of its DER encoding and footer,
                        // so the result is a run of concatenated blocks.
                        certificateList.write(end)
                    }
                }
            }
            Logger.i("Loading $count system certificates")
        } catch (e: Exception) {
            Logger.e("Failed to load system certificates", e)
            // Bytes written before the failure are discarded.
            return null
        }

        // With no X509 trust managers or no issuers this is an empty array, not null.
        return certificateList.toByteArray()
    }
}
