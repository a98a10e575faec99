/*
 * Builds a vertical white card by inflating a header layout into itself, binding its title
 * TextView, and then applying the title and text appearance from XML attributes. The setters for
 * title and appearance write straight through to the header view. addView gives each child that
 * callers add a minimum side and top margin.
 */
package com.draratix.mobile.ui.common.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.di.StyleableAttrs
import app.feature.AppUtils
import app.messaging.ipc.FlingCallback
import app.viewbinding.ViewBinder
import com.draratix.mobile.R

/**
 * Layout representing a white box, with a padding and maybe displays an optional header text.
 * Simplify calling for a white box.
 */
class BoxLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    private val binding: FlingCallback

    /**
     * Text to display on the header of the box
     */
    var title: String? = null
        set(title) {
            // Needs binding, so this setter must not run before init assigns it; init reads the
            // attributes only after that.
            field = title
            (binding.delegate as TextView).text = title
        }

    /**
     * Text appearance for the header of the box
     */
    var titleTextAppearance: Int = DEFAULT_VALUE
        set(resId) {
            field = resId
            // A resource id of 0 means the attribute is unset, so the header keeps its inflated
            // appearance.
            if (resId > DEFAULT_VALUE) {
                (binding.delegate as TextView).setTextAppearance(resId)
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.p_c_c_draratix_white_box, this)

        // Throws if the inflated layout lacks the header view.
        val titleView = ViewBinder.findChildViewById(2131362118, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362118))
        binding = FlingCallback(titleView)

        setBackgroundResource(R.drawable.card_background)
        orientation = LinearLayout.VERTICAL
        setPadding(0, AppUtils.dpToPx(15), 0, AppUtils.dpToPx(20))

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, StyleableAttrs.boxLayout, 0, 0)
            title = ta.getString(0)
            // The caption style is used when the attribute is absent.
            titleTextAppearance = ta.getResourceId(1, R.style.caption)
            ta.recycle()
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child == null) return
        // Views tagged "INTERNAL" and params of other types pass through unchanged.
        if (child.tag != "INTERNAL" && params is LinearLayout.LayoutParams) {
            val layoutParams = params as LinearLayout.LayoutParams

            // Give inner views a minimum margin
            layoutParams.setMargins(Math.max(AppUtils.dpToPx(15), layoutParams.leftMargin),
                    Math.max(AppUtils.dpToPx(10), layoutParams.topMargin),
                    Math.max(AppUtils.dpToPx(15), layoutParams.rightMargin),
                    layoutParams.bottomMargin)
        }
        super.addView(child, index, params)
    }

    companion object {
        private val DEFAULT_VALUE = 0
    }
}
