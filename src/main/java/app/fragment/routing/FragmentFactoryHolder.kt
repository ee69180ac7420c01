/*
 * Holds one process-wide, nullable factory that turns an Int plus FragmentParams into a Fragment;
 * it stays null until someone assigns it.
 */
package app.fragment.routing

import androidx.fragment.app.Fragment
import app.ads.config.AdConfig
import io.reactivex.rxjava3.functions.BiFunction

object FragmentFactoryHolder {
    var factory: BiFunction<Int, FragmentParams, Fragment>? = null


    class FragmentParams(
        val destination: AdConfig,
        val keepAlive: Boolean,
        val replace: Boolean = false,
    ) {
        var pending: Boolean = false
    }
}
