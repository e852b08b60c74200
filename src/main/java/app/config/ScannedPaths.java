/*
 * Annotation kept at runtime that carries a list of path strings, empty by default.
 */
package app.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ScannedPaths {
    String[] paths() default {};
}
