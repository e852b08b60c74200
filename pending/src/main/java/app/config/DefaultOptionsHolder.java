/*
 * Builds one shared default ConfigHolder when the class loads and attaches a RequestHandler before
 * publishing it.
 */
package app.config;

import app.options.ConfigHolder;

import app.net.RequestHandler;

public abstract class DefaultOptionsHolder {
    public static final ConfigHolder defaultOptions;

    static {
        ConfigHolder configHolder = new ConfigHolder(13, false);
        configHolder.handler = new RequestHandler(11);
        defaultOptions = configHolder;
    }
}
