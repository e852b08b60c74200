package garvifen

/** What a PausableProgress segment belongs to (the ProgressView that plays it). */
interface ProgressBarCallback
