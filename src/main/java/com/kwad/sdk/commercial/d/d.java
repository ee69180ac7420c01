/*
 * Builds commercial report events for an ad scene and hands them to CommercialLogger. The four
 * scene methods each fill a data object from b.Dj() with a fixed cz string and values from the
 * scene or arguments. They then pass it to the private a, which logs it at sample rate 0.001
 * inside a Runnable given to GlobalThreadPools.IH().execute. The four-argument a instead logs on
 * the caller's thread at sample rate 1.0. Every public method catches Throwable and passes it to
 * ServiceProvider.reportSdkCaughtException, so none of them throws.
 */
package com.kwad.sdk.commercial.d;

import com.guard.text.codec.TextDecoder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.commercial.d_2;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;

import app.text.crypto.strings.decoding.StringDecoder;

public final class d {

    /**
     * The Runnable captures both the scene and the data, so impl.getAdStyle() is read when run
     * executes, not when this method is called.
     */
    private static void a(final SceneImpl impl, final com.kwad.sdk.commercial.c.a data) {
        GlobalThreadPools.IH().execute(new Runnable() {
            @Override
            public final void run() {
                // This catch is separate from the callers' catches, because their try blocks cover
                // only the execute call and not the work done inside run.
                try {
                    CommercialLogger.log(ReportEventBuilder.create()
                            .setCategory(StringDecoder.decode(new byte[]{}, 125))
                            .setSampleRate(0.001)
                            .setBusinessType(d_2.ca(impl.getAdStyle()))
                            .setTags(TextDecoder.decodeString(new byte[]{}, 117), TextDecoder
                                    .decodeString(new byte[]{}, 103))
                            .setReportData(data));
                } catch (Throwable t) {
                    ServiceProvider.reportSdkCaughtException(t);
                }
            }
        });
    }

    /**
     * The scene's ad count and position id are read on the caller's thread before the task is
     * submitted; no key or extra is set.
     */
    public static void c(final SceneImpl impl) {
        try {
            a(impl, b.Dj().cz(StringDecoder.decode(new byte[]{}, 159))
                    .ci(impl.getAdNum())
                    .setPosId(impl.getPosId()));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * Same path as c(SceneImpl) with a different cz string, plus key passed to cA and extra passed
     * to cB.
     */
    public static void a(final SceneImpl impl, String key, String extra) {
        try {
            a(impl, b.Dj().cz(TextDecoder.decodeString(new byte[]{}, 2))
                    .ci(impl.getAdNum())
                    .cA(key)
                    .cB(extra)
                    .setPosId(impl.getPosId()));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * Like the three-argument a, but only key is passed, through cA, and no extra is set.
     */
    public static void c(final SceneImpl impl, String key) {
        try {
            a(impl, b.Dj().cz(TextDecoder.decodeString(new byte[]{}, 99))
                    .ci(impl.getAdNum())
                    .cA(key)
                    .setPosId(impl.getPosId()));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * countStage goes to ci in place of the scene's ad count, and no position id is set, so the
     * scene is used only for its ad style when the task runs.
     */
    public static void a(final SceneImpl impl, int countStage) {
        try {
            a(impl, b.Dj().cz(StringDecoder.decode(new byte[]{}, 115))
                    .ci(countStage));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * Runs synchronously rather than through the thread pool and is sampled at 1.0. The ad style
     * comes from the parameter instead of a scene, and code passes through d_2.cb before being set
     * as the error code.
     */
    public static void a(int adStyle, int code, String msg, String ext) {
        try {
            CommercialLogger.log(ReportEventBuilder.create()
                    .setCategory(TextDecoder.decodeString(new byte[]{}, 164))
                    .setSampleRate(1.0)
                    .setBusinessType(d_2.ca(adStyle))
                    .setTags(StringDecoder.decode(new byte[]{}, 50), TextDecoder
                            .decodeString(new byte[]{}, 128))
                    .setReportData(b.Dj().cz(TextDecoder.decodeString(new byte[]{}, 109))
                            .cA(ext)
                            .setErrorCode(d_2.cb(code))
                            .setErrorMsg(msg)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }
}
