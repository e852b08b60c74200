package com.quarovex.saas.ma.workers

import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import media3.standin.PodcastPlayer

/**
 * Воспроизведение подкастов в фоне: одна медиасессия, к которой подключается MediaController
 * экрана подкастов. The player is the audio output's stand-in (stubs/podcast-player).
 */
class PlaybackService : MediaSessionService() {

    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSession.Builder(this, PodcastPlayer(mainLooper)).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onDestroy() {
        mediaSession?.run {
            player.release()
            release()
        }
        mediaSession = null
        super.onDestroy()
    }
}
