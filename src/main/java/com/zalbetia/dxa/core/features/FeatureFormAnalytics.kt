/*
 * Records analytics about the form widgets on each app screen: which fields the current activity
 * shows, how users interact with them, which errors occur and when a form is submitted. addForm
 * scans the view tree, builds per-screen FormMeta, FormView and FieldView records, and attaches
 * listeners through the form element helpers. sendFormError and the sendFormSubmission overloads
 * resolve the current screen from the last entry in ScreenMemoryDataSource and then call
 * submitForm, which flags the records and launches SaveFormAnalyticsJob. unTrackForm detaches the
 * listeners and drops every per-screen map entry. All state lives in maps keyed by screen name,
 * and addForm must run for a screen before errors or submissions can find its fields.
 */
package com.zalbetia.dxa.core.features

import android.content.res.Resources
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import androidx.core.view.descendants
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.entity.FieldViewError
import com.zalbetia.dxa.common.entity.FormElement
import com.zalbetia.dxa.common.entity.FormMeta
import com.zalbetia.dxa.common.entity.FormView
import com.zalbetia.dxa.common.entity.FormViewError
import com.zalbetia.dxa.common.enums.FormElementType
import com.zalbetia.dxa.common.enums.FormTrackingType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.extensions.hasFormElementType
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.form.BaseFormElement
import com.zalbetia.dxa.core.form.FormCheckboxElement
import com.zalbetia.dxa.core.form.FormEditTextElement
import com.zalbetia.dxa.core.form.FormRadioButtonElement
import com.zalbetia.dxa.core.form.FormSeekBarElement
import com.zalbetia.dxa.core.form.FormSwitchElement
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

/**
 * Holds all form tracking state in memory and shares it with the jobs it launches by passing
 * itself. The public entry points trackForm, unTrackForm, sendFormSubmission and sendFormError
 * check customer and screen consents first. startTracking, addForm and submitForm do not check
 * consents.
 */
internal class FeatureFormAnalytics(
    internal val coreSdk: DXASdkCore,
    private val sdkSession: CoroutineScope,
    internal val screenInfoDataSource: ScreenMemoryDataSource,
    private val validateCustomerConsents: ValidateCustomerConsents,
    private val validateScreenConsents: ValidateScreenConsents,
    internal val collectionRepository: CollectionRepository
) {

    /**
     * Controls unTrackForm: with ALL, any screen name is cleared; with any other value, only names
     * in trackedForms are cleared.
     */
    internal var trackingType: FormTrackingType = FormTrackingType.NONE

    /**
     * Screen names whose state unTrackForm may clear when trackingType is not ALL; startTracking
     * replaces the whole list.
     */
    internal var trackedForms: List<String> = emptyList()

    /**
     * One FormMeta per screen, created by the first addForm for that screen. Its element list e
     * grows with each newly found widget.
     */
    internal val formMetaMap: LinkedHashMap<String, FormMeta> = linkedMapOf()

    /**
     * One FormView per screen; submitForm sets its su and igEr flags to 1.
     */
    internal val formViewMap: LinkedHashMap<String, FormView> = linkedMapOf()

    /**
     * Per-screen list of FieldView records. Each new field replaces the list with a copy that has
     * the field added, while submitForm mutates the records already in the list.
     */
    internal val fieldViewMap: LinkedHashMap<String, List<FieldView>> = linkedMapOf()

    /**
     * At most one form-level error per screen; only the first error recorded for the screen
     * creates it.
     */
    internal val formViewErrorMap: LinkedHashMap<String, FormViewError> = linkedMapOf()

    /**
     * Per-screen list of field errors; every recorded error is appended, so duplicates are kept.
     */
    internal val fieldViewErrorMap: LinkedHashMap<String, List<FieldViewError>> = linkedMapOf()

    /**
     * Text watchers keyed by field selector. It is handed to FormEditTextElement, and unTrackForm
     * looks a watcher up by the field's selector to detach it.
     */
    private val textWatcherMap: LinkedHashMap<String, TextWatcher> = linkedMapOf()

    /**
     * Per screen, a counter for each base resource name, which getResourceName uses to number
     * repeated names. The inner map must exist before getResourceName runs for that screen.
     */
    private val formResourceNames: LinkedHashMap<String, LinkedHashMap<String, Int>> = linkedMapOf()

    /**
     * Views already registered per screen. Rescans skip any view already in the list, and
     * sendFormError only accepts views found here.
     */
    private val viewsByScreen: LinkedHashMap<String, ArrayList<View>> = linkedMapOf()

    /**
     * Returns a fixed prefix naming the method. The reason and the key/value pairs are appended
     * only when data is not empty. For example, method "x", reason "r" and data {a=1, b=2} give
     * the prefix followed by " -> r a: 1 | b: 2 | ". An empty data map drops the reason as well.
     */
    internal fun buildLogMessage(
        method: String,
        data: Map<String, Any?> = linkedMapOf(),
        reason: String = ""
    ): String {
        var message = "\ud83d\udccb FeatureFormAnalytics::$method method called"
        if (data.isNotEmpty()) {
            message += " -> $reason "
            data.forEach { entry ->
                message += "${entry.key}: ${entry.value} | "
            }
        }
        return message
    }

    /**
     * Only stores the settings, replacing any earlier type and list; it does not touch state
     * already collected.
     */
    fun startTracking(
        type: FormTrackingType,
        forms: List<String>
    ) {
        DXALogger.default.log(
            buildLogMessage(
                method = "startTracking",
                data = mapOf(
                    "type" to type.toString(),
                    "forms" to forms.toString()
                ),
                reason = "form tracking"
            )
        )

        trackingType = type

        trackedForms = forms
    }

    /**
     * Both consents must pass for this screen name; the job then runs in the SDK session scope
     * without waiting.
     */
    fun trackForm(screenName: String) {
        if (validateCustomerConsents.canCollectExperienceData() && validateScreenConsents.acceptAnalyticsForScreen(screenName)) {
            sdkSession.launch {
                TrackFormOnUiJob(this@FeatureFormAnalytics, screenName)()
            }
        }
    }

    /**
     * Consent is checked against the name stored for screenInfoId, falling back to the passed name
     * when no entry exists. Every map is cleared under the passed screenName.
     */
    fun unTrackForm(screenInfoId: Long, screenName: String) {
        if (validateCustomerConsents.canCollectExperienceData()) {
            val screenInfo = screenInfoDataSource.get(screenInfoId)
            val screenNameFromInfoId = screenInfo?.name ?: screenName

            if (validateScreenConsents.acceptAnalyticsForScreen(screenNameFromInfoId)) {
                DXALogger.default.log(
                    buildLogMessage(
                        method = "unTrackForm",
                        data = mapOf("screenName" to screenName)
                    )
                )

                // With ALL, any screen is cleared; otherwise only screens listed by startTracking
                // are cleared, and nothing happens for other names.
                if (trackingType == FormTrackingType.ALL || trackedForms.contains(screenName)) {
                    formMetaMap.remove(screenName)
                    formViewMap.remove(screenName)
                    // Dropping the counters makes selector numbering restart at 1 the next time
                    // addForm runs for this screen.
                    formResourceNames.remove(screenName)
                    // This clears the tracked views of screenName only. Until addForm runs again,
                    // sendFormError finds no view on that screen.
                    viewsByScreen.remove(screenName)

                    // Each field's listener is detached according to the type string the view
                    // reports, matching the listener kind attached in findFormElements.
                    DXALogger.default.log(buildLogMessage(method = "removeFieldViewListeners"))

                    fieldViewMap[screenName]?.forEach {
                        // hasFormElementType yields a type string, so each branch compares it with
                        // an enum's value. A field with no view gives null and falls to the last
                        // branch.
                        val formElementType = it.view?.let { view -> view.hasFormElementType() }
                        if (formElementType == FormElementType.BUTTON.value) {
                            if (it.view?.hasOnClickListeners()!!) {
                                DXALogger.default.log(
                                    buildLogMessage(
                                        method = "removeFieldViewListeners",
                                        data = mapOf("type" to it.view?.let { view -> view.hasFormElementType() }.toString()),
                                        reason = "remove OnClickListeners"
                                    )
                                )

                                it.view?.setOnClickListener(null)
                            }
                        } else if (formElementType == FormElementType.TEXT.value) {
                            if (it.view?.onFocusChangeListener != null) {
                                DXALogger.default.log(
                                    buildLogMessage(
                                        method = "removeFieldViewListeners",
                                        data = mapOf("type" to it.view?.let { view -> view.hasFormElementType() }.toString()),
                                        reason = "remove onFocusChangeListener"
                                    )
                                )

                                it.view?.onFocusChangeListener = null
                            }
                            // The watcher is stored under the field's selector, so it can only be
                            // removed if the selector still matches the key used when it was
                            // added.
                            if (textWatcherMap.containsKey(it.s)) {
                                DXALogger.default.log(
                                    buildLogMessage(
                                        method = "removeFieldViewListeners",
                                        data = mapOf("type" to it.view?.let { view -> view.hasFormElementType() }.toString()),
                                        reason = "remove AfterTextChangedListener"
                                    )
                                )

                                (it.view as EditText).removeTextChangedListener(textWatcherMap[it.s])
                                // Removing the entry keeps the watcher map in step with the
                                // listeners still attached.
                                textWatcherMap.remove(it.s)
                            }
                        } else if (formElementType == FormElementType.CHECKBOX.value) {
                            DXALogger.default.log(
                                buildLogMessage(
                                    method = "removeFieldViewListeners",
                                    data = mapOf("type" to it.view?.let { view -> view.hasFormElementType() }.toString()),
                                    reason = "remove OnCheckedChangeListener"
                                )
                            )

                            (it.view as CheckBox).setOnCheckedChangeListener(null)
                        } else if (formElementType == FormElementType.SWITCH.value) {
                            DXALogger.default.log(
                                buildLogMessage(
                                    method = "removeFieldViewListeners",
                                    data = mapOf("type" to it.view?.let { view -> view.hasFormElementType() }.toString()),
                                    reason = "remove OnCheckedChangeListener"
                                )
                            )

                            (it.view as CompoundButton).setOnCheckedChangeListener(null)
                        } else if (formElementType == FormElementType.SEEK_BAR.value) {
                            DXALogger.default.log(
                                buildLogMessage(
                                    method = "removeFieldViewListeners",
                                    data = mapOf("type" to it.view?.let { view -> view.hasFormElementType() }.toString()),
                                    reason = "remove OnSeekBarChangeListener"
                                )
                            )

                            (it.view as SeekBar).setOnSeekBarChangeListener(null)
                        } else if (formElementType == FormElementType.RADIO_BUTTON.value) {
                            if (it.view?.hasOnClickListeners()!!) {
                                DXALogger.default.log(
                                    buildLogMessage(
                                        method = "removeFieldViewListeners",
                                        data = mapOf("type" to it.view?.let { view -> view.hasFormElementType() }.toString()),
                                        reason = "remove OnClickListeners"
                                    )
                                )

                                it.view?.setOnClickListener(null)
                            }
                        } else {
                            // Fields of other types only got a focus-change listener from
                            // BaseFormElement, so only that listener is cleared.
                            it.view?.onFocusChangeListener = null
                        }
                    }

                    // The field list is removed only after the loop, because the loop reads it to
                    // reach each view.
                    fieldViewMap.remove(screenName)
                    formViewErrorMap.remove(screenName)
                    fieldViewErrorMap.remove(screenName)
                }
            }
        }
    }

    /**
     * The last key in the screen map is taken as the current screen, with 0 when the map is empty.
     * A missing entry gives an empty name for the consent check. If the last entry has no name,
     * nothing is submitted.
     */
    fun sendFormSubmission() {
        val screenStackIndex = screenInfoDataSource.get().keys.lastOrNull() ?: 0L
        if (validateCustomerConsents.canCollectExperienceData()) {
            val screenInfo = screenInfoDataSource.get(screenStackIndex)
            val screenName = screenInfo?.name ?: ""
            if (validateScreenConsents.acceptAnalyticsForScreen(screenName)) {
                DXALogger.default.log(buildLogMessage("sendFormSubmission"))
                val currentScreen = screenInfoDataSource.get().values.lastOrNull()
                val currentScreenName = currentScreen?.name

                currentScreenName?.let {
                    submitForm(it)
                }
            }
        }
    }

    /**
     * Works like the overload without a selector, but passes the selector on so that only the
     * matching field counts the interaction.
     */
    fun sendFormSubmission(triggerElementSelector: String) {
        val screenStackIndex = screenInfoDataSource.get().keys.lastOrNull() ?: 0L
        if (validateCustomerConsents.canCollectExperienceData()) {
            val screenInfo = screenInfoDataSource.get(screenStackIndex)
            val screenName = screenInfo?.name ?: ""
            if (validateScreenConsents.acceptAnalyticsForScreen(screenName)) {
                DXALogger.default.log(buildLogMessage("sendFormSubmission"))
                val currentScreen = screenInfoDataSource.get().values.lastOrNull()
                val currentScreenName = currentScreen?.name

                currentScreenName?.let {
                    submitForm(it, triggerElementSelector)
                }
            }
        }
    }

    /**
     * The current screen is the last entry in ScreenMemoryDataSource. If the view was registered
     * for that screen, a form-level error (first time only) and a field-level error are stored. In
     * every case where consents pass, the method ends by submitting the current screen's form.
     */
    fun sendFormError(errorMessage: String, selector: View) {
        var currentScreen = screenInfoDataSource.get(screenInfoDataSource.get().keys.lastOrNull() ?: 0L)

        if (validateCustomerConsents.canCollectExperienceData()) {
            var screenName = currentScreen?.name ?: ""
            if (validateScreenConsents.acceptAnalyticsForScreen(screenName)) {
                DXALogger.default.log(buildLogMessage("sendFormError"))

                currentScreen = screenInfoDataSource.get().values.lastOrNull()
                val currentScreenName = currentScreen?.name
                if (currentScreenName != null) {
                    // Both screenName and currentScreenName come from the last entry of the screen
                    // map. The view must have been added by findFormElements for this screen.
                    if (viewsByScreen[screenName]?.contains(selector) == true) {
                        // single expects exactly one FieldView that holds this view. The dedupe in
                        // findFormElements keeps one record per view while the screen's state is
                        // kept.
                        val fieldView = fieldViewMap[currentScreenName]?.single { it.view == selector }
                        DXALogger.default.log(
                            buildLogMessage(
                                method = "sendFormError -> Specified view found in the form",
                                data = mapOf(
                                    "view" to fieldView.toString(),
                                    "view type" to fieldView?.view?.let { it.hasFormElementType() }.toString()
                                )
                            )
                        )

                        // The form-level error is recorded only while this screen has no entry in
                        // the map. Once this screen has an error entry, later errors add only
                        // field-level entries.
                        if (!formViewErrorMap.containsKey(currentScreenName)) {
                            formViewErrorMap[currentScreenName] = FormViewError().apply {
                                h = currentScreenName
                                er = 1
                                // The offset is the time in milliseconds since the field was
                                // discovered. For example, st = 10000 and now = 13500 give 3500,
                                // narrowed to Int.
                                offset = (Date().time - fieldView?.st!!).toInt()
                            }
                        }
                        // The field error is linked to the form by the meta's h, which addForm and
                        // findFormElements set to the screen name.
                        val meta = formMetaMap[currentScreenName]

                        // The field error carries the field's selector and the caller's message,
                        // so several errors for one field stay separate entries.
                        val fieldViewError = FieldViewError().apply {
                            fh = meta?.h
                            s = fieldView?.s
                            this.erStr = errorMessage
                            er = 1
                            offset = (Date().time - fieldView?.st!!).toInt()
                        }
                        // Appends to the screen's error list, starting a new one-element list on
                        // the first error.
                        fieldViewErrorMap[currentScreenName] =
                            fieldViewErrorMap[currentScreenName]?.run {
                                plus(fieldViewError)
                            } ?: listOf(fieldViewError)

                        DXALogger.default.log(
                            "Save an error in the form",
                            logLevel = LogLevel.CUSTOMER
                        )
                        DXALogger.default.log(
                            buildLogMessage(
                                "sendFormError",
                                data = mapOf(
                                    "formViewErrorMap" to formViewErrorMap.toString()
                                )
                            )
                        )
                        DXALogger.default.log(
                            buildLogMessage(
                                "sendFormError",
                                data = mapOf(
                                    "fieldViewErrorMap" to fieldViewErrorMap.toString()
                                )
                            )
                        )
                    } else {
                        DXALogger.default.log(
                            buildLogMessage(
                                method = "sendFormError -> \ud83d\udd3aERROR\ud83d\udd3b: Specified view not found in the form!!!"
                            )
                        )
                    }
                }

                // Reached whenever consents pass, including when the view was not found or no
                // screen name exists, so the error call always ends in a submission attempt.
                DXALogger.default.log(buildLogMessage("sendFormSubmission"))
                screenInfoDataSource.get().values.lastOrNull()?.name?.let {
                    submitForm(it)
                }
            }
        }
    }

    /**
     * Flags the form as submitted and increments the interaction count of the fields, then saves
     * in the background. With a selector, only the first field whose s equals it is updated;
     * without one, every field of the screen is updated. A screen without a FormView or field list
     * is left unchanged, but the save job still launches.
     */
    fun submitForm(screenName: String, triggerElementSelector: String? = null) {
        DXALogger.default.log(buildLogMessage("submitForm"))
        formViewMap[screenName]?.su = 1
        formViewMap[screenName]?.igEr = 1
        if (triggerElementSelector != null) {
            DXALogger.default.log(buildLogMessage("getView"))
            DXALogger.default.log(
                buildLogMessage(
                    method = "getView",
                    data = mapOf("selector" to triggerElementSelector, "screen" to screenName),
                    reason = "Form, looking for"
                )
            )

            // For a selector such as "id_send1", only that field's in goes up by one and co
            // becomes 1. An unknown selector changes no field.
            fieldViewMap[screenName]?.find { fieldView -> fieldView.s == triggerElementSelector }
                ?.let { fieldView ->
                    fieldView.`in`++
                    fieldView.co = 1
                }
        } else {
            fieldViewMap[screenName]?.forEach { fieldView ->
                fieldView.`in`++
                fieldView.co = 1
            }
        }

        DXALogger.default.log(buildLogMessage("saveFormInformation"))
        // The save job runs on the IO dispatcher and reads this instance's maps, while the caller
        // carries on logging them below.
        sdkSession.launch(coreSdk.dispatchers.io) {
            SaveFormAnalyticsJob(this@FeatureFormAnalytics, screenName)()
        }

        DXALogger.default.log(
            buildLogMessage(
                method = "trackFormInformation",
                data = mapOf("formMetaMap" to formMetaMap.toString())
            )
        )
        DXALogger.default.log(
            buildLogMessage(
                method = "trackFormInformation",
                data = mapOf("formViewMap" to formViewMap.toString())
            )
        )
        DXALogger.default.log(
            buildLogMessage(
                method = "trackFormInformation",
                data = mapOf("fieldViewMap" to fieldViewMap.toString())
            )
        )

        DXALogger.default.log("Save the correct submission of the form", logLevel = LogLevel.CUSTOMER)
    }

    /**
     * The first call for a screen creates its FormMeta, FormView and counter map, then scans the
     * view tree. Later calls skip creation and rescan, picking up only views not seen before, for
     * example ones that came into view after scrolling.
     */
    fun addForm(screenName: String) {
        DXALogger.default.log(buildLogMessage(method = "addForm"))
        if (!formMetaMap.containsKey(screenName)) {
            // The form selector and name both take the form-for-<screen> pattern, and e starts
            // empty.
            FormMeta().apply {
                s = "form-for-$screenName"
                n = "form-for-$screenName"
                e = arrayListOf()
                ht = 1
                h = screenName
                formMetaMap[screenName] = this

                // The counter map has to exist before findFormElements runs, because
                // getResourceName requires it for this screen.
                formResourceNames[screenName] = linkedMapOf()
            }.also { meta ->
                FormView().apply {
                    h = screenName
                    formViewMap[screenName] = this
                }.also {
                    // The scan runs only after the FormView is stored, so both maps hold an entry
                    // for the screen once fields are found.
                    findFormElements(screenName, meta)
                }
            }
        } else {
            DXALogger.default.log(buildLogMessage("addForm scroll"))
            formMetaMap[screenName]?.let { findFormElements(screenName, it) }
        }

        DXALogger.default.log(
            buildLogMessage(
                method = "Form views",
                data = mapOf(
                    "count" to viewsByScreen.size,
                    "views" to viewsByScreen.toString()
                )
            )
        )
    }

    /**
     * Scans every descendant of the current activity's root view. It registers each visible form
     * widget not yet known for this screen as a FormElement in the meta and as a FieldView, then
     * attaches type-specific listeners. Nothing happens when no activity is current.
     */
    private fun findFormElements(screenName: String, meta: FormMeta) {
        DXALogger.default.log(buildLogMessage(method = "findFormElements"))

        DXALogger.default.log(
            buildLogMessage(
                method = "findFormElements",
                data = mapOf(
                    "screenName" to screenName,
                    "formMeta" to meta
                )
            )
        )

        // The empty list makes sure the screen has a field list even if the scan finds no widgets.
        if (!fieldViewMap.containsKey(screenName)) {
            fieldViewMap[screenName] = arrayListOf()
        }

        ActivityProvider.currentActivity?.let { activity ->
            (activity.window.decorView.rootView as ViewGroup)
                .descendants
                .toList()
                .filter {
                    // Only visible widgets of a form type are kept; invisible or gone widgets are
                    // skipped now and can be picked up by a later rescan.
                    it.hasFormElementType() !== FormElementType.OTHER.value && it.visibility == View.VISIBLE
                }.also {
                    DXALogger.default.log(buildLogMessage(method = "COUNT VISIBLE FORM ELEMENTS -> ${it.size}"))

                    // The index is only logged; registration order follows the tree traversal
                    // order of descendants.
                    it.forEachIndexed { index, widget ->
                        DXALogger.default.log(
                            buildLogMessage(
                                method = "WIDGET CLASS -> ${widget::class.simpleName} | ${widget::class.qualifiedName}"
                            )
                        )

                        // The per-screen view list is created lazily on the first widget found, so
                        // a screen with no form widgets has no entry here.
                        if (viewsByScreen[screenName] == null) {
                            viewsByScreen[screenName] = arrayListOf()
                        }

                        // A widget already in the list is skipped entirely, which prevents
                        // duplicate records and a second set of listeners on rescans.
                        viewsByScreen[screenName]?.let { viewScreen ->
                            if (!viewScreen.contains(widget)) {
                                viewsByScreen[screenName]?.add(widget)

                                var formElementType = widget.hasFormElementType()
                                val className = activity.javaClass.simpleName

                                DXALogger.default.log(
                                    buildLogMessage(
                                        method = "findFormElements",
                                        data = mapOf(
                                            "activity" to className,
                                            "formElementType" to formElementType,
                                            "view" to widget.toString(),
                                            "index" to index
                                        )
                                    )
                                )

                                // The selector comes from getResourceName, which increments a
                                // counter. It is called once per new widget, and the same value
                                // serves as the element's title.
                                FormElement().apply {
                                    this.t = formElementType
                                    s = getResourceName(widget, screenName, formElementType)
                                    ti = s
                                }.also { formElement ->
                                    DXALogger.default.log(
                                        buildLogMessage(
                                            method = "findFormElements",
                                            data = mapOf(
                                                "formElement" to formElement.toString()
                                            )
                                        )
                                    )

                                    // The element list is replaced by a copy with the new element
                                    // appended, starting a new list if e was null.
                                    formMetaMap[screenName]?.let { formMeta ->
                                        formMeta.apply {
                                            e =
                                                formMetaMap[screenName]?.e?.run {
                                                    plus(formElement).toMutableList()
                                                } ?: mutableListOf(formElement)
                                        }
                                    }
                                }.also {
                                    // st holds the discovery time in milliseconds, from which
                                    // sendFormError measures error offsets.
                                    FieldView().apply {
                                        fh = meta.h
                                        s = it.s
                                        view = widget
                                        st = Date().time
                                    }.also { fView ->
                                        DXALogger.default.log(
                                            buildLogMessage(
                                                method = "findFormElements",
                                                data = mapOf(
                                                    "fView" to fView.toString()
                                                )
                                            )
                                        )
                                        // The field list is replaced by a copy with this field
                                        // appended.
                                        fieldViewMap[screenName] =
                                            fieldViewMap[screenName]?.run {
                                                plus(fView)
                                            } ?: listOf(fView)
                                    }.also { fView ->
                                        DXALogger.default.log(
                                            buildLogMessage(
                                                method = "enableFieldViewListeners",
                                                data = mapOf(
                                                    "fieldView" to fView.toString(),
                                                    "type" to widget.hasFormElementType()
                                                )
                                            )
                                        )

                                        // The helper matching the widget's type attaches its
                                        // listeners to update this FieldView. Types without a
                                        // helper only get a focus-change listener, matching what
                                        // unTrackForm removes.
                                        when (widget.hasFormElementType()) {
                                            FormElementType.TEXT.value ->
                                                FormEditTextElement(
                                                    view = widget,
                                                    fieldView = fView,
                                                    textWatcherMap = textWatcherMap,
                                                    logger = DXALogger.default
                                                ).enableListeners()

                                            FormElementType.CHECKBOX.value ->
                                                FormCheckboxElement(
                                                    view = widget,
                                                    fieldView = fView,
                                                    logger = DXALogger.default
                                                ).enableListeners()

                                            FormElementType.SWITCH.value ->
                                                FormSwitchElement(
                                                    view = widget,
                                                    fieldView = fView,
                                                    logger = DXALogger.default
                                                ).enableListeners()

                                            FormElementType.SEEK_BAR.value ->
                                                FormSeekBarElement(
                                                    view = widget,
                                                    fieldView = fView,
                                                    logger = DXALogger.default
                                                ).enableListeners()

                                            FormElementType.RADIO_BUTTON.value ->
                                                FormRadioButtonElement(
                                                    view = widget,
                                                    fieldView = fView,
                                                    logger = DXALogger.default
                                                ).enableListeners()

                                            else ->
                                                BaseFormElement<View>(
                                                    view = widget,
                                                    fieldView = fView,
                                                    logger = DXALogger.default
                                                ).enableFocusChangeListener()
                                        }
                                    }
                                }

                                // The meta's h is set back to the screen name after each new
                                // widget.
                                formMetaMap[screenName]?.apply {
                                    h = screenName
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Builds a per-screen unique selector from the view's resource id. For a view whose id has
     * type "id" and entry "email", the first call gives "id_email1" and a second view with the
     * same id gives "id_email2". When the id cannot be resolved to a resource name, as with a view
     * that has no id, the type string is used instead: type T gives T_1, then T_2.
     */
    fun getResourceName(
        view: View,
        screenName: String,
        formType: String
    ): String {
        DXALogger.default.log(
            buildLogMessage(
                method = "getResourceName",
                data = mapOf(
                    "form type" to formType
                )
            )
        )

        return try {
            val resourceName =
                "${view.resources.getResourceTypeName(view.id)}_${view.resources.getResourceEntryName(
                    view.id
                )}"
            // The screen's counter map must exist, which addForm guarantees before any scan.
            val resourceNames = formResourceNames[screenName]
            // A name not seen yet starts at 0, so the stored count after this step is 1 for the
            // first occurrence.
            val count = if (resourceNames?.containsKey(resourceName)!!) resourceNames[resourceName] else 0
            resourceNames[resourceName] = count!! + 1
            "$resourceName${formResourceNames[screenName]?.get(resourceName)}".also {
                DXALogger.default.log(
                    buildLogMessage(
                        "getResourceName",
                        data = mapOf(
                            "resourceName" to it,
                            "formResourcesNames" to formResourceNames.toString()
                        )
                    )
                )
            }
        } catch (e: Resources.NotFoundException) {
            // Views whose id cannot be resolved share one counter per type string on the screen.
            DXALogger.default.log(buildLogMessage("getResourceName RESOURCE NOT FOUND!!!!"))
            val resourceNames = formResourceNames[screenName]
            // Counts by type string, so the first unresolved text field and the first unresolved
            // checkbox each get number 1 under their own type.
            val count = if (resourceNames?.containsKey(formType)!!) resourceNames[formType] else 0
            resourceNames[formType] = count!! + 1
            "$formType${"_" + formResourceNames[screenName]?.get(formType)}".also {
                DXALogger.default.log(
                    buildLogMessage(
                        "getResourceName",
                        data = mapOf(
                            "resourceName" to it,
                            "formResourcesNames" to formResourceNames.toString()
                        )
                    )
                )
            }
        }
    }
}
