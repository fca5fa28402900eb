package com.obrolio.core.data.cryptokey

/**
 * Thrown by [IntegrityGuard.ensureIntact] when the app has been flagged as compromised.
 */
class IntegrityCompromisedException :
    IllegalStateException("Целостность приложения нарушена: подпись запрещена (требование СКЗИ)")
