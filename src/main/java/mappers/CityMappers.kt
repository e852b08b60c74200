package mappers

import com.quarovex.data.valueobject.City

/** The city as analytics reports it: its id, name and code. */
fun City.toMap(): HashMap<String, Any?> = hashMapOf("id" to id, "name" to name, "code" to code)
