package com.draratix.mobile.ui.components

import E.j_2
import T0.V_2
import d1.a_2
import toggle.ThumbNode
import y.e_2

internal data class ThumbElement(
    val interactionSource: j_2,
    val checked: a_2
) : V_2<ThumbNode>() {
    override fun a() = ThumbNode(interactionSource, checked)

    override fun c(node: ThumbNode) {
        node.run {
            this.interactionSource = this@ThumbElement.interactionSource
            // This compares against the node's old value, so it has to run before the assignment
            // below.
            if (checked !== this@ThumbElement.checked) {
                T0.k_2.f(this).P()
            }
            checked = this@ThumbElement.checked
            // The size states are created once per node, and only once the size is a real number.
            // NaN leaves them unset.
            if (minSizeState == null && !minSize.isNaN())
                minSizeState = e_2.a(minSize)
            if (maxSizeState == null && !maxSize.isNaN())
                maxSizeState = e_2.a(maxSize)
        }
    }
}
