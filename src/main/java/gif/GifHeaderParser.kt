package gif

import java.nio.ByteBuffer

/** A pooled GIF header parser: the data it last read and the header it made of it. */
class GifHeaderParser {
    var rawData: ByteBuffer? = null
    var header: Any? = null
}
