package ad.adapter;

import org.json.JSONException;
import org.json.JSONObject;

/** Why an ad failed: the code and message, with the page and extra detail when there are any. */
public class ReportPayload {
    public final String eventId;
    public final String pageUrl;
    public final String title;
    public final String extra;

    public ReportPayload(String eventId, String pageUrl, String title, String extra) {
        this.eventId = eventId;
        this.pageUrl = pageUrl;
        this.title = title;
        this.extra = extra;
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("code", eventId).put("message", pageUrl).put("title", title).put("extra", extra);
        } catch (JSONException ignored) {
            // plain strings always go in
        }
        return object.toString();
    }

    @Override
    public String toString() {
        return eventId + ":" + pageUrl + (title.isEmpty() ? "" : " " + title) + (extra.isEmpty() ? "" : " " + extra);
    }
}
