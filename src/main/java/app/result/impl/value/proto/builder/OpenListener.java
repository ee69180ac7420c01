package app.result.impl.value.proto.builder;

import app.result.impl.ValueSetBuilder;

/** The bridge's value-set builder under the name these callers give it. */
public class OpenListener extends ValueSetBuilder {
}
