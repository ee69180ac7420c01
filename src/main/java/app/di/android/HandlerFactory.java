/*
 * Supplies the Handler from AppModule.provideMainHandler: get passes the stored module to the
 * static provideHandler, which checks the result with NullChecks.checkNotNull before returning it.
 */
package app.di.android;

import android.os.Handler;

import inject.internal.InstanceFactory;
import inject.internal.NullChecks;

public final class HandlerFactory implements InstanceFactory<Handler> {
  private final AppModule module;

  public HandlerFactory(AppModule module) {
    this.module = module;
  }

  public static HandlerFactory create(AppModule module) {
    return new HandlerFactory(module);
  }

  public static Handler provideHandler(AppModule instance) {
    Handler handler = instance.provideMainHandler();
    NullChecks.checkNotNull(handler);
    return handler;
  }

  @Override
  public Handler get() {
    return provideHandler(module);
  }
}
