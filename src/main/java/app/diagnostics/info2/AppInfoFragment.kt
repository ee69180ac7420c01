package app.diagnostics.info2

/** The hub's app page, opened from its version row: the app's name, package, ids, locale and versions. */
class AppInfoFragment : DetailFragment({
    listOf(AdSource.AppNameItem(), AdSource.PackageItem(), AdSource.DeviceIdItem(), AdSource.ProcessItem(),
        AdSource.LocaleItem(), AdSource.VersionItem())
}) {
    companion object {
        @JvmStatic
        fun newInstance() = AppInfoFragment()
    }
}
