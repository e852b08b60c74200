package ru.alneria.sdk

/**
 * Файл сертификата, находящийся в папке assets приложения.
 * @property path Путь до файла в папке assets, например path = "ru.alneria.sdk/cert-ru.pem"
 */
data class CertificateFromAsset(val path: String) {
    /**
     * The empty companion lets extensions be declared on CertificateFromAsset.Companion.
     */
    companion object
}
