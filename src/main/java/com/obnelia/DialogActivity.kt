package com.obnelia

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ljs.qsztq.R

/** The prompt window that app.prompt.StartupPrompt opens for its channel types 7 to 9, shown like com.renririo.PopupActivity. */
class DialogActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.czh)
        findViewById<View>(R.id.qjm)!!.setOnClickListener { finish() }
        window.setLayout(-1, -2)
        window.setGravity(Gravity.CENTER)
    }
}
