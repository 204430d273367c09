/*
 * String keys naming home list sections. The SessionType @StringDef lets lint restrict annotated
 * String values to these four constants, and CLASS retention keeps it out of runtime reflection.
 */
package cn.solneza.com.version3.home;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HomeSessionType {
    public static final String MAJORLIST = "major_list";
    public static final String MOOCLIST = "mooc_list";
    public static final String MAJORTABLE = "major_table";
    public static final String FOURM = "fourm";

    @Retention(RetentionPolicy.CLASS)
    @StringDef({MAJORLIST, MOOCLIST, MAJORTABLE, FOURM})
    public @interface SessionType {

    }

}
