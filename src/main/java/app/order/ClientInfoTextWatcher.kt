package app.order

/**
 * Copies text changes into the adapter's client info.
 * field: 0 = name, 1 = phone, anything else = email.
 */
class ClientInfoTextWatcher(
    private val adapter: ClientSectionAdapter,
    private val field: Int,
) : (CharSequence?, Int, Int, Int) -> Unit {

    override fun invoke(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (field) {
            0 -> adapter.client.name = text.toString()
            1 -> {
                val phone = text.toString()
                // The listener fires only when the number actually changes.
                if (adapter.client.phone != phone) {
                    adapter.client.phone = phone
                    adapter.clientChangeEvents.tryEmit(adapter.client.copy())
                }
            }
            else -> {
                val email = text.toString()
                // An empty email is stored as null rather than as an empty string.
                adapter.client.email = if (email.length == 0) null else email
            }
        }
    }
}
