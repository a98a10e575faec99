/*
 * Runs one of several unrelated two-argument behaviours chosen by caseId, and each branch casts
 * captured to the type it needs. The branches wrap the result of captured.a, fold context elements
 * while checking where emissions come from, record changed elements under the lock of captured,
 * save a state value, merge change notifications, map service responses into models, and finally
 * call a y.L_2. Each service branch takes a nullable response and a nullable error, builds a
 * ServiceResult from both and hands it to a callback on the main looper. The secondary constructor
 * always selects id 9, which lands in the else branch.
 */
package app.flowlayout

import android.os.Handler
import android.os.Looper
import app.billing.autopay.ResponseHandler2
import app.billing.autopay.ResponseHandler4
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.AccountLookupEntity
import com.draratix.mobile.data.network.entity.BudgetBillingTransactionEntity
import com.draratix.mobile.service.entity.PaymentArrangementEntity
import com.draratix.mobile.service.entity.SSOEntity
import com.draratix.mobile.service.network.DraratixResponse
import com.google.android.gms.internal.measurement.Y1_2
import kotlin.coroutines.resume
import model.AccountEntry
import model.BudgetSummary
import model.PaymentArrangement
import model.Sso
import payment.PaymentHandler
import results.ServiceResult
import runnables.CallbackRunnable
import threading.postResult
import ui.UiCallback

/**
 * caseId must match the type held in captured; a mismatch fails with ClassCastException on the
 * first invoke.
 */
class MultiActionLambda(
    val caseId: Int,
    val captured: Any?,
) : Function2<Any?, Any?, Any?> {

    constructor(captured: y.L_2, i: Int) : this(9, captured)

    override operator fun invoke(first: Any?, second: Any?): Any? {
        return when (caseId) {
            0 -> {
                val size = first as q1.l
                val layoutDirection = second as q1.m_2
                q1.j_2((captured as t0.c_2).a(0L, size.a, layoutDirection))
            }

            1 -> {
                // Works as a fold step: first is the running count and second is the element, and
                // the returned count becomes the next accumulator.
                var count = first as Int
                val element = second as B9.g_2.a_2
                val key = element.key
                // The collecting side's element for the same key is looked up in captured.m, so
                // each element is compared with its counterpart.
                val collectElement = (captured as aa.v_2).m.q(key)
                if (key === W9.g0_2.a_2.a) {
                    val collectJob = collectElement as W9.g0_2?
                    // Walk up from the emitting job until the collecting job or a non-scope job is reached.
                    var emissionParent = element as W9.g0_2?
                    while (true) {
                        if (emissionParent == null) {
                            break
                        }
                        // The walk stops at null, at collectJob, or at an element that is not a
                        // ba.r_2. The check below passes only when it stopped exactly at
                        // collectJob.
                        if (emissionParent === collectJob || emissionParent !is ba.r_2) {
                            break
                        }
                        val handle = W9.k0_2.b.get(emissionParent) as W9.m_2?
                        emissionParent = handle?.parent
                    }
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    if (collectJob != null) {
                        // A null collectJob passes the check only when the walk ended at null, and
                        // then the count is left unchanged.
                        count++
                    }
                } else if (element !== collectElement) {
                    // Any mismatched element sets the count to Int.MIN_VALUE, far below any count
                    // reached by increments.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }

            2 -> {
                val recomposer = captured as app.compose.runtime.I0_2
                val changed = first as Set<*>
                // All bookkeeping runs under recomposer.b. The value returned from the lock is
                // resumed only after the lock has been released.
                val continuation = synchronized(recomposer.b) {
                    // This compares by the declaration order of d_2, so every state from Idle
                    // onward accepts the changes. Earlier states make the block return null, and
                    // then nothing is resumed.
                    if ((recomposer.t.value as app.compose.runtime.I0_2.d_2) >= app.compose.runtime.I0_2.d_2.Idle) {
                        val invalidations = recomposer.g
                        // A j0.e_2 is walked through its backing arrays directly instead of being
                        // iterated.
                        if (changed is j0.e_2<*>) {
                            val scatterSet = changed.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            val lastIndex = metadata.size - 2
                            // Scan the metadata groups and visit every occupied slot.
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        // Each metadata word covers eight slots except the last
                                        // word scanned. For i below lastIndex the shift gives 0
                                        // and bitCount is 8; for i equal to lastIndex it gives 1
                                        // and bitCount is 7, and the scan then stops.
                                        val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until bitCount) {
                                            if (slot and 0xffL < 128L) {
                                                // Slot j of word i maps to element index i * 8 + j;
                                                // for example, word 2, slot 3 is element 19.
                                                val element = elements[(i shl 3) + j]
                                                // An r0.s_2 element is recorded only when d0(1)
                                                // returns true; every other element is always
                                                // recorded, and the loop over a plain set below
                                                // applies the same rule.
                                                if (element !is r0.s_2 || element.d0(1)) {
                                                    invalidations.d(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (bitCount != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is r0.s_2 && !element.d0(1)) {
                                    continue
                                }
                                invalidations.d(element)
                            }
                        }
                        // z() runs after all invalidations are recorded, and its result, possibly
                        // null, is the continuation resumed below.
                        recomposer.z()
                    } else {
                        null
                    }
                }
                continuation?.resume(Unit)
                Unit
            }

            3 -> {
                val scope = first as q0.n_2
                val state = second as h0.j0_2<*>
                // Only r0.k_2 states are accepted here; any other implementation fails at once.
                if (state !is r0.k_2<*>) {
                    throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
                }
                @Suppress("UNCHECKED_CAST")
                val save = (captured as U0.t0_2).a as Function2<q0.n_2, Any?, Any?>
                val saved = save.invoke(scope, state.value)
                // A null result from the save function means nothing is stored for this state.
                if (saved != null) {
                    // The saved value is wrapped together with whatever state.a() returns.
                    @Suppress("UNCHECKED_CAST")
                    h0.r0_2(saved, state.a() as h0.f1_2<Any?>)
                } else {
                    null
                }
            }

            4 -> {
                val changes = first as Set<*>
                // Updates observer.b without a lock: the new changes are merged with whatever is
                // pending, then swapped in.
                while (true) {
                    val observer = captured as r0.n_2
                    val pending = observer.b
                    val old = pending.get()
                    // With nothing pending the set is stored as it is. A pending Set is combined
                    // with the new set, and a pending List has the changes appended. Any other
                    // pending value goes to h0.n_2.d with an error message.
                    val all: Collection<*> = when {
                        old == null -> changes
                        old is Set<*> -> x9.n_2.E(arrayOf<Set<*>>(old, changes)) as Collection<*>
                        old !is List<*> -> h0.n_2.d("Unexpected notification")
                        else -> x9.s_2.i0(old as Collection<*>, Y1_2.s(changes) as Iterable<*>)
                    }
                    do {
                        // On success, observer.a is invoked only when c() is true. If another
                        // thread replaced the pending value, the outer loop rebuilds the merge
                        // from the new value.
                        if (pending.compareAndSet(old, all)) {
                            if (observer.c()) {
                                observer.a.invoke(C.C_2(7, observer))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }

            5 -> {
                // The response and the error are independent and either may be null. Both reach
                // the ServiceResult, and only the data is mapped on the way.
                val serviceError = second as ServiceError?
                val data = (first as DraratixResponse<*>?)?.data as SSOEntity?
                val dataMap =
                    if (data != null)
                        // Each field is copied straight from the entity; null data gives a null
                        // model, not an empty one.
                        Sso().apply {
                            clientID = data.clientId
                            auth_key = data.authKey
                            access_token = data.accessToken
                            userType = data.userType
                            email = data.email
                            username = data.username
                        }
                    else null
                val result = ServiceResult(dataMap, serviceError)
                // Posting to the main looper means the handler runs later on that thread, never
                // inside this call.
                Handler(Looper.getMainLooper()).post(CallbackRunnable(captured as ResponseHandler4, 2, result))
                Unit
            }

            6 -> {
                val serviceError = second as ServiceError?
                @Suppress("UNCHECKED_CAST")
                val data = (first as DraratixResponse<*>?)?.data as List<AccountLookupEntity?>?
                val mapped: ArrayList<AccountEntry>? =
                    if (data != null) {
                        val list = ArrayList<AccountEntry>()
                        // Null list items are skipped, so the result can be shorter than the
                        // response list.
                        for (item: AccountLookupEntity? in data) {
                            val entry: AccountEntry? =
                                if (item != null) {
                                    AccountEntry().apply {
                                        val details = item.accountDetails
                                        name = details.name.orEmpty()
                                        // Missing detail strings become empty strings rather than
                                        // nulls.
                                        accountNumber = details.accountNumber.orEmpty()
                                        serviceAddress = details.serviceAddress.orEmpty()
                                    }
                                } else null
                            if (entry != null) {
                                list.add(entry)
                            }
                        }
                        list
                    } else null
                val result = ServiceResult(mapped, serviceError)
                Handler(Looper.getMainLooper()).post(CallbackRunnable(captured as ResponseHandler2, 2, result))
                Unit
            }

            7 -> {
                val serviceError = second as ServiceError?
                val entity = (first as DraratixResponse<*>?)?.data as BudgetBillingTransactionEntity?
                val summary: BudgetSummary? =
                    if (entity != null) {
                        // Only the estimated amount is carried over.
                        BudgetSummary().apply { estimatedAmount = entity.estimatedAmount }
                    } else null
                val result = ServiceResult(summary, serviceError)
                // Unlike the other service branches, this one hands posting to postResult, passing
                // a main-looper handler.
                postResult(captured as UiCallback, result, Handler(Looper.getMainLooper()))
                Unit
            }

            8 -> {
                val serviceError = second as ServiceError?
                val data = (first as DraratixResponse<*>?)?.data as PaymentArrangementEntity?
                val arrangement: PaymentArrangement? =
                    if (data != null) {
                        // Only the first arrangement is used; an empty list leaves entry as
                        // PaymentArrangement(0) set it.
                        PaymentArrangement(0).apply {
                            message = data.message
                            val arrangements: List<PaymentArrangementEntity.PAData> = data.arrangements
                            if (!arrangements.isEmpty()) {
                                entry = arrangements[0]
                            }
                        }
                    } else null
                val result = ServiceResult(arrangement, serviceError)
                Handler(Looper.getMainLooper()).post(CallbackRunnable(captured as PaymentHandler, 2, result))
                Unit
            }

            else -> {
                // This branch is reached for id 9 from the secondary constructor and for any other
                // unlisted id. The composer is passed to captured.a together with the flags from
                // ga.b_2.i(1).
                val composer = first as h0.j_2
                second as Int
                val changedFlags = ga.b_2.i(1)
                (captured as y.L_2).a(changedFlags, composer)
                Unit
            }
        }
    }
}
