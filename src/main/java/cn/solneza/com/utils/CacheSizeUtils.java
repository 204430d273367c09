/*
 * Declares a single static, argument-less method, getCacedFileSize, that returns nothing.
 */
package cn.solneza.com.utils;

public class CacheSizeUtils {
    public static void getCacedFileSize(){
    }

}
