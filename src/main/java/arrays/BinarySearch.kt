/*
 * Binary search over the first size elements of a sorted Int or Long array: a match returns its
 * index, and a miss returns the bitwise inverse of the insertion point. Note that the two methods
 * take their arguments in different orders.
 */
package arrays

object BinarySearch {
    @JvmField val EMPTY_INTS: IntArray = IntArray(0)
    @JvmField val EMPTY_LONGS: LongArray = LongArray(0)
    @JvmField val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

    @JvmStatic
    fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
        var low = 0
        var high = size - 1
        while (true) {
            if (low > high) {
                // For example, searching for 5 in [1, 3, 7] ends with low 2 and high 1, so the
                // result is inv(2) = -3.
                return low.inv()
            }
            // The unsigned shift halves the sum correctly even if low + high overflows Int. With
            // duplicates, any one of the equal indices may be returned.
            val mid = (low + high).ushr(1)
            val midVal = array[mid]
            if (midVal < value) {
                low = mid + 1
            } else if (midVal > value) {
                high = mid - 1
            } else {
                return mid
            }
        }
    }

    @JvmStatic
    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var low = 0
        var high = size - 1
        while (true) {
            if (low > high) {
                return low.inv()
            }
            val mid = (low + high).ushr(1)
            val midVal = array[mid]
            if (midVal < value) {
                low = mid + 1
            } else if (midVal > value) {
                high = mid - 1
            } else {
                return mid
            }
        }
    }
}
