/*
 * Holds connection and tuning settings, filled either through setters or by the map constructor,
 * whose keys and numeric defaults come from decode calls made during construction. Each lookup
 * falls back to its default when the key is absent. The three numeric settings go through
 * Integer.parseInt, so a non-numeric map value or default throws NumberFormatException out of the
 * constructor. The constructor does not read enabled, verbose or updateTime from the map, so they
 * keep their Java defaults until a setter runs.
 */
package app.config2;

import app.common.text.codec.strings.StringCodec;
import com.text.codec.core.StringDecoder;

import java.util.HashMap;

@SuppressWarnings("unused")
public class AppConfig {

  private String host;
  private String user;
  private String password;
  private String path;
  private String token;

  private boolean enabled;
  private boolean verbose;

  private int timeout;
  private int maxRetries;
  private int poolSize;
  private long updateTime;

  public AppConfig() {}

  public AppConfig(HashMap<String, String> map) {
    // A null map skips all lookups, leaving strings null, numbers zero and flags false rather than
    // the fallbacks used below.
    if (map != null) {
      host = valueOr(map, StringDecoder.decode(new byte[]{}, 170), "");
      user = valueOr(map, StringDecoder.decode(new byte[]{}, 144), "");
      password = valueOr(map, StringDecoder.decode(new byte[]{}, 41), "");
      path = valueOr(map, StringCodec.decode(new byte[]{}, 36), "");
      token = valueOr(map, StringDecoder.decode(new byte[]{}, 165), "");
      // A value that parses but lies outside int range also throws, since parseInt rejects it
      // instead of wrapping.
      maxRetries = Integer.parseInt(valueOr(map, StringCodec.decode(new byte[]{}, 92),
          StringCodec.decode(new byte[]{}, 53)));
      timeout = Integer.parseInt(valueOr(map, StringCodec.decode(new byte[]{}, 78),
          StringDecoder.decode(new byte[]{}, 222)));
      poolSize = Integer.parseInt(valueOr(map, StringDecoder.decode(new byte[]{}, 249),
          StringCodec.decode(new byte[]{}, 192)));
    }
  }

  /**
   * Tests containsKey instead of checking get for null, so a key present with a null value returns
   * null, not the default.
   */
  private String valueOr(HashMap<String, String> map, String key, String defaultValue) {
    if (map.containsKey(key)) {
      return map.get(key);
    } else {
      return defaultValue;
    }
  }

  public void setHost(String host) {
    this.host = host;
  }

  public String getPath() {
    return path;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }

  public String getUser() {
    return user;
  }

  public void setVerbose(boolean verbose) {
    this.verbose = verbose;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPoolSize(int poolSize) {
    this.poolSize = poolSize;
  }

  public String getPassword() {
    return password;
  }

  public int getMaxRetries() {
    return maxRetries;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public int getTimeout() {
    return timeout;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setMaxRetries(int maxRetries) {
    this.maxRetries = maxRetries;
  }

  public int getPoolSize() {
    return poolSize;
  }

  public boolean isVerbose() {
    return verbose;
  }

  public String getToken() {
    return token;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public String getHost() {
    return host;
  }

  public void setUser(String user) {
    this.user = user;
  }

}
