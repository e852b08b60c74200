package app.update

/** A step of the in-app update: an update to start, one in progress, one ready to install, or none. */
abstract class AppUpdateTask
