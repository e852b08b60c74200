package ru.alneria.sdk.platform

/** Plays the SDK's sounds; without one the SDK uses the system's audio. */
interface AudioDriver
