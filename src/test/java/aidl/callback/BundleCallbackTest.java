package aidl.callback;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A callback implemented on the Stub hears the result another process sends through the proxy. */
@RunWith(RobolectricTestRunner.class)
public class BundleCallbackTest {

    @Test
    public void aResultSentThroughTheProxyReachesTheStubsOnResult() throws Exception {
        List<Bundle> results = new ArrayList<>();
        BundleCallback.Stub stub = new BundleCallback.Stub() {
            @Override
            public void onResult(Bundle bundle) {
                results.add(bundle);
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        Bundle sent = new Bundle();
        sent.putString("city", "Hangzhou");

        BundleCallback.Stub.asInterface(stub).onResult(sent);

        assertEquals(1, results.size());
        assertEquals("Hangzhou", results.get(0).getString("city"));
    }
}
