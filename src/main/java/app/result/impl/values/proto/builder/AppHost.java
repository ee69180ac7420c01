package app.result.impl.values.proto.builder;

import app.result.impl.ValueSetBuilder;

/** The bridge's value-set builder under the name these callers give it. */
public class AppHost extends ValueSetBuilder {
}
