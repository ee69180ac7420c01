/*
 * Lets the user pick a city, either from the full city list or from live text search, and
 * optionally asks for location permission to start location updates. initViews starts the city
 * load and attaches the two adapters. onAfterSetup routes the view model's LiveData into those
 * adapters and toggles the search bar. onAfterBinding wires the taps, the text watcher and the
 * tracker listener. Tapping any row parses the city's coordinates, publishes a Location2 through
 * LocationWebHelper and closes the activity. Permission handling runs through a dialog, the
 * permission checker and LocationTracker, which calls back into this activity.
 */
package com.fenmevex.ui

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.codec.text.core.impl.TextDecoder
import app.common.city.databinding.ActivityLocationSearchBinding
import app.ui.databinding.TabBinding
import app.city.data.City
import app.ui.fragment2.CityListFragment
import app.ui.fragment2.HeaderAdapter
import app.ui.fragment2.TabFragment
import app.city.viewmodel.CityViewModel
import app.init.LogUtils
import app.ui.base.BaseActivity
import app.ui.base.BindingDialogFragment
import app.ui.fragment.UiUtils
import app.location.LocationUtils
import app.weather.location.Location2
import app.health.mapper.LocationTracker
import app.location.web.LocationWebHelper
import app.permission.core.PermissionCallback
import app.permission.core.PermissionChecker2
import com.codec.text.strings.StringDecoder
import com.ljs.qsztq.R
import io.reactivex.rxjava3.kotlin.subscribeBy

class LocationSearchActivity : BaseActivity<ActivityLocationSearchBinding, CityViewModel>(R.layout.hbx),
    LocationTracker.LocationUpdateListener {

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so a configuration change
     * reuses the same instance and its LiveData.
     */
    override fun createViewModel(): CityViewModel {
        return ViewModelProvider(this).get(CityViewModel::class.java)
    }

    override fun onAfterBinding() {

        // Both lists send the tapped row to selectLocation, so picking from search results or from
        // the full list ends the same way.
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            selectLocation(adapter.data[position] as City)
        }

        historyAdapter.setOnItemClickListener { adapter, view, position ->
            selectLocation(adapter.data[position] as City)
        }

        binding.searchButton.setOnClickListener {
            // The loading observer in onAfterSetup reacts to this: it shows toolbarLayout, focuses
            // the input and raises the keyboard.
            viewModel.setLoading(true)
        }

        val baseBinding = binding.baseBinding
        // Undoes the search-button state. The keyboard is hidden while the input still has focus.
        // Clearing the text then fires afterTextChanged with an empty value, which hides
        // cityRecycler and empties historyAdapter.
        baseBinding.backIcon.setOnClickListener {
            viewModel.setLoading(false)
            val searchInput = baseBinding.searchInput
            hideKeyboard(searchInput)
            baseBinding.searchInput.text.clear()
            baseBinding.searchInput.clearFocus()
        }
        val searchInput = baseBinding.searchInput
        searchInput.addTextChangedListener(object : TextWatcher {
            // Runs after every edit. A null or empty query hides the result list and clears
            // historyAdapter's data in place, so old rows do not reappear. A query such as "be"
            // shows the list and calls searchCities("be"); the matches come back through the
            // searchResults observer into historyAdapter.
            override fun afterTextChanged(searchQuery: Editable?) {
                if(searchQuery == null || searchQuery.length == 0){
                    baseBinding.cityRecycler.visibility = View.GONE
                    historyAdapter.data.clear()
                    historyAdapter.notifyDataSetChanged()
                    return
                }
                    baseBinding.cityRecycler.visibility = View.VISIBLE
                    viewModel.searchCities(searchQuery.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.permissionButton.setOnClickListener {
            checkLocationPermission()
        }

        // Only registers this activity for callbacks. Updates themselves start in
        // requestLocationPermissions once every permission is granted.
        locationHelper.setListener(this)
    }

    override fun onLocationChanged(location: Location) {
        LogUtils.d(TextDecoder.decode(byteArrayOf(), 154) + location)
        // Updates stop after the first fix is logged, so each request yields one location.
        locationHelper.stopUpdates(this)
    }

    override fun onProviderEnabled(provider: String) {
        super.onProviderEnabled(provider)
        LogUtils.d(TextDecoder.decode(byteArrayOf(), 16) + provider)
        // A provider being switched on restarts updates that may have stalled while it was off.
        locationHelper.resumeUpdates()
    }

    override fun onProviderDisabled(provider: String) {
        super.onProviderDisabled(provider)
    }

    override fun onFinished() {
        // Also stops updates when the tracker reports it has finished.
        locationHelper.stopUpdates(this)
    }

    @SuppressLint("CheckResult")
    private fun checkLocationPermission() {
        // On this branch the request runs at once. Otherwise TabFragment is shown, and only a
        // result of 1 requests permissions and shows CityListFragment as a progress dialog; any
        // other result does nothing. CheckResult is suppressed because the subscription's
        // Disposable is not kept.
        if (PermissionChecker2.isGranted(this, TextDecoder.decode(byteArrayOf(), 253))) {
            requestLocationPermissions()
        } else {
            val dialog: BindingDialogFragment<TabBinding> = TabFragment()
            dialog.showForResult(supportFragmentManager,"")?.subscribeBy{
                if(it==1){
                    requestLocationPermissions()
                    // 显示 ProgressDialog
                    progressDialog = CityListFragment()
                    progressDialog?.show(supportFragmentManager, StringDecoder.decode(byteArrayOf(), 246))
                }
            }
        }
    }

    private fun requestLocationPermissions() {
        val permissionChecker = PermissionChecker2.with(this)
        permissionChecker.permission(StringDecoder.decode(byteArrayOf(), 47))
        // Every callback path dismisses progressDialog. The safe call does nothing when no dialog
        // was shown, as on the already-granted path.
        permissionChecker.request(object : PermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // A partial grant shows a message and stops, so updates start only when every
                    // requested permission is granted.
                    if (!allGranted) {
                        UiUtils.showToast(TextDecoder.decode(byteArrayOf(), 64))
                        // 关闭 ProgressDialog
                        progressDialog?.dismissAllowingStateLoss()
                        return
                    }
                    // 关闭 ProgressDialog
                    progressDialog?.dismissAllowingStateLoss()
                    locationHelper.requestUpdates(this@LocationSearchActivity)
                     LogUtils.d(TextDecoder.decode(byteArrayOf(), 110))
                    // 检查定位是否打开
                    if (LocationUtils.isLocationEnabled()) {
                        locationHelper.requestUpdates(this@LocationSearchActivity)
                        Toast.makeText(this@LocationSearchActivity, StringDecoder.decode(byteArrayOf(), 179), Toast.LENGTH_SHORT).show()
                    }  else {
                        UiUtils.showToast(StringDecoder.decode(byteArrayOf(), 21))
                    }
                }

                override fun onDenied(
                    permissions: List<String>,
                    allGranted: Boolean
                ) {
                    // 关闭 ProgressDialog
                    progressDialog?.dismissAllowingStateLoss()
                    // The message shown depends on the allGranted flag passed to onDenied.
                    if (allGranted) {
                        UiUtils.showToast(StringDecoder.decode(byteArrayOf(), 230))
                    } else {
                        UiUtils.showToast(TextDecoder.decode(byteArrayOf(), 223))
                    }
                }
            })
    }

    private fun showKeyboard(view: View) {
        // The system service is looked up by name and cast. SHOW_IMPLICIT asks for the keyboard
        // without forcing it.
        val imm = getSystemService(TextDecoder.decode(byteArrayOf(), 249)) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    // 隐藏键盘
    private fun hideKeyboard(view: View) {
        val imm = getSystemService(TextDecoder.decode(byteArrayOf(), 135)) as InputMethodManager
        // Hides the keyboard for the window that holds the view; flags 0 add no extra conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun selectLocation(city: City) {
        try {
            LogUtils.d(TextDecoder.decode(byteArrayOf(), 15) + city.province + TextDecoder.decode(byteArrayOf(), 123) + city.letter)
            // city.letter is parsed as "latitude,longitude". For example, "39.9,116.4" gives
            // latitude 39.9 and longitude 116.4, and any parts after the second are ignored. With
            // fewer than two parts nothing is published and the activity stays open.
            val latLng = city.letter.split(",")
            if (latLng.size >= 2) {
                val latitude = latLng[0].toDouble()
                val longitude = latLng[1].toDouble()
                // The constructor takes province, cityCode, city, pinyin, then the parsed
                // coordinates.
                val location = Location2(city.province,city.cityCode,city.city,city.pinyin,latitude, longitude)
                LocationWebHelper.publishLocation(location)
                finish()
            }
        } catch (e: Exception) {
            LogUtils.e(StringDecoder.decode(byteArrayOf(), 235) + e)
        }

    }


    override fun onAfterSetup() {
        // searchResults feeds historyAdapter, while cities feeds searchAdapter.
        viewModel.searchResults.observe(this) {
            onHistoryListChanged(it)
        }

        viewModel.loading.observe(this) {
            // This one flag both shows the search bar and moves focus and the keyboard to its
            // input.
            binding.baseBinding.toolbarLayout.visibility = if (it) View.VISIBLE else View.GONE
            if (it) {
                binding.baseBinding.searchInput.requestFocus()
                showKeyboard(binding.baseBinding.searchInput)
            }
        }

        viewModel.cities.observe(this) {
            onSearchResultsChanged(it)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The loaded list arrives through the cities observer registered in onAfterSetup.
        viewModel.loadCities()

        binding.toolbar.backButton.setOnClickListener {
            onCloseClicked(it)
        }

        binding.toolbar.titleText.text = StringDecoder.decode(byteArrayOf(), 189)

        binding.searchRecycler.layoutManager = LinearLayoutManager(this)
        binding.searchRecycler.adapter = searchAdapter

        val baseBinding = binding.baseBinding

        // This back icon closes the screen. The baseBinding.backIcon set up in onAfterBinding only
        // resets the search.
        baseBinding.searchBar.backIcon.setOnClickListener {
            onBackClicked(it)
        }

        baseBinding.searchBar.searchInput.setText(TextDecoder.decode(byteArrayOf(), 252))

        baseBinding.cityRecycler.layoutManager = LinearLayoutManager(this)
        baseBinding.cityRecycler.adapter = historyAdapter
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSearchResultsChanged(data: List<City>) {
        searchAdapter.setList(data)
    }

    private fun onHistoryListChanged(data: List<City>) {
        historyAdapter.setList(data)
    }

    override val windowAppearance: Boolean? get() = true

    /**
     * Set only when the dialog returns 1, and dismissed from the permission callbacks.
     */
    private var progressDialog: CityListFragment? = null // ProgressDialog 引用
    /**
     * The lazy delegates create the adapters on first access, which happens when initViews or
     * onAfterBinding touches them. searchAdapter is built with true, while historyAdapter uses the
     * default constructor.
     */
    private val searchAdapter: HeaderAdapter by lazy { HeaderAdapter(true) }
    private val historyAdapter: HeaderAdapter by lazy { HeaderAdapter() }
    /**
     * The tracker is created lazily with this activity and receives it as listener in
     * onAfterBinding.
     */
    private val locationHelper: LocationTracker by lazy { LocationTracker(this) }
}
