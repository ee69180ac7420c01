/*
 * Holds one IP's probe outcome: the attempt count testIp uses, whether every attempt connected,
 * and the mean connect time, with rtt -1 until set. Ordering is by rtt, so sorted results run
 * fastest first.
 */
package com.kwad.sdk.ip.direct;

import app.text.crypto.codec.impl.StringDecoder;
import com.strings.codec.runtime.TextDecoder;

public final class IpResult implements Comparable {
  private String ip;
  private StringBuffer log;
  private int attemptCount;
  private int sampleCount;
  private boolean success;
  private int weight;
  private float rtt = -1;

  public IpResult(String ip) {
    this.ip = ip;
    this.sampleCount = 20;
    this.attemptCount = 3;
    this.log = new StringBuffer();
  }

  private int compareRtt(IpResult other) {
    // The float difference is truncated to int, so rtts of 12.7 and 12.2 compare equal, and an
    // unset -1 sorts before any measured value.
    return (int) (rtt - other.rtt);
  }

  public final int getAttemptCount() {
    return attemptCount;
  }

  public final float getRtt() {
    return rtt;
  }

  public final void setSuccess(boolean success1) {
    success = success1;
  }

  @Override
  public final int compareTo(Object o) {
    // Throws ClassCastException if given anything other than an IpResult.
    return compareRtt((IpResult) o);
  }

  public final void setWeight(int weight1) {
    weight = weight1;
  }

  public final String getIp() {
    return ip;
  }

  public final int getWeight() {
    return weight;
  }

  public final boolean isSuccess() {
    return success;
  }

  public final void setRtt(float rtt1) {
    rtt = rtt1;
  }

  @Override
  public final String toString() {
    return TextDecoder.decode(new byte[]{}, 137) + ip + '\'' +
        StringDecoder.decode(new byte[]{}, 137) + attemptCount + TextDecoder.decode(new byte[]{}, 109) + sampleCount + StringDecoder.decode(new byte[]{}, 168) + rtt + StringDecoder.decode(new byte[]{}, 40) +
        StringDecoder.decode(new byte[]{}, 254) + success +
        '}';
  }
}
