/*
 * The HTTP versions a Response reports through protocol().
 */
package com.bytedance.sdk.component.transport.http;

public enum Protocol {
    HTTP_1_0, HTTP_1_1, HTTP_2
}
