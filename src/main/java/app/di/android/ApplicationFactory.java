/*
 * Supplies the Application held by an AppModule through InstanceFactory: get passes the stored
 * module to the static provideApplication, which null-checks the module's application before
 * returning it.
 */
package app.di.android;

import android.app.Application;

import inject.internal.InstanceFactory;
import inject.internal.NullChecks;

public final class ApplicationFactory implements InstanceFactory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppModule instance) {
    Application application = instance.getApplication();
    NullChecks.checkNotNull(application);
    return application;
  }

  @Override
  public Application get() {
    // Asks the module again on every call, so nothing is cached here.
    return provideApplication(module);
  }
}
