package ru.evtatia.sdk.two_fa.exception

/** A failed two-fa request; [attemptsLeft] is set when a wrong code was entered. */
open class Failure(message: String?, val attemptsLeft: Int? = null) : Exception(message)
