package com.kwad.components.core.webview.tachikoma.bridge;

/**
 * A page's bridge to its TK template. The TK engine is a plugin that is not in the tree.
 */
public interface TachikomaBridge {
}
