/*
 * Handles two kinds of events chosen by opcode, and the meaning of the three constructor values
 * depends on that opcode. With opcode 0, an EditorCommand is applied to an AnnotatedStateHolder:
 * the command's ordinal goes through EditorHost's mapping table to a branch number, and that
 * branch moves or extends the cursor, applies collected edits through the EditorHost, inserts a
 * line break or tab, or steps the undo and redo stacks. Any other opcode reads an ActivityResult
 * and either hands a returned code to the LandingViewModel or opens the forgotten-username screen.
 * Every path returns Unit.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.animation.factory.CommandFunction
import app.MiscFunction
import app.animation.factory.RangeFunction
import app.editing.CommitTextCommand
import app.editing.TextValue
import app.feature.AnalyticsLogger
import app.feature.Tracking
import app.gestures.SelectionFunction
import app.landing.LandingViewModel
import app.landing.LandingViewModelLambda
import app.launch.ActivityLauncher
import app.mobile.callbacks.ActivityResult
import app.text.TextRanges
import app.textinput.AnnotatedStateHolder
import com.draratix.mobile.ui.unauthenticated.forgot_username.ForgotUsernameActivity
import com.google.android.gms.internal.measurement.Y1_2
import kotlin.jvm.internal.Ref

/**
 * For opcode 0, target is the EditorCommand, host is the EditorHost and launcher is a BooleanRef
 * that branches 26 and 27 write into. For other opcodes, target is the LandingViewModel, host is a
 * Context and launcher is an ActivityLauncher.
 */
class EditorActionHandler(
    val target: Any?,
    val host: Any?,
    val launcher: Any?,
    val opcode: Int
) : Function1<Any?, Any?> {

    /**
     * Copies the constructor values into locals once; the branches below cast them according to
     * the opcode, so mismatched types throw ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val launcherValue = launcher
        val hostValue = host
        // Only the undo and redo branches set this, to the value they restored; it stays null when
        // a stack had nothing to move, so onValueChange is not called.
        var edited: TextValue? = null
        val targetValue = target
        when (opcode) {
            0 -> {
                val state = p1 as AnnotatedStateHolder
                val command = targetValue as EditorCommand
                // Branch number assigned to the command by the host's switch table.
                val branch = EditorHost.WhenMappings.commandIndex[command.ordinal]
                val editorRef = launcherValue as Ref.BooleanRef
                val uiState = hostValue as EditorHost
                when (branch) {
                    1 -> uiState.editor.copy(false)
                    2 -> uiState.editor.paste()
                    3 -> uiState.editor.cut()
                    // A collapsed selection steps back one position, while a range collapses to
                    // its start when isAtStart holds and to its end otherwise. pendingStyle is
                    // cleared even for empty text, but the cursor only moves when there is text.
                    4 -> {
                        state.editorState.pendingStyle = null
                        if (state.text.text.isNotEmpty()) {
                            if (TextRanges.isCollapsed(state.selection)) {
                                state.moveBackward()
                            } else if (state.isAtStart()) {
                                val start = TextRanges.selectionStart(state.selection)
                                state.moveCursor(start, start)
                            } else {
                                val end = TextRanges.selectionEnd(state.selection)
                                state.moveCursor(end, end)
                            }
                        }
                    }
                    // Mirror of branch 4: a collapsed selection steps forward, and a range
                    // collapses to its end when isAtStart holds, otherwise to its start.
                    5 -> {
                        state.editorState.pendingStyle = null
                        if (state.text.text.isNotEmpty()) {
                            if (TextRanges.isCollapsed(state.selection)) {
                                state.moveForward()
                            } else if (state.isAtStart()) {
                                val end = TextRanges.selectionEnd(state.selection)
                                state.moveCursor(end, end)
                            } else {
                                val start = TextRanges.selectionStart(state.selection)
                                state.moveCursor(start, start)
                            }
                        }
                    }
                    // isAtStart picks the direction: true uses nextOffset and false uses
                    // previousOffset, and a null offset leaves the cursor where it is. Branch 7
                    // swaps the two, and branches 31 and 32 repeat these moves and then extend the
                    // selection.
                    6 -> {
                        val editorState = state.editorState
                        editorState.pendingStyle = null
                        if (state.text.text.isNotEmpty()) {
                            if (state.isAtStart()) {
                                editorState.pendingStyle = null
                                if (state.text.text.isNotEmpty()) {
                                    val number = state.nextOffset()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.moveCursor(offset, offset)
                                    }
                                }
                            } else {
                                editorState.pendingStyle = null
                                if (state.text.text.isNotEmpty()) {
                                    val number = state.previousOffset()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.moveCursor(offset, offset)
                                    }
                                }
                            }
                        }
                    }
                    7 -> {
                        val editorState = state.editorState
                        editorState.pendingStyle = null
                        if (state.text.text.isNotEmpty()) {
                            if (state.isAtStart()) {
                                editorState.pendingStyle = null
                                if (state.text.text.isNotEmpty()) {
                                    val number = state.previousOffset()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.moveCursor(offset, offset)
                                    }
                                }
                            } else {
                                editorState.pendingStyle = null
                                if (state.text.text.isNotEmpty()) {
                                    val number = state.nextOffset()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.moveCursor(offset, offset)
                                    }
                                }
                            }
                        }
                    }
                    // Branches 8, 9, 14 and 15 delegate entirely to the state; here they neither
                    // clear pendingStyle nor check for empty text.
                    8 -> state.stepLineBackward()
                    9 -> state.stepLineForward()
                    // Needs both non-empty text and a computed layout; without a layout the cursor
                    // stays put. The second argument sets the direction: -1 here, 1 in branch 11.
                    10 -> {
                        if (state.text.text.isNotEmpty()) {
                            val layout = state.layout
                            if (layout != null) {
                                val offset = state.lineOffset(layout, -1)
                                state.moveCursor(offset, offset)
                            }
                        }
                    }
                    11 -> {
                        if (state.text.text.isNotEmpty()) {
                            val layout = state.layout
                            if (layout != null) {
                                val offset = state.lineOffset(layout, 1)
                                state.moveCursor(offset, offset)
                            }
                        }
                    }
                    // Works like branches 10 and 11 but uses lineLayout with pageOffset; a null
                    // lineLayout means no move.
                    12 -> {
                        if (state.text.text.isNotEmpty()) {
                            val lineLayout = state.lineLayout
                            if (lineLayout != null) {
                                val offset = state.pageOffset(lineLayout, -1)
                                state.moveCursor(offset, offset)
                            }
                        }
                    }
                    13 -> {
                        if (state.text.text.isNotEmpty()) {
                            val lineLayout = state.lineLayout
                            if (lineLayout != null) {
                                val offset = state.pageOffset(lineLayout, 1)
                                state.moveCursor(offset, offset)
                            }
                        }
                    }
                    14 -> state.jumpBackward()
                    15 -> state.jumpForward()
                    // isAtStart chooses between jumpBackward and jumpForward; branch 17 inverts
                    // the choice.
                    16 -> {
                        state.editorState.pendingStyle = null
                        if (state.text.text.isNotEmpty()) {
                            if (state.isAtStart()) {
                                state.jumpBackward()
                            } else {
                                state.jumpForward()
                            }
                        }
                    }
                    17 -> {
                        state.editorState.pendingStyle = null
                        if (state.text.text.isNotEmpty()) {
                            if (state.isAtStart()) {
                                state.jumpForward()
                            } else {
                                state.jumpBackward()
                            }
                        }
                    }
                    // Puts the cursor at offset 0; branch 19 puts it at the text length instead,
                    // for example 5 for "hello".
                    18 -> {
                        state.editorState.pendingStyle = null
                        if (state.text.text.isNotEmpty()) {
                            state.moveCursor(0, 0)
                        }
                    }
                    19 -> {
                        state.editorState.pendingStyle = null
                        val text = state.text
                        if (text.text.isNotEmpty()) {
                            val length = text.text.length
                            state.moveCursor(length, length)
                        }
                    }
                    // Branches 20 to 25 differ only in the function handed to collectEdits, and a
                    // null list means nothing is applied. Branch 25 passes ComposeUiLambda opcode
                    // 0, whose deletion command is built from the boundary offset of the
                    // AnnotatedStateHolder it receives.
                    20 -> {
                        val list = state.collectEdits(SelectionFunction(2))
                        if (list != null) {
                            uiState.applyEdits(list)
                        }
                    }
                    21 -> {
                        val list = state.collectEdits(MiscFunction(4))
                        if (list != null) {
                            uiState.applyEdits(list)
                        }
                    }
                    22 -> {
                        val list = state.collectEdits(CommandFunction(4))
                        if (list != null) {
                            uiState.applyEdits(list)
                        }
                    }
                    23 -> {
                        val list = state.collectEdits(RangeFunction(1))
                        if (list != null) {
                            uiState.applyEdits(list)
                        }
                    }
                    24 -> {
                        val list = state.collectEdits(EditFunction(1))
                        if (list != null) {
                            uiState.applyEdits(list)
                        }
                    }
                    25 -> {
                        val list = state.collectEdits(ComposeUiLambda(0))
                        if (list != null) {
                            uiState.applyEdits(list)
                        }
                    }
                    // A multi-line field commits a newline through applyEdits. A single-line field
                    // instead runs the host's action through the ShaderHolder's actionRunner and
                    // stores the returned flag in the BooleanRef, where the caller can read it
                    // after invoke returns.
                    26 -> {
                        if (!uiState.singleLine) {
                            uiState.applyEdits(Y1_2.s(CommitTextCommand("\n", 1)))
                        } else {
                            val holderScope = uiState.textFieldState.holderScope
                            editorRef.element = (holderScope.owner as ShaderHolder).actionRunner.runAction(uiState.action)
                        }
                    }
                    // A multi-line field gets a tab, while a single-line field commits nothing and
                    // reports false through the BooleanRef.
                    27 -> {
                        if (!uiState.singleLine) {
                            uiState.applyEdits(Y1_2.s(CommitTextCommand("\t", 1)))
                        } else {
                            editorRef.element = false
                        }
                    }
                    // Selects the whole text, for example 0 to 11 for "hello world"; empty text is
                    // left unchanged.
                    28 -> {
                        state.editorState.pendingStyle = null
                        val text = state.text
                        if (text.text.isNotEmpty()) {
                            state.moveCursor(0, text.text.length)
                        }
                    }
                    // Branches 29 to 44 repeat the plain move branches and then call
                    // extendSelection. extendSelection still runs when the move was skipped
                    // because the text was empty or a layout was missing.
                    29 -> {
                        state.moveBackward()
                        state.extendSelection()
                    }
                    30 -> {
                        state.moveForward()
                        state.extendSelection()
                    }
                    31 -> {
                        val editorState = state.editorState
                        editorState.pendingStyle = null
                        if (state.text.text.isNotEmpty()) {
                            if (state.isAtStart()) {
                                editorState.pendingStyle = null
                                if (state.text.text.isNotEmpty()) {
                                    val number = state.nextOffset()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.moveCursor(offset, offset)
                                    }
                                }
                            } else {
                                editorState.pendingStyle = null
                                if (state.text.text.isNotEmpty()) {
                                    val number = state.previousOffset()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.moveCursor(offset, offset)
                                    }
                                }
                            }
                        }
                        state.extendSelection()
                    }
                    32 -> {
                        val editorState = state.editorState
                        editorState.pendingStyle = null
                        if (state.text.text.isNotEmpty()) {
                            if (state.isAtStart()) {
                                editorState.pendingStyle = null
                                if (state.text.text.isNotEmpty()) {
                                    val number = state.previousOffset()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.moveCursor(offset, offset)
                                    }
                                }
                            } else {
                                editorState.pendingStyle = null
                                if (state.text.text.isNotEmpty()) {
                                    val number = state.nextOffset()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        state.moveCursor(offset, offset)
                                    }
                                }
                            }
                        }
                        state.extendSelection()
                    }
                    33 -> {
                        state.stepLineBackward()
                        state.extendSelection()
                    }
                    34 -> {
                        state.stepLineForward()
                        state.extendSelection()
                    }
                    35 -> {
                        state.jumpBackward()
                        state.extendSelection()
                    }
                    36 -> {
                        state.jumpForward()
                        state.extendSelection()
                    }
                    37 -> {
                        state.editorState.pendingStyle = null
                        if (state.text.text.isNotEmpty()) {
                            if (state.isAtStart()) {
                                state.jumpBackward()
                            } else {
                                state.jumpForward()
                            }
                        }
                        state.extendSelection()
                    }
                    38 -> {
                        state.editorState.pendingStyle = null
                        if (state.text.text.isNotEmpty()) {
                            if (state.isAtStart()) {
                                state.jumpForward()
                            } else {
                                state.jumpBackward()
                            }
                        }
                        state.extendSelection()
                    }
                    39 -> {
                        if (state.text.text.isNotEmpty()) {
                            val layout = state.layout
                            if (layout != null) {
                                val offset = state.lineOffset(layout, -1)
                                state.moveCursor(offset, offset)
                            }
                        }
                        state.extendSelection()
                    }
                    40 -> {
                        if (state.text.text.isNotEmpty()) {
                            val layout = state.layout
                            if (layout != null) {
                                val offset = state.lineOffset(layout, 1)
                                state.moveCursor(offset, offset)
                            }
                        }
                        state.extendSelection()
                    }
                    41 -> {
                        if (state.text.text.isNotEmpty()) {
                            val lineLayout = state.lineLayout
                            if (lineLayout != null) {
                                val offset = state.pageOffset(lineLayout, -1)
                                state.moveCursor(offset, offset)
                            }
                        }
                        state.extendSelection()
                    }
                    42 -> {
                        if (state.text.text.isNotEmpty()) {
                            val lineLayout = state.lineLayout
                            if (lineLayout != null) {
                                val offset = state.pageOffset(lineLayout, 1)
                                state.moveCursor(offset, offset)
                            }
                        }
                        state.extendSelection()
                    }
                    43 -> {
                        state.editorState.pendingStyle = null
                        if (state.text.text.isNotEmpty()) {
                            state.moveCursor(0, 0)
                        }
                        state.extendSelection()
                    }
                    44 -> {
                        state.editorState.pendingStyle = null
                        val text = state.text
                        if (text.text.isNotEmpty()) {
                            val length = text.text.length
                            state.moveCursor(length, length)
                        }
                        state.extendSelection()
                    }
                    // Collapses the selection to its low 32-bit offset, so a packed value whose
                    // low half is 7 puts the cursor at 7 and the high half is discarded.
                    45 -> {
                        state.editorState.pendingStyle = null
                        if (state.text.text.isNotEmpty()) {
                            val end = (state.selection and 0xffffffffL).toInt()
                            state.moveCursor(end, end)
                        }
                    }
                    // Undo first records the current text and selection in the history, then pops
                    // the top undo entry only if another entry lies beneath it, so this branch
                    // never empties the undo stack. The popped value moves onto the redo stack,
                    // its text length is subtracted from storedLength, and the entry beneath
                    // becomes the restored value. For example, with C on top of B after recording,
                    // C goes to redo and B is sent to onValueChange.
                    46 -> {
                        val history = uiState.history
                        if (history != null) {
                            history.record(TextValue.copyDefault(state.value, state.text, state.selection, 4))
                        }
                        val current = uiState.history
                        if (current != null) {
                            val undone = current.undoStack
                            if (undone != null) {
                                val previous = undone.next
                                if (previous != null) {
                                    current.undoStack = previous
                                    current.storedLength -= undone.value.text.text.length
                                    val value = undone.value
                                    val redo = current.redoStack
                                    current.redoStack = EditHistory.Entry(redo, value)
                                    edited = previous.value
                                }
                            }
                            if (edited != null) {
                                uiState.onValueChange.invoke(edited)
                            }
                        }
                    }
                    // Redo pops the top redo entry onto the undo stack, adds its text length back
                    // to storedLength and sends its value to onValueChange. Unlike undo it records
                    // nothing first, and an empty redo stack changes nothing.
                    47 -> {
                        val history = uiState.history
                        if (history != null) {
                            val redone = history.redoStack
                            if (redone != null) {
                                history.redoStack = redone.next
                                val value = redone.value
                                val undo = history.undoStack
                                history.undoStack = EditHistory.Entry(undo, value)
                                val length = history.storedLength
                                history.storedLength = value.text.text.length + length
                                edited = redone.value
                            }
                            if (edited != null) {
                                uiState.onValueChange.invoke(edited)
                            }
                        }
                    }
                    // These two branches do nothing; a branch number outside 1 to 49 throws
                    // NoWhenBranchMatchedException.
                    48, 49 -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val result = p1 as ActivityResult
                // -1 is Activity.RESULT_OK, and any other result code is ignored. Missing result
                // data falls back to Uri.EMPTY, so the query lookups run on an empty URI.
                if (result.resultCode == -1) {
                    val uri = result.data?.data ?: Uri.EMPTY
                    val code = uri.getQueryParameter("code")
                    val redirect = uri.getQueryParameter("redirect")
                    // A code query parameter takes precedence: the view model and the code go into
                    // a LandingViewModelLambda, which is passed to Y1_2.q together with
                    // viewModelScope. Only when there is no code does a redirect equal to
                    // find_email, ignoring case, open ForgotUsernameActivity through the launcher
                    // and then log the forgot-username screen view.
                    if (code != null) {
                        val vm = targetValue as LandingViewModel
                        Y1_2.q(
                            vm.viewModelScope, null, null,
                            LandingViewModelLambda(null, vm, code),
                            3
                        )
                    } else if (redirect != null && redirect.equals("find_email", ignoreCase = true)) {
                        val intent = Intent(hostValue as Context, ForgotUsernameActivity::class.java)
                        (launcherValue as ActivityLauncher).launch(intent)
                        AnalyticsLogger.logScreenView(Tracking.ScreenNames.forgot_username_press)
                    }
                }
            }
        }
        return Unit
    }
}
