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
 * Marks the method (taking a List&lt;String&gt; of granted permissions) that is called when every
 * permission of the request with this request code is granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionYes {
    int value();
}
