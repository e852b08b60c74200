// Stand-in for Huawei UCS's text decoder under its R8 name: text to bytes.
package I4

interface a_2 {
    fun e(encoded: String): ByteArray
}
