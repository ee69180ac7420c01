package app.ads.sdk.delegate

/**
 * Holds the object that a class hands its work to: made once, on first use, by [createDelegate]
 * (thread-safe), and handed out by [getDelegate].
 */
abstract class DelegateHolder<T : Any> {

  @Volatile
  private var delegate: T? = null

  /** Makes the object that does the work; called once, on the first [getDelegate]. */
  protected abstract fun createDelegate(): T

  fun getDelegate(): T {
    delegate?.let { return it }
    synchronized(this) {
      return delegate ?: createDelegate().also { delegate = it }
    }
  }

  /** Hands the work to [delegate] from now on (e.g. a faster store once its library is set up). */
  fun setDelegate(delegate: T) {
    synchronized(this) { this.delegate = delegate }
  }
}
