/*
 * A single-row section showing a loading, empty or error screen, picked by state. Defaults are
 * copied from a StateTexts once in init, which also starts the section hidden; each show method
 * sets state and its texts, shows the row and ends item animations. createSectionHolder wires the
 * views once, bindSectionItem fills them for the state, and updateContentHeight sizes the row on
 * every bind.
 */
package app.items

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ancestors
import androidx.recyclerview.widget.RecyclerView
import app.ui.setTextOrHide
import com.bumptech.glide.Glide
import com.quarovex.core.ui.R
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class StateSection
constructor(
    texts: StateTexts
) : SectionAdapter(), View.OnClickListener {

    // sectionCount always reports this one row; whether it is displayed is set through setShown.
    @JvmField
    val itemCount = 1

    // One of STATE_LOAD, STATE_EMPTY or STATE_ERROR; bindSectionItem and onClick branch on it.
    @JvmField
    var state = STATE_LOAD
    @JvmField
    var error: StateError? = null

    @JvmField
    var emptyTitle: String? = null
    @JvmField
    var emptyMessage: CharSequence? = null
    @JvmField
    var emptyAction: String? = null
    @JvmField
    var emptyImageRes: Int = 0

    @JvmField
    var errorAction: String? = null
    @JvmField
    var loadMessage: String? = null

    // When true the row is stretched to the list's visible height, otherwise it wraps its content;
    // the StateTexts value replaces this default in init.
    @JvmField
    var fillHeight = true
    // In the loading state this shows bg_state_progress in the main image; the Glide progress
    // image shows while loading regardless.
    @JvmField
    var showProgress = false

    // Run by the action button in the empty state; onActionClick runs in the error state.
    @JvmField
    var onRetryClick: () -> Unit = {}
    @JvmField
    var onActionClick: () -> Unit = {}
    // Read once per holder in createSectionHolder, so assign it before the first row is created.
    @JvmField
    var messageLinkClick: (String) -> Unit = {}

    /** The default texts, with [onAction] as the row's action and retry (the form the list screens build it in). */
    constructor(onAction: () -> Unit = {}) : this(StateTexts()) {
        // Both callbacks get the same lambda, so the button runs onAction in either state.
        onActionClick = onAction
        onRetryClick = onAction
    }

    init {
        // Starts hidden, so nothing shows until a show method is called.
        setShown(false, false)

        emptyTitle = texts.emptyTitle
        emptyMessage = texts.emptyMessage
        emptyAction = texts.emptyAction

        errorAction = texts.errorAction

        loadMessage = texts.loadMessage
        emptyImageRes = texts.emptyImageRes

        fillHeight = texts.fillHeight
        showProgress = texts.showProgress
    }

    fun setFillHeight(fillHeight: Boolean) {
        if (this.fillHeight != fillHeight) {
            this.fillHeight = fillHeight

            // A fresh object payload skips the content rebind in bindSectionItem while still
            // running updateContentHeight.
            notifyChangedIfShown(0, 1, Any())
        }
    }

    fun hide() {
        setShown(false, false)
        endItemAnimations()
    }

    fun showEmptyState() {
        state = STATE_EMPTY
        setShown(true, true)
        endItemAnimations()
    }

    fun showEmpty(emptyTitle: String?, emptyMessage: CharSequence?, emptyAction: String?) {
        state = STATE_EMPTY
        this.emptyTitle = emptyTitle
        this.emptyMessage = emptyMessage
        this.emptyAction = emptyAction
        setShown(true, true)
        endItemAnimations()
    }

    fun showEmptyWithImage(
        emptyTitle: String?,
        emptyMessage: CharSequence?,
        emptyAction: String?,
        emptyImageRes: Int
    ) {
        state = STATE_EMPTY
        this.emptyTitle = emptyTitle
        this.emptyMessage = emptyMessage
        this.emptyAction = emptyAction
        this.emptyImageRes = emptyImageRes
        setShown(true, true)
        endItemAnimations()
    }

    fun showError(error: StateError) {
        state = STATE_ERROR
        this.error = error
        setShown(true, true)
        endItemAnimations()
    }

    fun showLoading() {
        state = STATE_LOAD
        setShown(true, true)
        endItemAnimations()
    }

    override fun sectionCount(): Int = itemCount

    override fun getLayoutRes(layoutRes: Int): Int = R.layout.item_state_section

    override fun onClick(view: View) {
        // The action button carries the holder as its tag, set in createSectionHolder; any other
        // view reaching here does nothing.
        if (view.tag is ItemBindingHolder) {
            // Empty runs onRetryClick and error runs onActionClick; the loading state ignores
            // clicks.
            when (state) {
                STATE_EMPTY -> onRetryClick()
                STATE_ERROR -> onActionClick()
                else -> {
                }
            }
        }
    }

    override fun createSectionHolder(layoutRes: Int, view: View): RecyclerView.ViewHolder {
        val messageLinkClick = this.messageLinkClick
        val holder = ItemBindingHolder(view)

        holder.primaryImage = view.findViewById(R.id.image)
        holder.secondaryImage = view.findViewById(R.id.progress)
        holder.primaryTitle = view.findViewById(R.id.title)
        holder.secondaryTitle = view.findViewById(R.id.message)
        holder.actionButton = view.findViewById(R.id.action)

        val movement = BetterLinkMovementMethod.newInstance()
        movement.setOnLinkClickListener { _, url ->
            messageLinkClick(url)
            // Returning true marks the link as handled, so the default link handling does not open
            // it.
            true
        }
        holder.secondaryTitle.movementMethod = movement
        holder.actionButton.tag = holder
        holder.actionButton.setOnClickListener(this)

        // The animated progress drawable is loaded once per holder, not on every bind.
        Glide.with(holder.secondaryImage.context)
            .load(R.drawable.progress)
            .into(holder.secondaryImage)

        return holder
    }

    override fun bindSectionItem(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as ItemBindingHolder

        val view = holder.itemView
        val secondaryTitle = holder.secondaryTitle
        val actionButton = holder.actionButton
        val primaryTitle = holder.primaryTitle
        val primaryImage = holder.primaryImage

        updateContentHeight(view)

        // Payload binds, such as setFillHeight's, leave the views as they are; only a full bind
        // fills them for the state.
        if (payloads == null || payloads.isEmpty()) {
            holder.secondaryImage.visibility =
                if (state == STATE_LOAD) View.VISIBLE else View.GONE

            if (state == STATE_LOAD) {
                if (showProgress) {
                    primaryImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            primaryImage.context,
                            R.drawable.bg_state_progress
                        )
                    )
                }
                primaryImage.visibility = if (showProgress) View.VISIBLE else View.GONE
                primaryTitle.text = loadMessage
                primaryTitle.visibility =
                    if (loadMessage.isNullOrEmpty().not()) View.VISIBLE else View.GONE

                secondaryTitle.visibility = View.GONE
                actionButton.visibility = View.GONE
            } else if (state == STATE_EMPTY) {

                secondaryTitle.text = emptyMessage
                secondaryTitle.visibility =
                    if (emptyMessage.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                primaryTitle.text = emptyTitle
                // The title stays visible even when emptyTitle is null or empty.
                primaryTitle.visibility = View.VISIBLE

                primaryImage.setImageResource(emptyImageRes)
                primaryImage.visibility = View.VISIBLE
                actionButton.text = emptyAction
                actionButton.visibility =
                    if (emptyAction.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            } else if (state == STATE_ERROR) {
                // A null error or a null imageRes both hide the image.
                error?.imageRes.also { imageRes ->
                    if (imageRes != null) {
                        primaryImage.visibility = View.VISIBLE
                        primaryImage.setImageResource(imageRes)
                    } else {
                        primaryImage.visibility = View.GONE
                    }
                }

                primaryTitle.setTextOrHide(error?.title)
                secondaryTitle.setTextOrHide(error?.message)
                // The button uses errorAction from the texts, the same for every error, and hides
                // when it is null or empty.
                actionButton.text = errorAction
                actionButton.visibility =
                    if (errorAction.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun updateContentHeight(view: View) {
        val layoutParams = view.layoutParams

        if (fillHeight) {
            // Without a recyclerView the height falls back to 0; non-ViewGroup ancestors compare
            // as null against 1 and never match.
            val height = recyclerView?.let {
                // Without an own offset, take the top of the first ancestor that holds more than one child
                val parentOffset = if (it.top > 0) it.top else (it.ancestors.find { parent ->
                    compareValues((parent as? ViewGroup)?.childCount, 1) > 0
                } as? ViewGroup)?.top ?: 0

                // Example: list height 1000 px, top 0, first multi-child ancestor at top 120,
                // clipToPadding off and paddingTop 40 gives 1000 - 120 - 40 = 840 px.
                var h = it.height - parentOffset
                if (!it.clipToPadding) {
                    h -= it.paddingTop
                }
                // A computed 0 becomes MATCH_PARENT so the row still fills its parent.
                if (h == 0) ViewGroup.LayoutParams.MATCH_PARENT else h
            } ?: 0

            // Layout params are only reassigned on a change, so repeated binds do not request
            // layout again.
            if (layoutParams.height != height) {
                layoutParams.height = height
                view.layoutParams = layoutParams
            }
        } else {
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            if (layoutParams.height != height) {
                layoutParams.height = height
                view.layoutParams = layoutParams
            }
        }
    }

    companion object {

        @JvmField val STATE_LOAD = 0
        @JvmField val STATE_EMPTY = 1
        @JvmField val STATE_ERROR = 2

        // Bit 2 of flag drops the message
        @JvmStatic
        fun showEmptyWithoutAction(
            section: StateSection,
            emptyTitle: String?,
            emptyMessage: String?,
            emptyImageRes: Int,
            flag: Int
        ) {
            // The action is always null, so the button hides; e.g. flag 3 has the 2 bit set and
            // drops the message, while flag 1 keeps it.
            section.showEmptyWithImage(
                emptyTitle,
                if ((flag and 2) != 0) {
                    null
                } else {
                    emptyMessage
                },
                null,
                emptyImageRes
            )
        }
    }

}
