/*
 * Runs a started Service that plays a looping raw audio resource through one shared MediaPlayer
 * held in player. Each start intent's action string picks start, stop or pause. startPlayer
 * creates the player only when none exists and otherwise reuses it. stopPlayer and onLowMemory
 * both stop playback and drop the reference, so the next start builds a fresh player. Binding is
 * not offered, and onBind returns null.
 */
package com.adsdk.bridge

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import app.init.LogUtils
import app.text.crypto.codec.impl.TextDecoder
import com.ljs.qsztq.R
import com.strings.codec.util.StringDecoder

/**
 * 背景音乐播放服务
 */
class BackgroundMusicService : Service() {

    companion object {
        init {
            // 解码结果未被使用
            StringDecoder.decode(byteArrayOf(), 104)
            TextDecoder.decode(byteArrayOf(), 99)
            TextDecoder.decode(byteArrayOf(), 245)
        }
    }


    /**
     * Null before the first start action and after each stop; the control methods use safe calls,
     * so any action on a missing player does nothing.
     */
    var player: MediaPlayer? = null

    fun startPlayer(){
        try {
            if (player == null) {
                // MediaPlayer.create can return null, in which case player stays null and both
                // start calls below are skipped.
                player = MediaPlayer.create(this, R.raw.mre)?.apply {
                    isLooping  = true
                }
            }
            // Set again on every start call, replacing the previously registered listener.
            player?.setOnPreparedListener {
                player?.start()
            }
            // MediaPlayer.create 返回的播放器已处于就绪状态
            player?.start()
        }  catch (e: Exception) {
            // Any exception from creation or start is printed to standard output and swallowed, so
            // the service keeps running without sound.
            print(e.message)
        }

    }

    fun stopPlayer(){
        // Calls stop() before dropping the reference, so a later start creates a new player
        // instead of restarting this one.
        player?.stop()
        player = null
    }

    fun pausePlayer(){
        player?.pause()
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.e(StringDecoder.decode(byteArrayOf(), 138))
    }


    override fun onLowMemory() {
        super.onLowMemory()
        stopPlayer()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.e(StringDecoder.decode(byteArrayOf(), 230) + intent?.action)
        // A null action, or one matching none of the three branches, is only logged and ignored.
        when(intent?.action){
            StringDecoder.decode(byteArrayOf(), 122) -> {
                startPlayer()
            }
            TextDecoder.decode(byteArrayOf(), 224) -> {
                stopPlayer()
            }
            TextDecoder.decode(byteArrayOf(), 253) -> {
                pausePlayer()
            }
        }
        // The restart mode is left to the base class for every action.
        return super.onStartCommand(intent, flags, startId)
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
