package ru.evtatia.sdk.two_fa.domain

/** The confirmation context of a process: the session types it may be confirmed with, in order. */
class AuthContext(val availableSessionOptions: List<SessionType>)
