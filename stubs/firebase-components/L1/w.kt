// Stand-in for Firebase's component container under its R8 name (firebase-components is not served):
// hands out a registered component by its class.
package L1

interface w {
    fun a(cls: Class<*>): Any?
}
