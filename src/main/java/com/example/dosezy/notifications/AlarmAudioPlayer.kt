package com.example.dosezy.notifications

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.example.dosezy.data.model.AlarmSound

/**
 * Plays the alarm sound in a loop with alarm audio attributes: a custom file, one of the app's raw
 * sounds, or the device's default alarm when neither resolves. It stops by itself after the given
 * duration in seconds; 0 plays until [stop].
 */
object AlarmAudioPlayer {

    internal var mediaPlayer: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())

    @Synchronized
    fun isPlaying(): Boolean = mediaPlayer != null

    @Synchronized
    fun play(context: Context, sound: AlarmSound, customPath: String?, durationSeconds: Int) {
        stop()
        val raw = context.resources.getIdentifier(sound.fileName, "raw", context.packageName)
        val uri = when {
            sound == AlarmSound.CUSTOM && customPath != null -> Uri.parse(customPath)
            sound != AlarmSound.SYSTEM_DEFAULT && raw != 0 -> Uri.parse("android.resource://${context.packageName}/$raw")
            else -> null
        }
        mediaPlayer = (uri?.let { start(context, it) } ?: start(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))) ?: return
        if (durationSeconds > 0) handler.postDelayed(::stop, durationSeconds * 1000L)
    }

    @Synchronized
    fun stop() {
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.run {
            runCatching { stop() }
            release()
        }
        mediaPlayer = null
    }

    private fun start(context: Context, uri: Uri): MediaPlayer? {
        val player = MediaPlayer()
        return try {
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build()
            )
            player.setDataSource(context, uri)
            player.isLooping = true
            player.prepare()
            player.start()
            player
        } catch (e: Exception) {
            Log.w("AlarmAudioPlayer", "Cannot play $uri", e)
            player.release()
            null
        }
    }
}
