/*
 * Turns storage sizes into readable text. It reports the size of the download folder inside the
 * directory MediaUtil.getCacheDirectory picks, and the free space on the data partition, which it
 * formats through byte2FitMemorySize.
 */
package cn.solneza.com.study.video.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class FileCacheUtils {
    /**
     *
     * @param bytes：字节数
     */
    @SuppressLint("DefaultLocale")
    public static String byte2FitMemorySize(final long bytes){
        // Each threshold is a power of 1024, and every branch prints three decimals, so 1536 bytes
        // lands in the KB branch and prints 1.500KB. A negative count returns this message text
        // instead of a size.
        if (bytes < 0){
            return "shouldn't be less than zero!";
        }
        else if(bytes < 1024L){
            return String.format("%.3fB", (double)bytes);
        }
        else if(bytes < 1048576L){
            return String.format("%.3fKB", (double) bytes / 1024);
        }else if(bytes < 1073741824L){
            return String.format("%.3fMB", (double)bytes / 1048576);
        }
        else{
            return String.format("%.3fGB", (double)bytes / 1073741824);
        }
    }

    public static String getCachedSize(Context context) {

        // This is the same folder that createFileInApp and getCacheFilePath in MediaUtil write
        // into: ConfigUtil.DOWNLOAD_DIR under the external cache, or under the internal cache when
        // the external one is unavailable.
        String pathCache = MediaUtil.getCacheDirectory(context,"")+"/"+ConfigUtil.DOWNLOAD_DIR;

        return FileUtils.getSize(pathCache);
    }

    public static String getTotalFreeSize(){
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // Free bytes are the available block count times the block size, multiplied as longs so
        // large partitions stay in range.
        long fileSize = availableBlocks*blockSize;
        //总空闲大小
        return byte2FitMemorySize(fileSize);
    }
}
