package app.common

import app.factory.SignalFeature
import app.factory.SignalFingerprint
import app.stability.StabilityLevel
import app.version.ApiVersion

object VersionGate {

    /**
     * Creates the signal through [signalFactory] if it passes the stability level and version checks,
     * else returns null.
     *
     * @param requiredStabilityLevel the stability level that is required to create the signal.
     * @param signalFingerprintingInfo the stability level and version range of the signal.
     * @param signalFactory the factory function to create the signal if the checks pass.
     */
    fun createIfAvailable(
        requiredStabilityLevel: StabilityLevel,
        signalFingerprintingInfo: SignalFingerprint,
        signalFactory: () -> SignalFeature?
    ): SignalFeature? {
        // Every signal is checked against this one fixed version. The caller has no way to pass
        // another.
        val requiredVersion = ApiVersion.V_5

        when (signalFingerprintingInfo.stabilityLevel) {
            StabilityLevel.STABLE -> {
                // Stable signals only go through the version check.
            }

            // Internal signals are refused only when the caller requires stable.
            StabilityLevel.INTERNAL -> {
                if (requiredStabilityLevel == StabilityLevel.STABLE) {
                    return null
                }
            }

            // Dev signals pass only when the caller also requires dev.
            StabilityLevel.DEV -> {
                when (requiredStabilityLevel) {
                    StabilityLevel.STABLE -> {
                        return null
                    }

                    StabilityLevel.INTERNAL -> {
                        return null
                    }

                    StabilityLevel.DEV -> {
                        // Dev signals still go through the version check.
                    }
                }
            }
        }

        // Create the signal only if the required version lies within the signal's version range.
        // Else - return null.
        val addedVersion = signalFingerprintingInfo.addedVersion
        val removedVersion = signalFingerprintingInfo.removedVersion
        // The range is half-open: the added version is included and the removed version is
        // excluded. A null removed version means the signal is never removed.
        return if (requiredVersion.number >= addedVersion.number &&
            (removedVersion == null || requiredVersion.number < removedVersion.number)
        ) {
            // The factory may itself return null even after both checks pass.
            signalFactory()
        } else {
            null
        }
    }
}
