/*
 * Contract with a boolean handle step over request config, view attacher and action state, plus
 * close.
 */
package app.ad.handler;

import app.filter.RequestConfig;
import ads.media.cache.ViewAttacher;
import app.ad.info.ActionState;

public interface AdHandler {
    boolean handle(RequestConfig requestConfig, ViewAttacher viewAttacher, ActionState result);

    void close();
}
