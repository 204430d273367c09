/*
 * Supplies the concrete Room database behind DownloadDbConfig. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, validates and opens the two-table schema at version
 * 1, then hands that callback to the configured SQLite helper factory. createInvalidationTracker
 * registers CourseInfo and DownloadInfo so observers learn of writes to them. clearAllTables
 * empties both tables in one transaction, then checkpoints and vacuums the file. downloadInfoDao
 * lazily builds a single DAO bound to this database and returns it on every later call.
 */
package cn.solneza.bizlib.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DownloadDbConfig_Impl extends DownloadDbConfig {
  /**
   * Volatile so the unlocked first read in downloadInfoDao sees a fully built DAO published by
   * another thread.
   */
  private volatile DownloadInfoDao _downloadInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two hash strings passed at the end of this call are the identity and legacy hashes that
    // RoomOpenHelper compares with the value stored in room_master_table on each open, to detect a
    // schema change made without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must stay identical to those checked in
        // validateMigration, or a later migration check throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CourseInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `classId` TEXT, `className` TEXT, `album` TEXT, `moocId` TEXT, `majorId` TEXT, `courseType` TEXT, `count` INTEGER NOT NULL, `status` INTEGER NOT NULL, `selectStatus` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `moocId` TEXT, `classId` TEXT, `itemId` TEXT NOT NULL, `className` TEXT, `videoId` TEXT, `title` TEXT, `status` INTEGER NOT NULL, `definition` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `encrypt` TEXT, `createTime` TEXT)");
        // The master table records the schema identity hash written on the next line, which
        // RoomOpenHelper reads back on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9ad112c7af1b712a92bb03835d79dbe')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called by Room during destructive migration; only the two entity tables are dropped
        // before createAllTables rebuilds them.
        _db.execSQL("DROP TABLE IF EXISTS `CourseInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadInfo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // User callbacks run after createAllTables, so they can already write to both tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised, since the tracker
        // installs its bookkeeping on this open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Any FTS sync triggers are removed before migrations run so the migration SQL does not
        // fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema for CourseInfo; each Column takes name, type, NOT NULL flag and
        // primary-key position, so id is (INTEGER, not null, position 1) while the TEXT columns
        // are nullable with position 0.
        final HashMap<String, TableInfo.Column> _columnsCourseInfo = new HashMap<String, TableInfo.Column>(11);
        _columnsCourseInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCourseInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsCourseInfo.put("classId", new TableInfo.Column("classId", "TEXT", false, 0));
        _columnsCourseInfo.put("className", new TableInfo.Column("className", "TEXT", false, 0));
        _columnsCourseInfo.put("album", new TableInfo.Column("album", "TEXT", false, 0));
        _columnsCourseInfo.put("moocId", new TableInfo.Column("moocId", "TEXT", false, 0));
        _columnsCourseInfo.put("majorId", new TableInfo.Column("majorId", "TEXT", false, 0));
        _columnsCourseInfo.put("courseType", new TableInfo.Column("courseType", "TEXT", false, 0));
        _columnsCourseInfo.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsCourseInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsCourseInfo.put("selectStatus", new TableInfo.Column("selectStatus", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseInfo = new TableInfo("CourseInfo", _columnsCourseInfo, _foreignKeysCourseInfo, _indicesCourseInfo);
        // Reads the live table layout from the database so it can be compared with the expected
        // layout above; any difference aborts with both layouts in the message.
        final TableInfo _existingCourseInfo = TableInfo.read(_db, "CourseInfo");
        if (! _infoCourseInfo.equals(_existingCourseInfo)) {
          throw new IllegalStateException("Migration didn't properly handle CourseInfo(cn.solneza.bizlib.database.CourseInfo).\n"
                  + " Expected:\n" + _infoCourseInfo + "\n"
                  + " Found:\n" + _existingCourseInfo);
        }
        // Same check for DownloadInfo; itemId is the only TEXT column declared NOT NULL, matching
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDownloadInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsDownloadInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDownloadInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsDownloadInfo.put("moocId", new TableInfo.Column("moocId", "TEXT", false, 0));
        _columnsDownloadInfo.put("classId", new TableInfo.Column("classId", "TEXT", false, 0));
        _columnsDownloadInfo.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0));
        _columnsDownloadInfo.put("className", new TableInfo.Column("className", "TEXT", false, 0));
        _columnsDownloadInfo.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0));
        _columnsDownloadInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsDownloadInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsDownloadInfo.put("definition", new TableInfo.Column("definition", "INTEGER", true, 0));
        _columnsDownloadInfo.put("start", new TableInfo.Column("start", "INTEGER", true, 0));
        _columnsDownloadInfo.put("end", new TableInfo.Column("end", "INTEGER", true, 0));
        _columnsDownloadInfo.put("encrypt", new TableInfo.Column("encrypt", "TEXT", false, 0));
        _columnsDownloadInfo.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadInfo = new TableInfo("DownloadInfo", _columnsDownloadInfo, _foreignKeysDownloadInfo, _indicesDownloadInfo);
        final TableInfo _existingDownloadInfo = TableInfo.read(_db, "DownloadInfo");
        if (! _infoDownloadInfo.equals(_existingDownloadInfo)) {
          throw new IllegalStateException("Migration didn't properly handle DownloadInfo(cn.solneza.bizlib.database.DownloadInfo).\n"
                  + " Expected:\n" + _infoDownloadInfo + "\n"
                  + " Found:\n" + _existingDownloadInfo);
        }
      }
    }, "e9ad112c7af1b712a92bb03835d79dbe", "3057a67655b48c06ab7c552e35573f30");
    // The helper is named after the configured database name and uses the RoomOpenHelper callback
    // above for create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so the tracker watches just the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CourseInfo","DownloadInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction so the tables are emptied together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CourseInfo`");
      _db.execSQL("DELETE FROM `DownloadInfo`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed even when a DELETE throws.
      super.endTransaction();
      // A full WAL checkpoint moves committed pages into the main file before VACUUM; the cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadInfoDao downloadInfoDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock ensures only one DAO_Impl is ever created per database.
    if (_downloadInfoDao != null) {
      return _downloadInfoDao;
    } else {
      synchronized(this) {
        if(_downloadInfoDao == null) {
          _downloadInfoDao = new DownloadInfoDao_Impl(this);
        }
        return _downloadInfoDao;
      }
    }
  }
}
