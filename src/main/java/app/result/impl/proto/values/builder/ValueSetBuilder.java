package app.result.impl.proto.values.builder;

/** The bridge's value-set builder under the name these callers give it. */
public class ValueSetBuilder extends app.result.impl.ValueSetBuilder {
}
