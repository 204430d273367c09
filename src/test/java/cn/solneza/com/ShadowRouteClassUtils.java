package cn.solneza.com;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * On a device ARouter finds its generated route tables by scanning the app's dex files; the host
 * has none, so this answers the same question from the class path.
 */
@Implements(ClassUtils.class)
public class ShadowRouteClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        Enumeration<URL> dirs = ShadowRouteClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            File[] files = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).listFiles() : null;
            for (int i = 0; files != null && i < files.length; i++) {
                String name = files[i].getName();
                if (name.endsWith(".class")) {
                    names.add(packageName + "." + name.substring(0, name.length() - ".class".length()));
                }
            }
        }
        return names;
    }
}
