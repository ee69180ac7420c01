package app.result.impl.proto.bridge.values;

import app.result.impl.ValueSetBuilder;

/** The bridge's value-set builder under the name these callers give it. */
public class ValueSets extends ValueSetBuilder {
}
