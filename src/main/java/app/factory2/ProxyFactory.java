/*
 * Interface for making a ProxyFactory from a class and a Dispatcher.
 */
package app.factory2;

import dispatch.Dispatcher;

public interface ProxyFactory {
    ProxyFactory createProxy(Class clazz, Dispatcher invoker);
}
