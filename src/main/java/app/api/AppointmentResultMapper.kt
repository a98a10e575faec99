/*
 * Converts a service response into a Result for a callback, choosing by kind how the data is read.
 * Kind 0 turns a list of appointment entities into Appointment models, deriving a time slot from
 * the start date and a numeric status from the status text. Any other kind only reports whether a
 * paperless-billing payload came back. Either way, the built value and the incoming error go to
 * BoolHash.deliver together with a Handler on the main looper, and instances serve as the
 * (response, error) function a ServiceCall listener expects.
 */
package app.api

import android.os.Handler
import android.os.Looper
import app.util.combine.DateFormats
import boolhash.BoolHash
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.AppointmentEntity
import com.draratix.mobile.service.entity.PaperlessBillingTransactionEntity
import com.draratix.mobile.service.network.DraratixResponse
import java.util.Calendar
import model.Appointment
import resources.Callback
import common.Result

class AppointmentResultMapper(
    val listener: Callback<*>?,
    val kind: Int
) : (DraratixResponse<*>?, ServiceError?) -> Unit {
    override fun invoke(response: DraratixResponse<*>?, error: ServiceError?) {
        when (kind) {
            0 -> {
                // The cast expects the data to be a list of entities, and null entries are
                // dropped. A null response or null data gives a null list rather than an empty
                // one.
                val appointmentResult = (response?.data as List<AppointmentEntity?>?)?.mapNotNull { entity ->
                    entity?.let {
                        val appointment = Appointment()
                        appointment.id = entity.id
                        appointment.startDate = entity.startDate
                        appointment.stopDate = entity.stopDate
                        appointment.createDate = entity.createDate
                        if (entity.startDate != null) {
                            val cal = DateFormats.newCalendar()
                            cal.time = entity.startDate!!

                            // The slot is set only when a start date exists, so an appointment
                            // without one keeps whatever default Appointment gives. For "PM" the
                            // weekday of the start date decides: a Saturday start becomes
                            // EYY_ITS_SATURDAY_NIGHT and any other day PM, while any text other
                            // than "AM" or "PM" becomes ANYTIME.
                            appointment.timeSlot = when (entity.timeSlot) {
                                "AM" -> Appointment.TimeSlot.AM
                                "PM" -> {
                                    if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                                        Appointment.TimeSlot.EYY_ITS_SATURDAY_NIGHT
                                    } else {
                                        Appointment.TimeSlot.PM
                                    }
                                }
                                else -> Appointment.TimeSlot.ANYTIME
                            }
                        }

                        // Matching is on the lowercased text, so "On Our Way" and "EN ROUTE" both
                        // give 136, and unknown text gives 0.
                        appointment.status = when (entity.status.lowercase()) {
                            "en route" -> 136
                            "on our way" -> 136
                            "in progress" -> 206
                            "complete" -> 270
                            "confirmed" -> 67
                            else -> 0
                        }
                        appointment
                    }
                }

                // The incoming error is passed through unchanged even when a list was built.
                BoolHash.deliver(listener as Callback<Any?>?, Result(appointmentResult, error), Handler(Looper.getMainLooper()))
            }

            else -> {
                // Only the presence of data matters here, since its fields are never read: the
                // result is Unit when data exists and null otherwise.
                val goPaperless = (response?.data as PaperlessBillingTransactionEntity?)?.let {
                    Unit
                }

                BoolHash.deliver(listener as Callback<Any?>?, Result(goPaperless, error), Handler(Looper.getMainLooper()))
            }
        }
    }
}
