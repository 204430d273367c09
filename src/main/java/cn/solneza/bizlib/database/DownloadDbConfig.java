/*
 * Room database declaration holding the CourseInfo and DownloadInfo tables at schema version 1,
 * with DownloadInfoDao as its only access interface.
 */
package cn.solneza.bizlib.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {CourseInfo.class, DownloadInfo.class}, version = 1, exportSchema = false)
public abstract class DownloadDbConfig extends RoomDatabase {
    public abstract DownloadInfoDao downloadInfoDao();
}
