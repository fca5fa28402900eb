package com.obrolio.core.data.localsign.token

import javax.inject.Qualifier

/**
 * Квалификатор диспетчера, на котором выполняются операции с носителем.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NositelDispatcher
