/*
 * Wraps a native file handle. The public constructor passes a path to the native _constructor to
 * get the id for NativeObject, while fromString and fromAsset are native factories that return
 * File directly.
 */
package ru.alneria.sdk

public class File internal constructor(id: Long) : NativeObject(id) {
    public constructor(nativePath: String) : this(
        _constructor(nativePath)
    )

    public companion object {
        /** Конструктор */
        @JvmStatic
        private external fun _constructor(
            /** Путь к файлу */
            nativePath: String
        ): Long

        /** Конструктор */
        @JvmStatic
        public external fun fromString(content: String): File

        /** Конструктор */
        @JvmStatic
        public external fun fromAsset(context: Context, assetPath: String): File
    }
}
