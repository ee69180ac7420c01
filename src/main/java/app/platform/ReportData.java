/*
 * Holds a version number and a name, which default to 0 and an empty string, and writes both as
 * strings into a map under two fixed keys. describe fills a new map this way and returns its
 * toString, so key order follows HashMap rather than insertion.
 */
package app.platform;

import com.guard.strings.codec.StringDecoder;

import java.util.HashMap;

/**
 * result
 */
public class ReportData {
    private int version = 0;
    private String name = "";

    /**
     * Existing entries for these keys are overwritten, and the version goes in as decimal text, so
     * 3 becomes "3".
     */
    public void fillMap(HashMap<String, String> params) {
        String opt = String.valueOf(getVersion());
        params.put(StringDecoder.decode(new byte[]{}, 226), opt);
        opt = getName();
        params.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 8), opt);
    }


    public String describe() {
        HashMap<String, String> params = new HashMap<String, String>();
        fillMap(params);
        return params.toString();
    }


    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
