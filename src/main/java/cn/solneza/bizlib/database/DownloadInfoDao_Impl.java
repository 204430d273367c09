/*
 * Implements DownloadInfoDao over the CourseInfo and DownloadInfo tables of the RoomDatabase it is
 * given. The constructor builds six statement adapters, an insert, a delete and an update for each
 * table, whose SQL is kept and reused across calls. Each write method wraps a single adapter call
 * in a transaction and returns the changed-row count where the interface asks for one. The read
 * methods bind their arguments to a pooled RoomSQLiteQuery, look up the result columns by name,
 * copy each row into a new entity through its setters, and close the cursor and release the
 * statement before returning.
 */
package cn.solneza.bizlib.database;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style implementation of DownloadInfoDao, written by hand in the form Room 2.6.1 generates
 * (no annotation processor runs). Column lists must follow the CREATE TABLE statements in
 * DownloadDbConfig_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadInfoDao_Impl implements DownloadInfoDao {
  // Shared by every adapter and query; all methods here run synchronously against it on the
  // caller's thread.
  private final RoomDatabase __db;

  // Insertion adapters keep the SQL from createQuery and bind one entity per execution; insert
  // returns nothing, so the row id SQLite assigns is not reported back.
  private final EntityInsertionAdapter<CourseInfo> __insertionAdapterOfCourseInfo;

  private final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;

  // Deletion and update share EntityDeletionOrUpdateAdapter; which one a field holds depends only
  // on its SQL, and handle returns the number of rows the statement changed, 0 when no row has the
  // entity's id.
  private final EntityDeletionOrUpdateAdapter<CourseInfo> __deletionAdapterOfCourseInfo;

  private final EntityDeletionOrUpdateAdapter<DownloadInfo> __deletionAdapterOfDownloadInfo;

  private final EntityDeletionOrUpdateAdapter<CourseInfo> __updateAdapterOfCourseInfo;

  private final EntityDeletionOrUpdateAdapter<DownloadInfo> __updateAdapterOfDownloadInfo;

  public DownloadInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a course whose id already exists replaces that row instead of failing.
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; a new CourseInfo
    // with id 0 gets the next free id, while one loaded with id 7 and inserted again overwrites
    // row 7 with its current fields.
    this.__insertionAdapterOfCourseInfo = new EntityInsertionAdapter<CourseInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CourseInfo` (`id`,`userId`,`classId`,`className`,`album`,`moocId`,`majorId`,`courseType`,`count`,`status`,`selectStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CourseInfo entity) {
        // Parameters are bound by position, 1 to 11, in the order of the column list in the SQL;
        // ints go through bindLong, which widens them without loss.
        statement.bindLong(1, entity.getId());
        // Strings are checked first because bindString does not take null; a null field is stored
        // as SQL NULL and read back as null, not as an empty string.
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getClassId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getClassId());
        }
        if (entity.getClassName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getClassName());
        }
        if (entity.getAlbum() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAlbum());
        }
        if (entity.getMoocId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMoocId());
        }
        if (entity.getMajorId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMajorId());
        }
        if (entity.getCourseType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCourseType());
        }
        // count, status and selectStatus are primitives, so they are bound as numbers with no null
        // branch.
        statement.bindLong(9, entity.getCount());
        statement.bindLong(10, entity.getStatus());
        statement.bindLong(11, entity.getSelectStatus());
      }
    };
    // INSERT OR ABORT, unlike the course insert: a DownloadInfo whose nonzero id already exists
    // makes the statement fail with a constraint error instead of replacing the row, and the
    // exception leaves insertDownloadInfo with its transaction ended uncommitted. An id of 0 again
    // becomes NULL through nullif, so such a row gets a new id.
    this.__insertionAdapterOfDownloadInfo = new EntityInsertionAdapter<DownloadInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `DownloadInfo` (`id`,`userId`,`moocId`,`classId`,`itemId`,`className`,`videoId`,`title`,`status`,`definition`,`start`,`end`,`encrypt`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadInfo entity) {
        // Position 1 is the id that nullif compares with 0; the remaining thirteen positions
        // follow the column list, with itemId at 5.
        statement.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getMoocId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMoocId());
        }
        if (entity.getClassId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getClassId());
        }
        // itemId is bound with no null check because the field is declared @NonNull; a null value
        // reaches bindString and throws, so nothing is inserted.
        statement.bindString(5, entity.getItemId());
        if (entity.getClassName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getClassName());
        }
        if (entity.getVideoId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVideoId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTitle());
        }
        statement.bindLong(9, entity.getStatus());
        statement.bindLong(10, entity.getDefinition());
        // start and end are bound as full longs, so byte counts beyond the int range keep their
        // value.
        statement.bindLong(11, entity.getStart());
        statement.bindLong(12, entity.getEnd());
        if (entity.getEncrypt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getEncrypt());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCreateTime());
        }
      }
    };
    // Deletes by primary key alone; every other field of the passed course is ignored, so an
    // object with only its id set removes the same row as a fully loaded one, and an id with no
    // row removes nothing.
    this.__deletionAdapterOfCourseInfo = new EntityDeletionOrUpdateAdapter<CourseInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `CourseInfo` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CourseInfo entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Same rule for downloads: the row is removed only when its id matches, whatever the other
    // fields hold.
    this.__deletionAdapterOfDownloadInfo = new EntityDeletionOrUpdateAdapter<DownloadInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DownloadInfo` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadInfo entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Rewrites every column of the row whose id equals the entity's id, so fields left null or 0
    // on the passed object overwrite the stored values; UPDATE OR ABORT makes a constraint failure
    // throw rather than skip the row.
    this.__updateAdapterOfCourseInfo = new EntityDeletionOrUpdateAdapter<CourseInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `CourseInfo` SET `id` = ?,`userId` = ?,`classId` = ?,`className` = ?,`album` = ?,`moocId` = ?,`majorId` = ?,`courseType` = ?,`count` = ?,`status` = ?,`selectStatus` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CourseInfo entity) {
        // Parameter 1 sets id to the value it already has; the same id is bound again as parameter
        // 12 for the WHERE clause.
        statement.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getClassId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getClassId());
        }
        if (entity.getClassName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getClassName());
        }
        if (entity.getAlbum() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAlbum());
        }
        if (entity.getMoocId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMoocId());
        }
        if (entity.getMajorId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMajorId());
        }
        if (entity.getCourseType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCourseType());
        }
        statement.bindLong(9, entity.getCount());
        statement.bindLong(10, entity.getStatus());
        statement.bindLong(11, entity.getSelectStatus());
        // Twelfth parameter: the WHERE id, which decides the one row that is changed.
        statement.bindLong(12, entity.getId());
      }
    };
    this.__updateAdapterOfDownloadInfo = new EntityDeletionOrUpdateAdapter<DownloadInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same shape as the course update over the fourteen DownloadInfo columns, with the WHERE
        // id as parameter 15.
        return "UPDATE OR ABORT `DownloadInfo` SET `id` = ?,`userId` = ?,`moocId` = ?,`classId` = ?,`itemId` = ?,`className` = ?,`videoId` = ?,`title` = ?,`status` = ?,`definition` = ?,`start` = ?,`end` = ?,`encrypt` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadInfo entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getMoocId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMoocId());
        }
        if (entity.getClassId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getClassId());
        }
        // itemId is again bound without a null check, so updating a DownloadInfo whose itemId is
        // null throws and leaves the row as it was.
        statement.bindString(5, entity.getItemId());
        if (entity.getClassName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getClassName());
        }
        if (entity.getVideoId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVideoId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTitle());
        }
        statement.bindLong(9, entity.getStatus());
        statement.bindLong(10, entity.getDefinition());
        statement.bindLong(11, entity.getStart());
        statement.bindLong(12, entity.getEnd());
        if (entity.getEncrypt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getEncrypt());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCreateTime());
        }
        statement.bindLong(15, entity.getId());
      }
    };
  }

  // Runs the insert inside a transaction: setTransactionSuccessful is reached only if insert
  // returns, and endTransaction in finally commits in that case or rolls back when insert threw,
  // so a failed insert leaves no row behind.
  @Override
  public void insertCourse(final CourseInfo course) {
    // Guards against calling this blocking method while a suspending Room transaction is open on
    // the database; it throws instead of running.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseInfo.insert(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern for a DownloadInfo; the id SQLite assigns is not written into the
  // passed object, so after inserting a new row it still holds 0 and cannot be used as is to
  // delete or update that row.
  @Override
  public void insertDownloadInfo(final DownloadInfo course) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadInfo.insert(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted, 1 when a row had the course's id and 0 otherwise; the
  // value is computed inside try, and the finally block still commits before the caller receives
  // it.
  @Override
  public int deleteCourse(final CourseInfo course) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the course's id and runs the delete once, returning how many rows it removed.
      _total += __deletionAdapterOfCourseInfo.handle(course);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes a list in one transaction: handleMultiple runs the delete once per element and sums
  // the counts, so three courses of which two exist return 2, an empty list returns 0, and an
  // exception part way rolls back the rows already removed.
  @Override
  public int deleteCourses(final List<CourseInfo> course) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfCourseInfo.handleMultiple(course);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // One download row by id, with the same 0-or-1 count as deleteCourse.
  @Override
  public int deleteDownloadInfo(final DownloadInfo course) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfDownloadInfo.handle(course);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns 1 when a row with the course's id was rewritten and 0 when none has it; no row is
  // inserted in that case.
  @Override
  public int updateCourse(final CourseInfo course) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfCourseInfo.handle(course);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Download counterpart of updateCourse, with the same count and the same no-insert rule.
  @Override
  public int updateDownloadInfo(final DownloadInfo course) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfDownloadInfo.handle(course);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Every course row of a user. filters is only a table alias. LIKE with no wildcard still
  // compares the whole value, but in SQLite it ignores ASCII case and treats '%' and '_' in the
  // bound id as wildcards, so "u1" also matches "U1"; a null user_id makes the comparison NULL, so
  // the list comes back empty, not null.
  @Override
  public List<CourseInfo> loadCourseInfos(final String user_id) {
    final String _sql = "SELECT * FROM CourseInfo filters WHERE userId Like ?";
    // acquire takes a statement from Room's shared pool sized for one argument; it has to be
    // handed back through release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    __db.assertNotSuspendingTransaction();
    // false reads the cursor as returned instead of first copying it into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once before the loop, so they need not match the
      // table's column order, and a missing column throws IllegalArgumentException before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfMoocId = CursorUtil.getColumnIndexOrThrow(_cursor, "moocId");
      final int _cursorIndexOfMajorId = CursorUtil.getColumnIndexOrThrow(_cursor, "majorId");
      final int _cursorIndexOfCourseType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseType");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSelectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "selectStatus");
      // Sized to the row count so the list does not grow while filling; it is empty, never null,
      // when nothing matches.
      final List<CourseInfo> _result = new ArrayList<CourseInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CourseInfo _item;
        _item = new CourseInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        // isNull is checked before getString so a stored NULL stays a Java null in the entity.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpClassId;
        if (_cursor.isNull(_cursorIndexOfClassId)) {
          _tmpClassId = null;
        } else {
          _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        }
        _item.setClassId(_tmpClassId);
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        _item.setClassName(_tmpClassName);
        final String _tmpAlbum;
        if (_cursor.isNull(_cursorIndexOfAlbum)) {
          _tmpAlbum = null;
        } else {
          _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        }
        _item.setAlbum(_tmpAlbum);
        final String _tmpMoocId;
        if (_cursor.isNull(_cursorIndexOfMoocId)) {
          _tmpMoocId = null;
        } else {
          _tmpMoocId = _cursor.getString(_cursorIndexOfMoocId);
        }
        _item.setMoocId(_tmpMoocId);
        final String _tmpMajorId;
        if (_cursor.isNull(_cursorIndexOfMajorId)) {
          _tmpMajorId = null;
        } else {
          _tmpMajorId = _cursor.getString(_cursorIndexOfMajorId);
        }
        _item.setMajorId(_tmpMajorId);
        final String _tmpCourseType;
        if (_cursor.isNull(_cursorIndexOfCourseType)) {
          _tmpCourseType = null;
        } else {
          _tmpCourseType = _cursor.getString(_cursorIndexOfCourseType);
        }
        _item.setCourseType(_tmpCourseType);
        final int _tmpCount;
        // Primitive columns are read straight into the int fields with no null branch.
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpSelectStatus;
        _tmpSelectStatus = _cursor.getInt(_cursorIndexOfSelectStatus);
        _item.setSelectStatus(_tmpSelectStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception: the cursor is closed first, then the statement goes
      // back to the pool, after which it must not be used.
      _cursor.close();
      _statement.release();
    }
  }

  // Single course of a user and class. Only the first matching row is read, and with no ORDER BY,
  // which row comes first is not fixed when several match; null when none matches. Both arguments
  // follow the same LIKE rules as the list query.
  @Override
  public CourseInfo loadCourseInfos(final String user_id, final String class_id) {
    final String _sql = "SELECT * FROM CourseInfo filters WHERE userId Like ? And classId Like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    // Arguments are numbered from 1 in the order of the ? marks: user first, then class.
    _argIndex = 2;
    if (class_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, class_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfMoocId = CursorUtil.getColumnIndexOrThrow(_cursor, "moocId");
      final int _cursorIndexOfMajorId = CursorUtil.getColumnIndexOrThrow(_cursor, "majorId");
      final int _cursorIndexOfCourseType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseType");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSelectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "selectStatus");
      final CourseInfo _result;
      // moveToFirst returns false on an empty result, which yields null rather than an empty
      // object.
      if (_cursor.moveToFirst()) {
        _result = new CourseInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpClassId;
        if (_cursor.isNull(_cursorIndexOfClassId)) {
          _tmpClassId = null;
        } else {
          _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        }
        _result.setClassId(_tmpClassId);
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        _result.setClassName(_tmpClassName);
        final String _tmpAlbum;
        if (_cursor.isNull(_cursorIndexOfAlbum)) {
          _tmpAlbum = null;
        } else {
          _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        }
        _result.setAlbum(_tmpAlbum);
        final String _tmpMoocId;
        if (_cursor.isNull(_cursorIndexOfMoocId)) {
          _tmpMoocId = null;
        } else {
          _tmpMoocId = _cursor.getString(_cursorIndexOfMoocId);
        }
        _result.setMoocId(_tmpMoocId);
        final String _tmpMajorId;
        if (_cursor.isNull(_cursorIndexOfMajorId)) {
          _tmpMajorId = null;
        } else {
          _tmpMajorId = _cursor.getString(_cursorIndexOfMajorId);
        }
        _result.setMajorId(_tmpMajorId);
        final String _tmpCourseType;
        if (_cursor.isNull(_cursorIndexOfCourseType)) {
          _tmpCourseType = null;
        } else {
          _tmpCourseType = _cursor.getString(_cursorIndexOfCourseType);
        }
        _result.setCourseType(_tmpCourseType);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpSelectStatus;
        _tmpSelectStatus = _cursor.getInt(_cursorIndexOfSelectStatus);
        _result.setSelectStatus(_tmpSelectStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Downloads of a user in one state, sorted by title descending. status Like ? with a bound
  // integer compares the number as text, so 400 matches a stored 400 and nothing else. Titles sort
  // as text, not as numbers: in descending order "Lesson 2" comes before "Lesson 10", because '2'
  // is greater than '1'.
  @Override
  public List<DownloadInfo> loadDownloadInfos(final String user_id, final int video_status) {
    final String _sql = "SELECT * FROM DownloadInfo filters WHERE userId Like ? And status Like ? Order by title DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    _argIndex = 2;
    // video_status is bound as a number; only the user id can be bound as NULL here.
    _statement.bindLong(_argIndex, video_status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMoocId = CursorUtil.getColumnIndexOrThrow(_cursor, "moocId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Same row copy as the course list, over the fourteen DownloadInfo columns; an empty result
      // gives an empty list.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpMoocId;
        if (_cursor.isNull(_cursorIndexOfMoocId)) {
          _tmpMoocId = null;
        } else {
          _tmpMoocId = _cursor.getString(_cursorIndexOfMoocId);
        }
        _item.setMoocId(_tmpMoocId);
        final String _tmpClassId;
        if (_cursor.isNull(_cursorIndexOfClassId)) {
          _tmpClassId = null;
        } else {
          _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        }
        _item.setClassId(_tmpClassId);
        final String _tmpItemId;
        // itemId has no isNull branch, unlike the other strings, because the entity field is
        // @NonNull.
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        _item.setClassName(_tmpClassName);
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        _item.setVideoId(_tmpVideoId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpDefinition;
        _tmpDefinition = _cursor.getInt(_cursorIndexOfDefinition);
        _item.setDefinition(_tmpDefinition);
        final long _tmpStart;
        // start and end are read with getLong, keeping byte counts beyond the int range.
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        _item.setStart(_tmpStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        _item.setEnd(_tmpEnd);
        final String _tmpEncrypt;
        if (_cursor.isNull(_cursorIndexOfEncrypt)) {
          _tmpEncrypt = null;
        } else {
          _tmpEncrypt = _cursor.getString(_cursorIndexOfEncrypt);
        }
        _item.setEncrypt(_tmpEncrypt);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Adds a class filter to the status query: all three arguments follow the same LIKE rules, and
  // rows keep the descending title order.
  @Override
  public List<DownloadInfo> loadDownloadInfos(final String user_id, final String class_id, final int video_status) {
    final String _sql = "SELECT * FROM DownloadInfo filters WHERE userId Like ? And classId Like ? And status Like ? Order by title DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    _argIndex = 2;
    if (class_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, class_id);
    }
    _argIndex = 3;
    // Third ? is the status; a value with no stored match returns an empty list.
    _statement.bindLong(_argIndex, video_status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMoocId = CursorUtil.getColumnIndexOrThrow(_cursor, "moocId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpMoocId;
        if (_cursor.isNull(_cursorIndexOfMoocId)) {
          _tmpMoocId = null;
        } else {
          _tmpMoocId = _cursor.getString(_cursorIndexOfMoocId);
        }
        _item.setMoocId(_tmpMoocId);
        final String _tmpClassId;
        if (_cursor.isNull(_cursorIndexOfClassId)) {
          _tmpClassId = null;
        } else {
          _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        }
        _item.setClassId(_tmpClassId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        _item.setClassName(_tmpClassName);
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        _item.setVideoId(_tmpVideoId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpDefinition;
        _tmpDefinition = _cursor.getInt(_cursorIndexOfDefinition);
        _item.setDefinition(_tmpDefinition);
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        _item.setStart(_tmpStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        _item.setEnd(_tmpEnd);
        final String _tmpEncrypt;
        if (_cursor.isNull(_cursorIndexOfEncrypt)) {
          _tmpEncrypt = null;
        } else {
          _tmpEncrypt = _cursor.getString(_cursorIndexOfEncrypt);
        }
        _item.setEncrypt(_tmpEncrypt);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All downloads of a user in one class, in any state. typeClass is compared with classId; with
  // no ORDER BY the row order is whatever SQLite returns.
  @Override
  public List<DownloadInfo> loadDownloadInfos(final String user_id, final String typeClass) {
    final String _sql = "SELECT * FROM DownloadInfo filters WHERE userId Like ? And classId Like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    _argIndex = 2;
    // A null typeClass binds NULL, which makes the classId comparison NULL and the result empty.
    if (typeClass == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeClass);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMoocId = CursorUtil.getColumnIndexOrThrow(_cursor, "moocId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpMoocId;
        if (_cursor.isNull(_cursorIndexOfMoocId)) {
          _tmpMoocId = null;
        } else {
          _tmpMoocId = _cursor.getString(_cursorIndexOfMoocId);
        }
        _item.setMoocId(_tmpMoocId);
        final String _tmpClassId;
        if (_cursor.isNull(_cursorIndexOfClassId)) {
          _tmpClassId = null;
        } else {
          _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        }
        _item.setClassId(_tmpClassId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        _item.setClassName(_tmpClassName);
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        _item.setVideoId(_tmpVideoId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpDefinition;
        _tmpDefinition = _cursor.getInt(_cursorIndexOfDefinition);
        _item.setDefinition(_tmpDefinition);
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        _item.setStart(_tmpStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        _item.setEnd(_tmpEnd);
        final String _tmpEncrypt;
        if (_cursor.isNull(_cursorIndexOfEncrypt)) {
          _tmpEncrypt = null;
        } else {
          _tmpEncrypt = _cursor.getString(_cursorIndexOfEncrypt);
        }
        _item.setEncrypt(_tmpEncrypt);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every download row of a user in any state, in unspecified order; the list is empty when the
  // user has none or user_id is null.
  @Override
  public List<DownloadInfo> loadDownloadInfos(final String user_id) {
    final String _sql = "SELECT * FROM DownloadInfo filters WHERE userId Like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMoocId = CursorUtil.getColumnIndexOrThrow(_cursor, "moocId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpMoocId;
        if (_cursor.isNull(_cursorIndexOfMoocId)) {
          _tmpMoocId = null;
        } else {
          _tmpMoocId = _cursor.getString(_cursorIndexOfMoocId);
        }
        _item.setMoocId(_tmpMoocId);
        final String _tmpClassId;
        if (_cursor.isNull(_cursorIndexOfClassId)) {
          _tmpClassId = null;
        } else {
          _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        }
        _item.setClassId(_tmpClassId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        _item.setClassName(_tmpClassName);
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        _item.setVideoId(_tmpVideoId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpDefinition;
        _tmpDefinition = _cursor.getInt(_cursorIndexOfDefinition);
        _item.setDefinition(_tmpDefinition);
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        _item.setStart(_tmpStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        _item.setEnd(_tmpEnd);
        final String _tmpEncrypt;
        if (_cursor.isNull(_cursorIndexOfEncrypt)) {
          _tmpEncrypt = null;
        } else {
          _tmpEncrypt = _cursor.getString(_cursorIndexOfEncrypt);
        }
        _item.setEncrypt(_tmpEncrypt);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One download of a user by video id, or null. Only the first match is read, so when two rows
  // share the user and video id, the other one is not returned.
  @Override
  public DownloadInfo loadDownloadInfo(final String user_id, final String video_id) {
    final String _sql = "SELECT * FROM DownloadInfo filters WHERE userId Like ? And videoId Like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    _argIndex = 2;
    if (video_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, video_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMoocId = CursorUtil.getColumnIndexOrThrow(_cursor, "moocId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final DownloadInfo _result;
      // Empty result leaves the method returning null; otherwise the first row is copied field by
      // field as in the list queries.
      if (_cursor.moveToFirst()) {
        _result = new DownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpMoocId;
        if (_cursor.isNull(_cursorIndexOfMoocId)) {
          _tmpMoocId = null;
        } else {
          _tmpMoocId = _cursor.getString(_cursorIndexOfMoocId);
        }
        _result.setMoocId(_tmpMoocId);
        final String _tmpClassId;
        if (_cursor.isNull(_cursorIndexOfClassId)) {
          _tmpClassId = null;
        } else {
          _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        }
        _result.setClassId(_tmpClassId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        _result.setItemId(_tmpItemId);
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        _result.setClassName(_tmpClassName);
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        _result.setVideoId(_tmpVideoId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpDefinition;
        _tmpDefinition = _cursor.getInt(_cursorIndexOfDefinition);
        _result.setDefinition(_tmpDefinition);
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        _result.setStart(_tmpStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        _result.setEnd(_tmpEnd);
        final String _tmpEncrypt;
        if (_cursor.isNull(_cursorIndexOfEncrypt)) {
          _tmpEncrypt = null;
        } else {
          _tmpEncrypt = _cursor.getString(_cursorIndexOfEncrypt);
        }
        _result.setEncrypt(_tmpEncrypt);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released here as in every other read method, whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every entity field is a String, int or long, which SQLite binds and reads
  // directly, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
