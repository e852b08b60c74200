package app.torlalio.flow

/** Where a scanned barcode came from: the camera or a picked image. */
enum class BarcodesSource {
    CAMERA,
    IMAGE,
}
