/*
 * Groups unrelated callbacks behind one class selected by kind. c streams a JSON object into a
 * builder and returns what builder.a() produces, requiring a reader positioned at an object start
 * and consuming it through its end. d logs analytics for a dialled phone number, with the two
 * kinds differing only in how non-digits are stripped. e passes its container straight to
 * TransportRegistrar.c, and the companion holds static helpers used from other code.
 */
package app.billing.autopay

import android.util.JsonReader
import androidx.compose.runtime.Composer
import app.Resource
import app.feature.AnalyticsLogger
import app.feature.AnalyticsScreen
import com.google.firebase.datatransport.TransportRegistrar
import java.util.regex.Pattern

class ConfigAdapter(val kind: Int) : wa.a_2.a_3, h8.a_2.a_3, Y7.d_2 {
    /**
     * Unknown keys are skipped, so fields may come in any order and extra fields are tolerated; a
     * repeated key overwrites the earlier value, and an absent key leaves its builder field
     * untouched.
     */
    override fun c(json: JsonReader): Any {
        val builder = g8.W_2.a_2()
        json.beginObject()
        while (json.hasNext()) {
            when (json.nextName()) {
                "parameterKey" -> {
                    val instance = builder
                    val appCompatDelegate = json.nextString()
                    if (appCompatDelegate == null) {
                        throw NullPointerException("Null parameterKey")
                    } else {
                        instance.b = appCompatDelegate
                    }
                }
                "parameterValue" -> {
                    val instance = builder
                    val appCompatDelegate = json.nextString()
                    if (appCompatDelegate == null) {
                        throw NullPointerException("Null parameterValue")
                    } else {
                        instance.c = appCompatDelegate
                    }
                }
                "templateVersion" -> {
                    builder.d = json.nextLong()
                    // ORs value 1 into builder.e while keeping other bits, e.g. 0 becomes 1 and 2
                    // becomes 3.
                    builder.e = (builder.e.toInt() or 1).toByte()
                }
                "rolloutVariant" -> {
                    // rolloutVariant must itself be a JSON object, and both of its ids are
                    // required.
                    json.beginObject()
                    var id = null as String?
                    var variantId = null as String?
                    while (json.hasNext()) {
                        when (json.nextName()) {
                            "rolloutId" -> {
                                id = json.nextString()
                                if (id == null) {
                                    throw NullPointerException("Null rolloutId")
                                }
                            }
                            "variantId" -> {
                                variantId = json.nextString()
                                if (variantId == null) {
                                    throw NullPointerException("Null variantId")
                                }
                            }
                            else -> {
                                json.skipValue()
                            }
                        }
                    }
                    json.endObject()
                    // Each missing name is appended with a leading space, so with both absent the
                    // message reads "Missing required properties: rolloutId variantId".
                    if (id == null || variantId == null) {
                        val sb = StringBuilder()
                        if (id == null) {
                            sb.append(" rolloutId")
                        }
                        if (variantId == null) {
                            sb.append(" variantId")
                        }
                        throw IllegalStateException("Missing required properties:" + sb)
                    }
                    // Only a complete pair is stored; a later rolloutVariant key replaces it.
                    builder.a = g8.X_2(id, variantId)
                }
                else -> {
                    json.skipValue()
                }
            }
        }
        // The object must be closed before building so the reader is left just past this object
        // for its caller.
        json.endObject()
        return builder.a()
    }

    /**
     * Both branches call trackAction first, then keep only digits, so "1 (800) 555-0103" becomes
     * "18005550103" and logs the emergency electric name; a number matching none of the listed
     * strings logs nothing further.
     */
    override fun d(value: String) {
        val screen = AnalyticsScreen
        when (kind) {
            1 -> {
                val dialogCommonInputBinding = value
                Resource.trackAction("OutageAuthEmergencyCall")
                when (dialogCommonInputBinding.replace(Regex("[^\\d]"), "")) {
                    "18005550104" -> {
                        AnalyticsLogger.logEvent(screen, AnalyticsScreen.AnalyticsScreenName.phone_number_emergency_gas)
                    }
                    "18005550103" -> {
                        AnalyticsLogger.logEvent(screen, AnalyticsScreen.AnalyticsScreenName.phone_number_emergency_electric)
                    }
                    "18005550100", "18005550102", "18005550101" -> {
                        AnalyticsLogger.logEvent(screen, AnalyticsScreen.AnalyticsScreenName.phone_number_main)
                    }
                }
            }
            else -> {
                val dialogCommonInputBinding = value
                Resource.trackAction("OutageAuthEmergencyCall")
                // Same digit stripping as kind 1, done with java.util.regex instead of a Kotlin
                // Regex.
                when (Pattern.compile("[^\\d]").matcher(dialogCommonInputBinding).replaceAll("")) {
                    "18005550104" -> {
                        AnalyticsLogger.logEvent(screen, AnalyticsScreen.AnalyticsScreenName.phone_number_emergency_gas)
                    }
                    "18005550103" -> {
                        AnalyticsLogger.logEvent(screen, AnalyticsScreen.AnalyticsScreenName.phone_number_emergency_electric)
                    }
                    "18005550100", "18005550102", "18005550101" -> {
                        AnalyticsLogger.logEvent(screen, AnalyticsScreen.AnalyticsScreenName.phone_number_main)
                    }
                }
            }
        }
    }

    override fun e(container: Y7.s_2): Any {
        return TransportRegistrar.c(container)
    }

    companion object {

        // Closes the current replace group, opens the next one and reads its remembered value
        @JvmStatic
        fun nextGroupRemembered(key: Int, composerImpl: Composer): Any? {
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(key)
            return composerImpl.rememberedValue()
        }

        @JvmStatic
        fun provideBoxed(duration: Long, durationBuilder: app.compose.runtime.J_2): app.compose.runtime.D0_2 {
            // The duration is wrapped before being handed to durationBuilder.b, whose result is
            // returned as is.
            return durationBuilder.b(A0.J_2(duration))
        }

        @JvmStatic
        fun appendList(appCompatDelegate: StringBuilder, list: List<*>, lineRequestLog: Char): String {
            // Appends the list's string form, e.g. [1, 2], then the char, and returns the whole
            // builder text including anything it already held; the builder is changed in place.
            appCompatDelegate.append(list)
            appCompatDelegate.append(lineRequestLog)
            return appCompatDelegate.toString()
        }

        @JvmStatic
        fun singleEntryMap(parentFragment: Class<*>, requestTimeoutMs: s8.a_2): HashMap<Class<*>, s8.a_2> {
            // A fresh mutable map with exactly one entry, which the caller may extend.
            val r = HashMap<Class<*>, s8.a_2>()
            r.put(parentFragment, requestTimeoutMs)
            return r
        }

    }
}
