package cn.solneza.bizlib.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for the app's JSON conversions (beans to strings and back).
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
