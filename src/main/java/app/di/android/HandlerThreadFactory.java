/*
 * Supplies the HandlerThread from AppModule.provideHandlerThread: get forwards the stored module
 * to the static provideHandlerThread, which null-checks the result before returning it.
 */
package app.di.android;

import android.os.HandlerThread;

import inject.internal.InstanceFactory;
import inject.internal.NullChecks;

public final class HandlerThreadFactory implements InstanceFactory<HandlerThread> {
  private final AppModule module;

  public HandlerThreadFactory(AppModule module) {
    this.module = module;
  }

  public static HandlerThreadFactory create(AppModule module) {
    return new HandlerThreadFactory(module);
  }

  public static HandlerThread provideHandlerThread(AppModule instance) {
    HandlerThread thread = instance.provideHandlerThread();
    NullChecks.checkNotNull(thread);
    return thread;
  }

  @Override
  public HandlerThread get() {
    // Asks the module on each call; whether one thread is reused depends on AppModule.
    return provideHandlerThread(module);
  }
}
