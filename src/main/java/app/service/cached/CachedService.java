/*
 * Registers an empty ModuleMarker implementation with DRouter, using cache mode 2.
 */
package app.service.cached;

import com.didi.drouter.annotation.Service;

import app.config.module.ModuleMarker;

@Service(function = ModuleMarker.class, cache = 2)
public final class CachedService implements ModuleMarker {
}
