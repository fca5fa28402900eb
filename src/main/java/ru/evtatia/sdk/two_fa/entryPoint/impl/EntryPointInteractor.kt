package ru.evtatia.sdk.two_fa.entryPoint.impl

/** What the entry point loads its context from; AuthContextLoader is the one in use. */
interface EntryPointInteractor
