/*
 * Abstract class with no members. Only concrete subclasses can be instantiated.
 */
package app.common;

public abstract class AbstractSpecB {
}
