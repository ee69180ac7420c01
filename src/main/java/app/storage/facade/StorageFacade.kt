package app.storage.facade

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.video.PlayerController

object StorageFacade 
{


    val version: String
        get() = PlayerController.instance.version

    fun reset() 
    {
        PlayerController.instance.pause()
    }


    fun init(activity: FragmentActivity) 
    {
        PlayerController.instance.bindActivity( activity as AppCompatActivity)
    }



    fun flush()
    {
        PlayerController.instance.play()
    }

    fun close() {
        PlayerController.instance.stop()
    }
}
