package com.veltazo.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.FullNativeRender
import androidx.lifecycle.ViewModelProvider
import app.sdk.core.base.AppHost
import app.binding2.BindingActivity
import app.livedata.ResultCallback
import app.sdk.core.databinding.ViewerBinding
import app.ads.sdk.ui.log.log
import app.ads.sdk.ui.view.TaskManager
import app.card.model.StateEvent
import app.filter.RequestConfig
import app.filter.ResultCode
import app.host.AppHost as HostView
import app.crypto.codec.StringStore
import app.crypto.codec.WindowUtil
import app.text.codec.strings.internal.StringDefDecoder
import com.obnelia.app.R
import com.strings.codec.runtime.StringDecoder
import java.util.HashMap
import kotlinx.android.parcel.Parcelize

class ViewerActivity : BindingActivity<ViewerBinding, AppHost>() {
    /**
     * A request to the viewer.
     */
    @Parcelize
    data class Request2(
        var url: String,
        var keepProgress: Boolean = true,
        var active: Boolean = false,
        var title: String? = null,
        var source: String? = null,
        var backgroundColor: Int = 0
    ) : Parcelable

    class RenderSetup(private val request: Request2) : ResultCallback<RequestConfig> {
        override fun accept(config: RequestConfig) {
            // Attach a native render to the configuration
            config.baseRef = FullNativeRender()

            // Extract the extra key and value
            val userText = request.title
            val userInput = request.source

            // Log
            StringStore.instance.log(
                StringDecoder.decode(byteArrayOf(), 239),
                StringDecoder.decode(byteArrayOf(), 4) + userText
                        + StringDecoder.decode(byteArrayOf(), 183) + userInput
            )

            // Set the extra only when both parts are present
            if (!userText.isNullOrEmpty() && !userInput.isNullOrEmpty()) {
                config.putExtra(userText, userInput)
            }
        }
    }

    private var request: Request2? = null
    private var callback: ResultCallback<StateEvent<RequestConfig>>? = null
    private var resource: StateEvent<RequestConfig>? = null
    private var resumed = false

    override fun getLayoutId(): Int {
        return R.layout.activity_viewer
    }

    override fun initViews() {
        // Set the full screen immersive mode
        WindowUtil.setImmersiveMode(window)

        // Hide any possible action bars
        @Suppress("DEPRECATION")
        actionBar?.hide()
        supportActionBar?.hide()

        // Toggle background color
        request?.let {
            @ColorInt val backgroundColor = it.backgroundColor

            if (backgroundColor != Color.TRANSPARENT) {
                @Suppress("DEPRECATION")
                window?.setBackgroundDrawable(ColorDrawable(backgroundColor))
            }
        }

        // Toggle progress indicator
        if (request?.keepProgress == false) {
            binding.progress.visibility = View.GONE
        }
    }

    override fun initData(bundle: Bundle?) {
        // Extract a request to be used
        request = intent.getParcelableExtra<Parcelable>(StringDecoder.decode(byteArrayOf(), 114)) as? Request2

        // Load from an initial request if successful
        loadRequest()
    }

    override fun onResume() {
        super.onResume()

        // Close if not active and already resumed before
        if (!(request?.active ?: false) && resumed) {
            finish()
        }

        // Resumed at least once
        resumed = true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Reload the request
        initData(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        val callback = this.callback.also { this.callback = null } ?: return

        // The description depends on whether the request became active
        val description =
            if (request?.active == true) StringDefDecoder.decode(byteArrayOf(), 179) else StringDefDecoder.decode(
                byteArrayOf(), 150
            )

        // Fall back to a state built from the request when no result was kept
        val cancelledState = resource ?: StateEvent(
            RequestConfig(request?.url ?: ""),
            ResultCode.SKIP_FIRST_RESUME,
            description
        )

        callback.accept(cancelledState)
    }

    override fun initListeners() {}

    override fun createViewModel(): AppHost = ViewModelProvider(this)[AppHost::class.java]

    /**
     * Loads the request or ends the activity.
     */
    private fun loadRequest() {
        val activeRequest = request
        val activeRequestUrl = activeRequest?.url
        if (activeRequest == null || activeRequestUrl.isNullOrEmpty()) {
            StringStore.instance.log(
                StringDefDecoder.decode(byteArrayOf(), 61),
                StringDefDecoder.decode(byteArrayOf(), 1) + activeRequest + StringDecoder.decode(byteArrayOf(), 224)
                        + activeRequestUrl + StringDefDecoder.decode(byteArrayOf(), 9)
            )
            finish()

            // Nothing more to do
            return
        } else {
            callback = pendingRequests[activeRequestUrl]
            if (callback == null) {
                StringStore.instance.log(
                    StringDefDecoder.decode(byteArrayOf(), 126),
                    StringDefDecoder.decode(byteArrayOf(), 122)
                )
                finish()

                // Nothing more to do
                return
            }
            pendingRequests.remove(activeRequestUrl);
        }

        // Attempt to load
        TaskManager.getDefault().enqueueWithListeners(
            activeRequestUrl,
            HostView(binding.container),
            this,
            RenderSetup(activeRequest),
            ResultCallback {
                StringStore.instance.log(
                    StringDefDecoder.decode(byteArrayOf(), 209),
                    StringDecoder.decode(byteArrayOf(), 29) + it
                )

                // Nothing to do if already finishing
                if (isFinishing || isDestroyed) {
                    return@ResultCallback
                }

                when (it.kind) {
                    // On success
                    ResultCode.SUCCESS -> {
                        // Close progress and active state
                        binding.progress.visibility = View.GONE
                        activeRequest.active = true
                    }

                    // On failure
                    ResultCode.FAILED,

                    // On skip
                    ResultCode.SKIP_FIRST_RESUME -> {
                        resource = it
                        finish()

                        // Nothing more to do
                        return@ResultCallback
                    }

                    else -> {}
                }

                // Forward the call
                callback?.accept(it)
            }
        )
    }

    companion object {
        private val pendingRequests = HashMap<String, ResultCallback<StateEvent<RequestConfig>>?>()

        @JvmField
        val LOG_TAG: String = StringDecoder.decode(byteArrayOf(), 81)
        private val SAVED_KEY = StringDecoder.decode(byteArrayOf(), 97)

        /**
         * Starts the 'Viewer' activity with a [request] and a [callback].
         */
        fun startActivity(context: Context, request: Request2, callback: ResultCallback<StateEvent<RequestConfig>>?) {
            // Stop if already pending
            if (pendingRequests[request.url] != null) {
                // Reject
                callback?.accept(
                    StateEvent(
                        RequestConfig(""),
                        ResultCode.SKIP_FIRST_RESUME,
                        StringDefDecoder.decode(byteArrayOf(), 82)
                    )
                )

                // Nothing more to do
                return
            }

            // Save the callback
            pendingRequests[request.url] = callback

            // Build the launch intent
            val intent = Intent(context, ViewerActivity::class.java)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), 114), request)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // Start the activity itself
            context.startActivity(intent)
        }
    }
}
