package app.di.android;

import android.app.Application;

import com.google.gson.Gson;

/** The application-wide objects that {@link AppModule} provides. */
public interface AppComponent {
    Application getApplication();

    Gson getGson();
}
