package ru.alneria.sdk.platform

/** Performs the SDK's HTTP requests; without one the SDK uses its own client. */
interface HttpClient
