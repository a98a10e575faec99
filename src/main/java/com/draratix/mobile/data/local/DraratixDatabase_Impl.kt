/*
 * Implements DraratixDatabase on Room's open helper. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops, validates and opens the single billing_history table at schema
 * version 1, then hands it to the configured SQLite open-helper factory. The invalidation tracker
 * watches that same table, getBillingHistoryDao creates one shared DAO on first use, and
 * clearAllTables empties the table and compacts the file. The DDL in createAllTables, the column
 * list in onValidateSchema and the hash in room_master_table must describe the same schema;
 * RoomOpenHelper checks the stored hash on open and uses onValidateSchema to check the table.
 */
package com.draratix.mobile.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.billing.data.BillingHistoryDao
import app.billing.data.BillingHistoryDaoImpl
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

public class DraratixDatabase_Impl() : DraratixDatabase() {
    @Volatile
    private var billingHistoryDao: BillingHistoryDaoImpl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 1 is compared with the file's stored version to decide between creating tables
        // and migrating; the first string after the delegate equals the identity_hash written in
        // createAllTables.
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Only maskedAccountNumber, paymentId, encryptedPaymentId, walletId and documentId
                // may be NULL; itemId alone is the primary key, and IF NOT EXISTS keeps a rerun
                // from failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `billing_history` (`itemId` TEXT NOT NULL, `date` TEXT NOT NULL, `amountPaid` REAL NOT NULL, `convenienceFee` REAL NOT NULL, `totalAmount` REAL NOT NULL, `totalAmountDue` REAL NOT NULL, `description` TEXT NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `itemType` TEXT NOT NULL, `maskedAccountNumber` TEXT, `paymentId` TEXT, `encryptedPaymentId` TEXT, `walletId` TEXT, `walletItemId` TEXT NOT NULL, `documentId` TEXT, `isAllowDelete` INTEGER NOT NULL, `isAllowEdit` INTEGER NOT NULL, `paymentMethodType` TEXT NOT NULL, `feeChannel` TEXT NOT NULL, `paymentType` TEXT NOT NULL, PRIMARY KEY(`itemId`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row with id 42, so recreating the tables
                // overwrites the stored hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66a92796d6ce8f35afe608b8d70e6dc3')")
            }

            // Listeners get onDestructiveMigration only after the table is dropped; mCallbacks is
            // null when none were registered, so the loop is skipped.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `billing_history`")
                val callbacks = this@DraratixDatabase_Impl.mCallbacks
                if (callbacks != null) {
                    for (callback in callbacks) {
                        callback.onDestructiveMigration(db)
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                val callbacks = this@DraratixDatabase_Impl.mCallbacks
                if (callbacks != null) {
                    for (callback in callbacks) {
                        callback.onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The database handle and invalidation tracker are set before user callbacks run,
                // so a callback that queries through Room finds change tracking in place.
                this@DraratixDatabase_Impl.mDatabase = db
                this@DraratixDatabase_Impl.internalInitInvalidationTracker(db)
                val callbacks = this@DraratixDatabase_Impl.mCallbacks
                if (callbacks != null) {
                    for (callback in callbacks) {
                        callback.onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Runs before any migration step.
                dropFtsSyncTriggers(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Each Column holds name, type, not-null flag and primary-key position; itemId has
                // position 1 and every other column 0, so itemId is the sole key.
                val columns = HashMap<String, TableInfo.Column>(21)
                columns.put("itemId", TableInfo.Column("itemId", "TEXT", true, 1, null, 1))
                columns.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
                columns.put("amountPaid", TableInfo.Column("amountPaid", "REAL", true, 0, null, 1))
                columns.put("convenienceFee", TableInfo.Column("convenienceFee", "REAL", true, 0, null, 1))
                columns.put("totalAmount", TableInfo.Column("totalAmount", "REAL", true, 0, null, 1))
                columns.put("totalAmountDue", TableInfo.Column("totalAmountDue", "REAL", true, 0, null, 1))
                columns.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                columns.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                columns.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                columns.put("itemType", TableInfo.Column("itemType", "TEXT", true, 0, null, 1))
                columns.put("maskedAccountNumber", TableInfo.Column("maskedAccountNumber", "TEXT", false, 0, null, 1))
                columns.put("paymentId", TableInfo.Column("paymentId", "TEXT", false, 0, null, 1))
                columns.put("encryptedPaymentId", TableInfo.Column("encryptedPaymentId", "TEXT", false, 0, null, 1))
                columns.put("walletId", TableInfo.Column("walletId", "TEXT", false, 0, null, 1))
                columns.put("walletItemId", TableInfo.Column("walletItemId", "TEXT", true, 0, null, 1))
                columns.put("documentId", TableInfo.Column("documentId", "TEXT", false, 0, null, 1))
                columns.put("isAllowDelete", TableInfo.Column("isAllowDelete", "INTEGER", true, 0, null, 1))
                columns.put("isAllowEdit", TableInfo.Column("isAllowEdit", "INTEGER", true, 0, null, 1))
                columns.put("paymentMethodType", TableInfo.Column("paymentMethodType", "TEXT", true, 0, null, 1))
                columns.put("feeChannel", TableInfo.Column("feeChannel", "TEXT", true, 0, null, 1))
                columns.put("paymentType", TableInfo.Column("paymentType", "TEXT", true, 0, null, 1))

                // The expected table has no foreign keys and no indices.
                val expected = TableInfo(
                    "billing_history",
                    columns,
                    HashSet<TableInfo.ForeignKey>(0),
                    HashSet<TableInfo.Index>(0)
                )

                // Reads the columns, keys and indices the database file actually has for
                // billing_history.
                val existing = TableInfo.read(
                    db,
                    "billing_history"
                )
                // Any mismatch returns a failed result whose message holds both descriptions,
                // which RoomOpenHelper turns into an error.
                if (expected != existing) {
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "billing_history(com.draratix.mobile.data.local.entity.BillingHistoryModel).\n Expected:\n" + expected + "\n Found:\n" + existing
                    )
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "66a92796d6ce8f35afe608b8d70e6dc3", "dc7593bf6d494baf64e111b220b73dee")

        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        // The factory taken from the configuration decides which SQLite implementation backs the
        // helper.
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // No FTS shadow tables or views exist, so both maps are empty and billing_history is the
        // only observed table.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "billing_history"
        )
    }

    /**
     * Double-checked locking: the fast path reads without a lock, and the recheck inside
     * synchronized(this) stops two threads from each building a DAO.
     */
    public override fun getBillingHistoryDao(): BillingHistoryDao {
        if (this.billingHistoryDao != null) {
            return this.billingHistoryDao!!
        } else {
            synchronized(this) {
                if (this.billingHistoryDao == null) {
                    this.billingHistoryDao = BillingHistoryDaoImpl(this)
                }

                return this.billingHistoryDao!!
            }
        }
    }

    override fun clearAllTables() {
        // Rejects calls on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // If the DELETE throws, setTransactionSuccessful is never reached and endTransaction
            // rolls the delete back.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `billing_history`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // After the transaction ends, the WAL is checkpointed, and VACUUM runs only when no
            // enclosing transaction is open, since SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // No auto migrations exist for version 1.
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val typeConverters = HashMap<Class<*>, List<Class<*>>>()
        // BillingHistoryDao needs no type converters, so its list is empty.
        typeConverters.put(BillingHistoryDao::class.java, Collections.emptyList())
        return typeConverters
    }
}
