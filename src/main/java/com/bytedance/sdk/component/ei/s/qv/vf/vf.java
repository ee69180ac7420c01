package com.bytedance.sdk.component.ei.s.qv.vf;

import com.bytedance.sdk.component.event.impl.model.item.DataSource;
import com.bytedance.sdk.component.event.impl.model.item.ResponseModel;

import org.json.JSONObject;

/** An event of the event log as core/tt makes it: the pipeline's ResponseModel, with its code, status and type setters. */
public class vf extends ResponseModel implements com.bytedance.sdk.component.ei.vf.s {
    public vf(String key, DataSource source) {
        super(key, source);
    }

    public vf(String tag, JSONObject data) {
        super(tag, data);
    }

    public void m(byte code) {
        setCode(code);
    }

    public void s(byte status) {
        setStatus(status);
    }

    public void vf(byte type) {
        setType(type);
    }
}
