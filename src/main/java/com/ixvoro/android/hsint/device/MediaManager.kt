/*
 * Plays an alert as a sound plus a vibration. init must run first, because it sets the lateinit
 * application and vibrator fields and preloads the start and alert sounds. soundIds caches each
 * resource's SoundPool id, so every resource loads only once.
 */
package com.ixvoro.android.hsint.device

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import android.media.SoundPool
import android.os.Vibrator
import com.ixvoro.android.hsint.core.common.util.log.Logger

object MediaManager {

    private lateinit var application: Application

    private lateinit var vibrator: Vibrator

    private val soundPool = SoundPool(10, AudioManager.STREAM_MUSIC, 100)
    private val soundIds = HashMap<Int, Int>()

    private fun loadSound(resId: Int): Int {
        // A cached id is returned at once. A missing resource is logged and gives -1 without being
        // cached, so a later call tries the load again.
        return soundIds[resId] ?: try {
            soundPool.load(application, resId, 1).also {
                soundIds[resId] = it
            }
        } catch (e: Resources.NotFoundException) {
            Logger.i(
                "MediaManager",
                "load sound error: ${e.message}", e
            )
            -1
        }
    }

    private fun playSound(resId: Int) {
        val soundId = loadSound(resId)
        // Only positive ids are played, which skips the -1 failure value.
        if (soundId > 0) {
            try {
                // Plays at full left and right volume with priority 1, no loop and normal rate.
                soundPool.play(
                    soundId,
                    1.0f,
                    1.0f,
                    1,
                    0,
                    1.0f
                )
            } catch (t: Throwable) {
                Logger.i(
                    "MediaManager",
                    "play sound error: ${t.message}", t
                )
            }
        }
    }

    private fun vibrate() {
        vibrator.vibrate(500)
    }

    fun playAlert() {
        playSound(SoundIds.ALERT)
        vibrate()
    }

    fun init(context: Context) {
        application = context.applicationContext as Application
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        loadSound(SoundIds.START)
        loadSound(SoundIds.ALERT)

    }

}
