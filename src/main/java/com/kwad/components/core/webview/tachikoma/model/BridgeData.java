package com.kwad.components.core.webview.tachikoma.model;

import com.ksad.json.annotation.KsJson;

/** Data handed to a template's script, kept as its sender built it (the same carrier as {@link ExtraInfo}). */
@KsJson
public class BridgeData extends ExtraInfo {
}
