/*
 * Empty abstract class; being abstract, only subclasses can ever be instantiated.
 */
package app.reflect;

public abstract class MarkerA {
}
