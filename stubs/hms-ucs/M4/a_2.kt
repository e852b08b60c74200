// Stand-in for Huawei UCS's analytics event with its values (b) under its R8 name.
package M4

class a_2(@JvmField val b: Map<String, String>) : b()
