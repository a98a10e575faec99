/*
 * Groups small static helpers with an instance that serves as several callback types. The helpers
 * check indices and byte ranges, handle two 32-bit values packed into one Long (x high, y low),
 * binary-search interval vectors and hash-sorted sets, walk view parents for a tagged lifecycle
 * owner, create view models by reflection and report missing serialized fields. Each instance logs
 * the outcome of a survey callback, and its kind chooses which supplier value get returns. The
 * companion helpers keep no state between calls.
 */
package app

import android.view.View
import android.view.ViewParent
import androidx.lifecycle.ViewModel
import annotated.AnnotatedString
import annotated.LinkAnnotation
import annotated.TextRanges
import collection.MutableObjectSet
import com.google.android.gms.internal.measurement.B4_2
import com.google.android.gms.internal.measurement.H5_2
import com.google.android.gms.internal.measurement.K4_2
import com.google.android.gms.internal.measurement.K5_2
import com.google.android.gms.internal.measurement.N4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.y4_2
import com.zalbetia.digital.mobilesdk.MDExternalError
import com.zalbetia.digital.mobilesdk.MDResultCallback
import app.dashboard.ui.Callback
import descriptors.SerialDescriptor
import flags.FlagSupplier
import graphics.SolidColor
import intervals.Interval
import timber.log.Timber
import app.network.HttpErrorReader
import arrays.BinarySearch
import app.feature.LogHelper
import vector.ObjectVector
import viewtree.ViewParents
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.ConcurrentModificationException
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.serialization.MissingFieldException

class MiscUtils(@JvmField val kind: Int) : Callback, MDResultCallback, FlagSupplier {
    companion object {
        const val kindNone: Int = 0

        const val flagNone: Int = 0

        const val modeNone: Int = 0

        @JvmStatic
        fun createWrapper(width: Float, color: Long): BorderStroke {
            return BorderStroke(width, SolidColor(color))
        }

        // Packs the same float bits into both the high and the low 32 bits.
        @JvmStatic
        fun packFloatBits(value: Float): Long {
            val bits = value.toRawBits().toLong()
            // For example, 1.0f has bits 0x3F800000, which gives 0x3F8000003F800000.
            return bits shl 32 or (bits and 0xFFFFFFFF)
        }

        // Binary search for the interval whose start index is the last one not greater than key.
        @JvmStatic
        fun findIndexByKey(key: Int, arr: ObjectVector): Int {
            var high = arr.size - 1
            var low = 0
            while (low < high) {
                val middle = ((high - low) / 2) + low
                val middleValue = (arr.values[middle] as Interval).startIndex
                if (middleValue == key) {
                    return middle
                }
                if (middleValue >= key) {
                    high = middle - 1
                } else {
                    low = middle + 1
                    // After stepping right, the new low is checked at once, so a key that falls
                    // between two starts returns the left interval without more looping.
                    if (key < (arr.values[low] as Interval).startIndex) {
                        return middle
                    }
                }
            }
            return low
        }

        @JvmStatic
        fun initArrays(set: MutableObjectSet, capacity: Int) {
            // The hash and value arrays are parallel and must share one capacity.
            set.hashes = IntArray(capacity)
            set.values = arrayOfNulls<Any>(capacity)
        }

        @JvmStatic
        fun regionsEqual(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
            // The caller must keep both offset plus byteCount ranges inside their arrays; a zero
            // count returns true.
            for (index in 0 until byteCount) {
                if (a[index + aOffset] != b[index + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkBounds(size: Long, offset: Long, byteCount: Long) {
            // The OR of the two values is negative if either one is, and size - offset < byteCount
            // avoids the overflow that offset + byteCount could cause; size 10, offset 4, count 7
            // throws.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun checkPosition(index: Int, size: Int) {
            // Unlike checkIndex, this allows index == size, which is an insertion position.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked first; an empty range with fromIndex equal to toIndex passes.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            } else if (fromIndex <= toIndex) {
                return
            } else {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun roundTowardZeroNegated(f: Float): Int {
            val i: Int
            // The value is rounded away from zero and then negated: 2.3 gives -3 and -2.3 gives 3.
            val rounded = if (f >= 0.0f) {
                ceil(f)
            } else {
                floor(f)
            }
            val castToInt = rounded.toInt()
            i = -castToInt
            return i
        }

        @JvmStatic
        fun <T : ViewModel> createViewModel(cls: Class<T>): T {
            try {
                // The class needs an accessible no-argument constructor; the listed reflection
                // failures are rethrown as RuntimeException.
                return cls.getDeclaredConstructor().newInstance()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $cls", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $cls", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $cls", e)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(s: String): HttpErrorReader {
            // connect runs at once, so network I/O happens on the calling thread and IOException
            // reaches the caller.
            val httpURLConnection = URL(s).openConnection() as HttpURLConnection
            httpURLConnection.requestMethod = "GET"
            httpURLConnection.connect()
            return HttpErrorReader(httpURLConnection)
        }

        @JvmStatic
        fun findViewTreeLifecycleOwner(view: View): androidx.lifecycle.r_2? {
            var it: View? = view
            while (it != null) {
                // Looks up the tag key that setViewTreeLifecycleOwner writes; the first view up
                // the chain that holds an owner wins.
                val owner: androidx.lifecycle.r_2? = it.getTag(2131363504) as? androidx.lifecycle.r_2
                if (owner != null) {
                    return owner
                }
                val parent: ViewParent? = ViewParents.parentOf(it)
                // The climb stops at the first parent that is not a View.
                if (parent !is View) {
                    break
                }
                it = parent
            }
            return null
        }

        @JvmStatic
        fun hasLinkAnnotation(c: AnnotatedString): Boolean {
            val length: Int = c.text.length
            val spans = c.spans
            // Null spans mean no annotations, so the result is false.
            if (spans != null) {
                var index = 0
                val size: Int = spans.size
                while (index < size) {
                    val range = spans[index]
                    // Returns on the first LinkAnnotation span whose range intersects the whole
                    // text range.
                    if (range.item is LinkAnnotation && TextRanges.intersect(0, length, range.start, range.end)) {
                        return true
                    }
                    index++
                }
            }
            return false
        }

        // Finds the slot holding key among the entries sharing the given hash; returns the inverted insertion point if absent.
        @JvmStatic
        fun indexOfOrdered(set: MutableObjectSet, key: Any?, hash: Int): Int {
            val size = set.size
            if (size == 0) {
                // -1 is inv(0), which means insert at slot 0.
                return -1
            }
            val index: Int
            try {
                index = BinarySearch.binarySearchInts(set.size, hash, set.hashes)
            } catch (e: IndexOutOfBoundsException) {
                // Reading past the arrays means the set changed size during the search, so the
                // error is reported as concurrent modification.
                throw ConcurrentModificationException()
            }
            if (index < 0 || key == set.values[index]) {
                return index
            }
            var end = index + 1
            // Equal hashes sit next to each other, and the search may land on any of them, so the
            // method scans forward and then backward.
            while (end < size && set.hashes[end] == hash) {
                if (key == set.values[end]) {
                    return end
                }
                end++
            }
            var start = index - 1
            while (start >= 0 && set.hashes[start] == hash) {
                if (key == set.values[start]) {
                    return start
                }
                start--
            }
            // With hashes [3, 7, 7, 9] and no matching key for hash 7, end stops at 3 and the
            // method returns inv(3) = -4.
            return end.inv()
        }

        // Adds the integer pair in intOffset to the float pair packed in offset.
        @JvmStatic
        fun addPackedFloats(offset: Long, intOffset: Long): Long {
            // The int halves are read as signed values: offset (1.5, 2.0) plus (3, -1) gives (4.5,
            // 1.0).
            val x = Float.fromBits((offset shr 32).toInt()) + (intOffset shr 32).toInt()
            val y = Float.fromBits(offset.toInt()) + intOffset.toInt()
            val xBits = x.toRawBits().toLong()
            val yBits = y.toRawBits().toLong()
            return xBits shl 32 or (yBits and 0xFFFFFFFF)
        }

        @JvmStatic
        fun multiplyPackedFloats(l: Long, l2: Long): Long {
            // Multiplies x by x and y by y; there is no cross term.
            val x = Float.fromBits((l shr 32).toInt()) * Float.fromBits((l2 shr 32).toInt())
            val y = Float.fromBits(l.toInt()) * Float.fromBits(l2.toInt())
            val xBits = x.toRawBits().toLong()
            val yBits = y.toRawBits().toLong()
            return xBits shl 32 or (yBits and 0xFFFFFFFF)
        }

        @JvmStatic
        fun roundPackedFloats(l: Long): Long {
            val roundedX = Math.round(Float.fromBits((l shr 32).toInt())).toLong()
            val roundedY = Math.round(Float.fromBits(l.toInt())).toLong()
            // Masking the low half stops a negative y from sign-extending over x: (2.6, -1.4)
            // packs as 0x00000003FFFFFFFF.
            return roundedY and 0xFFFFFFFF or (roundedX shl 32)
        }

        @JvmStatic
        fun setViewTreeLifecycleOwner(view: View, owner: androidx.lifecycle.r_2?) {
            // Passing null clears the owner for this view.
            view.setTag(2131363504, owner)
        }

        // Bits set in goldenMask but missing in seenMask name the absent fields.
        @JvmStatic
        fun throwMissingFields(seenMask: Int, goldenMask: Int, descriptor: SerialDescriptor) {
            val arrayList = ArrayList<String>()
            // For example, seen 0b101 and golden 0b111 give missing 0b010, so only element 1 is
            // named.
            var missing = seenMask.inv() and goldenMask
            var index = 0
            while (index < 32) {
                if (missing and 1 != 0) {
                    arrayList.add(descriptor.getElementName(index))
                }
                index++
                missing = missing ushr 1
            }
            // The method always throws, even when no bit is missing and the list is empty.
            throw MissingFieldException(descriptor.serialName, arrayList)
        }
    }

    override fun onError(e: MDExternalError?) {
        // A null error logs the text "null" as its message.
        Timber.d("Outage tracker survey error: " + e?.message, *arrayOfNulls<Any>(0))
    }

    override fun onSuccess() {
        LogHelper.log("Outage tracker survey shown")
    }

    override fun get(): Any? {
        // Kinds 9 to 15 each select one supplier, and any other kind falls to the default branch;
        // the branches for 11, 13 and the default convert their value to Int.
        when (this.kind) {
            9 -> {
                return (H5_2.b.get() as K5_2).f()
            }
            10 -> {
                return (K4_2.b.get() as N4_2).g()
            }
            11 -> {
                return (q4_2.b.get() as p4_2).k().toInt()
            }
            12 -> {
                return (q4_2.b.get() as p4_2).F()
            }
            13 -> {
                return (q4_2.b.get() as p4_2).J().toInt()
            }
            14 -> {
                return (q4_2.b.get() as p4_2).r()
            }
            15 -> {
                return (y4_2.b.get() as B4_2).j()
            }
            else -> {
                return (q4_2.b.get() as p4_2).l().toInt()
            }
        }
    }
}
