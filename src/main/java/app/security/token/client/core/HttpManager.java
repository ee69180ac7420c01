/*
 * Keeps the last string given to setParam; reportEvent does nothing, and request returns null.
 */
package app.security.token.client.core;

import java.util.Map;

public class HttpManager {
    private String param;

    public void reportEvent(String p0) {
    }

    public Map<String,String> request(String p0, byte[] p1) {
        return null;
    }

    public void setParam(String p0) {
        this.param = p0;
    }
}
