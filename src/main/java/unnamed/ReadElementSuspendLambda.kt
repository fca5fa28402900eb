/*
 * Reads one tree element by peeking at the lexer's next token and dispatching to a value, object
 * or array read. Only the object path can suspend. invoke builds a fresh instance, stores the
 * given scope in reader and runs it. Label 1 marks a pending object read whose element arrives on
 * resume.
 */
package unnamed

import common.Errors

class ReadElementSuspendLambda(
    val owner: TreeReader,
    completion: Continuation2<Any?>?
) : RestrictedSuspendBlock(3, completion), TriFunction<RecursiveScope, Unit, Continuation2<Any?>?, Any?> {

    var label: Int = 0
    var reader: RecursiveScope? = null

    override fun invoke(scope: RecursiveScope, unit: Unit, completion: Continuation2<Any?>?): Any? {
        val lambda = ReadElementSuspendLambda(owner, completion)
        lambda.reader = scope
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val lexer = owner.lexer as Lexer
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val scope = reader
                // Picks the element kind from the next token.
                val token = lexer.peekNextToken()
                // Tokens 1 and 0 call readValue with true and false respectively. Token 6 reads an
                // object with the scope, token 8 reads an array, and any other token goes to
                // Lexer.fail.
                return when (token) {
                    1.toByte() -> {
                        owner.readValue(true)
                    }

                    0.toByte() -> {
                        owner.readValue(false)
                    }

                    6.toByte() -> {
                        // label is set before the call so that, if readObject suspends, the resume
                        // returns the delivered element through branch 1.
                        label = 1
                        val element = TreeReader.readObject(owner, scope, this)
                        if (element === suspended) return suspended
                        element as TreeElement
                    }

                    8.toByte() -> {
                        owner.readArray()
                    }

                    else -> {
                        Lexer.fail(lexer, "Can't begin reading element, unexpected token", 0, null, 6)
                        throw NullPointerException()
                    }
                }
            }

            1 -> {
                ResultChecks.throwOnFailure(result)
                return result as TreeElement
            }

            else -> {
                Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
