/*
 * A MotionLayout cart control that moves between add, change, remove and action constraint sets.
 * It shows a count, plus and minus buttons, and a full-width label button behind them.
 * updateCount, showAction and showRemove each pick a transition and then either animate it or jump
 * to its state. setState swaps texts, icons and paddings for the chosen set, and
 * onTransitionCompleted calls it again once an animation ends. Clicks reach shopperListener
 * according to shownState, and a limit hint is drawn in the parent's overlay, or deferred to a
 * layout listener while the parent is not laid out.
 */
package com.quarovex.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.R
import app.common.DimensionUtils
import ui.ExtraItemsAdapter
import app.ui.ShopperHintLayoutListener
import app.ui.ShopperListener

/**
 * Acts as its own transition listener, so button content and clickability are reset when every
 * animated transition starts and restored from its end set when it completes.
 */
class ShopperView : MotionLayout, MotionLayout.TransitionListener {

    /**
     * Label button whose text and padding setState sets in every known state; no click listener is
     * attached to it here.
     */
    private val fakeButton: MaterialButton
    /**
     * Shows the count formatted with textFormatter; its background tint and corner radius come
     * from styled attributes.
     */
    private val countView: AppCompatTextView
    private val addButton: MaterialButton
    private val removeButton: MaterialButton

    /**
     * Label for the add state, also kept on fakeButton in the change state unless wrapOnChange is
     * set.
     */
    var buyText: CharSequence?

    var removeText: CharSequence?
    var actionText: CharSequence?
    private val textFormatter: String

    /**
     * Format applied to the limit as its only argument, e.g. "max %s" with limit 5 gives "max 5";
     * setLimitTextFormatter writes this same field.
     */
    internal var limitTextFormatter: String

    /**
     * While null, clicks on add and remove do nothing.
     */
    var shopperListener: ShopperListener? = null

    /**
     * Horizontal padding used only in the add and action states; change and remove set zero
     * instead.
     */
    private val textPadding: Int
    /**
     * Loaded once in the constructor and handed out by setState, so every state switch reuses the
     * same drawables.
     */
    private val plusIcon: Drawable?
    private val minusIcon: Drawable?
    private val removeIcon: Drawable?
    var wrapOnChange = false
    /**
     * When false, the minus button is disabled at count 1, so the change state cannot step down to
     * zero.
     */
    var canRemove = true
    /** The constraint set whose content setState last applied (the motion layout's own state moves only with a scene). */
    private var shownState = 0
    /**
     * Kept so a later updateCount can cancel the pending five-second clear with removeCallbacks
     * before posting another.
     */
    internal var hideHintTask: Runnable? = null

    /** Clears the limit hint from the parent's overlay. */
    internal fun dismissLimitHint() {
        (parent as ViewGroup).overlay.clear()
    }

    /**
     * Inflating view_shopper must come before the findViewById calls; the corner-radius casts at
     * the end require each of the three backgrounds to be an InsetDrawable wrapping a
     * GradientDrawable.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        plusIcon = ContextCompat.getDrawable(context, R.drawable.ic_plus)
        minusIcon = ContextCompat.getDrawable(context, R.drawable.ic_minus)
        removeIcon = ContextCompat.getDrawable(context, R.drawable.ic_remove)
        LayoutInflater.from(context).inflate(R.layout.view_shopper, this, true)
        fakeButton = findViewById(R.id.fakeButton)
        countView = findViewById(R.id.count)
        addButton = findViewById(R.id.add)
        addButton.setOnClickListener { view: View? ->
            // The add button runs the shown action in the action state, else adds one.
            shopperListener?.let { if (shownState == R.id.constraintSetAction) it.onSimilarClick(this) else it.onIncrementClick(this) }
        }
        removeButton = findViewById(R.id.remove)
        removeButton.setOnClickListener { view: View? ->
            // The remove button removes the item in the remove state, else takes one away.
            shopperListener?.let { if (shownState == R.id.constraintSetRemove) it.onRemoveClick(this) else it.onDecrementClick(this) }
        }
        // The TypedArray is recycled once every attribute has been read, so no attribute may be
        // read after that point.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShopperView)
        buyText = array.getString(R.styleable.ShopperView_buyText)
        removeText = array.getString(R.styleable.ShopperView_removeText)
        actionText = array.getText(R.styleable.ShopperView_actionText)
        // -0x1 is -1 and marks no appearance given; applying an appearance resets text colour and
        // caps, so white text and isAllCaps = false are set again right after.
        val textAppearance = array.getResourceId(R.styleable.ShopperView_textAppearance, -0x1)
        if (-0x1 != textAppearance) {
            TextViewCompat.setTextAppearance(fakeButton, textAppearance)
            TextViewCompat.setTextAppearance(addButton, textAppearance)
            setAddTextColor(ContextCompat.getColor(context, R.color.white))
            fakeButton.isAllCaps = false
            addButton.isAllCaps = false
            TextViewCompat.setTextAppearance(removeButton, textAppearance)
            setRemoveTextColor(ContextCompat.getColor(context, R.color.white))
            removeButton.isAllCaps = false
        }
        val radius = array.getDimensionPixelSize(R.styleable.ShopperView_cornerRadius, 0)
        // With no tint attribute, the count background falls back to the transparent colour list.
        val countBackgroundTint = array.getColorStateList(R.styleable.ShopperView_countBackgroundTint)
        ViewCompat.setBackgroundTintList(countView, countBackgroundTint
            ?: ContextCompat.getColorStateList(context, R.color.transparent))
        // The integer attribute is looked up in ExtraItemsAdapter.modes, with 0 when it cannot be
        // read.
        if (array.hasValue(R.styleable.ShopperView_countBackgroundTintMode)) {
            ViewCompat.setBackgroundTintMode(countView,
                ExtraItemsAdapter.modes.get(array.getInt(R.styleable.ShopperView_countBackgroundTintMode,
                    0)
                )
            )
        }
        val minusBackgroundTint = array.getColorStateList(R.styleable.ShopperView_minusBackgroundTint)
        setRemoveBackgroundTintList(minusBackgroundTint
            ?: ContextCompat.getColorStateList(context, R.color.red))
        val plusBackgroundTint = array.getColorStateList(R.styleable.ShopperView_plusBackgroundTint)
        setAddBackgroundTintList(plusBackgroundTint
            ?: ContextCompat.getColorStateList(context, R.color.red))
        // This list tints both icons and also the add text, replacing the white add colour set
        // earlier.
        val iconTint = ContextCompat.getColorStateList(context, R.color.button_white_text_color)
        addButton.iconTint = iconTint
        removeButton.iconTint = iconTint
        addButton.setTextColor(iconTint)
        // The default "%s" shows the bare number, e.g. count 3 as "3".
        textFormatter = array.getString(R.styleable.ShopperView_textFormatter) ?: "%s"
        limitTextFormatter = array.getString(R.styleable.ShopperView_limitTextFormatter) ?: "%s"
        // Without the attribute the padding is 0, so add and action states are unpadded like the
        // others.
        textPadding = if (array.hasValue(R.styleable.ShopperView_textPadding)) {
            array.getDimensionPixelSize(R.styleable.ShopperView_textPadding, 0)
        } else {
            0
        }
        // The same maxLines goes to add and fakeButton so their labels wrap alike.
        if (array.hasValue(R.styleable.ShopperView_maxLines)) {
            addButton.maxLines = array.getInteger(R.styleable.ShopperView_maxLines, 1)
            fakeButton.maxLines = array.getInteger(R.styleable.ShopperView_maxLines, 1)
        }
        canRemove = array.getBoolean(R.styleable.ShopperView_canRemove, true)
        wrapOnChange = array.getBoolean(R.styleable.ShopperView_wrapOnChange, false)
        array.recycle()
        (((countView.background as InsetDrawable).drawable as GradientDrawable)).cornerRadius =
            radius.toFloat()
        (((addButton.background as InsetDrawable).drawable as GradientDrawable)).cornerRadius =
            radius.toFloat()
        (((removeButton.background as InsetDrawable).drawable as GradientDrawable)).cornerRadius =
            radius.toFloat()
        // Without this registration onTransitionCompleted would never call setState after an
        // animation.
        setTransitionListener(this)
    }

    /**
     * Applies content for a constraint set without moving the layout; an id other than the four
     * known sets only updates shownState. Only change and remove touch removeButton.
     */
    private fun setState(@IdRes state: Int) {
        shownState = state
        val fakePadding = textPadding
        val fake = fakeButton
        val atc = addButton
        if (state == R.id.constraintSetAdd) {
            fake.setText(buyText, TextView.BufferType.SPANNABLE)
            fake.setPadding(fakePadding, fake.paddingTop, fakePadding, fake.paddingBottom)
            atc.icon = null
            atc.setText(buyText, TextView.BufferType.SPANNABLE)
            atc.setPadding(fakePadding, atc.paddingTop, fakePadding, atc.paddingBottom)
        } else if (state == R.id.constraintSetChange) {
            // With wrapOnChange the label is emptied in this state; otherwise it keeps buyText.
            fake.setText(if (wrapOnChange) null else buyText, TextView.BufferType.SPANNABLE)
            fake.setPadding(0, fake.paddingTop, 0, fake.paddingBottom)
            atc.icon = plusIcon
            atc.setText(null)
            atc.setPadding(0, atc.paddingTop, 0, atc.paddingBottom)
            removeButton.icon = minusIcon
            removeButton.setText(null)
            removeButton.setPadding(0, removeButton.paddingTop, 0, removeButton.paddingBottom)
        } else if (state == R.id.constraintSetRemove) {
            fake.setText(removeText, TextView.BufferType.SPANNABLE)
            fake.setPadding(0, fake.paddingTop, 0, fake.paddingBottom)
            atc.icon = plusIcon
            atc.setText(null)
            atc.setPadding(0, atc.paddingTop, 0, atc.paddingBottom)
            removeButton.icon = removeIcon
            removeButton.setText(null)
            removeButton.setPadding(0, removeButton.paddingTop, 0, removeButton.paddingBottom)
        } else if (state == R.id.constraintSetAction) {
            fake.setText(actionText, TextView.BufferType.SPANNABLE)
            fake.setPadding(fakePadding, fake.paddingTop, fakePadding, fake.paddingBottom)
            atc.icon = null
            atc.setText(actionText, TextView.BufferType.SPANNABLE)
            atc.setPadding(fakePadding, atc.paddingTop, fakePadding, atc.paddingBottom)
        }
    }

    /**
     * Tints only the add button's background; the constructor uses this with the plus tint or red.
     */
    fun setAddBackgroundTintList(stateList: ColorStateList?) {
        ViewCompat.setBackgroundTintList(addButton, stateList)
    }

    fun setAddTextColor(@ColorInt color: Int) {
        addButton.setTextColor(color)
    }

    fun setAddTextColorStateList(stateList: ColorStateList?) {
        addButton.setTextColor(stateList)
    }

    fun setLimitTextFormatter(limitTextFormatter: String) {
        this.limitTextFormatter = limitTextFormatter
    }

    fun setRemoveBackgroundTintList(stateList: ColorStateList?) {
        ViewCompat.setBackgroundTintList(removeButton, stateList)
    }

    fun setRemoveTextColor(@ColorInt color: Int) {
        removeButton.setTextColor(color)
    }

    /**
     * Negative counts change nothing. Zero goes to the add state and clears the hint; a positive
     * count goes to the change state and needs a non-null limit. Without animate, progress and
     * setState are applied directly, since no transition will call onTransitionCompleted.
     */
    fun updateCount(count: Int, limit: Int?, animate: Boolean) {
        if (0 <= count) {
            // Both branches use the add-change transition, whose start is the add set and end the
            // change set.
            setTransition(R.id.transitionAddChange)
            countView.text = String.format(textFormatter, count)
            if (0 == count) {
                if (animate) transitionToStart() else {
                    progress = 0f
                    setState(R.id.constraintSetAdd)
                }
                addButton.isEnabled = true
                addButton.contentDescription = context.getString(R.string.accessibility_add_to_cart)
                (parent as ViewGroup).overlay.clear()
            } else {
                if (animate) transitionToEnd() else {
                    progress = 1f
                    setState(R.id.constraintSetChange)
                }
                // e.g. with limit 5, count 4 leaves add enabled and count 5 disables it.
                addButton.isEnabled = limit!! > count
                addButton.contentDescription = context.getString(R.string.accessibility_inc_in_cart)
                // At count 1 a decrement would empty the cart, so the button is enabled only when
                // canRemove allows it.
                if (1 == count) {
                    removeButton.contentDescription =
                        context.getString(R.string.accessibility_remove_from_cart)
                    removeButton.isEnabled = canRemove
                } else {
                    removeButton.contentDescription =
                        context.getString(R.string.accessibility_dec_in_cart)
                    removeButton.isEnabled = true
                }
                // The hint shows when an animated change reaches the limit, or when count exceeds
                // it either way; e.g. limit 5 and count 5 without animate shows none, count 6
                // shows it.
                if (count >= limit && (animate || count > limit)) {
                    val parentGroup = parent as ViewGroup
                    // The hint is placed from this view's left, top and width, so it is built only
                    // after a finished layout; otherwise ShopperHintLayoutListener receives the
                    // same arguments.
                    if (parentGroup.isLaidOut && !parentGroup.isLayoutRequested) {
                        (parent as ViewGroup).overlay.clear()
                        val overlay = (parent as ViewGroup).overlay
                        val hint = MaterialTextView(context)
                        hint.setBackgroundResource(R.drawable.bg_popup_hint)
                        TextViewCompat.setTextAppearance(hint, R.style.TextAppearance_Caption_1)
                        hint.setTextColor(Color.WHITE)
                        hint.gravity = Gravity.CENTER
                        hint.text = String.format(limitTextFormatter, limit)
                        // Width is at most this view's width minus 12 dp, matching the 6 dp insets
                        // on each side; height is unconstrained.
                        hint.measure(View.MeasureSpec.makeMeasureSpec(width - DimensionUtils.dpToPx(12),
                            View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        // Hint is drawn in the parent's overlay just above this view
                        val hintLeft = left + DimensionUtils.dpToPx(6)
                        // The bottom edge sits 6 dp below this view's top and the top is the
                        // measured height above it, so the hint overlaps the view by 6 dp.
                        val hintTop = top + DimensionUtils.dpToPx(6) - hint.measuredHeight
                        val hintRight = right - DimensionUtils.dpToPx(6)
                        val hintBottom = top + DimensionUtils.dpToPx(6)
                        hint.layout(hintLeft, hintTop, hintRight, hintBottom)
                        overlay.add(hint)
                        // Only an animated reach of the limit auto-hides after 5000 ms; an
                        // over-limit hint stays until another call clears the overlay.
                        if (animate && count <= limit) {
                            removeCallbacks(hideHintTask)
                            hideHintTask = Runnable { parentGroup.overlay.clear() }
                            postDelayed(hideHintTask, 5000L)
                        }
                    } else {
                        parentGroup.addOnLayoutChangeListener(ShopperHintLayoutListener(this,
                            animate,
                            count,
                            limit))
                    }
                } else {
                    // Below the limit any pending hide is cancelled and the hint cleared at once.
                    removeCallbacks(hideHintTask)
                    (parent as ViewGroup).overlay.clear()
                }
            }
            // Set for every non-negative count, after either branch.
            countView.contentDescription =
                context.resources.getQuantityString(R.plurals.accessibility_cart_count,
                    count, count)
        }
    }

    /**
     * Jumps to the action state without animating and without changing progress; add then calls
     * onSimilarClick instead of onIncrementClick.
     */
    fun showAction() {
        setTransition(R.id.transitionAction)
        setState(R.id.constraintSetAction)
        addButton.isEnabled = true
        (parent as ViewGroup).overlay.clear()
    }

    /**
     * In this state minus calls onRemoveClick and add is disabled, whatever canRemove says.
     */
    fun showRemove(count: Int) {
        setTransition(R.id.transitionRemove)
        setState(R.id.constraintSetRemove)
        countView.text = String.format(textFormatter, count)
        removeButton.isEnabled = true
        removeButton.contentDescription =
            context.getString(R.string.accessibility_remove_from_cart)
        addButton.isEnabled = false
        (parent as ViewGroup).overlay.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Drop MotionLayout's private state cache after attaching
        val cache = MotionLayout::class.java.getDeclaredField("mStateCache")
        cache.isAccessible = true
        cache[this] = null
    }

    /**
     * id is the constraint set the transition ended on, so its content is applied and the clicks
     * blocked at start are allowed again.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout, id: Int) {
        setState(id)
        addButton.isClickable = true
        removeButton.isClickable = true
    }

    /**
     * Blocks clicks for the whole animation, while shownState still names the old state and would
     * route a click by it.
     */
    override fun onTransitionStarted(motionLayout: MotionLayout?, start: Int, end: Int) {
        addButton.text = null
        addButton.icon = null
        removeButton.text = null
        removeButton.icon = null
        addButton.isClickable = false
        removeButton.isClickable = false
    }

    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        start: Int,
        end: Int,
        progress: Float,
    ) {
        // Do nothing
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout,
        triggerId: Int,
        positive: Boolean,
        progress: Float,
    ) {
        // Do nothing
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
