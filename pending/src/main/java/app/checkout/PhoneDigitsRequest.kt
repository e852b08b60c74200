/*
 * Performs one session API call chosen by mode, sending the phone number as given, as digits only,
 * or as a reason in a map with the device token. The two-argument constructor selects mode 2,
 * whose result is followed by a session refresh instead of the default consume.
 */
package app.checkout

import app.action.SuspendAction

class PhoneDigitsRequest(
    private val sessionRepository: SessionRepository,
    private val phoneNumber: String?,
    private val mode: Int,
) : SuspendAction<Any?>() {

    constructor(phoneNumber: String?, sessionRepository: SessionRepository) :
        this(sessionRepository, phoneNumber, 2)

    override suspend fun execute(): Any? = when (mode) {
        0 -> {
            sessionRepository.api.submitValue(phoneNumber)
            Unit
        }
        1 -> sessionRepository.api.requestByValue(phoneNumber)
        2 -> {
            val params = LinkedHashMap<String, Any?>()
            params["reason"] = phoneNumber ?: ""
            params["device_token"] = sessionRepository.deviceTokenProvider.getDeviceToken()
            sessionRepository.api.sendReason(params)
            Unit
        }
        // Mode 3 and any mode outside 0 to 4 need a non-null number; "+7 (900) 12-34" is sent as
        // "79001234".
        3 -> {
            // Only the digits of the number are sent
            val phoneString = phoneNumber!!.replace("\\D".toRegex(), "")
            sessionRepository.api.requestPhoneCode(phoneString)
        }
        4 -> sessionRepository.api.checkValue(phoneNumber)
        else -> {
            val phoneString = phoneNumber!!.replace("\\D".toRegex(), "")
            sessionRepository.api.sendPhoneDigits(phoneString)
        }
    }

    override suspend fun consume(result: Any?) {
        when (mode) {
            2 -> sessionRepository.refreshSession(false)
            else -> super.consume(result)
        }
    }
}
