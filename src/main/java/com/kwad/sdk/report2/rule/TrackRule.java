package com.kwad.sdk.report2.rule;

import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.reflect.ReflectSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * One rule of {@link com.kwad.sdk.report2.TrackRuleManager}: the classes that must all be present (each may list
 * alternatives), the class-name and stack parts whose hits are counted, and the object whose class is recorded.
 */
public class TrackRule extends ResponseModel {
    public int ruleId;
    public List<String> requiredClasses = new ArrayList<>();
    public List<String> nameFilters = new ArrayList<>();
    public List<String> stackFilters = new ArrayList<>();
    public ReflectSpec resolveTarget;
}
