package app.ui.databinding.listener;

public interface SettingsListener {

    void onEnabledChanged(boolean enabled);

    void onIndexChanged(int index);
}
