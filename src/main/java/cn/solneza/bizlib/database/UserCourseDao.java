/*
 * Deprecated LiveData interface whose queries read the DownloadInfo table by user and class id
 * using LIKE. The LiveData results re-query and emit again whenever Room's invalidation tracker
 * reports a write to that table.
 */
package cn.solneza.bizlib.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Deprecated
@Dao
public interface UserCourseDao {
    //查找所有课程
    @Query("SELECT * FROM DownloadInfo filters WHERE userId Like :user_id")
    LiveData<List<CourseInfo>> loadCourseInfos(String user_id);
    @Query("SELECT * FROM DownloadInfo filters WHERE userId Like :user_id And classId Like :class_id")
    LiveData<CourseInfo> loadCourseInfos(String user_id,String class_id);
    @Insert
    int insertCourse(CourseInfo course);
    @Update
    int updateCourse(CourseInfo course);
    @Delete
    int deleteCourse(CourseInfo course);


}
