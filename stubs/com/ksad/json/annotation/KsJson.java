// Stand-in for the ad SDK's build-time JSON annotation (not served by any registry): it marks a model whose
// parser is generated. Here the parsers stand in the tree and com.kwad.sdk.core.json.JsonParserRegistry joins them.
package com.ksad.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface KsJson {
}
