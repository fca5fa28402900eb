// Stand-in for the account SDK's two-fa backend (not rebuilt): see the class comment below.
package ru.evtatia.sdk.two_fa.service

import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import ru.evtatia.sdk.auth.nickname.impl.AuthContextRepository
import ru.evtatia.sdk.two_fa.domain.AuthContext
import ru.evtatia.sdk.two_fa.domain.Session
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.exception.Failure

/**
 * Stand-in for the SDK's two-fa backend (not rebuilt): processes live in memory, each started session
 * draws a random code and delivers it to [sentCodes] (the user's phone or mailbox); a session takes
 * [ATTEMPTS] wrong codes, and a process ends once a code is right.
 */
object TwoFaService : AuthContextRepository {

    const val CODE_LENGTH = 6
    const val ATTEMPTS = 3
    private const val RESEND_SECONDS = 60

    private class Process(val options: List<SessionType>) {
        var code: String? = null
        var attemptsLeft = 0
    }

    private val processes = ConcurrentHashMap<String, Process>()
    private val random = SecureRandom()

    /** The last code sent for each process. */
    val sentCodes = ConcurrentHashMap<String, String>()

    /** Opens a process that may be confirmed with [options]; the caller passes its id to the SDK. */
    fun createProcess(options: List<SessionType>): String =
        UUID.randomUUID().toString().also { processes[it] = Process(options) }

    override suspend fun getAuthContext(processId: String) = find(processId).map { AuthContext(it.options) }

    override suspend fun startSession(processId: String, type: SessionType) = find(processId).mapCatching { process ->
        if (type !in process.options) throw Failure("$type is not offered for this process")
        val code = (1..CODE_LENGTH).joinToString("") { random.nextInt(10).toString() }
        synchronized(process) {
            process.code = code
            process.attemptsLeft = ATTEMPTS
        }
        sentCodes[processId] = code
        Session(CODE_LENGTH, RESEND_SECONDS)
    }

    override suspend fun checkSession(processId: String, code: String) = find(processId).mapCatching { process ->
        synchronized(process) {
            val expected = process.code ?: throw Failure("no session started")
            if (process.attemptsLeft == 0) throw Failure("no attempts left", 0)
            if (code != expected) {
                process.attemptsLeft--
                throw Failure("invalid code", process.attemptsLeft)
            }
            processes.remove(processId)
        }
        Unit
    }

    private fun find(processId: String): Result<Process> =
        processes[processId]?.let { Result.success(it) } ?: Result.failure(Failure("process $processId not found"))
}
