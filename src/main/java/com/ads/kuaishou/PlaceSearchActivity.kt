/*
 * Lets the user pick a city from a full list, from text search results, or from the device's
 * current location, and publishes the chosen place through LocationWebHelper before closing.
 * CityViewModel exposes cities, searchResults and loading, which onAfterSetup observes to fill
 * placeAdapter and recentAdapter and to show or hide the search bar. The current-location path in
 * checkLocationAndProceed checks permission, then the location provider, then requests a fix and
 * turns it into a City. Every path ends in savePlace. The shared waitingForSettings flag lets
 * onResume repeat the check after the user comes back from a system screen.
 */
package com.ads.kuaishou

import android.annotation.SuppressLint
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util5.LogFacade
import app.city.data.City
import app.common.city.databinding.ActivityLocationSearchBinding
import app.ui.fragment2.HeaderAdapter
import app.ui.fragment2.TabFragment
import app.city.viewmodel.CityViewModel
import app.ui.base.BaseActivity
import app.ui.fragment.UiUtils
import app.storage.kv.LazyKvStore
import app.permission.core.PermissionCallback
import app.permission.core.PermissionChecker2
import app.text.codec.core.impl.TextDecoder
import app.weather.location.Location2
import app.location.web.LocationWebHelper
import com.ljs.qsztq.R
import com.strings.codec.core.StringDecoder
import io.reactivex.rxjava3.kotlin.subscribeBy
import pinyin.core.convert.PinyinConverter
import pinyin.format.OutputFormat
import pinyin.format.PinyinCase
import pinyin.format.ToneStyle
import pinyin.format.VCharType

class PlaceSearchActivity : BaseActivity<ActivityLocationSearchBinding, CityViewModel>(R.layout.hbx) {

    // 指定此界面显示浅色字体
    override val windowAppearance: Boolean? get() = true // 设置为 true 表示字体为浅色

    val placeAdapter by lazy { HeaderAdapter(true) }
    val recentAdapter by lazy { HeaderAdapter() }
    /**
     * Set to true just before leaving for a system screen. onResume reads it and clears it so the
     * location check runs once more on return.
     */
    private var waitingForSettings = false

    override fun onFinished() {
    }

    override fun createViewModel(): CityViewModel =
        ViewModelProvider(this)[CityViewModel::class.java]

    override fun initViews(savedInstanceState: Bundle?) {
        // Starts the load that later fills the cities LiveData. The observer for it is only
        // attached in onAfterSetup.
        viewModel.loadCities()

        binding.apply {
            toolbar.backButton.setOnClickListener { finish() }
            toolbar.titleText.text = TextDecoder.decode(byteArrayOf(), 101)

            searchRecycler.layoutManager = LinearLayoutManager(this@PlaceSearchActivity)
            searchRecycler.adapter = placeAdapter

            //搜索栏
            baseBinding.run {
                searchBar.backIcon.setOnClickListener {
                    finish()
                }
                searchBar.searchInput.text = StringDecoder.decode(byteArrayOf(), 122)

                cityRecycler.layoutManager = LinearLayoutManager(this@PlaceSearchActivity)
                cityRecycler.adapter = recentAdapter
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun checkLocationAndProceed() {
        // There are three outcomes: no permission (ask or redirect), permission but provider off
        // (open settings), or both present (request a location fix).
        if (!isLocationPermissionGranted()) {
            // Once a denial has been recorded by onDenied, the user is sent to a system screen for
            // this package instead of seeing the in-app prompt again.
            if (wasPermissionAsked()) {
                LogFacade.noticeMessage(
                    TextDecoder.decode(byteArrayOf(), 185),
                    StringDecoder.decode(byteArrayOf(), 191)
                )
                UiUtils.showToast(StringDecoder.decode(byteArrayOf(), 225))
                startActivity(Intent().apply {
                    action = StringDecoder.decode(byteArrayOf(), 10)
                    data = Uri.fromParts(TextDecoder.decode(byteArrayOf(), 122), packageName, null)
                    waitingForSettings = true
                })
            } else {
                waitingForSettings = false
                // Only a result of 1 leads on to the runtime permission request. Any other result
                // ends the flow silently.
                TabFragment().showForResult(this.supportFragmentManager, "")
                    .subscribeBy {
                        if (it == 1) {
                            UiUtils.showToast(StringDecoder.decode(byteArrayOf(), 215))
                            requestLocationPermission()
                        }
                    }
            }
        } else if (!isLocationEnabled()) {
            // The permission is already granted here, but the provider checked by
            // isLocationEnabled is off. The flag is set so that returning from settings retries
            // the whole check.
            startActivity(Intent(StringDecoder.decode(byteArrayOf(), 115)))
            waitingForSettings = true
            UiUtils.showToast(StringDecoder.decode(byteArrayOf(), 66))
        } else {
            // A null result only shows a toast. Otherwise the address is converted into the same
            // City shape used by the list taps, so savePlace handles all three sources alike.
            LocationWebHelper.requestLocation(this.applicationContext) { result ->
                if (result == null) {
                    UiUtils.showToast(TextDecoder.decode(byteArrayOf(), 85))
                } else {
                    val cityName = result.address.name
                    val pinyinSource = result.address.name
                    // Builds lowercase pinyin with no tone marks and v for ü. The syllables are
                    // joined with an empty separator.
                    val format = OutputFormat()
                    format.caseType = PinyinCase.LOWERCASE
                    format.toneType = ToneStyle.withoutTone
                    format.vCharType = VCharType.withV
                    val pinyinResult: String =
                        PinyinConverter.toPinyinString(pinyinSource, format, "", false)

                    // The letter field receives the location value string, which savePlace later
                    // splits into latitude and longitude.
                    val city = City(
                        city = cityName,
                        pinyin = pinyinResult,
                        province = result.address.province,
                        cityCode = result.address.adcode,
                        letter = result.address.location.value
                    )
                    savePlace(city)
                }
            }
        }
    }

    private fun requestLocationPermission() {
        val checker = PermissionChecker2.with(this)
        checker.permission(
            StringDecoder.decode(byteArrayOf(), 249),
            TextDecoder.decode(byteArrayOf(), 31),
            TextDecoder.decode(byteArrayOf(), 252)
        )
        checker.request(object : PermissionCallback {
            // The denial is recorded whatever doNotAskAgain says, so the next check takes the
            // redirect branch.
            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                setPermissionAsked(true)
            }

            // Clearing the flag and rerunning the check moves the flow on to the provider test and
            // then the location request.
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                setPermissionAsked(false)
                checkLocationAndProceed()
            }
        })
    }

    private fun isLocationPermissionGranted(): Boolean {
        return PermissionChecker2.isGranted(
            this,
            TextDecoder.decode(byteArrayOf(), 250)
        )
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(TextDecoder.decode(byteArrayOf(), 176)) as LocationManager
        return locationManager.isProviderEnabled(TextDecoder.decode(byteArrayOf(), 170))
    }

    private fun setPermissionAsked(asked: Boolean) {
        LazyKvStore.getInstance().putBoolean(TextDecoder.decode(byteArrayOf(), 13), asked)
    }

    /**
     * Defaults to false, so on first use the in-app prompt branch is taken.
     */
    private fun wasPermissionAsked(): Boolean {
        return LazyKvStore.getInstance().getBoolean(TextDecoder.decode(byteArrayOf(), 185), false)
    }

    override fun onAfterBinding() {
        // A tap on either list counts as a selection. The item is cast to City, so any other item
        // type would throw here.
        placeAdapter.setOnItemClickListener { adapter, view, pos ->
            val city = adapter.data[pos] as City
            savePlace(city)
        }

        //点击搜索事件
        recentAdapter.setOnItemClickListener { adapter, view, pos ->
            val city = adapter.data[pos] as City
            savePlace(city)
        }

        //搜索栏
        binding.searchButton.setOnClickListener { viewModel.setLoading(true) }

        //搜索栏
        binding.baseBinding.run {
            // Clearing the text fires afterTextChanged with empty input, which hides and empties
            // the result list.
            backIcon.setOnClickListener {
                viewModel.setLoading(false)
                hideKeyboard(searchInput)
                searchInput.text.clear()
                searchInput.clearFocus()
            }

            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // The adapter's list is mutated in place, so notifyDataSetChanged is needed
                    // for the view to refresh.
                    if (editable.isNullOrEmpty()) {
                        cityRecycler.visibility = View.GONE
                        recentAdapter.data.clear()
                        recentAdapter.notifyDataSetChanged()
                    } else {
                        cityRecycler.visibility = View.VISIBLE
                        viewModel.searchCities(editable.toString())
                    }
                }
            })
        }

        binding.permissionButton.setOnClickListener { checkLocationAndProceed() }
    }

    override fun onAfterSetup() {
        viewModel.apply {
            // Search results go to recentAdapter and the full city list goes to placeAdapter.
            searchResults.observe(this@PlaceSearchActivity) { recentAdapter.setList(it) }
            loading.observe(this@PlaceSearchActivity) { showSearchBar(it) }
            cities.observe(this@PlaceSearchActivity) { placeAdapter.setList(it) }
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = getSystemService(TextDecoder.decode(byteArrayOf(), 126)) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showKeyboard(view: View) {
        val imm = getSystemService(StringDecoder.decode(byteArrayOf(), 137)) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun savePlace(city: City) {
        try {
            LogFacade.traceMessage(
                TextDecoder.decode(byteArrayOf(), 41),
                StringDecoder.decode(byteArrayOf(), 101) + city.province +
                    StringDecoder.decode(byteArrayOf(), 104) + city.letter
            )

            // 0 纬度 1 经度
            val list = city.letter.split(StringDecoder.decode(byteArrayOf(), 2))
            // With fewer than two parts the method returns without publishing or finishing. A
            // value that splits into three parts still uses only the first two.
            if (list.size >= 2) {
                val location = Location2(
                    city = city.city,
                    province = city.cityCode,
                    district = city.pinyin,
                    name = city.province,
                    latitude = list[0].toDouble(),
                    longitude = list[1].toDouble()
                )
                LocationWebHelper.publishLocation(location)
                finish()
            }
        } catch (e: Exception) {
            LogFacade.warnMessage(
                TextDecoder.decode(byteArrayOf(), 137),
                StringDecoder.decode(byteArrayOf(), 107) + e
            )
        }
    }

    /**
     * This only shows the keyboard. Hiding it is done by the back icon's handler.
     */
    private fun showSearchBar(show: Boolean) {
        binding.baseBinding.toolbarLayout.visibility = if (show) View.VISIBLE else View.GONE

        // 如果需要自动弹出键盘
        if (show) {
            binding.baseBinding.searchInput.requestFocus()
            showKeyboard(binding.baseBinding.searchInput)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the check runs. If the check sends the user to settings
        // again, it sets the flag again.
        if (waitingForSettings) {
            waitingForSettings = false
            checkLocationAndProceed()
        }
    }

    object Constants

    companion object {
        init {
            // Decoded once when the class loads; the result is not used
            TextDecoder.decode(byteArrayOf(), 2)
        }
    }
}
