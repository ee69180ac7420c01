package shield.plugin.values.builder.support.impl;

import app.result.impl.ValueSetBuilder;

/** The bridge's value-set builder under the name these callers give it. */
public class ValueSetHelper extends ValueSetBuilder {
}
