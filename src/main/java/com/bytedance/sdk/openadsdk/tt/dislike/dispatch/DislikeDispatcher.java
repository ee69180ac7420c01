/*
 * Turns dislike events into SparseArray messages and passes them to a Function, using
 * AppHost.firstRun when the given handler is null. Each array stores its event code under
 * -99999987 and Void.class under -99999985, matching the codes DislikeCallbackAdapter switches on.
 */
package com.bytedance.sdk.openadsdk.tt.dislike.dispatch;

import android.util.SparseArray;

import app.result.impl.bridge.value.core.AppHost;

import java.util.function.Function;

public class DislikeDispatcher {
   private final Function<SparseArray<Object>, Object> handler;

   public DislikeDispatcher(Function<SparseArray<Object>, Object> handler) {
      this.handler = handler == null ? AppHost.firstRun : handler;
   }

   public void dispatchCancel() {
      SparseArray<Object> args = new SparseArray();
      args.put(-99999987, 244103);
      args.put(-99999985, Void.class);
      this.handler.apply(args);
   }

   public void dispatchShow() {
      SparseArray<Object> args = new SparseArray();
      args.put(-99999987, 244101);
      args.put(-99999985, Void.class);
      this.handler.apply(args);
   }

   /**
    * Position, value and enforce go under keys 0, 1 and 2, the slots the adapter reads for
    * onSelected; a capacity of 5 fits the five entries.
    */
   public void dispatchSelected(int position, String value, boolean enforce) {
      SparseArray<Object> args = new SparseArray(5);
      args.put(0, position);
      args.put(1, value);
      args.put(2, enforce);
      args.put(-99999987, 244102);
      args.put(-99999985, Void.class);
      this.handler.apply(args);
   }
}
