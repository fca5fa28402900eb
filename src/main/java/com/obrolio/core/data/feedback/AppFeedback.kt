package com.obrolio.core.data.feedback

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.obrolio.core.data.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Тактильная и звуковая обратная связь.
 * Звук зависит от режима звонка: на беззвучном / вибрации он молчит, ошибка остаётся тактильной.
 *   - [success] — двойной толчок + звук успеха.
 *   - [reject] — короткий сильный отскок без звука.
 *   - [error] — резкий залп + звук ошибки.
 */
@Singleton
class AppFeedback @Inject constructor(
  @ApplicationContext private val context: Context
) {
  private val vibrator: Vibrator? by lazy {
    // VibratorManager exists from API 31; older versions use the deprecated VIBRATOR_SERVICE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
    } else {
      @Suppress("DEPRECATION")
      context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }
  }

  private val audioManager: AudioManager? by lazy {
    context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
  }

  private val soundPool: SoundPool by lazy {
    SoundPool.Builder()
      .setMaxStreams(2)
      .setAudioAttributes(
        AudioAttributes.Builder()
          .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
          .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
          .build()
      )
      .build()
  }

  private val successSound: Int by lazy { soundPool.load(context, R.raw.feedback_success, 1) }
  private val errorSound: Int by lazy { soundPool.load(context, R.raw.feedback_error, 1) }

  /** Успех: двойной толчок + звук успеха. */
  fun success() {
    // Fallback: no delay, then two 40 ms pulses separated by 80 ms.
    vibrate(VibrationEffect.EFFECT_DOUBLE_CLICK, longArrayOf(0, 40, 80, 40))
    play(successSound)
  }

  /** Отказ: короткий сильный отскок, без звука. */
  fun reject() {
    vibrate(VibrationEffect.EFFECT_HEAVY_CLICK, longArrayOf(0, 55, 60, 55))
  }

  /** Ошибка: резкий залп + звук ошибки. */
  fun error() {
    // Fallback: three 70 ms pulses with 70 ms gaps.
    vibrate(VibrationEffect.EFFECT_HEAVY_CLICK, longArrayOf(0, 70, 70, 70, 70, 70))
    play(errorSound)
  }

  private fun vibrate(effectId: Int, fallbackPattern: LongArray) {
    val v = vibrator ?: return
    try {
      // areAllEffectsSupported exists from API 30; the predefined effect is used only when the
      // device answers YES, so an UNKNOWN answer also gets the waveform.
      val effect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
        v.areAllEffectsSupported(effectId) == Vibrator.VIBRATION_EFFECT_SUPPORT_YES
      ) {
        VibrationEffect.createPredefined(effectId)
      } else {
        // The fallback waveform alternates off and on durations in ms, starting with a delay; -1
        // plays it once without repeating.
        VibrationEffect.createWaveform(fallbackPattern, -1)
      }
      v.vibrate(effect)
    } catch (_: Throwable) {
      // ошибки вибрации молча пропускаем
    }
  }

  /** Проигрывает звук, только когда звонок в обычном режиме (не беззвучный и не вибрация). */
  private fun play(soundId: Int) {
    val am = audioManager ?: return
    if (am.ringerMode != AudioManager.RINGER_MODE_NORMAL) return
    try {
      // Priority 1, loop 0 plays the sample once, rate 1f is normal speed.
      soundPool.play(soundId, VOLUME, VOLUME, 1, 0, 1f)
    } catch (_: Throwable) {
      // сбой SoundPool — остаётся хотя бы тактильная реакция
    }
  }

  private companion object {
    const val VOLUME = 0.7f
  }
}
