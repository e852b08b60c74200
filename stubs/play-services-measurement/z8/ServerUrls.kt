// Stand-in for Huawei UCS's server addresses: the component, credential and analytics URLs.
package z8

interface ServerUrls {
    fun componentUrl(): String

    fun credentialUrl(): String

    fun analyticsUrl(): String
}
