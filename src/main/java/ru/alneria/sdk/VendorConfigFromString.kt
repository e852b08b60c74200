package ru.alneria.sdk

/** Кастомизация SDK через объект json представляющий конфигурационый файл */
data class VendorConfigFromString(
    /** Строковое представление json файла конфигурации */
    val contents: kotlin.String
) {
    companion object;

    /**
     * Prints the whole JSON contents, so log lines may be long.
     */
    override fun toString(): String {
        return "VendorConfigFromString(contents=${this.contents})";
    }
}
