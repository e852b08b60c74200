/*
 * Captures the source's account, cast to AccountInfo, once at construction.
 */
package app.common;

import app.config.ConfigSource;

public final class ConfigHolder {
    public final AccountInfo config;

    public ConfigHolder(ConfigSource holder) {
        config = (AccountInfo) holder.account;
    }
}
