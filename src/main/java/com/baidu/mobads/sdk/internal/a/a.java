package com.baidu.mobads.sdk.internal.a;

import com.baidu.mobads.sdk.api.IAdInterListener;
import com.baidu.mobads.sdk.api.IOAdEvent;

/** A shell component of the Baidu SDK: an event with its remote part, which handles the remote part's calls back. */
public interface a extends IOAdEvent {
    IAdInterListener getDelegator();

    Object handleEvent(String message, String event, Object[] args);
}
