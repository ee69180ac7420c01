package com.baidu.mobads.sdk.internal.a;

import com.baidu.mobads.sdk.api.IAdInterListener;
import com.baidu.mobads.sdk.api.IOAdEvent;

import java.util.HashMap;
import java.util.Map;

/** The bridge of a shell component to its remote part: the shell's calls go to the remote part by name. */
public class c implements IOAdEvent {
    private final IAdInterListener delegator;
    private final a handler;
    private final Map<String, Object> data = new HashMap<>();
    private Object target;
    private String type = "";
    private int code;
    private String message = "";

    private c(IAdInterListener delegator, a handler) {
        this.delegator = delegator;
        this.handler = handler;
    }

    public static c a(IAdInterListener delegator, a handler) {
        return new c(delegator, handler);
    }

    /** Hands a call to the remote part and returns its answer. */
    public Object a(String name, Object... args) {
        type = name;
        Object result = delegator.handleEvent(name, args);
        data.put(name, result);
        return result;
    }

    public IAdInterListener getDelegator() {
        return delegator;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Map<String, Object> getData() {
        return data;
    }

    @Override
    public Object getTarget() {
        return target;
    }

    @Override
    public void setTarget(Object target) {
        this.target = target;
    }
}
