package app.ui2

import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import java.util.LinkedList
import java.util.Queue
import com.draratix.mobile.BR
import com.draratix.mobile.R

/**
 * Base of the data-binding screens: it creates the screen's view model before the activity is
 * restored, shows the action bar with an up arrow, and keeps a sticky call-to-action bar below the
 * content.
 */
abstract class BaseActivity<VM : ListenableViewModel?> : AppCompatActivity() {
    /** The styles of the sticky call-to-action bar. */
    enum class ButtonStyle {
        /** No bar. */
        NONE,
        /** One primary button. */
        PRIMARY,
        /** A primary and a secondary button. */
        TERTIARY
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var viewModel: VM = null as VM

    private var stickyBar: LinearLayout? = null
    private var primaryButton: Button? = null
    private var secondaryButton: Button? = null

    /** Dialogs that could not be shown while this screen was in the background; shown on the next resume. */
    @JvmField
    val pendingDialogs: Queue<DialogFragment> = LinkedList()

    override fun onResumeFragments() {
        super.onResumeFragments()
        while (pendingDialogs.isNotEmpty()) {
            pendingDialogs.poll()?.show(supportFragmentManager, null)
        }
    }

    /** Creates this screen's view model; called once in onCreate. */
    abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = createViewModel()
        super.onCreate(savedInstanceState)
    }

    /** The sticky bar, laid over the bottom of the content the first time it is needed. */
    private fun stickyBar(): LinearLayout {
        stickyBar?.let { return it }
        // A layout that has its own bar (layout_toolbar_content) keeps it.
        findViewById<LinearLayout>(R.id.sticky_cta_bar)?.let { own ->
            primaryButton = own.findViewById<Button>(R.id.sticky_cta_primary).also { it.setOnClickListener { v -> onStickyCTAClick(v) } }
            secondaryButton = own.findViewById<Button>(R.id.sticky_cta_secondary).also { it.setOnClickListener { v -> onStickyCTAClick(v) } }
            stickyBar = own
            return own
        }
        val bar = LinearLayout(this)
        bar.id = R.id.sticky_cta_bar
        bar.orientation = LinearLayout.VERTICAL
        bar.visibility = View.GONE
        val primary = Button(this)
        primary.id = R.id.sticky_cta_primary
        primary.setOnClickListener { onStickyCTAClick(it) }
        val secondary = Button(this)
        secondary.id = R.id.sticky_cta_secondary
        secondary.setOnClickListener { onStickyCTAClick(it) }
        bar.addView(primary, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        bar.addView(secondary, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addContentView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        stickyBar = bar
        primaryButton = primary
        secondaryButton = secondary
        return bar
    }

    /** Shows the up arrow in the action bar. */
    open fun setupToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** Sets up the screen's common views: the action bar with its up arrow. */
    open fun setupViews() {
        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets up the sticky bar: NONE hides it, PRIMARY shows [text] on one button, TERTIARY shows
     * [text] and [secondaryText] on two.
     */
    open fun configureToolbar(style: ButtonStyle, text: String?, secondaryText: String?) {
        val bar = stickyBar()
        bar.visibility = if (style == ButtonStyle.NONE) View.GONE else View.VISIBLE
        // Over the shell's layout (activity_main), the bar takes the bottom navigation's place.
        findViewById<View>(R.id.bottom_navigation)?.visibility = if (style == ButtonStyle.NONE) View.VISIBLE else View.INVISIBLE
        primaryButton?.text = text
        secondaryButton?.text = secondaryText
        secondaryButton?.visibility = if (style == ButtonStyle.TERTIARY) View.VISIBLE else View.GONE
    }

    /** Shows the sticky bar as last configured. */
    fun showStickyCta() {
        stickyBar().visibility = View.VISIBLE
    }

    fun setNextButtonEnabled(enabled: Boolean) = setStickyCtaEnabled(enabled)

    fun setSubmitEnabled(enabled: Boolean) = setStickyCtaEnabled(enabled)

    fun setPrimaryAction(style: ButtonStyle, text: String?, secondaryText: String?) = configureToolbar(style, text, secondaryText)

    fun setStickyCtaEnabled(enabled: Boolean) {
        primaryButton?.isEnabled = enabled
        secondaryButton?.isEnabled = enabled
    }

    /** Called when a button of the sticky bar is tapped; [view] is the tapped button. */
    open fun onStickyCTAClick(view: View) {
    }

    /** Shows [message] in a banner over the top of the content; a null message hides the banner. */
    fun setupBanner(message: String?) {
        val banner = findViewById<TextView>(R.id.screen_banner) ?: TextView(this).also {
            it.id = R.id.screen_banner
            addContentView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        }
        banner.text = message
        banner.visibility = if (message == null) View.GONE else View.VISIBLE
    }

    /** Shows a short message to the user. */
    open fun showMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /** Shows a notice that stays on screen after this activity finishes. */
    open fun showNotice(message: String?) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    /** Binds the view model to the content view's data binding, when the content has one. */
    fun bindViewModel() {
        val root = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) ?: return
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(root) ?: return
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()
    }
}
