package lib.plugin.values.builder.core.impl;

/** The bridge's value-set builder under the name these callers give it. */
public class ValueSetBuilder extends app.result.impl.ValueSetBuilder {
}
