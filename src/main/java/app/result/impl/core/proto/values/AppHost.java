package app.result.impl.core.proto.values;

/** The bridge's value-set builder under the name these callers give it. */
public class AppHost extends ValueSetBuilder {
}
