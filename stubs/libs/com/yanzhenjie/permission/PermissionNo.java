/*
 * Stand-in for AndPermission (not served by any registry reachable here): only the members this
 * app calls, written from the app's calls.
 */
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method (taking a List&lt;String&gt; of denied permissions) that is called when at least
 * one permission of the request with this request code is denied.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionNo {
    int value();
}
