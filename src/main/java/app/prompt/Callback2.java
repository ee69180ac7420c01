package app.prompt;

import com.codec.text.util.StringDecoder;

import app.stats.NetworkState;
import app.stats.SdkManager;
import app.stats.StatsEvent;
import app.strings.codec.TextDecoder;
import app.util2.AppLog2;
import app.util2.MainHandler;

public class Callback2 implements SdkManager.StateListener {
    public final StartupPrompt prompt;
    public final boolean show;

    public Callback2(StartupPrompt prompt, boolean show) {
        this.prompt = prompt;
        this.show = show;
    }

    @Override
    public void onStateUpdate(NetworkState state, StatsEvent event) {
        if ((state != null) && (state == NetworkState.CONNECTED)) {
            if ((event != null) && (event == StatsEvent.STARTED)) {
                if (!StartupPrompt.isReady(prompt)) {
                    AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 89), TextDecoder.decode(new byte[]{}, 118) + state + StringDecoder.decode(new byte[]{}, 120) + event);
                    StartupPrompt.setReady(prompt, true);
                    int readDelay = StartupPrompt.getDelay(prompt);
                    MainHandler.postDelayed2(new Retry(this), readDelay);
                }
            }
        }
    }
}
