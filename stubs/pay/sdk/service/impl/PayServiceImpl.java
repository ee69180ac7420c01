// Stand-in for the pay plug-in's service (pay.sdk.service.impl), which is not in the tree and not served by a
// registry. The app registers it as the receiver of pay results (com.talmetec.bridge.ServiceRegistry); it only
// keeps what it was told: nothing here pays or marks anything paid.
package pay.sdk.service.impl;

import app.ads.callback.CancelCallback;

/** Keeps the last pay outcome it was told of: unpaid until the pay flow reports otherwise. */
public class PayServiceImpl implements CancelCallback {
    private boolean paid;
    private boolean cancelled;
    private int retries;

    @Override
    public void onResult(boolean b) {
        paid = b;
        cancelled = false;
    }

    @Override
    public void onRetry() {
        retries++;
    }

    @Override
    public void onCancel() {
        cancelled = true;
        paid = false;
    }
}
