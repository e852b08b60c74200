/*
 * Mutable set of default texts and flags that StateSection copies once in its init; changing it
 * afterwards does not affect a section already built.
 */
package app.items

class StateTexts {

    @JvmField
    var emptyTitle: String? = null
    @JvmField
    var emptyMessage: CharSequence? = null
    @JvmField
    var emptyImageRes: Int = 0
    @JvmField
    var emptyAction: String? = null
    @JvmField
    var errorAction: String? = null
    @JvmField
    var loadMessage: String? = null
    @JvmField
    var showProgress: Boolean = false
    /**
     * Defaults to false, and StateSection takes this value, so a section built from a plain
     * StateTexts wraps its content.
     */
    @JvmField
    var fillHeight: Boolean = false

    fun setEmptyTitle(emptyTitle: String) {
        this.emptyTitle = emptyTitle
    }

    fun setEmptyMessage(emptyMessage: String) {
        this.emptyMessage = emptyMessage
    }

    fun setEmptyAction(emptyAction: String) {
        this.emptyAction = emptyAction
    }

    fun setErrorAction(errorAction: String) {
        this.errorAction = errorAction
    }

    fun setLoadMessage(loadMessage: String) {
        this.loadMessage = loadMessage
    }

}
