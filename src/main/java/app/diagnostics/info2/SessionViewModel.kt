package app.diagnostics.info2

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.sdk.AutoSizeManager
import app.cache.util.CacheMarker
import app.account.sync.AccountRepository
import app.service.bridge.ServiceBridge
import app.router.fragment.findAppCompatActivity
import app.router.fragment.showToast
import app.core.common.arch.base.ui.viewmodel.RxViewModel
import com.shared.text.codec.StringDecoder
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SessionViewModel : RxViewModel() {

    private val _stateLiveData = MutableLiveData<Boolean>()
    val stateLiveData: MutableLiveData<Boolean> get() = _stateLiveData

    /**
     * Starts a session using the service bridge.
     */
    fun refreshSession() {
        ServiceBridge.startSession()
    }

    /**
     * Loads the state on the main dispatcher.
     */
    suspend fun loadState() {
        withContext(Dispatchers.Main) {
            _stateLiveData.value = CacheMarker.isMarkerPresent()
        }
    }

    /**
     * Refreshes the account repository, then shows a toast.
     */
    fun notifyUser() {
        viewModelScope.launch {
            val data =  AccountRepository.getInstance()
            data.refreshAll(true)
            application.showToast(StringDecoder.decode(byteArrayOf(), 201))
        }
    }

    /**
     * Shows a dialog from the view's activity and subscribes to its result.
     *
     * @param view The view that triggers the subscription.
     */
    fun subscribeFromView(view: View) {
        val context = view.context
        val activity = findAppCompatActivity(context) ?: return
        HashUtil.newInstance()
            .showAsObservable(activity.supportFragmentManager, app.text.crypto.codec.strings.StringDecoder.decode(byteArrayOf(), 21))
            .subscribeBy(
                onNext = { }
            )
    }

    /**
     * Writes the current state to the cache marker and applies it to the auto-size manager.
     */
    fun syncLoginState() {
        val state = _stateLiveData.value ?: false
        val cacheMarker = CacheMarker
        if (cacheMarker.isMarkerPresent() != state) {
            cacheMarker.writeMarker(state)
        }
        AutoSizeManager.getInstance().setEnabled(state)
    }
}
