package app.result.impl.proto.value.wrap;

import app.result.impl.ValueSetBuilder;

/** The bridge's value-set builder under the name these callers give it. */
public class AppHost extends ValueSetBuilder {
}
