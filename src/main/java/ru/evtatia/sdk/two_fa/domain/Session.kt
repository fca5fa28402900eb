package ru.evtatia.sdk.two_fa.domain

/** A started confirmation session: the length of the code it sent and the seconds until a resend. */
class Session(val codeLength: Int, val nextResendFrom: Int)
