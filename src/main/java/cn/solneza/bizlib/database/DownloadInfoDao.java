/*
 * Room access interface for course rows and downloaded-resource rows, filtered by user id plus
 * class or video id. Every filter uses LIKE, so in SQLite the arguments ignore ASCII case and any
 * % or _ they contain act as wildcards. DownloadInfo list reads that take a status return rows
 * ordered by title descending.
 */
package cn.solneza.bizlib.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DownloadInfoDao {
    //课程
    //查找所有课程
    @Query("SELECT * FROM CourseInfo filters WHERE userId Like :user_id")
    List<CourseInfo> loadCourseInfos(String user_id);
    /**
     * A single-row return gives the first matching row, or null when nothing matches.
     */
    @Query("SELECT * FROM CourseInfo filters WHERE userId Like :user_id And classId Like :class_id")
    CourseInfo loadCourseInfos(String user_id, String class_id);
    /**
     * REPLACE deletes any existing row with the same primary key before inserting, so saving a
     * course with a known id overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCourse(CourseInfo course);
    /**
     * Update and delete locate rows by primary key id and return the number of rows affected, 0
     * when no row matches.
     */
    @Update
    int updateCourse(CourseInfo course);
    @Delete
    int deleteCourse(CourseInfo course);
    @Delete
    int deleteCourses(List<CourseInfo> course);
    ///////////////////////////////////////////////////////////////////////////
    // 课程资源
    ///////////////////////////////////////////////////////////////////////////
    @Query("SELECT * FROM DownloadInfo filters WHERE userId Like :user_id And status Like :video_status Order by title DESC")
    List<DownloadInfo> loadDownloadInfos(String user_id, int video_status);
    @Query("SELECT * FROM DownloadInfo filters WHERE userId Like :user_id And classId Like :class_id And status Like :video_status Order by title DESC")
    List<DownloadInfo> loadDownloadInfos(String user_id,String class_id, int video_status);
    @Query("SELECT * FROM DownloadInfo filters WHERE userId Like :user_id And classId Like :typeClass")
    List<DownloadInfo> loadDownloadInfos(String user_id,String typeClass);
    @Query("SELECT * FROM DownloadInfo filters WHERE userId Like :user_id")
    List<DownloadInfo> loadDownloadInfos(String user_id);

    /**
     * Returns the first row for this user and video, or null if there is none.
     */
    @Query("SELECT * FROM DownloadInfo filters WHERE userId Like :user_id And videoId Like :video_id")
    DownloadInfo loadDownloadInfo(String user_id,String video_id);
    /**
     * Uses the default ABORT strategy, so inserting an id already present throws instead of
     * replacing the row.
     */
    @Insert
    void insertDownloadInfo(DownloadInfo course);
    @Update
    int updateDownloadInfo(DownloadInfo course);
    @Delete
    int deleteDownloadInfo(DownloadInfo course);
}
