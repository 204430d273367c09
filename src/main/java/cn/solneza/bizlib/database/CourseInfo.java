/*
 * Plain row object for the CourseInfo table: the DAO reads every field through its getter when
 * binding a statement and fills a new instance through the setters when reading a cursor, so each
 * field needs both.
 */
package cn.solneza.bizlib.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A course (class) that has cached videos for a user. count, status and selectStatus are list UI
 * state (cached item count, edit mode, selection) that are stored with the row.
 * Column order and types must match the CourseInfo table in DownloadDbConfig_Impl.
 */
@Entity
public class CourseInfo {

    /**
     * Stays 0 on a new object; the insert binds it through nullif(?, 0), so SQLite picks the next
     * row id, and the delete and update statements find the row by this value alone.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Compared with LIKE in both course queries of the DAO, so a '%' or '_' inside the value acts
     * as a wildcard and ASCII case is ignored.
     */
    private String userId;

    /**
     * The user-and-class lookup reads only the first matching row, so two rows with the same user
     * and class leave one of them out.
     */
    private String classId;

    private String className;

    private String album;

    private String moocId;

    private String majorId;

    private String courseType;

    private int count;

    private int status;

    private int selectStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getMoocId() {
        return moocId;
    }

    public void setMoocId(String moocId) {
        this.moocId = moocId;
    }

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
