package cn.solneza.com.version3.major.detail.multi;

/**
 * the record about the course data item card
 */
public class CourseHeader {
    /**
     * Holds two label strings: the binder shows mLabelA as the title and mLabelB as the content.
     */
    public CourseHeader(String mLabelA, String mLabelB) {
        this.mLabelA = mLabelA;
        this.mLabelB = mLabelB;
    }

    public String mLabelA;

    public String mLabelB;
}
