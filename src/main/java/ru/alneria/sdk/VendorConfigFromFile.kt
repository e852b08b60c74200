package ru.alneria.sdk

/** Кастомизация SDK через конфигурационый файл находящийся в файловой системе устройства */
data class VendorConfigFromFile(
    /** Путь к конфигурационному файлу */
    val path: kotlin.String
) {
    companion object;

    /**
     * Prints the path, e.g. VendorConfigFromFile(path=/data/config.json).
     */
    override fun toString(): String {
        return "VendorConfigFromFile(path=${this.path})";
    }
}
