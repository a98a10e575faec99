package com.draratix.mobile.ui.common.container

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import app.feature.AppUtils
import app.ui.binding.DraratixButtonInputBinding
import com.draratix.mobile.R

/**
 * Custom view for wrapping standard views in a box with an optional label. Used to mimic the style of the
 * [com.google.android.material.textfield.TextInputLayout] without as much weird behavior.
 *
 */
class DraratixButtonInputWrapper(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, DEFAULT_VALUE, DEFAULT_VALUE) {
    private val binding: DraratixButtonInputBinding
    /**
     * Drawn in onDraw, beneath the children, rather than set as the background.
     */
    private val backgroundDrawable = CutoutDrawable()
    /**
     * Set when the hint changes. onLayout recomputes the bounds and cutout while this is true or
     * the layout has changed, then clears it.
     */
    @JvmField var layoutPending = false

    /**
     * Upate the hint that appears above the content view
     */
    var hint: String? = null
        set(hint) {
            field = hint
            layoutPending = true
            binding.hintView.text = hint
        }
    /**
     * Update the text appearance for the hint
     */
    var hintTextAppearance: Int = 0
        set(resId) {
            field = resId
            if (resId > 0) {
                binding.hintView.setTextAppearance(resId)
                // The appearance's colour is replaced by the fixed hint grey. updateTextColors may
                // later swap it for the error colour.
                binding.hintView.setTextColor(Color.argb(97, 0, 0, 0))
            }
        }

    /**
     * Enabled display of the error view. Note error colors are not applied if [errorMessage] is null or blank
     */
    var errorEnabled: Boolean = false
        set(errorEnabled) {
            field = errorEnabled
            // With errors off, a non-blank message keeps its space (INVISIBLE), while no message
            // collapses the view. This reads errorMessage, so setter order matters.
            binding.errorView.visibility = if (errorEnabled) View.VISIBLE else if (!errorMessage.isNullOrBlank()) View.INVISIBLE else View.GONE
            updateTextColors()
        }
    /**
     * Text of the error to display. An error is not displayed if this message is null or empty
     */
    var errorMessage: String? = null
        set(error) {
            field = error
            binding.errorView.text = error

            if (error.isNullOrBlank()) {
                updateTextColors()
            } else {
                // A non-blank message turns errors on, and that setter refreshes the colours.
                // Clearing the message does not turn errors off.
                errorEnabled = true
            }
        }
    /**
     * Id of text appearance to apply to the error message
     */
    var errorTextAppearance: Int = 0
        set(errorTextAppearance) {
            field = errorTextAppearance
            if (errorTextAppearance > 0) {
                val textAttrs = context.obtainStyledAttributes(errorTextAppearance, intArrayOf(android.R.attr.textColor))
                // White doubles as "no error colour". If the appearance has no textColor, or it is
                // white, no error colour is ever applied.
                errorTextColor = textAttrs.getColor(0, Color.WHITE)
                textAttrs.recycle()
                binding.errorView.setTextAppearance(errorTextAppearance)
                updateTextColors()
            }
        }

    var rootContentDescription: CharSequence? = null
    /**
     * The enabled state given to children added later through addView.
     */
    private var childEnabled = false
    private var errorTextColor: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.p_c_c_draratix_button_input, this)

        val container = ViewBindings.findChildViewById<LinearLayout>(this, 2131362137)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362137))
        val errorView = ViewBindings.findChildViewById<TextView>(this, 2131362138)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362138))
        val hintView = ViewBindings.findChildViewById<TextView>(this, 2131362139)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362139))
        val iconView = ViewBindings.findChildViewById<ImageView>(this, 2131362140)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362140))
        val rootLayout = ViewBindings.findChildViewById<ConstraintLayout>(this, 2131362141)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362141))
        binding = DraratixButtonInputBinding(container, errorView, hintView, iconView, rootLayout)

        // Set before the attributes are read. The errorTextAppearance setter may replace the white
        // default, and isEnabled below overwrites childEnabled.
        childEnabled = true
        errorTextColor = Color.WHITE
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.DraratixButtonInputWrapper, 0, 0)
            hint = ta.getString(1)
            hintTextAppearance = ta.getResourceId(6, 0)
            errorTextAppearance = ta.getResourceId(5, 0)
            // errorEnabled is set before errorMessage. Its visibility depends on the message, and
            // a non-blank message forces it on anyway.
            errorEnabled = ta.getBoolean(3, false)
            errorMessage = ta.getString(4)
            rootContentDescription = ta.getString(2)
            // Defaults to enabled. Goes through setEnabled so the alpha and colours are applied.
            isEnabled = ta.getBoolean(0, true)
            ta.recycle()
        }

        // Ensure this element can be read by screen readers
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        // The wrapper is announced and focused as a single button.
        isClickable = true
        isFocusable = true

        orientation = LinearLayout.VERTICAL
        // ViewGroups skip onDraw by default; the outline is painted there.
        setWillNotDraw(false)
    }

    /**
     * Sets the enabled state of all child elements
     * @param enabled true to enable the button, false to disable it
     */
    override fun setEnabled(enabled: Boolean) {
        childEnabled = enabled

        // Disabled dims the whole inner layout to about 26% opacity.
        binding.rootLayout.alpha = if (enabled) 1.0f else 0.2590f
        binding.iconView.isEnabled = childEnabled
        binding.errorView.isEnabled = childEnabled
        super.setEnabled(childEnabled)

        updateTextColors()
    }

    /**
     * Priority order is disabled grey, then the error colour, then the default outline. The error
     * colour needs a non-white colour, errors enabled and a non-blank message.
     */
    private fun updateTextColors() {
        val enabled = isEnabled

        if (!enabled) {
            binding.hintView.setTextColor(Color.argb(97, 0, 0, 0))
            backgroundDrawable.setStroke(AppUtils.dpToPx(1), Color.argb(26, 0, 0, 0))
        } else if (errorTextColor != Color.WHITE && errorEnabled && !errorMessage.isNullOrBlank()) {
            binding.hintView.setTextColor(errorTextColor)
            backgroundDrawable.setStroke(AppUtils.dpToPx(1), errorTextColor)
        } else {
            binding.hintView.setTextColor(Color.argb(97, 0, 0, 0))
            backgroundDrawable.setStroke(AppUtils.dpToPx(1), Color.argb(107, 0, 0, 0))
        }

        invalidate()
    }

    /**
     * Allow for a custom content description to be attached to this element. If this is not populated, will generate
     * a value using the content description of all child views.
     *
     * @param contentDescription to set on element for accessibility
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        // Only stored, not passed to super; getContentDescription builds the value that is read.
        this.rootContentDescription = contentDescription?.toString()
    }

    /**
     * Gets a dynamic content description based off of the content values.
     *
     * @return content description
     */
    override fun getContentDescription(): CharSequence? {
        // A non-blank custom description is returned as is.
        if (!rootContentDescription.isNullOrBlank()) {
            return rootContentDescription!!
        }

        val contentDescription = java.lang.StringBuilder()
        if (!hint.isNullOrBlank()) {
            // For example, hint "Account" while disabled starts the text with "Account button,
            // disabled . ".
            contentDescription.append(hint).append(" button")
            if (!isEnabled) {
                contentDescription.append(", disabled ")
            }
            contentDescription.append(". ")
        }

        val container = binding.container
        contentDescription.append("")

        // The children's content descriptions, with a separator before every child but the
        // first.
        container.children.joinTo(contentDescription, ", ") { child -> child.contentDescription ?: "" }
        contentDescription.append(". ")

        // Without a hint, the generic "Button" label follows the children instead of preceding
        // them.
        if (hint.isNullOrBlank()) {
            contentDescription.append("Button")
            if (!isEnabled) {
                contentDescription.append(", disabled ")
            }
            contentDescription.append(". ")
        }

        if (errorEnabled && !errorMessage.isNullOrBlank()) {
            contentDescription.append(errorMessage)
        }

        return contentDescription
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child == null) {
            return
        }

        // Only views tagged "INTERNAL" become direct children. Every other view goes into the
        // inner container with the current enabled state, and index and params are not used.
        if (child.tag == "INTERNAL") {
            super.addView(child, index, params)
            return
        }

        child.isEnabled = childEnabled
        binding.container.addView(child, -1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backgroundDrawable.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        if (layoutPending || changed) {
            val circleRadius = AppUtils.dpToPx(4)
            val dpHalf = AppUtils.dpToPx(7)

            val width = binding.rootLayout.width
            val height = binding.rootLayout.height

            with(backgroundDrawable) {
                // Outline bounds follow the inner root layout, inset 7dp from the top.
                setBounds(0, dpHalf, width, height)

                // The cutout spans the hint plus 4dp on each side. At density 2.0, a hint at x
                // 16..80px gives a cutout of 8..88.
                if ((hint?.length ?: 0) > 0) {
                    // Cutout padding is based off of the hint size and small padding
                    val hintView = binding.hintView
                    val cutoutPadding = AppUtils.dpToPx(4).toFloat()
                    val cutoutTop = hintView.top.toFloat()
                    val cutoutLeft = hintView.left.toFloat() - cutoutPadding
                    val cutoutRight = hintView.right.toFloat() + cutoutPadding
                    val cutoutBottom = hintView.bottom.toFloat()
                    setCutoutRect(cutoutLeft, cutoutTop, cutoutRight, cutoutBottom)
                } else {
                    // An empty rect erases nothing when there is no hint.
                    setCutoutRect(0f, 0f, 0f, 0f)
                }

                // Eight values give the x and y radius for each of the four corners, all 4dp.
                setCornerRadii(floatArrayOf(circleRadius.toFloat(), circleRadius.toFloat(),
                        circleRadius.toFloat(), circleRadius.toFloat(),
                        circleRadius.toFloat(), circleRadius.toFloat(),
                        circleRadius.toFloat(), circleRadius.toFloat()))
            }
            layoutPending = false
        }
    }

    /**
     * Drawable that draws a rectangle with a cutout of a smaller rectangle
     */
    class CutoutDrawable : GradientDrawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.WHITE
            // DST_OUT with opaque paint erases the drawable's own pixels under the rect instead of
            // painting white.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }

        private val cutoutRect = RectF()

        /**
         * Sets the rectangle for the cutout area
         */
        fun setCutoutRect(left: Float, top: Float, right: Float, bottom: Float) {
            // Redraws only when the rect actually changes.
            if (left != cutoutRect.left || top != cutoutRect.top ||
                    right != cutoutRect.right || bottom != cutoutRect.bottom) {
                cutoutRect.set(left, top, right, bottom)

                invalidateSelf()
            }
        }

        override fun draw(canvas: Canvas) {
            // The layer confines the DST_OUT erase to the outline, so the cutout shows through to
            // what lies beneath.
            val saveCount = canvas.saveLayer(0f, 0f, bounds.width().toFloat(), bounds.bottom.toFloat(), null)
            super.draw(canvas)
            canvas.drawRect(cutoutRect, paint)
            canvas.restoreToCount(saveCount)
        }
    }

    companion object {
        private val DEFAULT_VALUE = 0

        /**
         * Marks the outline cutout for recalculation and redraws the wrapper
         */
        @JvmStatic
        fun invalidateCutout(wrapper: DraratixButtonInputWrapper) {
            // invalidate() only redraws. The cutout itself is recomputed at the next layout pass.
            wrapper.layoutPending = true
            wrapper.invalidate()
        }
    }
}
