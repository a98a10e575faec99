/*
 * Routes each call to target by casting it to the type that call needs: node add and remove go to
 * a DepthSortedSet, forward goes to a RegistrationRepositoryImpl, and logEvent goes to an
 * AnalyticsClient. Calling a method whose type does not match the target throws
 * ClassCastException. Kind decides only the default target and the toString form.
 */
package app.payment

import android.os.Bundle
import android.text.TextUtils
import app.analytics.AnalyticsClient
import app.analytics.AnalyticsCore
import app.analytics.EventSink
import app.analytics.LogEventTask
import app.tasks.TaskResult
import app.timing.TimeoutConfig
import app.tree.DepthComparator
import app.tree.DepthNode
import app.tree.DepthSortedSet
import checks.Preconditions
import net.soltezo.RouteTimer
import resources.Callback

/**
 * Shared holder whose [target] depends on [kind]: a depth-sorted node set, a timer,
 * a repository receiving forwarded results or an analytics client.
 */
class EventRouter(
    val kind: Int,
    val target: Any
) : Callback, EventSink {

    /**
     * Kind 3 gets a RouteTimer with the default timeout; every other kind gets an empty
     * DepthSortedSet ordered by DepthComparator.
     */
    constructor(kind: Int) : this(
        kind,
        if (kind == 3) RouteTimer(TimeoutConfig.defaultTimeout)
        else DepthSortedSet<DepthNode>(DepthComparator.instance)
    )

    fun addNode(d: DepthNode) {
        // Attachment is checked before the set is touched, for removal as well as for addition.
        if (!d.isAttached()) {
            Preconditions.throwIllegalState("DepthSortedSet.add called on an unattached node")
        }
        (target as DepthSortedSet<DepthNode>).add(d)
    }

    fun removeNode(d: DepthNode): Boolean {
        if (!d.isAttached()) {
            Preconditions.throwIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (target as DepthSortedSet<DepthNode>).remove(d)
    }

    override fun forward(result: TaskResult<*>) {
        (target as RegistrationRepositoryImpl).forward(result)
    }

    override fun logEvent(appId: String?, eventName: String, bundle: Bundle?) {
        // TextUtils.isEmpty counts both null and "" as missing, so either one takes the warning
        // path and no task is queued.
        if (TextUtils.isEmpty(appId)) {
            val core = (target as AnalyticsClient).core
            // With no core there is no logger, so the event is dropped without any record.
            if (core != null) {
                val logger = core.logger
                AnalyticsCore.checkLogger(logger)
                logger.eventLogger.warn("AppId not known when logging event", eventName)
            }
        } else {
            // With a known appId, logging runs as a task on the client's executor, not on the
            // calling thread.
            val task = LogEventTask(this, appId, eventName, bundle)
            (target as AnalyticsClient).executor().execute(task)
        }
    }

    override fun toString(): String {
        // Only kind 1 shows the target's text; other kinds use the default Object form.
        return when (kind) {
            1 -> target.toString()
            else -> super.toString()
        }
    }
}
