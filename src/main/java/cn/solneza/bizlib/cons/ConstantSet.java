package cn.solneza.bizlib.cons;

import cn.solneza.bizlib.pojo.User;

/**
 * Process-wide state shared between screens: the current user and the course, major and search
 * context the study screens read.
 */
public class ConstantSet {

    /**
     * Prefix of every request signature: okey = md5(MD5Header + action + fields...).
     */
    public static final String MD5Header = "mooc";

    /**
     * The logged-in user's record, or null; cleared on logout.
     */
    public static User user;

    /**
     * Id of the major the current course is studied in, "" when it is opened on its own.
     */
    public static String MajorId = "";

    /**
     * Whether the user has joined the course shown in the course detail screens.
     */
    public static boolean isClassMember = false;

    /**
     * Current video position in whole seconds, sent with questions and notes.
     */
    public static String ItemTimePos = "0";

    /**
     * Base address of the exam and micro-course H5 pages.
     */
    public static String examAdress = "";

    /**
     * The last search keyword, and the content type it was searched in.
     */
    public static String keyWord = "";
    public static String moocType = "";

    /**
     * Filter of the note and question lists in the study page ("all", "my", ...); only "my"
     * lets the user swipe an entry to delete it.
     */
    public static String CurrentNoteType = "all";
    public static String QuesCurrentNoteType = "all";
}
