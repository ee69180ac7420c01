/*
 * Empty FeatureMarker implementation registered as a router service with cache setting 2.
 */
package app.location.module.service;

import com.didi.drouter.annotation.Service;

import app.config.feature.FeatureMarker;

@Service(cache = 2, function = FeatureMarker.class)
public final class LocationServiceImpl implements FeatureMarker {
}
