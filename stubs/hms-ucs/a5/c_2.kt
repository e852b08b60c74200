// Stand-in for Huawei UCS's exception (an error code and a message) under its R8 name.
package a5

class c_2(@JvmField val code: Long, message: String) : Exception(message)
