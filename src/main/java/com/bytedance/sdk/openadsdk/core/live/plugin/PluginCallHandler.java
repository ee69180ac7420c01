/*
 * Routes calls from a plugin into the live-room bridge held in the final field. apply casts its
 * argument to a SparseArray and hands it to invoke. invoke builds a PluginValueSet and branches on
 * the integer at key -99999987. Type 0 goes to dispatchAction, which picks a handler by the action
 * string at index 0 and reads its arguments from index 1. Type 1 builds and sends an event report,
 * and types 2 and 3 turn status codes into onStatusChanged calls. Most handlers catch and log
 * their own exceptions, so a malformed argument usually ends in a log entry or a null result
 * instead of a throw back to the plugin.
 */
package com.bytedance.sdk.openadsdk.core.live.plugin;

import android.text.TextUtils;
import android.util.SparseArray;

import com.text.codec.util.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.AdModelJson;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.live.deeplink.LivePreloader;
import com.bytedance.sdk.openadsdk.core.report.EventReport;
import com.bytedance.sdk.openadsdk.event.callback.EventCallback;

import java.util.Map;
import java.util.function.Function;

import app.result.impl.AppHost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件调用处理器
 */
public class PluginCallHandler implements Function {
   /**
    * Receiver of every callback; it is set once in the constructor and never reassigned.
    */
   public final LivePreloader bridge;

   public PluginCallHandler(LivePreloader bridge) {
      this.bridge = bridge;
   }

   /**
    * Gets a room id through parseRoomId and asks AppContext to query a model built from it. It
    * yields null when no id is found, or when anything is thrown and caught here, such as a
    * NumberFormatException or ClassCastException from parsing, which is logged.
    */
   private Object queryRoomInfo(PluginValueSet values) {
      try {
         Integer roomId = this.parseRoomId(values);
         return roomId == null ? null : AppContext.getInstance().query(AdModelJson.createModel(roomId));
      } catch (Throwable e) {
         Logger2.error(StringDecoder.decode(new byte[]{}, 214), new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 197)).append(e.getMessage()).toString());
         return null;
      }
   }

   /**
    * Chooses the argument layout from the live plugin version string. A null version gives null. A
    * version that starts with a decoded prefix after a regex replacement makes it read the id as
    * the first element of an Object array at index 1. Any other version makes it read a Map at
    * index 1 and parse the string under a decoded key. An empty array or map gives null, a
    * non-Integer element throws ClassCastException, and a missing key reaches
    * Integer.valueOf(null), which throws.
    */
   private Integer parseRoomId(PluginValueSet values) {
      String ct = LiveManager.getInstance().getVersion();
      if (ct == null) {
         return null;
      } else if (ct.replaceAll(app.text.crypto.StringDecoder.decode(new byte[]{}, 147), "").startsWith(app.text.crypto.StringDecoder.decode(new byte[]{}, 30))) {
         Object[] params = (Object[])values.arrayValue(1, Object[].class);
         return params != null && params.length != 0 ? (Integer)params[0] : null;
      } else {
         Map<String, String> params = (Map<String, String>)values.objectValue(1, Map.class);
         return params != null && params.size() != 0 ? Integer.valueOf((String)params.get(StringDecoder.decode(new byte[]{}, 105))) : null;
      }
   }

   /**
    * Passes the map at index 1 to bridge.notifyCallback without a null check; a ClassCastException
    * or any exception from the bridge is logged and swallowed.
    */
   private void handleConfigMap(PluginValueSet values) {
      try {
         Map<String, String> params = (Map<String, String>)values.objectValue(1, Map.class);
         this.bridge.notifyCallback(params);
      } catch (Exception e) {
         Logger2.error(StringDecoder.decode(new byte[]{}, 91), e);
      }
   }

   /**
    * Same shape as handleConfigMap, but forwards the map to bridge.dispatchEvent.
    */
   private void handleQueryMap(PluginValueSet values) {
      try {
         Map<String, String> params = (Map<String, String>)values.objectValue(1, Map.class);
         this.bridge.dispatchEvent(params);
      } catch (Exception e) {
         Logger2.error(app.text.crypto.StringDecoder.decode(new byte[]{}, 29), e);
      }
   }

   /**
    * Always ends in exactly one onStatusChanged call whose third argument is true. Status starts
    * at 2 and stays there only when the decoded key is present and its value parses as true,
    * ignoring case. Any other value sets -3 with a decoded message, and a missing key sets -3 with
    * a null message. An exception, such as from a null map, sets -3 with the exception's message.
    */
   private void handleStatusFlag(PluginValueSet values) {
      int status = 2;
      String message = null;

      try {
         Map<String, String> params = (Map<String, String>)values.objectValue(1, Map.class);
         String code = (String)params.get(app.text.crypto.StringDecoder.decode(new byte[]{}, 213));
         if (code != null) {
            if (!Boolean.parseBoolean(code)) {
               message = app.text.crypto.StringDecoder.decode(new byte[]{}, 123);
               status = -3;
            }
         } else {
            status = -3;
         }
      } catch (Exception e) {
         Logger2.error(StringDecoder.decode(new byte[]{}, 239), e);
         message = e.getMessage();
         status = -3;
      }

      this.bridge.onStatusChanged(status, message, true);
   }

   /**
    * Reads two strings from the map at index 1. The first is parsed as an integer, where any
    * non-zero number means success ("0" gives false, "3" gives true), and the second is passed
    * through as the message. A missing or non-numeric first value throws inside the try, so
    * onLoadFinished is not called.
    */
   private void handleBooleanResult(PluginValueSet values) {
      try {
         Map<String, String> params = (Map<String, String>)values.objectValue(1, Map.class);
         String codex = (String)params.get(app.text.crypto.StringDecoder.decode(new byte[]{}, 196));
         this.bridge.onLoadFinished(Integer.valueOf(codex) != 0, (String)params.get(StringDecoder.decode(new byte[]{}, 163)));
      } catch (Exception e) {
         Logger2.error(StringDecoder.decode(new byte[]{}, 106), e);
      }
   }

   private Object dispatchAction(PluginValueSet values) {
      String action = values.stringValue(0);
      if (TextUtils.isEmpty(action)) {
         return null;
      } else {
         // 按动作名映射到处理分支
         int index = -1;
         // Works in two stages: the hash narrows the candidates and equals confirms the exact
         // string, so a colliding hash cannot select the wrong branch. An unmatched action leaves
         // index at -1, matches nothing below and returns null.
         switch (action.hashCode()) {
            case -1828730287:
               if (action.equals(StringDecoder.decode(new byte[]{}, 30))) {
                  index = 5;
               }
               break;
            case -955478604:
               if (action.equals(StringDecoder.decode(new byte[]{}, 139))) {
                  index = 0;
               }
               break;
            case -366799433:
               if (action.equals(app.text.crypto.StringDecoder.decode(new byte[]{}, 88))) {
                  index = 4;
               }
               break;
            case 862273347:
               if (action.equals(StringDecoder.decode(new byte[]{}, 38))) {
                  index = 6;
               }
               break;
            case 1186389324:
               if (action.equals(StringDecoder.decode(new byte[]{}, 48))) {
                  index = 1;
               }
               break;
            case 1388496268:
               if (action.equals(StringDecoder.decode(new byte[]{}, 245))) {
                  index = 2;
               }
               break;
            case 1979487267:
               if (action.equals(StringDecoder.decode(new byte[]{}, 76))) {
                  index = 3;
               }
               break;
            default:
               break;
         }

         // Only branches 0 and 1 return a value, and branch 1 returns the fixed integer 7010
         // without reading values. Every other branch runs a handler for its side effects and then
         // returns null.
         switch (index) {
            case 0:
               return this.queryRoomInfo(values);
            case 1:
               return 7010;
            case 2:
               this.handleBooleanResult(values);
               break;
            case 3:
               this.handleMapUpdate(values);
               break;
            case 4:
               this.handleQueryMap(values);
               break;
            case 5:
               this.handleConfigMap(values);
               break;
            case 6:
               this.handleStatusFlag(values);
         }

         return null;
      }
   }

   /**
    * Has no try block, unlike the other map handlers, so a ClassCastException from objectValue
    * reaches the caller of invoke; a null map is skipped without any call.
    */
   private void handleMapUpdate(PluginValueSet values) {
      Map<String, String> params = (Map<String, String>)values.objectValue(1, Map.class);
      if (params == null) {
         return;
      } else {
         this.bridge.onPreloadRequest(params);
      }
   }

   /**
    * Entry point for the Function contract. A non-SparseArray argument throws ClassCastException
    * here, while null passes the cast and makes invoke return null.
    */
   @Override
   public Object apply(Object o) {
      return this.invoke((SparseArray<Object>)o);
   }

   /**
    * Copies extra into a JSON object, then builds an EventReport with tag as the event id, label
    * as the tag, a decoded category, and label and name fields read from that JSON. optString
    * gives an empty string for absent keys. The callback fills the outgoing object from the same
    * JSON later, and any exception while building or sending is logged, not thrown.
    */
   public void reportEvent(boolean isV3, String tag, String label, Map<String, String> extra) {
      JSONObject extJson = new JSONObject();

      try {
         // A null or empty extra leaves the JSON empty; putOpt skips entries whose key or value is
         // null.
         if (extra != null && !extra.isEmpty()) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
               if (!extJson.has(entry.getKey())) {
                  extJson.putOpt(entry.getKey(), entry.getValue());
               }
            }
         }

         new EventReport.Builder()
            .setEventId(tag)
            .setTag(label)
            .setCategory(StringDecoder.decode(new byte[]{}, 76))
            .setLabel(extJson.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 252)))
            .setName(extJson.optString(StringDecoder.decode(new byte[]{}, 1)))
            .send(new EventCallback() {
               // Adds two fields only when their source values in extJson are non-empty, and sets
               // a decoded key to a decoded default only when the object lacks a decoded key.
               @Override
               public void fill(JSONObject object) throws JSONException {
                  if (!TextUtils.isEmpty(extJson.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 220)))) {
                     object.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 225), extJson.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 96)));
                  }

                  if (!TextUtils.isEmpty(extJson.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 123)))) {
                     object.put(StringDecoder.decode(new byte[]{}, 151), extJson.optString(StringDecoder.decode(new byte[]{}, 123)));
                  }

                  if (!object.has(app.text.crypto.StringDecoder.decode(new byte[]{}, 90))) {
                     object.putOpt(app.text.crypto.StringDecoder.decode(new byte[]{}, 236), app.text.crypto.StringDecoder.decode(new byte[]{}, 252));
                  }
               }
            });
      } catch (Exception e) {
         Logger2.logException(e);
      }
   }

   /**
    * Returns true only when the map at the given index contains a decoded key and the value under
    * a decoded key, turned into text by String.valueOf, parses as true. A null map, an absent
    * value (which becomes the text "null") or any throwable yields false.
    */
   private boolean hasFlag(PluginValueSet values, int id) {
      try {
         Map<String, String> params = (Map<String, String>)values.objectValue(id, Map.class);
         return params != null && params.containsKey(app.text.crypto.StringDecoder.decode(new byte[]{}, 139)) && Boolean.parseBoolean(String.valueOf(params.get(app.text.crypto.StringDecoder.decode(new byte[]{}, 235))));
      } catch (Throwable e) {
         return false;
      }
   }

   /**
    * A null array returns null before anything is built, and only call type 0 can return a
    * non-null value.
    */
   public Object invoke(SparseArray<Object> sparseArray) {
      if (sparseArray == null) {
         return null;
      } else {
         PluginValueSet param = AppHost.from(sparseArray).build();
         // 调用类型
         switch (param.intValue(-99999987)) {
            case 0:
               return this.dispatchAction(param);
            case 1:
               // Type 1 maps indexes 0 to 3 onto reportEvent's parameters in order.
               this.reportEvent(param.booleanValue(0), param.stringValue(1), param.stringValue(2), (Map<String, String>)param.objectValue(3, Map.class));
               break;
            case 2:
               // Type 2 forwards the status code and message at indexes 0 and 1 unchanged, with
               // the flag read from the map at index 2.
               this.bridge.onStatusChanged(param.intValue(0), param.stringValue(1), this.hasFlag(param, 2));
               break;
            case 3:
               // Type 3 reads the flag from index 4 and converts a result code. 1000 reports
               // status 5 and then calls onStart unless the flag is set. 1001 reports -2 with the
               // message at index 1, and any other code does nothing.
               int code = param.intValue(0);
               boolean isManualOpen = this.hasFlag(param, 4);
               if (1000 == code) {
                  bridge.onStatusChanged(5, null, isManualOpen);
                  if (!isManualOpen) {
                     bridge.onStart();
                  }
               } else if (1001 == code) {
                  String err = param.stringValue(1);
                  this.bridge.onStatusChanged(-2, err, isManualOpen);
               }
         }

         return null;
      }
   }
}
