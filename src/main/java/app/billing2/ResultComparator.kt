/*
 * Orders update results ascending by their order value using compareValues, which ranks null below
 * any value.
 */
package app.billing2

import com.draratix.mobile.data.network.entity.UpdatesEntity
import java.util.Comparator

class ResultComparator : Comparator<UpdatesEntity.Result> {
    override fun compare(a: UpdatesEntity.Result, b: UpdatesEntity.Result): Int =
        compareValues(a.order, b.order)
}
