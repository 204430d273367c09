/*
 * Stand-in for AndPermission (not served by any registry reachable here): only the members this
 * app calls, written from the app's calls.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions over Android's own permission state: {@link #hasPermission} asks
 * ContextCompat, {@link #with} builds a request that goes to ActivityCompat.requestPermissions,
 * and {@link #onRequestPermissionsResult} hands the answer to the target's method annotated
 * {@link PermissionYes} (all granted) or {@link PermissionNo} (something denied) with the same
 * request code.
 */
public final class AndPermission {

    private static final String TAG = "AndPermission";

    private AndPermission() {
    }

    /** True when every given permission is granted to the context's app. */
    public static boolean hasPermission(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when one of the (denied) permissions can no longer be asked for: it is not granted and
     * the system would not show the request again (the user ticked "don't ask again").
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        if (deniedPermissions == null) {
            return false;
        }
        for (String permission : deniedPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Starts a permission request made from the activity. */
    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /**
     * A dialog that sends the user to this app's page in the system settings; that page is started
     * for a result with the given request code.
     */
    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }

    /**
     * Hands the system's answer to the target (the activity or fragment that received it): the
     * {@link PermissionYes} method with this request code when everything was granted, else the
     * {@link PermissionNo} method with the denied permissions.
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                boolean ok = grantResults != null && i < grantResults.length
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                (ok ? granted : denied).add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callYes(target, requestCode, granted);
        } else {
            callNo(target, requestCode, denied);
        }
    }

    static void callYes(Object target, int requestCode, List<String> granted) {
        for (Method method : annotatedMethods(target, requestCode, true)) {
            invoke(target, method, granted);
        }
    }

    static void callNo(Object target, int requestCode, List<String> denied) {
        for (Method method : annotatedMethods(target, requestCode, false)) {
            invoke(target, method, denied);
        }
    }

    private static List<Method> annotatedMethods(Object target, int requestCode, boolean yes) {
        List<Method> found = new ArrayList<>();
        if (target == null) {
            return found;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (yes) {
                    PermissionYes a = method.getAnnotation(PermissionYes.class);
                    if (a != null && a.value() == requestCode) {
                        found.add(method);
                    }
                } else {
                    PermissionNo a = method.getAnnotation(PermissionNo.class);
                    if (a != null && a.value() == requestCode) {
                        found.add(method);
                    }
                }
            }
            if (!found.isEmpty()) {
                // The most derived class's method wins over the ones it overrides.
                break;
            }
        }
        return found;
    }

    private static void invoke(Object target, Method method, List<String> permissions) {
        try {
            method.setAccessible(true);
            if (method.getParameterTypes().length == 0) {
                method.invoke(target);
            } else {
                method.invoke(target, permissions);
            }
        } catch (IllegalAccessException e) {
            Log.w(TAG, "cannot call " + method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /** A permission request: requestCode(..).permission(..).send(). */
    public static final class Request {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        /**
         * When everything is granted already, calls the {@link PermissionYes} method at once;
         * otherwise asks the system for the missing permissions, whose answer arrives in the
         * activity's onRequestPermissionsResult.
         */
        public void send() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                callYes(activity, requestCode, new ArrayList<>(Arrays.asList(permissions)));
            } else {
                ActivityCompat.requestPermissions(activity,
                        missing.toArray(new String[0]), requestCode);
            }
        }
    }
}
