// Stand-in for Huawei's module selection under its R8 name: local version, remote version, the choice.
package S0

class d {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = 0
}
