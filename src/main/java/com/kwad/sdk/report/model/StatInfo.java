package com.kwad.sdk.report.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class StatInfo extends ResponseModel {
    public int statType;
    public String statText;
    public int statCount;
    public int statFlag;
    public long statTimeA;
    public long statTimeB;

    public StatInfo setRuleId(int ruleId) {
        statType = ruleId;
        return this;
    }

    public StatInfo setResolvedName(String resolvedName) {
        statText = resolvedName;
        return this;
    }

    public StatInfo setHitCount(int hitCount) {
        statCount = hitCount;
        return this;
    }

    public StatInfo setStackCount(int stackCount) {
        statFlag = stackCount;
        return this;
    }

    public StatInfo setInterval(long interval) {
        statTimeA = interval;
        return this;
    }

    public StatInfo setTimeRecord(long timeRecord) {
        statTimeB = timeRecord;
        return this;
    }
}
