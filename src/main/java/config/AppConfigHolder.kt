package config

import com.quarovex.saas.config.AppConfig

/** The app settings last loaded, for readers that have no context at hand. */
object AppConfigHolder {
    @Volatile
    var config: AppConfig? = null
        private set

    fun update(config: AppConfig) {
        this.config = config
    }
}
