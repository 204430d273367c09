/*
 * Decides where the app keeps media files and grabs a video thumbnail. getCacheDirectory tries the
 * external app cache first, falls back to the internal cache, and creates the folder if it is
 * missing. createFileInApp and getCacheFilePath build paths in a ConfigUtil.DOWNLOAD_DIR subfolder
 * of that directory, using the Context stored by init, so init must run before them. createFile
 * instead targets the root of external storage. getVideoFirstFrame looks up MediaMetadataRetriever
 * by reflection to read a frame.
 */
package cn.solneza.com.study.video.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

public class MediaUtil {

	public static String PCM_FILE_SUFFIX=".pcm";

	public static  final String MP4_FILE_SUFFIX=".mp4";

	/**
	 * Set only by init, and read by createFileInApp and getCacheFilePath, which need it set before
	 * they are called.
	 */
	public static Context mContext;

    public static void init(Context context){
		mContext = context;
	}

	public static Bitmap getVideoFirstFrame(Context context, Uri uri){
		Bitmap bitmap = null;
		Object retriever = null;
		// An exception from the class lookup, setDataSource or the frame grab leaves bitmap null,
		// so callers get null instead of an exception.
		try {
			// 取得影片的預覽圖
			Class<?> clazz = Class.forName("android.media.MediaMetadataRetriever");
			retriever = clazz.newInstance();
			Method method = Class.forName("android.media.MediaMetadataRetriever").getMethod("setDataSource", Context.class, Uri.class);
			method.invoke(retriever, context, uri);
			Method method1 = Class.forName("android.media.MediaMetadataRetriever").getMethod("getFrameAtTime");
			bitmap = (Bitmap) method1.invoke(retriever);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Once an instance exists, release runs whether the grab succeeded or not.
			if (retriever != null) {
				try {
					retriever.getClass().getMethod("release").invoke(retriever);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	public static File createFile(String fileName ,String suffix){
		File file = null;

		// When external storage is not mounted, no path is built and null is returned.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{

			File	sdCardDir	=	Environment.getExternalStorageDirectory();	//代表sd卡的根目录

			File downloadDir = new File(sdCardDir+"/"+ConfigUtil.DOWNLOAD_DIR);

			if(!downloadDir.exists()){
				downloadDir.mkdir();
			}

			// For example, fileName "clip" with MP4_FILE_SUFFIX gives <storage
			// root>/<DOWNLOAD_DIR>/clip.mp4.
			String path =  downloadDir+"/"+fileName.concat(suffix);

			file = new File(path);
		}

		return file;
	}

	public static File createFileInApp(String fileName ,String suffix){
		File	sdCardDir	= getCacheDirectory(mContext,"");

		File downloadDir = new File(sdCardDir+"/"+ConfigUtil.DOWNLOAD_DIR);

		if(!downloadDir.exists()){
			downloadDir.mkdir();
		}

		String path =  downloadDir+"/"+fileName.concat(suffix);

		File file = new File(path);

		return file;
	}

	/**
	 * Builds the same path as createFileInApp but returns it as a string, and still creates the
	 * folder as a side effect.
	 */
	public  static String getCacheFilePath(String fileName ,String suffix){
		File	sdCardDir	=	getCacheDirectory(mContext,"");

		File downloadDir = new File(sdCardDir+"/"+ConfigUtil.DOWNLOAD_DIR);

		if(!downloadDir.exists()){
			downloadDir.mkdir();
		}

		String path =  downloadDir+"/"+fileName.concat(suffix);

		return path;
	}


	/**
	 * A null from the external lookup switches to internal storage. A null or uncreatable result
	 * is only logged and then returned as is.
	 */
	public static  File getCacheDirectory(Context context, String flag) {
		File cacheDirectory;

		cacheDirectory = getExternalCacheDirectory(context, flag);

		if (cacheDirectory == null) {
			cacheDirectory = getInternalCacheDirectory(context, flag);
		}

		if (cacheDirectory == null) {
			Log.e("getCacheDirectory", "getCacheDirectory fail ,the reason is mobile phone unknown exception !");
		} else {
			if (!cacheDirectory.exists()) {
				if (!cacheDirectory.mkdirs()) {
					Log.e("getCacheDirectory", "getCacheDirectory fail ,the reason is make directory fail !");
				}
			}
		}

		return cacheDirectory;
	}

	public static  File getExternalCacheDirectory(Context context, String flag) {
		File appCacheDirectory = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// An empty flag selects the external cache directory, and a non-empty flag selects the
			// external files subdirectory of that name.
			if (TextUtils.isEmpty(flag)) {
				appCacheDirectory = context.getExternalCacheDir();
			} else {
				appCacheDirectory = context.getExternalFilesDir(flag);
			}
			// When the system gives no directory, the path Android/data/<package>/cache/<flag>
			// under the storage root is built by hand.
			if (appCacheDirectory == null) {
				appCacheDirectory = new File(Environment.getExternalStorageDirectory(),
						"Android/data/" + context.getPackageName() + "/cache/" + flag);
			}
			if (appCacheDirectory == null) {
				Log.e("getExternalDirectory", "getExternalDirectory fail ,the reason is sdCard unknown exception !");
			} else {
				if (!appCacheDirectory.exists()) {
					if (!appCacheDirectory.mkdirs()) {
						Log.e("getExternalDirectory", "getExternalDirectory fail ,the reason is make directory fail !");
					}
				}
			}
		} else {
			Log.e("getExternalDirectory", "getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
		}
		return appCacheDirectory;
	}

	public static  File getInternalCacheDirectory(Context context, String flag) {
		File appCacheDirectory;
		// Follows the same rule as the external lookup: an empty flag gives the internal cache
		// dir, otherwise a subfolder of the internal files dir named by flag.
		if (TextUtils.isEmpty(flag)) {
			appCacheDirectory = context.getCacheDir();
		} else {
			appCacheDirectory = new File(context.getFilesDir(), flag);
		}
		// If creating the folder fails, the failure is logged and the File is still returned.
		if (!appCacheDirectory.exists()) {
			if (!appCacheDirectory.mkdirs()) {
				Log.e("getInternalDirectory", "getInternalDirectory fail ,the reason is make directory fail !");
			}
		}
		return appCacheDirectory;
	}

}
