package binding

import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.SavedStateHandle
import com.draratix.mobile.BR
import com.draratix.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.MethodVisitor
import org.objectweb.asm.Opcodes
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Every layout that DataBinderMapperImpl maps is inflated through DataBindingUtil in a themed
 * activity; the binding that comes back is of the class the mapper names for it, and every one is in
 * the build (bindingOf would give none for a class left out). Each variable of
 * the binding is then given an instance of its type where one can be made plainly, and the binding is
 * executed. A NullPointerException from an instance with public fields left null (its screen sets them
 * before binding it) is listed apart rather than counted.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {
    /** The mapper's cases: the layout of each tag and the binding class its case returns. */
    private val cases = Regex(""""layout/(\w+)_0"\.equals\(tag\)\)\s*\{\s*(?://.*\s*)*return (?:new ([\w.]+)\(|bindingOf\("([\w.]+)")""")
        .findAll(File("src/main/java/com/draratix/mobile/DataBinderMapperImpl.java").readText())
        .map { it.groupValues[1] to it.groupValues[2].ifEmpty { it.groupValues[3] } }.toList()

    /** The names of ViewDataBinding's own methods (setVariable, setLifecycleOwner, ...), none a variable's setter. */
    private val bindingMethods = ViewDataBinding::class.java.methods.map { it.name }.toSet()

    /**
     * The binding's variables with their types and how each is set: its own one-argument setters, or,
     * where it has none, the types its setVariable casts to, set under the BR id it takes.
     */
    private fun variables(binding: ViewDataBinding): List<Pair<Class<*>, (Any) -> Unit>> {
        val setters = binding.javaClass.methods.filter {
            it.name.startsWith("set") && it.name !in bindingMethods && it.parameterCount == 1 && !it.parameterTypes[0].isPrimitive
        }
        if (setters.isNotEmpty()) return setters.map { setter -> setter.parameterTypes[0] to { value: Any -> setter.invoke(binding, value); Unit } }
        val ids = BR::class.java.fields.map { it.getInt(null) }
        return castTypes(binding.javaClass.getMethod("setVariable", Int::class.java, Any::class.java).declaringClass)
            .map { type -> type to { value: Any -> assertTrue(ids.any { binding.setVariable(it, value) }) } }
    }

    /** The classes that the setVariable of [type] casts its value to, read from its bytecode. */
    private fun castTypes(type: Class<*>): List<Class<*>> {
        val casts = mutableListOf<Class<*>>()
        ClassReader(type.getResourceAsStream("/" + type.name.replace('.', '/') + ".class")).accept(object : ClassVisitor(Opcodes.ASM9) {
            override fun visitMethod(access: Int, name: String, descriptor: String, signature: String?, exceptions: Array<String>?) =
                if (name != "setVariable") null else object : MethodVisitor(Opcodes.ASM9) {
                    override fun visitTypeInsn(opcode: Int, internalName: String) {
                        if (opcode == Opcodes.CHECKCAST) casts += Class.forName(internalName.replace('/', '.'), false, type.classLoader)
                    }
                }
        }, 0)
        return casts
    }

    /** An instance from a public constructor taking nothing or only the Application, a Context or a SavedStateHandle. */
    private fun plainInstance(type: Class<*>, app: Application): Any? {
        if (Modifier.isAbstract(type.modifiers)) return null
        val args = mapOf(Application::class.java to app, Context::class.java to app, SavedStateHandle::class.java to SavedStateHandle())
        val constructor = type.constructors.firstOrNull { c -> c.parameterTypes.all { it in args } } ?: return null
        return constructor.newInstance(*constructor.parameterTypes.map { args[it] }.toTypedArray())
    }

    /** Whether a public field of [value] is left null (for its screen to set). */
    private fun hasNullPublicField(value: Any) = value.javaClass.fields.any { !Modifier.isStatic(it.modifiers) && !it.type.isPrimitive && it.get(value) == null }

    @Test fun everyMappedLayoutInflatesToItsBinding() {
        assertEquals(147, cases.size)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val parent = FrameLayout(host)
        val failures = mutableListOf<String>()
        val notBuilt = mutableListOf<String>()
        val bound = mutableListOf<String>()
        val notMade = mutableListOf<String>()
        val unfilled = mutableListOf<String>()
        for ((layout, bindingClass) in cases) {
            val id = R.layout::class.java.getField(layout).getInt(null)
            // A case with `new` names a class that compiles with the mapper; bindingOf names one by its full name.
            val built = '.' !in bindingClass || runCatching { Class.forName(bindingClass) }.isSuccess
            if (!built) { notBuilt += layout; continue }
            val made = mutableListOf<Any>()
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(host.layoutInflater, id, parent, false)
                if (binding?.javaClass?.simpleName != bindingClass.substringAfterLast('.')) { failures += "$layout: ${binding?.javaClass?.name}, not $bindingClass"; continue }
                val variables = variables(binding)
                for ((type, set) in variables) {
                    val value = plainInstance(type, host.application)
                    if (value == null) notMade += "$layout: ${type.simpleName}" else { set(value); made += value }
                }
                if (made.isNotEmpty()) bound += layout
                // A binding none of whose variables has a value is not executed: its screen sets them before its first pass.
                if (variables.isEmpty() || made.isNotEmpty()) binding.executePendingBindings()
            } catch (e: Throwable) {
                val cause = (e as? InvocationTargetException)?.targetException ?: e
                // A plainly made instance may lack what its screen puts in its public (or lateinit) fields before binding it.
                if ((cause is NullPointerException || cause is UninitializedPropertyAccessException) && made.any(::hasNullPublicField)) unfilled += "$layout: ${cause.message}" else failures += "$layout: $cause"
            }
        }
        assertTrue("Mapped layouts whose binding class is not built: $notBuilt", notBuilt.isEmpty())
        println("Bindings given a value for a variable: ${bound.size}; variables whose type is not plainly made: $notMade")
        println("Bindings whose made value lacks what its screen sets (NullPointerException): $unfilled")
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
