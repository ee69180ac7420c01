/*
 * Report channel for block-monitor events that passes the context, app type, a fixed string and
 * the class-wide tag to the ReportBase constructor.
 */
package com.kwad.sdk.crash.online.monitor.block.reporter;

import android.content.Context;

import androidx.annotation.Nullable;

import app.text.crypto.string.decode.StringDecoder;

import com.kwad.sdk.core.report.ReportBase;
import com.text.codec.util.TextDecoder;

public final class BlockReporter extends ReportBase {
    private static String reportTag = StringDecoder.decode(new byte[]{}, 196);

    public BlockReporter(@Nullable Context context, int appType) {
        super(context, TextDecoder.decode(new byte[]{}, 138), appType, reportTag);
    }
}
