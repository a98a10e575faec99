package com.draratix.mobile.ui.common.container

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * The collapsing header of the service flows: a toolbar over a header image. It keeps the title
 * as the content description of the header, so screen readers announce the step.
 */
class DraratixCollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CollapsingToolbarLayout(context, attrs) {

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        contentDescription = title
    }
}
