/*
 * Holds one value with a time-to-live: set stamps the current time, and get and take check
 * isExpired before returning the value.
 */
package app.files;

public class ExpiringValue<T>
{
  private T value;
  private long timestampMillis;
  private long ttlMillis;
  
  public ExpiringValue(long paramLong)
  {
    long l;
    // A zero or negative TTL becomes 0, which isExpired treats as never expiring.
    if (paramLong > 0L) {
      l = paramLong;
    } else {
      l = 0L;
    }
    this.ttlMillis = l;
  }
  
  public final T get()
  {
    Object localObject;
    if (isExpired())
    {
      localObject = null;
      this.value = null;
    }
    else
    {
      localObject = this.value;
    }
    return (T)localObject;
  }
  
  public boolean isExpired()
  {
    if (this.ttlMillis == 0L) {
      return false;
    }
    boolean bool;
    // Because of abs, a clock moved backwards also counts. For example, with ttl 1000 set at 5000,
    // the value is expired at 6001 but not at 6000.
    if (Math.abs(System.currentTimeMillis() - this.timestampMillis) > this.ttlMillis) {
      bool = true;
    } else {
      bool = false;
    }
    return bool;
  }
  
  public final T take()
  {
    Object localObject;
    if (isExpired())
    {
      // Unlike get, an expired value is returned once and then cleared.
      localObject = this.value;
      this.value = null;
    }
    else
    {
      localObject = this.value;
    }
    return (T)localObject;
  }
  
  public final void set(T paramT)
  {
    this.value = paramT;
    this.timestampMillis = System.currentTimeMillis();
  }
}
