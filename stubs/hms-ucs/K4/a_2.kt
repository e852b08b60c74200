// Stand-in for Huawei UCS's codec exception under its R8 name (ucs-credential is not served).
package K4

class a_2(message: String) : Exception(message)
