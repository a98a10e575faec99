/*
 * Chooses the shared RandomBase once, when the class initializes: a ThreadLocalRandomHolder below
 * SDK 34, and otherwise a ThreadLocalRandomSource, which is also the choice when the SDK level is
 * null. A serializable default instance is exposed as well.
 */
package app.random

import java.io.Serializable
import platform.PlatformVersion
import random.ThreadLocalRandomSource

abstract class RandomProvider {
    class SerializedDefault : RandomProvider(), Serializable

    companion object {
        @JvmField
        val serializableDefault: SerializedDefault = SerializedDefault()

        @JvmField
        val provider: RandomBase

        init {
            val sdkInt = PlatformVersion.Holder.sdkInt
            provider = if (sdkInt != null && sdkInt < 34) {
                ThreadLocalRandomHolder()
            } else {
                ThreadLocalRandomSource()
            }
        }
    }
}
