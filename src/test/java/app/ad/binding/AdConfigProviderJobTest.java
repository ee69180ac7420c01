package app.ad.binding;

import static org.junit.Assert.assertEquals;

import app.config.AppConstants;
import app.config.ConfigRegistry;
import app.router.core.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The config centre merges what each DRouter ConfigProvider service gives: the ad module's provider is one of them. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigProviderJobTest {
    @Test
    public void configCentreHoldsTheAdModuleEntry() {
        Router.route("StringDecoder#11"); // the start loads the host's route and service tables under a hidden name
        ConfigRegistry.INSTANCE.load();
        assertEquals(Boolean.FALSE, ConfigRegistry.INSTANCE.<Boolean>get(AppConstants.INSTANCE.getKeyName()));
    }
}
