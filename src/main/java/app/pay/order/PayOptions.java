/*
 * PayOptions holds the settings of one payment as plain fields and converts them to and from a
 * flat String-to-String map. The map constructor reads each entry, matches its key against strings
 * from StringDecoder.decode and sends the value to a setter, parsing numbers where needed. Keys it
 * doesn't recognise go to the extras map. toMap goes the other way: it writes every field under
 * its own decoded key and then copies the extras on top. Setting a result code of -1, -2 or -3
 * also overwrites the message.
 */
package app.pay.order;

import com.common.strings.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class PayOptions {
    /**
     * Starts at 1 rather than 0, so an object built without a map still reports one retry.
     */
    private int retryCount = 1;

    private int payType = 0;
    /**
     * The constructor has no key for this field, so in the shown code only applyPayInfo changes it
     * from -1.
     */
    private int payAttribute = -1;
    private String title = "";

    private int sortOrder = 0;

    private String appId = "";
    private String notifyUrl = "";
    /**
     * The default of -4 isn't one of the cases in setResultCode, so a new object keeps its empty
     * message.
     */
    private int resultCode = -4;
    private String callbackUrl = "";

    private String message = "";
    private String extra = "";


    private int status = 0;
    private float amount = 0;
    private float rate = 1;

    private String subject = "";
    private String description = "";

    // extra data
    private HashMap<String, String> extras = new HashMap<>();

    public PayOptions() { }

    /**
     * HashMap iteration order is unspecified, so if both a result code and a message arrive,
     * whichever entry is read last decides the final message.
     */
    public PayOptions(HashMap<String, String> extras) {
        for (Map.Entry<String, String> item : extras.entrySet()) {
            String key = item.getKey();
            String value = item.getValue();
            // Entries with a null key or value are dropped silently rather than stored as extras.
            if (key == null || value == null) {
                continue;
            }
            if (key.equals(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 4))) {
                this.setDescription(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 119))) {
                this.setCallbackUrl(value);
            } else if (key.equals(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 24))) {
                this.setMessage(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 154))) {
                // Integer.parseInt throws NumberFormatException on text such as "" or "1.5", and
                // that aborts the whole constructor.
                this.setResultCode(Integer.parseInt(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 238))) {
                this.setAppId(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 47))) {
                this.setNotifyUrl(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 129))) {
                this.setPayType(Integer.parseInt(value));
            } else if (key.equals(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 102))) {
                this.setStatus(Integer.parseInt(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 134))) {
                this.setAmount(Float.parseFloat(value));
            } else if (key.equals(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 93))) {
                this.setSubject(value);
            } else if (key.equals(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 179))) {
                this.setTitle(value);
            } else if (key.equals(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 170))) {
                this.setRate(Float.parseFloat(value));
            } else if (key.equals(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 49))) {
                this.setExtra(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 146))) {
                this.setSortOrder(Integer.parseInt(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 155))) {
                this.setRetryCount(Integer.parseInt(value));
            } else {
                // unknown keys are kept as extra data
                this.putExtra(key, value);
            }
        }
    }

    /**
     * Numbers are written with String.valueOf, so an amount of 2.5f becomes "2.5" and a rate of 1
     * becomes "1.0". The float setters accept these strings back through Float.parseFloat.
     */
    public static HashMap<String, String> toMap(PayOptions value) {
        // Builds the map as an anonymous HashMap subclass whose instance initialiser calls put, so
        // the map captures the value parameter.
        HashMap<String, String> map = new HashMap<String, String>() {{
            put(StringDecoder.decode(new byte[]{}, 78), String.valueOf(value.getRetryCount()));
            put(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 182), String.valueOf(value.getPayType()));
            put(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 126), String.valueOf(value.getPayAttribute()));
            // String.valueOf turns a null title into the text "null", while notifyUrl, extra,
            // subject and description are put as they are and may be null.
            put(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 205), String.valueOf(value.getTitle()));
            put(StringDecoder.decode(new byte[]{}, 215), String.valueOf(value.getSortOrder()));
            put(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 15), String.valueOf(value.getAppId()));
            put(StringDecoder.decode(new byte[]{}, 101), value.getNotifyUrl());
            put(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 11), String.valueOf(value.getResultCode()));
            put(StringDecoder.decode(new byte[]{}, 246), value.getCallbackUrl());
            put(StringDecoder.decode(new byte[]{}, 38), String.valueOf(value.getMessage()));
            put(StringDecoder.decode(new byte[]{}, 213), value.getExtra());
            put(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 37), String.valueOf(value.getStatus()));
            put(StringDecoder.decode(new byte[]{}, 59), String.valueOf(value.getAmount()));
            put(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 67), String.valueOf(value.getRate()));
            put(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 234), value.getSubject());
            put(app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 50), value.getDescription());
        }};
        // extra data
        for (Map.Entry<String, String> item : value.getExtras().entrySet()) {
            String key = item.getKey();
            String val = item.getValue();
            // Empty or null keys and null values in extras are left out of the result.
            if (key == null || key.equals("") || val == null) {
                continue;
            }
            // Extras are copied after the fixed fields, so an extra whose key equals a field's key
            // replaces that field's value in the map.
            map.put(key, val);
        }
        return map;
    }

    public void setMessage(String value) {
        // A null message is stored as "", so getMessage never returns null once this setter has
        // run.
        this.message = value == null ? "" : value;
    }

    public void setSortOrder(int sortOrder) {this.sortOrder = sortOrder; }

    /**
     * Copies only the type and attribute from the channel and leaves every other field as it was.
     */
    public void applyPayInfo(BasePayChannel newPayChannel) {
        this.payType = newPayChannel.getPayType();
        this.payAttribute = newPayChannel.getPayAttribute();
    }

    /**
     * Returns the live map, so changes made by the caller are seen by this object and by toMap.
     */
    public HashMap<String, String> getExtras() {
        return this.extras;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setRetryCount(int value) {
        this.retryCount = value;
    }

    public void setExtra(String value) {
        // Like setMessage and setCallbackUrl, this setter maps null to "". The other String
        // setters store null unchanged.
        this.extra = value == null ? "" : value;
    }

    public float getAmount() {
        return this.amount;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setDescription(String description) { this.description = description; }

    public void setTitle(String title) { this.title = title; }

    public void setStatus(int status) { this.status = status; }

    public String getMessage() {
        return this.message;
    }

    public void setAppId(String appId) { this.appId = appId; }

    public void putExtra(String key, String value) {
        this.extras.put(key, value);
    }

    public String getAppId() { return appId; }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getDescription() {
        return description;
    }

    public String getSubject() {
        return subject;
    }

    public int getPayAttribute() {
        return payAttribute;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getStatus() {
        return status;
    }

    public int getSortOrder() {return sortOrder; }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public int getPayType() {
        return payType;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setNotifyUrl(String value) { this.notifyUrl = value; }

    public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl == null ? "" : callbackUrl; }

    /**
     * A result code of 0 or any other code not handled below leaves the current message as it is.
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
        // certain error codes also replace the message
        switch (this.resultCode) {
            // Each handled error code sets a fixed decoded text and ignores whatever message was
            // there before.
            case -1:
                this.message = StringDecoder.decode(new byte[]{}, 108);
                break;
            case -2:
                this.message = app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 211);
                break;
            case -3:
                this.message = app.text.crypto.decode.core.StringDecoder.decode(new byte[]{}, 22);
                break;
        }
    }
}
