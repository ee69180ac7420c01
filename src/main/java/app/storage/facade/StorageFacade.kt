/*
 * Delegates every member to PlayerController, so these storage-named calls actually pause, play,
 * stop or bind video playback.
 */
package app.storage.facade

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.video.PlayerController

object StorageFacade 
{


    val version: String
        get() = PlayerController.getVersion()

    fun reset() 
    {
        PlayerController.pause()
    }


    fun init(activity: FragmentActivity) 
    {
        // The cast throws ClassCastException when the given FragmentActivity is not an
        // AppCompatActivity.
        PlayerController.bindActivity( activity as AppCompatActivity)
    }



    fun flush()
    {
        PlayerController.play()
    }

    fun close() {
        PlayerController.stop()
    }
}
