// Stand-in for Huawei UCS's analytics event under its R8 name (ucs-credential is not served).
package M4

open class b
