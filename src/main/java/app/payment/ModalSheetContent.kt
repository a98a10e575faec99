/*
 * Shows OptionsSheet with the two option callbacks passed straight through, ignoring the first
 * argument. When flag bit 0 is clear, bit 4 is set and composer.C() is true, it only calls
 * composer.g().
 */
package app.payment

class ModalSheetContent(
    val onFirstOptionChanged: (Boolean) -> Unit,
    val onSecondOptionChanged: (Boolean) -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as h0.j_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            OptionsSheet(null, onFirstOptionChanged, onSecondOptionChanged, composer, 0)
        }
        return Unit
    }
}
