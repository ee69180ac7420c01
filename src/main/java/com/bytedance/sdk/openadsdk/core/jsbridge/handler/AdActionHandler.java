/*
 * Exposes a set of bridge calls that all forward to the same ad host. register binds each bridge
 * name to its own AdActionHandler, and each handler carries a function name. execute packs that
 * function name and the caller's JSON parameters into a CallParams, hands it to the host
 * synchronously and returns the host's reply unchanged. No state is kept beyond the two fields set
 * at construction.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.strings.codec.decode.StringDecoder;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.SyncTask;
import com.bytedance.sdk.openadsdk.core.AdContext;

import org.json.JSONObject;

public class AdActionHandler extends SyncTask<JSONObject, JSONObject> {

 /**
  * Function name this instance forwards. It is fixed at registration and is the only thing that
  * distinguishes one registered handler from another.
  */
 private String funcName;
 /**
  * Host shared by every handler created in one register call; each request is dispatched to it.
  */
 private AdContext host;

 public AdActionHandler(String funcName, AdContext host) {
  this.host = host;
  this.funcName = funcName;
 }

 /**
  * Registers 27 callbacks on the loader, one per bridge name. Each is backed by a new handler with
  * its own function name and the same host. This must run before the page issues any of these
  * calls, since a name that is not registered has no handler here. Adding a call means adding one
  * more addCallback pair here, because execute is generic and needs no change.
  */
 public static void register(Loader loader, AdContext host) {
  loader.addCallback(app.text.crypto.StringDecoder.decode(new byte[]{}, 34),
    new AdActionHandler(app.text.crypto.StringDecoder.decode(new byte[]{}, 104), host));
  loader.addCallback(app.text.crypto.StringDecoder.decode(new byte[]{}, 107),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 98), host));
  loader.addCallback(app.text.crypto.StringDecoder.decode(new byte[]{}, 102),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 193), host));
  loader.addCallback(app.text.crypto.StringDecoder.decode(new byte[]{}, 230),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 71), host));
  loader.addCallback(app.text.crypto.StringDecoder.decode(new byte[]{}, 93),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 2), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 76),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 131), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 126),
   new AdActionHandler(StringDecoder.decode(new byte[]{}, 245), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 85),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 107), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 39),
    new AdActionHandler(app.text.crypto.StringDecoder.decode(new byte[]{}, 98), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 124),
    new AdActionHandler(app.text.crypto.StringDecoder.decode(new byte[]{}, 246), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 154),
    new AdActionHandler(app.text.crypto.StringDecoder.decode(new byte[]{}, 19), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 10),
    new AdActionHandler(app.text.crypto.StringDecoder.decode(new byte[]{}, 188), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 192),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 86), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 161),
   new AdActionHandler(StringDecoder.decode(new byte[]{}, 254), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 126),
   new AdActionHandler(StringDecoder.decode(new byte[]{}, 190), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 12),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 172), host));
  loader.addCallback(app.text.crypto.StringDecoder.decode(new byte[]{}, 112),
   new AdActionHandler(app.text.crypto.StringDecoder.decode(new byte[]{}, 124), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 82),
    new AdActionHandler(app.text.crypto.StringDecoder.decode(new byte[]{}, 33), host));
  loader.addCallback(app.text.crypto.StringDecoder.decode(new byte[]{}, 110),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 114), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 43),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 103), host));
  loader.addCallback(app.text.crypto.StringDecoder.decode(new byte[]{}, 37),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 112), host));
  loader.addCallback(app.text.crypto.StringDecoder.decode(new byte[]{}, 241),
    new AdActionHandler(app.text.crypto.StringDecoder.decode(new byte[]{}, 95), host));
  loader.addCallback(StringDecoder.decode(new byte[]{}, 167),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 160), host));
  loader.addCallback(app.text.crypto.StringDecoder.decode(new byte[]{}, 120),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 134), host));
  loader.addCallback(app.text.crypto.StringDecoder.decode(new byte[]{}, 79),
    new AdActionHandler(app.text.crypto.StringDecoder.decode(new byte[]{}, 255), host));
  loader.addCallback(app.text.crypto.StringDecoder.decode(new byte[]{}, 122),
    new AdActionHandler(app.text.crypto.StringDecoder.decode(new byte[]{}, 11), host));
  loader.addCallback(app.text.crypto.StringDecoder.decode(new byte[]{}, 30),
    new AdActionHandler(StringDecoder.decode(new byte[]{}, 84), host));
 }

 /**
  * Builds the host request from a fixed name, this instance's function name and the params as
  * received, with no check, so null is passed through too. It returns whatever host.invoke yields
  * when called with the second argument 3. Any exception from invoke propagates to the bridge
  * caller.
  */
 @Override public JSONObject execute(JSONObject params, RequestContext context) throws Exception {
  AdContext.CallParams callParams = new AdContext.CallParams();
  callParams.name = app.text.crypto.StringDecoder.decode(new byte[]{}, 93);
  callParams.funcName = funcName;
  callParams.params = params;
  JSONObject response = host.invoke(callParams, 3);
  return response;
 }
}
