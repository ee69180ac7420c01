package app.viewmodel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the binding screens: on create it binds its content view, reads its data (the saved state, if any), then
 * sets up its views and their listeners.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindContentView()
        initData(savedInstanceState)
        initViews()
        initListeners()
    }

    abstract fun bindContentView()

    abstract fun initData(bundle: Bundle?)

    abstract fun initViews()

    abstract fun initListeners()
}
