/*
 * Wraps a package name string with equality and hash code based on that string, so collections
 * compare and deduplicate by name; toString returns the bare name.
 */
package app.device

class PackageName(packageName: String) {
    val packageName: String

    init {
        this.packageName = packageName
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PackageName) return false
        return packageName == o.packageName
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }

    override fun toString(): String {
        return packageName
    }
}
