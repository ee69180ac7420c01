/*
 * Answers a bridge call with the ad and up to three items. register binds an AdInfo4 and a list of
 * item JSON objects. handle wraps the ad's JSON in a one-element array and the first items of the
 * list in a second array, nests both under a result object, and returns that inside an outer
 * wrapper.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.common.StringDecoder;
import com.bytedance.sdk.component.bridge.Invoker;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemListHandler extends Invoker<JSONObject, JSONObject>  {

  private AdInfo4 adInfo;

  private List<JSONObject> items;

  public ItemListHandler(AdInfo4 info,
                         List<JSONObject> items) {
    this.adInfo = info;
    this.items = items;
  }

  public static void register(Loader loader, AdInfo4 info, List<JSONObject> items) {
    loader.addCallback(StringDecoder.decode(new byte[]{}, 164),
            new ItemListHandler(info, items));
  }

  @Nullable
  @Override public JSONObject handle(@NonNull JSONObject jsonObject, @NonNull RequestContext requestContext) throws Exception {
    JSONObject result = new JSONObject();

    // The count comes from the request. It defaults to 3 when the key is absent and is replaced by
    // 3 when negative, so -2 becomes 3.
    int count = -1;
    if (jsonObject != null) {
      count = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 68), 3);
    }

    if (count < 0) {
      count = 3;
    }
   //fill ad
    JSONObject ad = new JSONObject();
    JSONArray adArr = new JSONArray();
    // adArr.put returns the same array, so the ad's JSON is its only element.
    ad.put(StringDecoder.decode(new byte[]{}, 238), adArr.put(this.adInfo.toJson()));
    result.put(StringDecoder.decode(new byte[]{}, 81), ad);
   //fill item
    JSONArray itemArr = new JSONArray();
    if (items != null && items.size() > 0) {
      // The count is capped by both the list size and 3. A request for 5 with 4 items gives 3, a
      // request for 2 with 10 items gives 2, and 0 gives an empty array.
      count = Math.min(count > items.size() ? items.size() : count, 3);
      for (int i = 0 ; i < count; i++) {
        itemArr.put(i, items.get(i));
      }
    }

    JSONObject itemObj = new JSONObject();
    itemObj.put(StringDecoder.decode(new byte[]{}, 0), itemArr);

    result.put(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 199), itemObj);

    JSONObject wrapper = new JSONObject();
    wrapper.put(StringDecoder.decode(new byte[]{}, 84), result);

    return wrapper;
  }
}
