package app.items

/** Change payloads of section rows: CHECK rebinds only the check state, UPDATE only asks for a rebind. */
enum class PayloadType { CHECK, UPDATE }
