/*
 * Keeps one process-wide search string in a public static field that any class can read or
 * overwrite.
 */
package cn.solneza.bizlib.cons;

public class SearchKey {
    public static String searchKey = "";
}
