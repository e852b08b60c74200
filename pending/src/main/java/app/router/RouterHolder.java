/*
 * Holds one shared RouterTaskHandler, built with a null argument when the class initializes.
 */
package app.router;

import com.huawei.location.router.RouterTaskHandler;

/**
 * handler holder instance
 */
public abstract class RouterHolder {
    public static final RouterTaskHandler handler = new RouterTaskHandler(null);
}
