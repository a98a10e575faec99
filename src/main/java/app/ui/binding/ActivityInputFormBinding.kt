/*
 * Binds an AptNoViewModel to a form with a search field, a container, two button wrappers and
 * three text views, redrawing only the views whose inputs changed. setModel and onFieldChange OR
 * bits into dirtyFlags under a lock. requestRebind later runs executeBindings, which takes and
 * clears the bits, reads only the model properties whose masks match, and then writes the results
 * to the views. Bit 0x1 (model replaced) and bit 0x100 (set by invalidateAll) appear in every view
 * mask, so either one refreshes the whole form.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.feature.ViewUtils
import app.move.dialogs.AptNoViewModel
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper
import com.google.android.material.textfield.TextInputEditText

/**
 * Slots 1 to 7 and 9 must hold exactly the view types cast here; a layout whose bound views differ
 * throws ClassCastException before the init block runs.
 */
class ActivityInputFormBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CardFormBinding(
    bindingComponent,
    root,
    bindings[1] as TextInputEditText,
    bindings[2] as FrameLayout,
    bindings[5] as DraratixButtonInputWrapper,
    bindings[3] as DraratixButtonInputWrapper,
    bindings[9] as DraratixTextInputWrapper,
    bindings[6] as TextView,
    bindings[7] as TextView,
    bindings[4] as TextView
) {
    // Writes the edited search text back into the model
    @JvmField
    val androidViewTextAttrChanged =
        object : InverseBindingListener {
            // Reads the field with getTextString on each change once the watcher is attached; when
            // no model is set the typed text is dropped and nothing is stored.
            override fun onChange() {
                val textValue = TextViewBindingAdapter.getTextString(searchInput)
                val local = model
                local?.let {
                    it.compressedAddress = textValue
                }
            }
        }

    // dirty flag
    @JvmField
    var dirtyFlags = -0x1L

    /**
     * mapBindings walks root and fills a 13-slot array, placing the views listed in viewIdToIndex
     * at slots 8 to 12, before the primary constructor casts the slots it needs.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 13, null, viewIdToIndex)
    )

    /**
     * mapBindings has already located the bound views, so their tags are cleared here and the
     * binding is attached to root; invalidateAll then replaces the initial -1 in dirtyFlags with
     * 0x100 and requests the first full bind.
     */
    init {
        searchInput.tag = null
        container.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        leftButton.tag = null
        rightButton.tag = null
        titleView.tag = null
        subtitleView.tag = null
        footerView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Copying and clearing dirtyFlags in one synchronized block keeps bits flagged while this pass
     * runs set for the next pass instead of losing them.
     */
    override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val model = this.model
        var entryValid = false
        var compressedAddress: String? = null
        var aptNoEmpty = false
        var enableRight = false
        var txtBtnRight: String? = null
        var aptNo: String? = null
        var zipEmpty = false
        var enableLeft = false
        var txtBtnLeft: String? = null
        var zip: String? = null
        var subtitleVisible = false

        // 0x1ff covers every bit that setModel, onFieldChange or invalidateAll can set; when none
        // of them is dirty, every model read in this block is skipped.
        if ((dirty and 0x1ffL) != 0L) {
            // A null model gives false, and ViewUtils.setVisible receives that value for container
            // at the end.
            if ((dirty and 0x105L) != 0L) {
                entryValid = model?.entryValid ?: false
            }

            if ((dirty and 0x103L) != 0L && model != null) {
                compressedAddress = model.compressedAddress
            }

            // Example: property 917 sets 0x18. 0x18 and 0x119 is 0x18, so this block runs. 0x18
            // and 0x109 keeps 0x8, so the right button is recomputed. 0x18 and 0x111 keeps 0x10,
            // so aptNo is read in the check after this block.
            val aptNoDirty = dirty and 0x119L
            if (aptNoDirty != 0L) {
                // A null model counts as not empty, so aptNoEmpty stays false and the right button
                // ends up enabled.
                aptNoEmpty = model != null && model.aptNo.length == 0
                // Extra bits remember which branch of the emptiness check was taken
                if (aptNoDirty != 0L) {
                    // Bit 0x800 marks a non-empty aptNo. It makes the later check outside this
                    // guard read model.aptNo even when only 0x8 was dirty and the 0x111 read was
                    // skipped, because the footer needs that raw value.
                    dirty = if (aptNoEmpty) dirty or 0x1000L else dirty or 0x800L
                }
                if ((dirty and 0x109L) != 0L) {
                    dirty = dirty or (if (aptNoEmpty) 65536L else 32768L)
                }
                if ((dirty and 0x109L) != 0L) {
                    enableRight = !aptNoEmpty
                    val resources = rightButton.resources
                    // When aptNo is empty, the hint uses the same resource id that the left button
                    // uses when zip is empty. The non-empty hint uses the same id that footerView
                    // shows when aptNo is empty.
                    txtBtnRight = if (aptNoEmpty) {
                        resources.getString(2_132_018_194)
                    } else {
                        resources.getString(2_132_018_703)
                    }
                }
            }

            if ((dirty and 0x111L) != 0L && model != null) {
                aptNo = model.aptNo
            }

            val zipDirty = dirty and 0x161L
            if (zipDirty != 0L) {
                // A null model counts as not empty, so the left button ends up enabled.
                zipEmpty = model != null && model.zip.length == 0
                if (zipDirty != 0L) {
                    // Bit 0x200 marks a non-empty zip. It makes the later check read model.zip for
                    // titleView even when only 0x20 (property 84) was dirty and the 0x141 read was
                    // skipped.
                    dirty = if (zipEmpty) dirty or 0x400L else dirty or 0x200L
                }
                if ((dirty and 0x121L) != 0L) {
                    dirty = dirty or (if (zipEmpty) 16384L else 8192L)
                }
                if ((dirty and 0x121L) != 0L) {
                    enableLeft = !zipEmpty
                    // The non-empty hint shares its resource id with the text titleView shows when
                    // zip is empty.
                    txtBtnLeft = if (zipEmpty) {
                        leftButton.resources.getString(2_132_018_194)
                    } else {
                        leftButton.resources.getString(2_132_018_639)
                    }
                }
            }

            if ((dirty and 0x141L) != 0L && model != null) {
                zip = model.zip
            }

            if ((dirty and 0x181L) != 0L) {
                // A hideSubtitle of true hides the subtitle; a null model leaves subtitleVisible
                // true.
                subtitleVisible = !(model?.hideSubtitle ?: false)
            }
        }

        // This runs outside the 0x1ff guard and keys only on the branch bits set above, so the raw
        // aptNo and zip are fetched whenever a non-empty value is about to be shown.
        if ((dirty and 0x800L) != 0L && model != null) {
            aptNo = model.aptNo
        }
        if ((dirty and 0x200L) != 0L && model != null) {
            zip = model.zip
        }

        // Example: an empty zip shows a resource string in titleView, and a zip of "12345" shows
        // "12345". The null in the else branch is never written, because titleView is only set
        // under this same mask.
        val zipTextDirty = dirty and 0x161L
        if (zipTextDirty != 0L) {
            if (zipEmpty) {
                zip = titleView.resources.getString(2_132_018_639)
            }
        } else {
            zip = null
        }

        val footnoteDirty = dirty and 0x119L
        // footerView shows aptNo, or a fixed resource string when aptNo is empty; a null model
        // leaves both unset, so footerView gets null.
        val footnote = if (footnoteDirty != 0L) {
            if (aptNoEmpty) footerView.resources.getString(2_132_018_703) else aptNo
        } else {
            null
        }

        if ((dirty and 0x103L) != 0L) {
            TextViewBindingAdapter.setText(searchInput, compressedAddress)
        }
        // onFieldChange never sets 0x100, so the watcher is attached on passes after invalidateAll
        // and not on each model change.
        if ((dirty and 0x100L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, androidViewTextAttrChanged)
        }
        if ((dirty and 0x105L) != 0L) {
            ViewUtils.setVisible(container, entryValid)
        }
        if ((dirty and 0x121L) != 0L) {
            leftButton.setEnabled(enableLeft)
            leftButton.hint = txtBtnLeft
        }
        if ((dirty and 0x109L) != 0L) {
            rightButton.setEnabled(enableRight)
            rightButton.hint = txtBtnRight
        }
        if (zipTextDirty != 0L) {
            TextViewBindingAdapter.setText(titleView, zip)
        }
        if ((dirty and 0x181L) != 0L) {
            ViewUtils.setVisible(subtitleView, subtitleVisible)
        }
        if (footnoteDirty != 0L) {
            TextViewBindingAdapter.setText(footerView, footnote)
        }
    }

    /**
     * Replaces pending bits with 0x100 alone; nothing is lost, because every view mask contains
     * 0x100.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L
        }
        requestRebind()
    }

    /**
     * Any set bit, including one flagged by onFieldChange since the last pass, means a rebind is
     * still due.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * variableId is not checked, so every id routes to setModel, and a value of another type
     * throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        setModel(variable as AptNoViewModel?)
        return true
    }

    /**
     * updateRegistration(0, model) moves the change listener to the new model under local id 0,
     * the only id onFieldChange acts on. Bit 0x1 then forces every derived value to be recomputed,
     * and 997 is raised on this binding.
     */
    override fun setModel(model: AptNoViewModel?) {
        updateRegistration(0, model)
        this.model = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }

        notifyPropertyChanged(997)
        requestRebind()
    }

    /**
     * Maps a property id raised by the model to the dirty bits of the views that depend on it. It
     * returns true so a rebind is requested; unlisted ids return false and leave dirtyFlags
     * untouched. Id 0 sets 0x1, so a change with no specific property refreshes everything.
     */
    override fun onFieldChange(localFieldId: Int, changedObject: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> when (fieldId) {
                0 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }

                    return true
                }
                1020 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }

                    return true
                }
                480 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                    }

                    return true
                }
                918 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                    }

                    return true
                }
                // 917 sets 0x8 and 0x10 together, so it refreshes the right button and footer
                // through 0x8 and the aptNo read through 0x10; 918 sets only 0x8.
                917 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x18L
                    }

                    return true
                }
                // 85 sets 0x20 and 0x40, refreshing the left button through 0x121 and the zip read
                // through 0x141; 84 sets only 0x20.
                85 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x60L
                    }

                    return true
                }
                84 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                    }

                    return true
                }
                695 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x80L
                    }

                    return true
                }
                else -> return false
            }
            else -> return false
        }
    }

    companion object {
        /**
         * Places five views found by id at slots 8 to 12. Of these, only slot 9 is cast by this
         * class, as the text input wrapper passed to the base.
         */
        @JvmField
        val viewIdToIndex = {
            val map = SparseIntArray()
            map.put(2_131_362_771, 8)
            map.put(2_131_362_768, 9)
            map.put(2_131_363_458, 10)
            map.put(2_131_362_558, 11)
            map.put(2_131_363_183, 12)
            map
        }()
    }
}
