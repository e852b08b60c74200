/*
 * Default trust list: system certificates plus one bundled asset certificate.
 */
package ru.alneria.sdk

val Certificate.Companion.default: List<Certificate>
    get() = listOf(
            Certificate(SystemCertificate()),
            Certificate(CertificateFromAsset("ru.alneria.sdk/cert-ru.pem")))
