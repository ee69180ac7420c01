/*
 * Turns a generic Function call that carries a SparseArray into calls on a
 * TTAdDislike.DislikeInteractionCallback. The event code is read from key -99999987. Code 244101
 * calls onShow, 244102 calls onSelected with keys 0, 1 and 2 as its arguments, and 244103 calls
 * onCancel; other codes do nothing. DislikeDispatcher builds arrays in this layout.
 */
package com.bytedance.sdk.openadsdk.tt.dislike.adapter;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdDislike;

import java.util.function.Function;

import app.result.impl.bridge.value.core.ResultHelper;

public class DislikeCallbackAdapter implements Function {
   private final TTAdDislike.DislikeInteractionCallback callback;

   public DislikeCallbackAdapter(TTAdDislike.DislikeInteractionCallback callback) {
      this.callback = callback;
   }

   @Override
   public Object apply(Object args) {
      return this.dispatch((SparseArray)args);
   }

   /**
    * Returns null in every case, and with no callback the arguments are not read at all.
    */
   public Object dispatch(SparseArray<Object> args) {
      if (this.callback == null) {
         return null;
      } else {
         ValueSet v = ResultHelper.wrap(args).build();
         switch(v.intValue(-99999987)) {
         case 244101:
            this.callback.onShow();
            break;
         case 244102:
            int ret = v.intValue(0);
            String str = v.stringValue(1);
            boolean impressionRecorded = v.booleanValue(2);
            this.callback.onSelected(ret, str, impressionRecorded);
            break;
         case 244103:
            this.callback.onCancel();
         }

         return null;
      }
   }
}
