package com.bytedance.sdk.component.fetch;

public class FetchStateListener {
}
