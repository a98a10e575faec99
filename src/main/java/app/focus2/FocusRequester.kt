/*
 * Finds focus targets beneath the nodes registered with a FocusRequester and hands each candidate
 * to a caller-supplied callback. For each registered node, searchFocusTargets walks the modifier
 * chain and layout children depth-first with an explicit stack. It also descends into delegating
 * nodes to reach FocusTargetNode instances. A target that cannot take focus is passed to
 * findChildFocusTarget along with the same callback. The companion holds sentinel requesters, and
 * its requestFocus passes a callback that focuses each accepted target. The Cancel and Default
 * sentinels must never be searched.
 */
package app.focus2

import androidx.compose.ui.focus.FocusTargetNode
import errors.throwIllegalState
import nodes.DelegatableNode
import nodes.DelegatingNode
import nodes.addLayoutNodeChildren
import nodes.popNode
import traversal.findChildFocusTarget
import ui.Modifier
import vectors.MutableVector

class FocusRequester {
    /**
     * The backing array starts with 16 empty slots, but only the first size entries are read, and
     * each one is cast to FocusRequesterNode.
     */
    val requesters: MutableVector<FocusRequesterNode> = MutableVector(arrayOfNulls(16))

    /**
     * onFound returns true to accept a target, which ends the walk for the current requester. The
     * result is true if any requester had a target accepted.
     */
    fun searchFocusTargets(onFound: (FocusTargetNode) -> Boolean): Boolean {
        // This throws IllegalStateException when called on the Cancel sentinel. Unspecified is not
        // checked, so it is searched like any other requester.
        check(this !== Cancel) {
            """
    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default
    before invoking any functions on the focusRequester.
"""
        }
        check(this !== Default) {
            """
    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default
    before invoking any functions on the focusRequester.
"""
        }
        val requesters = requesters

        val requesterCount = requesters.size
        // With no registered nodes, the method prints the warning to standard output and returns
        // false without throwing.
        if (requesterCount == 0) {
            println("""FocusRelatedWarning: 
   |   FocusRequester is not initialized. Here are some possible fixes:
   |
   |   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }
   |   2. Did you forget to add a Modifier.focusRequester() ?
   |   3. Are you attempting to request focus during composition? Focus requests should be made in
   |   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }
   |""".trimMargin())
            return false
        }

        val content = requesters.content
        var found = false
        for (i in 0 until requesterCount) {
            val focusRequesterNode: DelegatableNode = content[i] as FocusRequesterNode
            // Every registered node must be attached. A detached one aborts the whole search with
            // an exception, even if earlier requesters already accepted a target.
            if (!focusRequesterNode.node.isAttached) {
                throwIllegalState("visitChildren called on an unattached node")
            }
            // Depth-first walk over the requester's children; every requester is searched,
            // the walk of one requester stops at its first accepted focus target.
            val branches = MutableVector(arrayOfNulls<Modifier.Node>(16))
            // The walk starts from the node's next chain node when there is one. Otherwise it
            // starts from the layout children.
            val child = focusRequesterNode.node.child
            if (child == null) {
                addLayoutNodeChildren(branches, focusRequesterNode.node)
            } else {
                branches.add(child)
            }
            // The last entry is popped each time, so the most recently pushed branch is searched
            // first (depth-first).
            search@ while (branches.size != 0) {
                val branch = branches.removeAt(branches.size - 1)
                // 0x400 is the kind bit of focus target nodes
                if ((branch.aggregateChildKindSet and 0x400) == 0) {
                    // The branch's aggregate set lacks the focus-target kind, so its chain is not
                    // scanned and only its layout children are pushed.
                    addLayoutNodeChildren(branches, branch)
                    continue
                }
                // This follows child links along the chain until it reaches the first node whose
                // own kindSet has the focus-target bit.
                var chainNode: Modifier.Node? = branch
                while (chainNode != null) {
                    if ((chainNode.kindSet and 0x400) != 0) {
                        // A stack for delegating nodes with several matching delegates. It stays
                        // null until a second match appears.
                        var delegates: MutableVector<Modifier.Node>? = null
                        var current: Modifier.Node? = chainNode
                        while (current != null) {
                            if (current is FocusTargetNode) {
                                // A focusable target goes straight to onFound. A non-focusable one
                                // has its subtree searched by findChildFocusTarget, with the same
                                // callback deciding acceptance.
                                val accepted = if (current.focusProperties().canFocus) {
                                    onFound(current)
                                } else {
                                    findChildFocusTarget(current, 7, onFound)
                                }
                                if (accepted) {
                                    found = true
                                    // This leaves only the while loop, so the for loop moves on to
                                    // the next requester. found stays true.
                                    break@search
                                }
                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                // This scans the delegate list through child links. For example,
                                // with delegates A (no bit), B (bit), C (bit): B becomes current,
                                // then C's match pushes B and C onto delegates and clears current.
                                var delegate = current.delegate
                                var matches = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        matches++
                                        if (matches == 1) {
                                            current = delegate
                                        } else {
                                            if (delegates == null) {
                                                delegates = MutableVector(arrayOfNulls(16))
                                            }
                                            if (current != null) {
                                                delegates.add(current)
                                                current = null
                                            }
                                            delegates.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (matches == 1) {
                                    // With exactly one matching delegate, that delegate is
                                    // examined directly in the next pass, without using the stack.
                                    continue
                                }
                            }
                            // This covers rejected targets, nodes without the bit and multi-match
                            // delegating nodes. The loop ends once popNode yields null.
                            current = popNode(delegates)
                        }
                        // Only the first chain node carrying the bit is expanded. The rest of this
                        // chain is skipped, and no layout children of this branch are pushed.
                        break
                    }
                    chainNode = chainNode.child
                }
            }
        }
        return found
    }

    companion object {
        val Cancel = FocusRequester()

        val Default = FocusRequester()

        val Unspecified = FocusRequester()

        /**
         * The callback always accepts, so every requester with a reachable target gets
         * requestFocus on its first one. The boolean result is discarded.
         */
        fun requestFocus(requester: FocusRequester) {
            requester.searchFocusTargets { focusTargetNode ->
                focusTargetNode.requestFocus()
                true
            }
        }

    }
}
