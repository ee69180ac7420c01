/*
 * Builds an AppComponent by hand. The builder requires an AppModule, and the constructor makes the
 * Application factory from it at once. The module makes the Gson lazily on first request, and that
 * Gson is then reused.
 */
package app.di.android;

import android.app.Application;

import com.google.gson.Gson;

import inject.internal.InstanceFactory;
import inject.internal.NullChecks;

/** Builds the {@link AppComponent} from an {@link AppModule}, the way a generated component does. */
public final class ComponentFactory implements AppComponent {
    private final InstanceFactory<Application> applicationFactory;
    private final AppModule appModule;
    private Gson gson;

    private ComponentFactory(AppModule appModule) {
        this.appModule = appModule;
        this.applicationFactory = ApplicationFactory.create(appModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Application getApplication() {
        return applicationFactory.get();
    }

    @Override
    public synchronized Gson getGson() {
        if (gson == null) {
            gson = appModule.provideGson();
            NullChecks.checkNotNull(gson);
        }
        return gson;
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = NullChecks.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // build fails with IllegalStateException if appModule was never set; the setter passes
            // its argument through NullChecks.checkNotNull.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new ComponentFactory(appModule);
        }
    }
}
