/*
 * Implements the Room database behind AppDatabase, with two tables, `notifications` and
 * `usernames`, at schema version 1. createOpenHelper wraps a RoomOpenHelper delegate that creates,
 * drops and validates both tables, and hands it to the configured SQLite helper factory. The
 * invalidation tracker watches the same two tables, so writes through either DAO reach observers.
 * Each DAO getter builds its instance once, using double-checked locking over a @Volatile field.
 * clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.draratix.mobile.model.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.payment.CachedUsernameDao
import app.payment.CachedUsernameDao_Impl
import store.NotificationsAdapter
import store.NotificationsStatement
import store.PaymentDao
import store.PaymentDao_Impl
import java.util.Collections

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  @Volatile
  private var _paymentDao: PaymentDao_Impl? = null

  @Volatile
  private var _walletDao: CachedUsernameDao_Impl? = null

  /**
   * Both DELETEs run in one transaction, so the two tables are cleared together or not at all; if
   * a statement throws, endTransaction in the finally block runs without setTransactionSuccessful
   * and rolls the deletes back.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `notifications`")
      _db.execSQL("DELETE FROM `usernames`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The FULL checkpoint copies write-ahead-log pages into the main file before VACUUM rebuilds
      // it. SQLite refuses VACUUM inside a transaction, so the vacuum is skipped when the caller
      // still holds an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * The two empty maps declare no shadow tables and no views. Only the two named tables are
   * tracked.
   */
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "notifications", "usernames")

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 passed to Delegate is the schema version. The first hash string passed after the
    // delegate must match the one stored in room_master_table by createAllTables; Room compares
    // them on open to tell whether the file's schema is the one this class expects.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Only mId and received are NOT NULL. onValidateSchema must list exactly these columns
        // with the same types and nullability, or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `message` TEXT, `account_number` TEXT, `received` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `usernames` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT)")
        // The master table holds one fixed-id row whose identity hash is checked against the
        // expected hash each time the database opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23ba1810771217c2656d2804a092df3e')")
      }

      // Runs on a destructive migration; every registered callback is told after both tables are
      // gone.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `notifications`")
        db.execSQL("DROP TABLE IF EXISTS `usernames`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(db)
      }

      // mDatabase is set before the invalidation tracker is initialised on this connection, and
      // user callbacks run last, so they see a ready database.
      public override fun onOpen(db: SupportSQLiteDatabase): Unit {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs only when the file is first created, after createAllTables; callbacks are notified in
      // registration order.
      public override fun onCreate(db: SupportSQLiteDatabase): Unit {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read of the
      // real file, stopping at the first mismatch. The Column arguments are name, type, notNull,
      // primary-key position and default; for example, mId is (INTEGER, notNull, position 1),
      // while received is (INTEGER, notNull, 0), meaning it is not part of the key.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsNotifications: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsNotifications.put("mId", TableInfo.Column("mId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("message", TableInfo.Column("message", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("account_number", TableInfo.Column("account_number", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("received", TableInfo.Column("received", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotifications: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNotifications: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNotifications: TableInfo = TableInfo("notifications", _columnsNotifications,
            _foreignKeysNotifications, _indicesNotifications)
        val _existingNotifications: TableInfo = TableInfo.read(db, "notifications")
        // A mismatch returns a failed result whose text prints the expected and found layouts, so
        // the differing column shows up directly.
        if (!_infoNotifications.equals(_existingNotifications)) {
          return RoomOpenHelper.ValidationResult(false,
              "notifications(com.draratix.mobile.model.database.NotificationMessage).\n Expected:\n${_infoNotifications}\n Found:\n${_existingNotifications}")
        }
        // The usernames check follows the same steps, with two columns: an auto-increment mId key
        // and a nullable user_name.
        val _columnsUsernames: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsUsernames.put("mId", TableInfo.Column("mId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsernames.put("user_name", TableInfo.Column("user_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsernames: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUsernames: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUsernames: TableInfo = TableInfo("usernames", _columnsUsernames,
            _foreignKeysUsernames, _indicesUsernames)
        val _existingUsernames: TableInfo = TableInfo.read(db, "usernames")
        if (!_infoUsernames.equals(_existingUsernames)) {
          return RoomOpenHelper.ValidationResult(false,
              "usernames(com.draratix.mobile.model.database.UsernameRecord).\n Expected:\n${_infoUsernames}\n Found:\n${_existingUsernames}")
        }
        // Reached only when both tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "23ba1810771217c2656d2804a092df3e", "f0717e5c95f7959cc8759106b2f95336")
    // The helper's file name comes from config.name, and the RoomOpenHelper above becomes its
    // callback, so create, open and validate all pass through the delegate.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override
      /**
       * No automatic migrations exist, so the spec map is ignored and an empty list is returned.
       */
      fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecs
  }

  /**
   * Each DAO is registered with an empty list, meaning neither needs a type converter supplied at
   * build time.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    val _noConverters: List<Class<*>> = Collections.emptyList()
    _typeConvertersMap.put(PaymentDao::class.java, _noConverters)
    _typeConvertersMap.put(CachedUsernameDao::class.java, _noConverters)
    return _typeConvertersMap
  }

  /**
   * The first null check avoids locking once the DAO exists. The second check inside
   * synchronized(this) makes sure two racing threads create only one instance. The DAO's database
   * and adapter are set before it is stored in the field, so no reader gets a half-built DAO.
   */
  public override fun getPaymentDao(): PaymentDao {
    if (_paymentDao != null) {
      return _paymentDao!!
    }
    synchronized(this) {
      if (_paymentDao == null) {
        val _dao = PaymentDao_Impl()
        _dao.database = this
        _dao.adapter = NotificationsAdapter(this)
        NotificationsStatement(this)
        _paymentDao = _dao
      }
      return _paymentDao!!
    }
  }

  /**
   * Same double-checked pattern as getPaymentDao; this DAO takes the database through its
   * constructor.
   */
  public override fun getWalletDao(): CachedUsernameDao {
    if (_walletDao != null) {
      return _walletDao!!
    }
    synchronized(this) {
      if (_walletDao == null) {
        _walletDao = CachedUsernameDao_Impl(this)
      }
      return _walletDao!!
    }
  }
}
