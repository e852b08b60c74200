package ru.alneria.sdk

/** Кастомизация SDK через конфигурационый файл находящийся в assets */
data class VendorConfigFromAsset(
    /** Путь к конфигурационному файлу */
    val path: kotlin.String
) {
    companion object;

    /**
     * Prints the path, e.g. VendorConfigFromAsset(path=config.json).
     */
    override fun toString(): String {
        return "VendorConfigFromAsset(path=${this.path})";
    }
}
