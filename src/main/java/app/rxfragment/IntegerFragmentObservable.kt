/*
 * An Int result stream whose currentValue fallback for an already-used tag is always 0.
 */
package app.rxfragment

import androidx.lifecycle.LifecycleOwner

@Suppress("unused")
class IntegerFragmentObservable : FragmentObservable<Int> {

    constructor()

    constructor(owner: LifecycleOwner) : super(owner)

    override fun currentValue(): Int = 0
}
