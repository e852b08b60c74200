package ru.alneria.sdk

/**
 * Файл сертификата, расположенный по заданному пути
 * @property path Путь до файла
 */
data class CertificateFromFile(val path: String) {
    /**
     * The empty companion lets extensions be declared on CertificateFromFile.Companion.
     */
    companion object
}
