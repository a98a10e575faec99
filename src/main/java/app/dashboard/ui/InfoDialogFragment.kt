/*
 * Shows an alert dialog with a title, an optional message, an optional icon and an optional
 * confirm button, built on a lazily inflated view binding. The secondary constructors turn
 * resource ids or plain strings into the mutable fields. onCreateDialog copies those fields into
 * the views and hides each part whose value is null, and onSaveInstanceState keeps the three text
 * fields across recreation. Both buttons run their callback before removing the fragment, while a
 * cancelled dialog runs cancelAction.
 */
package app.dashboard.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.binding.DialogInfoBinding

class InfoDialogFragment(
    val confirmAction: (() -> Unit)? = null,
    val cancelAction: (() -> Unit)? = null
) : DialogFragment() {

    var title = "Info"
    var message: String? = null
    var buttonText: String? = null
    var icon: Drawable? = null
    /**
     * Inflated on first access from either onCreateDialog or getView, so both use one view tree.
     */
    val binding by lazy { DialogInfoBinding.inflate(layoutInflater) }

    constructor(
        context: Context,
        @StringRes messageRes: Int,
        @StringRes titleRes: Int?,
        @StringRes buttonTextRes: Int?,
        @DrawableRes iconRes: Int?,
        buttonless: Boolean,
        confirmAction: (() -> Unit)?
    ) : this(context, messageRes, titleRes, buttonTextRes, iconRes, buttonless, confirmAction, null)

    /**
     * Every resource id is resolved right away with the passed Context, so the texts are fixed at
     * construction. When buttonless is true, buttonText stays null and the confirm button is
     * hidden; otherwise a null buttonTextRes falls back to a default string resource.
     */
    constructor(
        context: Context,
        @StringRes messageRes: Int,
        @StringRes titleRes: Int?,
        @StringRes buttonTextRes: Int? = null,
        @DrawableRes iconRes: Int? = null,
        buttonless: Boolean = false,
        confirmAction: (() -> Unit)? = null,
        cancelAction: (() -> Unit)? = null
    ) : this(confirmAction, cancelAction) {
        message = context.resources.getString(messageRes)
        title = context.resources.getString(titleRes!!)
        if (!buttonless) {
            buttonText = context.resources.getString(buttonTextRes
                ?: 2132018258)
        }
        iconRes?.let { icon = context.getDrawable(it) }
    }

    /**
     * Passes 0 as the button resource and so reaches the constructor below.
     */
    constructor(title: String, message: String?) : this(title, 0, message)

    /**
     * Only message and a non-null title are applied; buttonText ends as null, so a dialog built
     * this way shows no confirm button.
     */
    constructor(
        title: String?,
        @StringRes buttonTextRes: Int,
        message: String?
    ) : this(null, null) {
        this@InfoDialogFragment.message = message
        if (title != null) {
            this@InfoDialogFragment.title = title
        }
        buttonText = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // On recreation a saved title replaces the field only when present, while message and
        // buttonText take the saved values as they are, null included, which then hides their
        // views below.
        savedInstanceState?.let {
            title = it.getString("title") ?: title
            message = it.getString("message")
            buttonText = it.getString("buttonText")
        }
        val builder = AlertDialog.Builder(requireContext())

        builder.setView(binding.root)
        binding.titleView.text = title
        binding.messageView.text = message
        binding.confirmButton.text = buttonText

        // Runs after the text is set, because Linkify scans the TextView's current text for phone
        // numbers to link.
        Linkify.addLinks(binding.messageView, Linkify.PHONE_NUMBERS)
        icon?.let { binding.iconView.setImageDrawable(it) }

        if (message == null) {
            binding.messageView.visibility = View.GONE
        }
        if (icon == null) {
            binding.iconView.visibility = View.GONE
        }
        if (buttonText == null) {
            binding.confirmButton.visibility = View.GONE
        }

        // The callback runs before the removal, and isAdded keeps a removal from being committed
        // for a fragment that is no longer added.
        binding.cancelButton.setOnClickListener {
            cancelAction?.invoke()
            if (isAdded) {
                parentFragmentManager.beginTransaction().remove(this).commit()
            }
        }
        binding.confirmButton.setOnClickListener {
            confirmAction?.invoke()
            if (isAdded) {
                parentFragmentManager.beginTransaction().remove(this).commit()
            }
        }

        // The title feature is requested on the created but not yet shown dialog, and the
        // transparent window lets only the layout's own background show.
        return builder.create().apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Runs when the dialog itself is cancelled, for example by back press, as opposed to the
     * button clicks above.
     */
    override fun onCancel(dialog: DialogInterface) {
        cancelAction?.invoke()
    }

    /**
     * Only the three text fields are written; icon and both callbacks are not stored here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("message", message)
        outState.putString("buttonText", buttonText)
    }

    /**
     * Returns the binding root rather than the view the Fragment stores, so it is never null and
     * inflates the binding if needed.
     */
    override fun getView(): View {
        return binding.root
    }
}
