/*
 * Base FrameLayout for navigation widgets, bound to the NavigationManager of an enclosing
 * NavigationView. When the control is attached to a window it finds that view up the parent chain
 * and sets manager. Setting manager swaps the manager hooks and then sets model to the manager's
 * uiModel. Setting model tears the old one down (detach hook, close every closeable, close the
 * model) before calling attachToModel on the new one. Detaching from the window clears manager,
 * which clears model in turn.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Base navigation UI control
 */
public abstract class NavigationControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Subscriptions that subclasses add in attachToModel; they are closed and cleared when the
     * model is replaced or cleared.
     */
    public val closeables: MutableList<AutoCloseable> = mutableListOf()

    public var model: Model? = null
        private set(value) {
            if (field == value) {
                return
            }
            field?.let { oldModel ->
                detachFromModel(oldModel)
                closeables.forEach {
                    it.close()
                }
                closeables.clear()
                // The control closes a model it is dropping, after its subscriptions are closed.
                oldModel.close()
            }
            field = value
            value?.let {
                attachToModel(it)
            }
        }

    public var manager: NavigationManager? = null
        internal set(value) {
            if (field == value) {
                return
            }
            field?.let {
                // The model is cleared first, so model teardown runs while the old manager is
                // still set.
                model = null
                detachFromManager()
            }
            field = value
            value?.let {
                attachToManager(it)
                // attachToManager runs before the model is set, so subclasses see the manager
                // before attachToModel is called.
                model = it.uiModel
            }
        }

    /**
     * Attach control to Model
     */
    public abstract fun attachToModel(model: Model)

    /**
     * Detach control from Model
     */
    public open fun detachFromModel(model: Model) {
    }

    /**
     * Attach control to [NavigationManager]
     */
    public open fun attachToManager(manager: NavigationManager) {
    }

    /**
     * Detach control from [NavigationManager]
     */
    public open fun detachFromManager() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            // In a layout preview there is no NavigationView to find, so the lookup is skipped.
            return
        }
        val view = findNavigationView(this) ?: throw RuntimeException("NavigationControl should be placed inside NavigationView")
        manager = view.navigationManager
    }

    override fun onDetachedFromWindow() {
        // Clearing the manager also sets model to null, closing all subscriptions before the view
        // leaves the window.
        manager = null
        super.onDetachedFromWindow()
    }
}

/** The [NavigationView] that holds this view, or null when it is not inside one. */
internal fun findNavigationView(view: View): NavigationView? {
    var parent = view.parent
    // Climbs the parent chain and ends at the root, whose parent is null.
    while (parent != null) {
        if (parent is NavigationView) return parent
        parent = parent.parent
    }
    return null
}
