package app.result.impl.plugin.value.wrapper;

import app.result.impl.ValueSetBuilder;

/** The bridge's value-set builder under the name these callers give it. */
public class AppHost extends ValueSetBuilder {
}
