// Stand-in for Huawei's DNS fallback under its R8 name: hosts to resolve beside the asked one (none here).
package x5

object a_2 {
    @JvmField val a: List<String> = emptyList()
}
