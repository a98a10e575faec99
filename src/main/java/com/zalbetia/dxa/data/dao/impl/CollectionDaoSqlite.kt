/*
 * Stores analytics collection records in one SQLite table, encrypting every column except the
 * integer row id. Writes first turn a typed subclass into a plain DXACollection whose data is a
 * JSON string (serializeCollection). They then map that to encrypted ContentValues
 * (toContentValues) and tag the row with the encrypted screen id. Reads go the other way:
 * fromCursor decrypts a row into a plain DXACollection, and toTypedDXACollection decodes the JSON
 * back into the subclass chosen by the type string. The type string in column CO3 is the only link
 * between the two directions, so each type handled on write needs a matching branch on read.
 */
package com.zalbetia.dxa.data.dao.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.database.sqlite.transaction
import com.zalbetia.dxa.common.entity.AppError
import com.zalbetia.dxa.common.entity.AppMiscellaneous
import com.zalbetia.dxa.common.entity.Attention
import com.zalbetia.dxa.common.entity.Crash
import com.zalbetia.dxa.common.entity.CustomDimension
import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.entity.DXACollectionAppError
import com.zalbetia.dxa.common.entity.DXACollectionAppMisc
import com.zalbetia.dxa.common.entity.DXACollectionCrash
import com.zalbetia.dxa.common.entity.DXACollectionDimension
import com.zalbetia.dxa.common.entity.DXACollectionEndScreen
import com.zalbetia.dxa.common.entity.DXACollectionFieldView
import com.zalbetia.dxa.common.entity.DXACollectionFieldViewError
import com.zalbetia.dxa.common.entity.DXACollectionFormMeta
import com.zalbetia.dxa.common.entity.DXACollectionFormView
import com.zalbetia.dxa.common.entity.DXACollectionFormViewError
import com.zalbetia.dxa.common.entity.DXACollectionGoal
import com.zalbetia.dxa.common.entity.DXACollectionHttpError
import com.zalbetia.dxa.common.entity.DXACollectionImages
import com.zalbetia.dxa.common.entity.DXACollectionNetwork
import com.zalbetia.dxa.common.entity.DXACollectionPerformance
import com.zalbetia.dxa.common.entity.DXACollectionPlaceHolder
import com.zalbetia.dxa.common.entity.DXACollectionSamplingStatus
import com.zalbetia.dxa.common.entity.DXACollectionScrollAttention
import com.zalbetia.dxa.common.entity.DXACollectionStartScreen
import com.zalbetia.dxa.common.entity.DXACollectionTouchEnd
import com.zalbetia.dxa.common.entity.DXACollectionTouchMove
import com.zalbetia.dxa.common.entity.DXACollectionTouchStart
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.entity.FieldViewError
import com.zalbetia.dxa.common.entity.FormMeta
import com.zalbetia.dxa.common.entity.FormView
import com.zalbetia.dxa.common.entity.FormViewError
import com.zalbetia.dxa.common.entity.Goal
import com.zalbetia.dxa.common.entity.HttpError
import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.common.entity.Network
import com.zalbetia.dxa.common.entity.Performance
import com.zalbetia.dxa.common.entity.SamplingStatus
import com.zalbetia.dxa.common.entity.StartScreen
import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.entity.jsonSerializer
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.dao.CollectionDao
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

/**
 * Implements CollectionDao over an open SQLiteDatabase, and no method here creates the table, so
 * it must already exist from createTable. The encryptor and dbKey properties are not referenced
 * directly anywhere in this class.
 */
class CollectionDaoSqlite(
    override val database: SQLiteDatabase,
    override val encryptor: Encryptor,
    override val dbKey: String
) : CollectionDao{

    /**
     * Inserts one record for a screen. Serialization runs before the transaction opens, so an
     * unknown type or a JSON failure throws without touching the database.
     */
    override suspend fun addCollection(screenId: Long, collection: DXACollection) {
        val typedCollection = collection.serializeCollection()

        // The androidx transaction block begins an exclusive transaction and marks it successful
        // only if the block returns normally, so an exception from insertOrThrow rolls the insert
        // back and propagates to the caller.
        database.transaction {
            // toContentValues leaves out the id, so AUTOINCREMENT assigns a new one and any id on
            // the passed collection is ignored.
            val values = typedCollection.toContentValues()
            // The screen id is stored encrypted as text. getCollections finds rows by comparing
            // against encryptLong(screenId), which only matches when encrypting the same number
            // yields the same string each time.
            values.put(SCREEN_ID_COLUMN_NAME, encryptLong(screenId))
            insertOrThrow(TABLE_NAME, null, values)
        }
    }

    /**
     * Inserts a batch in a single transaction: if any element fails to serialize or insert, every
     * row of the batch is rolled back. An empty list opens and commits a transaction with no
     * writes. Unlike addCollection, serialization happens inside the transaction here.
     */
    override suspend fun addCollections(screenId: Long, list: List<DXACollection>) {
        database.transaction {
            list.forEach {
                // Each element is serialized on its own, so one batch may mix different
                // subclasses.
                val values = it.serializeCollection().toContentValues()
                values.put(SCREEN_ID_COLUMN_NAME, encryptLong(screenId))
                insertOrThrow(TABLE_NAME, null, values)
            }
        }
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    override suspend fun getCollections(screenId: Long): List<DXACollection> {
        // The selection compares ciphertext to ciphertext, since the screen id column never holds
        // the plain number.
        database.query(TABLE_NAME,
            null,
            """${SCREEN_ID_COLUMN_NAME} = ?""",
            arrayOf(encryptLong(screenId)),
            null,
            null,
            null).use {
            // Returning from inside use still lets use close the cursor first. When no rows match,
            // the result is an empty list.
            return mutableListOf<DXACollection>().apply {
                while (it.moveToNext()){
                    add(fromCursor(it))
                }
            }
        }
    }

    override suspend fun removeCollectionsByIds(list: List<Long>) {
        database.transaction {
            list.forEach {
                // The id is bound as a string argument, and SQLite's numeric affinity on the
                // INTEGER key converts it for the comparison. An id with no row deletes nothing
                // and raises no error, and a duplicate id is harmless.
                delete(TABLE_NAME, "$ID_COLUMN_NAME = ?", arrayOf(it.toString()) )
            }
        }
    }

    /**
     * Rewrites offset, type and data of the row whose id matches the collection's id. The screen
     * id column is not in the values, so the row keeps its screen. If no row has that id, nothing
     * changes and no error is raised.
     */
    override suspend fun update(collection: DXACollection): DXACollection {
        // Must run before toContentValues, which casts d to String and would throw
        // ClassCastException on a typed payload.
        val typeCollection = collection.serializeCollection()
        database.transaction {
            // Only the id travels in plain form, which is why it can be matched directly here
            // while the other columns cannot.
            update(TABLE_NAME, typeCollection.toContentValues(),
                "$ID_COLUMN_NAME = ?", arrayOf(typeCollection.id.toString()))
        }

        // Returns the caller's typed object, not the serialized copy, so the result keeps its
        // decoded payload.
        return collection
    }

    /**
     * Rebuilds one record from the cursor's current row. The id is read as a plain long, and the
     * other three columns are decrypted. The resulting plain DXACollection, with a JSON string in
     * d, is passed to toTypedDXACollection. The cursor must already sit on a row, because this
     * method never moves it.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    override fun fromCursor(cursor: Cursor?): DXACollection {
        // A null cursor is rejected up front instead of failing on the first column read.
        if (cursor == null) {
            throw IllegalArgumentException("CollectionDaoSqlite::fromCursor Cursor is null")
        }
        // Column indexes are looked up by name on each call, so the order of columns in the query
        // result does not matter.
        return DXACollection(
            id = cursor.getLong(cursor.getColumnIndex(ID_COLUMN_NAME)),
            o = decryptLong(cursor.getString(cursor.getColumnIndex(OFFSET_COLUMN_NAME))),
            t = decryptString(cursor.getString(cursor.getColumnIndex(TYPE_COLUMN_NAME))),
            d = decryptString(cursor.getString(cursor.getColumnIndex(DATA_COLUMN_NAME)))
        ).toTypedDXACollection()
    }

    /**
     * Maps a serialized collection to encrypted column values. Precondition: d already holds a
     * String, as produced by serializeCollection, because any other payload throws
     * ClassCastException at the cast. Neither id nor screen id is put here, and the insert methods
     * add the screen id themselves.
     */
    override fun DXACollection.toContentValues(): ContentValues {
        return ContentValues().apply {
            put(OFFSET_COLUMN_NAME, encryptLong(o))
            put(TYPE_COLUMN_NAME, encryptString(t))
            put(DATA_COLUMN_NAME, encryptString(d as String))
        }
    }

    companion object {
        /**
         * Every statement in this class builds its SQL from these constants. Changing a value
         * breaks access to tables already created under the old names, since createTable uses IF
         * NOT EXISTS and never alters an existing table.
         */
        private val TABLE_NAME = "CO"
         val ID_COLUMN_NAME = "CO1"
         val OFFSET_COLUMN_NAME = "CO2"
         val TYPE_COLUMN_NAME = "CO3"
         val DATA_COLUMN_NAME = "CO4"
         val SCREEN_ID_COLUMN_NAME = "CO5"

        /**
         * Only the id column is INTEGER. The others are TEXT because they hold the encrypted
         * strings, including the offset and screen id that start out as longs. AUTOINCREMENT keeps
         * SQLite from reusing ids of deleted rows.
         */
        val createTable = """
                CREATE TABLE IF NOT EXISTS $TABLE_NAME (
                    $ID_COLUMN_NAME INTEGER PRIMARY KEY AUTOINCREMENT,
                    "$OFFSET_COLUMN_NAME" TEXT,
                    $TYPE_COLUMN_NAME TEXT,
                    $DATA_COLUMN_NAME TEXT,
                    $SCREEN_ID_COLUMN_NAME TEXT
                )
        """.trimIndent()

        // Cast from DXACollection to a subclass with a strong data schema, e.g. StartScreen
        private fun DXACollection.toTypedDXACollection(): DXACollection {
            // Decodes the JSON in d into the payload class picked by t and builds the matching
            // subclass. The subclass constructors take id, d, o, t, unlike the plain order id, o,
            // t, d. An unmatched type throws IllegalArgumentException and malformed JSON makes
            // jsonSerializer throw, so one bad row fails the whole read. Example: a row read as id
            // 7, o 120, t GOAL and d a Goal JSON object becomes DXACollectionGoal(7, decoded Goal,
            // 120, GOAL).
            return when(t) {
                // Screen-end data is kept as a raw string and passed through without JSON
                // decoding, mirroring its write branch.
                CollectionDataType.SCREEN_END.value -> DXACollectionEndScreen(
                    id, d as String, o, CollectionDataType.SCREEN_END.value)
                CollectionDataType.SCREEN_START.value -> DXACollectionStartScreen(
                    id,
                    jsonSerializer.decodeFromString(StartScreen.serializer(), d as String),
                    o,
                    CollectionDataType.SCREEN_START.value)
                CollectionDataType.APP_MISC.value -> DXACollectionAppMisc(
                    id,
                    jsonSerializer.decodeFromString(AppMiscellaneous.serializer(), d as String),
                    o,
                    CollectionDataType.APP_MISC.value)
                // The three touch types share one payload shape, a JSON list of TouchEvent, and
                // differ only in the subclass built.
                CollectionDataType.TOUCH_BEGIN.value -> DXACollectionTouchStart(
                    id,
                    jsonSerializer.decodeFromString(ListSerializer(TouchEvent.serializer()), d as String),
                    o,
                    CollectionDataType.TOUCH_BEGIN.value)
                CollectionDataType.TOUCH_MOVE.value -> DXACollectionTouchMove(
                    id,
                    jsonSerializer.decodeFromString(ListSerializer(TouchEvent.serializer()), d as String),
                    o,
                    CollectionDataType.TOUCH_MOVE.value)
                CollectionDataType.TOUCH_END.value ->DXACollectionTouchEnd(
                    id,
                    jsonSerializer.decodeFromString(ListSerializer(TouchEvent.serializer()), d as String),
                    o,
                    CollectionDataType.TOUCH_END.value)
                CollectionDataType.GOAL.value -> DXACollectionGoal(
                    id,
                    jsonSerializer.decodeFromString(Goal.serializer(), d as String),
                    o,
                    CollectionDataType.GOAL.value)
                CollectionDataType.DIMENSION.value -> DXACollectionDimension(
                    id,
                    jsonSerializer.decodeFromString(CustomDimension.serializer(), d as String),
                    o,
                    CollectionDataType.DIMENSION.value)
                CollectionDataType.PERFORMANCE.value -> DXACollectionPerformance(
                    id,
                    jsonSerializer.decodeFromString(Performance.serializer(), d as String),
                    o,
                    CollectionDataType.PERFORMANCE.value)
                CollectionDataType.FORM_META.value -> DXACollectionFormMeta(
                    id,
                    jsonSerializer.decodeFromString(FormMeta.serializer(), d as String),
                    o,
                    CollectionDataType.FORM_META.value)
                CollectionDataType.FORM_VIEW.value -> DXACollectionFormView(
                    id,
                    jsonSerializer.decodeFromString(FormView.serializer(), d as String),
                    o,
                    CollectionDataType.FORM_VIEW.value)
                CollectionDataType.FIELD_VIEW.value -> DXACollectionFieldView(
                    id,
                    jsonSerializer.decodeFromString(FieldView.serializer(), d as String),
                    o,
                    CollectionDataType.FIELD_VIEW.value)
                CollectionDataType.FORM_VIEW_ERROR.value -> DXACollectionFormViewError(
                    id,
                    jsonSerializer.decodeFromString(FormViewError.serializer(), d as String),
                    o,
                    CollectionDataType.FORM_VIEW_ERROR.value)
                CollectionDataType.FIELD_VIEW_ERROR.value -> DXACollectionFieldViewError(
                    id,
                    jsonSerializer.decodeFromString(FieldViewError.serializer(), d as String),
                    o,
                    CollectionDataType.FIELD_VIEW_ERROR.value)
                CollectionDataType.SAMPLING_STATUS.value -> DXACollectionSamplingStatus(
                    id,
                    jsonSerializer.decodeFromString(SamplingStatus.serializer(), d as String),
                    o,
                    CollectionDataType.SAMPLING_STATUS.value)
                // Scroll attention, like images below, is stored as a JSON list rather than a
                // single object.
                CollectionDataType.SCROLL_ATTENTION.value ->DXACollectionScrollAttention(
                    id,
                    jsonSerializer.decodeFromString(ListSerializer(Attention.serializer()), d as String),
                    o,
                    CollectionDataType.SCROLL_ATTENTION.value)
                CollectionDataType.CRASH.value -> DXACollectionCrash(
                    id,
                    jsonSerializer.decodeFromString(Crash.serializer(), d as String),
                    o,
                    CollectionDataType.CRASH.value)
                CollectionDataType.HTTP_ERROR.value -> DXACollectionHttpError(
                    id,
                    jsonSerializer.decodeFromString(HttpError.serializer(), d as String),
                    o,
                    CollectionDataType.HTTP_ERROR.value)
                CollectionDataType.APP_ERROR.value -> DXACollectionAppError(
                    id,
                    jsonSerializer.decodeFromString(AppError.serializer(), d as String),
                    o,
                    CollectionDataType.APP_ERROR.value)
                CollectionDataType.NETWORK.value -> DXACollectionNetwork(
                    id,
                    jsonSerializer.decodeFromString(Network.serializer(), d as String),
                    o,
                    CollectionDataType.NETWORK.value)
                CollectionDataType.IMAGES.value -> DXACollectionImages(
                    id,
                    jsonSerializer.decodeFromString(ListSerializer(Image.serializer()), d as String),
                    o,
                    CollectionDataType.IMAGES.value)
                // The placeholder payload is a single JSON boolean.
                CollectionDataType.PLACEHOLDER.value -> DXACollectionPlaceHolder(
                    id,
                    jsonSerializer.decodeFromString(Boolean.serializer(), d as String),
                    o,
                    CollectionDataType.PLACEHOLDER.value)
                else -> throw IllegalArgumentException( "CollectionDao::toTypedDXACollection Unknown type($t): $this" )
            };
        }

        // Cast from DXACollection with a strong data schema, e.g. StartScreen, to be able to save in db
        @Suppress("UNCHECKED_CAST")
        private fun DXACollection.serializeCollection(): DXACollection {
            // Reverse of toTypedDXACollection: matches the runtime subclass and encodes its
            // payload with the same serializer the read branch uses. It sets t from the subclass
            // rather than from the object's own t, and copies id and o unchanged. Example:
            // DXACollectionGoal with id 7 and o 120 becomes DXACollection(7, 120, GOAL, Goal
            // JSON), which toContentValues then encrypts column by column.
            return when (this) {
                is DXACollectionStartScreen -> DXACollection(
                    id,
                    o,
                    CollectionDataType.SCREEN_START.value,
                    jsonSerializer.encodeToString(StartScreen.serializer(), d))
                is DXACollectionAppMisc -> DXACollection(
                    id,
                    o,
                    CollectionDataType.APP_MISC.value,
                    jsonSerializer.encodeToString(AppMiscellaneous.serializer(), d)
                )
                is DXACollectionTouchStart -> DXACollection(
                    id,
                    o,
                    CollectionDataType.TOUCH_BEGIN.value,
                    jsonSerializer.encodeToString(ListSerializer(TouchEvent.serializer()), d)
                )
                is DXACollectionTouchMove -> DXACollection(
                    id,
                    o,
                    CollectionDataType.TOUCH_MOVE.value,
                    jsonSerializer.encodeToString(ListSerializer(TouchEvent.serializer()), d)
                )
                is DXACollectionTouchEnd -> DXACollection(
                    id,
                    o,
                    CollectionDataType.TOUCH_END.value,
                    jsonSerializer.encodeToString(ListSerializer(TouchEvent.serializer()), d)
                )
                is DXACollectionEndScreen -> DXACollection(
                    id,
                    o,
                    CollectionDataType.SCREEN_END.value,
                    d
                )
                is DXACollectionGoal -> DXACollection(
                    id,
                    o,
                    CollectionDataType.GOAL.value,
                    jsonSerializer.encodeToString(Goal.serializer(), d)
                )
                is DXACollectionDimension -> DXACollection(
                    id,
                    o,
                    CollectionDataType.DIMENSION.value,
                    jsonSerializer.encodeToString(CustomDimension.serializer(), d)
                )
                is DXACollectionPerformance -> DXACollection(
                    id,
                    o,
                    CollectionDataType.PERFORMANCE.value,
                    jsonSerializer.encodeToString(Performance.serializer(), d)
                )
                is DXACollectionFormMeta -> DXACollection(
                    id,
                    o,
                    CollectionDataType.FORM_META.value,
                    jsonSerializer.encodeToString(FormMeta.serializer(), d)
                )
                is DXACollectionFormView -> DXACollection(
                    id,
                    o,
                    CollectionDataType.FORM_VIEW.value,
                    jsonSerializer.encodeToString(FormView.serializer(), d)
                )
                is DXACollectionFieldView -> DXACollection(
                    id,
                    o,
                    CollectionDataType.FIELD_VIEW.value,
                    jsonSerializer.encodeToString(FieldView.serializer(), d)
                )
                is DXACollectionFormViewError -> DXACollection(
                    id,
                    o,
                    CollectionDataType.FORM_VIEW_ERROR.value,
                    jsonSerializer.encodeToString(FormViewError.serializer(), d)
                )
                is DXACollectionFieldViewError -> DXACollection(
                    id,
                    o,
                    CollectionDataType.FIELD_VIEW_ERROR.value,
                    jsonSerializer.encodeToString(FieldViewError.serializer(), d)
                )
                is DXACollectionSamplingStatus -> DXACollection(
                    id,
                    o,
                    CollectionDataType.SAMPLING_STATUS.value,
                    jsonSerializer.encodeToString(SamplingStatus.serializer(), d)
                )
                is DXACollectionScrollAttention -> DXACollection(
                    id,
                    o,
                    CollectionDataType.SCROLL_ATTENTION.value,
                    jsonSerializer.encodeToString(ListSerializer(Attention.serializer()), d)
                )
                is DXACollectionCrash -> DXACollection(
                    id,
                    o,
                    CollectionDataType.CRASH.value,
                    jsonSerializer.encodeToString(Crash.serializer(), d)
                )
                is DXACollectionHttpError -> DXACollection(
                    id,
                    o,
                    CollectionDataType.HTTP_ERROR.value,
                    jsonSerializer.encodeToString(HttpError.serializer(), d)
                )
                is DXACollectionAppError -> DXACollection(
                    id,
                    o,
                    CollectionDataType.APP_ERROR.value,
                    jsonSerializer.encodeToString(AppError.serializer(), d)
                )
                is DXACollectionNetwork -> DXACollection(
                    id,
                    o,
                    CollectionDataType.NETWORK.value,
                    jsonSerializer.encodeToString(Network.serializer(), d)
                )
                is DXACollectionImages -> DXACollection(
                    id,
                    o,
                    CollectionDataType.IMAGES.value,
                    jsonSerializer.encodeToString(ListSerializer(Image.serializer()), d)
                )
                is DXACollectionPlaceHolder -> DXACollection(
                    id,
                    o,
                    CollectionDataType.PLACEHOLDER.value,
                    jsonSerializer.encodeToString(Boolean.serializer(), d))
                else -> {
                    // Untyped touch collections still carry their events as a list
                    if (t !in listOf(
                            CollectionDataType.TOUCH_BEGIN.value,
                            CollectionDataType.TOUCH_MOVE.value,
                            CollectionDataType.TOUCH_END.value)) {
                        // A plain DXACollection is accepted only when its type is one of the three
                        // touch types. Any other plain record throws here, including one whose d
                        // is already a JSON string.
                        throw IllegalArgumentException( "CollectionDao::toTypedDXACollection Unknown CollectionDataType(${this.t}): $this" )
                    }
                    // The cast to List<TouchEvent> is unchecked: it verifies only that d is a
                    // List, and an element of another type fails only when the serializer reaches
                    // it.
                    DXACollection(
                        id,
                        o,
                        t,
                        jsonSerializer.encodeToString(ListSerializer(TouchEvent.serializer()), d as List<TouchEvent>))
                }
            }
        }
    }

}
