/*
 * Holds two untyped slots, `first` and `second`, that each constructor fills for a different role.
 * Roles include a Room DAO over the work dependency table, a response converter, a key/value
 * writer, and color stop arrays. Each method casts the slots back to the types it expects, so it
 * only works on an instance built by the matching constructor. Any other instance fails with a
 * ClassCastException. The two query methods run a parameterised SQL statement and always close the
 * cursor and release the statement.
 */
package app.gms.call

import android.app.AlertDialog
import androidx.work.impl.WorkDatabase_Impl
import app.db.QueryStatement
import com.google.android.gms.internal.measurement.L_2
import com.google.android.gms.internal.measurement.O1_2
import com.google.android.gms.internal.measurement.r_2
import converter.ResponseConverter
import http.ResponseBody
import serial.ValueReader
import serializer.BodySerializer
import work.DependencyInsertAdapter

/**
 * The interfaces implemented here read `first` and `second` with different types, so each use
 * depends on which constructor built the instance.
 */
class WorkDependencyDao : ResponseConverter, L_2 {
    val first: Any?
    var second: Any?

    constructor(host: DialogHost?, dialog: AlertDialog?) {
        // The host goes into `second` and the dialog into `first`, the reverse of the parameter
        // order.
        second = host
        first = dialog
    }

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    constructor(loader: ValueReader?, serializer: BodySerializer.FromString) {
        first = loader
        second = serializer
    }

    constructor(database: WorkDatabase_Impl) {
        first = database
        // The insert adapter is built on the same database that the query methods read from
        // `first`.
        second = DependencyInsertAdapter(database)
    }

    // Color stops: one color per position
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        // The size comes from `colors`, so `positions` must have at least that many entries. Every
        // element must be an Int or a Float respectively, or the cast throws.
        val size = colors.size
        val colorArray = IntArray(size)
        val positionArray = FloatArray(size)
        first = colorArray
        second = positionArray
        for (i in 0 until size) {
            colorArray[i] = colors[i] as Int
            positionArray[i] = positions[i] as Float
        }
    }

    constructor(startColor: Int, endColor: Int) {
        first = intArrayOf(startColor, endColor)
        // Two stops are placed at the ends, 0 and 1.
        second = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        // Three evenly spaced stops are placed at 0, 0.5 and 1.
        first = intArrayOf(startColor, centerColor, endColor)
        second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * This requires the instance to have been built with a ValueReader and a
     * `BodySerializer.FromString`. The body text is decoded with the serializer's format.
     */
    override fun convert(value: ResponseBody): Any? {
        val loader = first as ValueReader
        val serializer = second as BodySerializer.FromString
        val text = value.string()
        return serializer.format.decode(loader, text)
    }

    /**
     * Uses `second` as the key and `first` as the target. It writes the value under that key and
     * returns the same target.
     */
    override fun b(value: r_2): O1_2 {
        val key = second as String
        val result = first as O1_2
        result.e(key, value)
        return result
    }

    fun getDependentWorkIds(id: String?): ArrayList<String> {
        // Returns the ids of work specs that list the given id as a prerequisite.
        val _sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?"
        val _statement = QueryStatement.acquire(1, _sql)
        // A null id binds SQL NULL. Under SQL comparison rules, `= NULL` matches no row, so the
        // result is empty.
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        val __db = first as WorkDatabase_Impl
        __db.assertNotSuspendingTransaction()
        val _cursor = __db.query(_statement)
        try {
            // The list is presized to the cursor's row count.
            val _result = ArrayList<String>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0))
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    fun hasUnfinishedPrerequisites(id: String?): Boolean {
        // `COUNT(*)=0` yields 1 when no dependency row of this work spec points at a prerequisite
        // whose state is not 2. For example, with two prerequisites in states 2 and 0, the count
        // is 1 and the method returns false.
        val _sql =
                "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
        val _statement = QueryStatement.acquire(1, _sql)
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        val __db = first as WorkDatabase_Impl
        __db.assertNotSuspendingTransaction()
        val _cursor = __db.query(_statement)
        try {
            val _result: Boolean
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0) != 0
            } else {
                // An empty cursor is treated as false.
                _result = false
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
