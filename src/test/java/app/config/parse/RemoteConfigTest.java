package app.config.parse;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad config's groups, placements and rotations, in the form the config store keeps it (its keys are hidden
 * strings: here the decoder stand-ins' placeholders).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void aPlacementsItemsAreTheItemsItsRotationNames() {
        RemoteConfig config = RemoteConfig.parse2("{"
                + "\"StringDecoder#252\":1,\"TextDecoder#253\":[{\"StringDecoder#209\":\"banner\",\"StringDecoder#211\":1,"
                + "\"StringDecoder#48\":[{\"TextDecoder#149\":\"g1\"},{\"TextDecoder#149\":\"g2\"}]}],"
                + "\"StringDecoder#27\":1,\"TextDecoder#209\":[{\"StringDecoder#63\":\"home\",\"TextDecoder#146\":\"r1\"}],"
                + "\"TextDecoder#18\":1,\"TextDecoder#84\":[{\"StringDecoder#165\":\"r1\",\"TextDecoder#83\":[\"g2\"]}]}");
        ArrayList<RemoteConfig.Item> items = config.filterItems("home", "banner");
        assertEquals(1, items.size());
        assertEquals("g2", items.get(0).getImageUrl());
    }
}
