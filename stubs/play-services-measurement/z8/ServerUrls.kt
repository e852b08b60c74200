// Stand-in for Huawei UCS's server addresses under an R8 name: the component (a), credential (b)
// and analytics (i) URLs.
package z8

interface ServerUrls {
    fun a(): String

    fun b(): String

    fun i(): String
}
