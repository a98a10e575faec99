/*
 * Shows a modal screen assembled entirely from intent extras: an optional title, an inflated
 * custom layout, a body that may be parsed as HTML, an image above the body, and an optional
 * button. onCreate checks the extras in a fixed order, so a later check can undo the visibility an
 * earlier one set. On tablets, onCreateView resizes the window to a fixed-width popup.
 */
package com.draratix.mobile.ui.common

import android.content.Context
import app.billing.autopay.NavigationClickListener
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import app.ui2.ListenableViewModel
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActivityModalBinding
import app.ui2.BaseActivity
import com.draratix.mobile.R

/**
 * Activity for showing a modal dialog. Sets up the toolbar and sets the title and body text
 */
class ModalActivity : BaseActivity<ListenableViewModel>() {

    override fun setupToolbar() {
        super.setupToolbar()
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityModalBinding>(this, R.layout.activity_modal)
        val bodyText = binding.modalBodyTextView

        setupToolbar()

        if (intent.hasExtra("modalTitle")) {
            setTitle(intent.getStringExtra("modalTitle"))
        }

        if (intent.hasExtra("layoutId")) {
            val root = layoutInflater.inflate(intent.getIntExtra("layoutId", DEFAULT_VALUE), null)
            binding.modalContainer.addView(root)
            // The body is hidden here, but a later "modalBody" or "modalImage" extra makes it
            // visible again, so a custom layout and body text can appear together.
            bodyText.visibility = View.GONE
        }

        if (intent.hasExtra("modalBody")) {
            val bodyTextValue = intent.getStringExtra("modalBody")

            bodyText.visibility = View.VISIBLE
            // The body is parsed as HTML only when "modalIsHTML" is true; flag 0 selects Html's
            // legacy parsing mode.
            if (intent.hasExtra("modalIsHTML") && intent.getBooleanExtra("modalIsHTML", false)) {
                bodyText.text = Html.fromHtml(bodyTextValue, DEFAULT_VALUE)
            } else
                bodyText.text = bodyTextValue
        } else {
            // With no body, the button is hidden here as well; a "modalButton" extra below shows
            // it again.
            bodyText.visibility = View.GONE
            binding.modalButton.visibility = View.GONE
        }

        if (intent.hasExtra("modalImage")) {
            // The image becomes the body's top compound drawable, so it shows even without body
            // text; the fallback drawable applies only if the extra is not an int.
            bodyText.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(intent.getIntExtra("modalImage", R.drawable.common_google_signin_btn_icon_dark)), null, null)
            bodyText.visibility = View.VISIBLE
        }

        if (intent.hasExtra("modalButton")) {
            binding.modalButton.text = intent.getStringExtra("modalButton")
            binding.modalButton.setOnClickListener(NavigationClickListener(12, this))
            binding.modalButton.visibility = View.VISIBLE
        } else
            binding.modalButton.visibility = View.GONE
    }

    /**
     * On tablets, resizes the window so the modal is shown as a popup of limited size.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The Activity acts as the inflater's view factory, so this runs once per inflated view
        // and reapplies the same window size each time.
        if (context.resources.getBoolean(R.bool.isTablet)) {
            // Modify layout as a popup & restrict dialog to have a maximum size
            val width = (460 * context.resources.displayMetrics.density).toInt()
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(window.attributes)
            lp.width = width

            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            // Height is the display height minus 100 dp by system density, e.g. 1600 px at density
            // 2.0 gives 1400 px.
            lp.height = size.y - (100 * Resources.getSystem().displayMetrics.density).toInt()
            window.attributes = lp
        }

        return super.onCreateView(name, context, attrs)
    }

    companion object {
        public val DEFAULT_VALUE = 0
    }

    override public fun createViewModel(): ListenableViewModel {
        return ListenableViewModel()
    }
}
