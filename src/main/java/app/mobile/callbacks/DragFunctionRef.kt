/*
 * Function reference whose invoke reads field a of its q1.q_2 first argument and ignores the
 * second. It then hands Y1_2.q the owner's B.c() together with an F0_2 built from the owner and
 * that value.
 */
package app.mobile.callbacks

import C.E0_2
import C.F0_2
import com.google.android.gms.internal.measurement.Y1_2

class DragFunctionRef(
    adapt: Int,
    owner: Any?,
    kClass: Class<*>,
    name: String,
    methodSignature: String,
    flags: Int
) : kotlin.jvm.internal.a_2(adapt, owner, kClass, name, methodSignature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(result: Any?, any: Any?): Any? {
        val enum = (result as q1.q_2).a

        val self = this.a as E0_2
        Y1_2.q(
            self.B.c(),
            null,
            null,
            F0_2(self, enum, null),
            3
        )
        return Unit
    }
}
