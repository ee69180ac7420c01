/*
 * Exposes a stream of Fragment instances for subscribers to observe.
 */
package app.fragment.routing;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.Observable;

public interface FragmentSource {

    Observable<Fragment> observeFragments();
}
