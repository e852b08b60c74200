// Stand-in for Huawei UCS's text encoder under its R8 name: bytes to text.
package I4

interface b {
    fun j(bytes: ByteArray): String
}
