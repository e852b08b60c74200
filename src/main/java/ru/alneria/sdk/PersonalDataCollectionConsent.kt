package ru.alneria.sdk

/** Whether the user agreed to the collection of personal data. */
enum class PersonalDataCollectionConsent {
    GRANTED,
    DENIED
}
