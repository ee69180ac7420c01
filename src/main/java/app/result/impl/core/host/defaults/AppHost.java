package app.result.impl.core.host.defaults;

import app.result.impl.ValueSetBuilder;

/** The bridge's value-set builder under the name these callers give it. */
public class AppHost extends ValueSetBuilder {
}
