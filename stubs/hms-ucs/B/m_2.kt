// Stand-in for a Huawei UCS interface under its R8 name that the merged KeyStoreManager implements:
// a value for a key, or null.
package B

interface m_2 {
    fun d(key: String?, value: String?): String?
}
