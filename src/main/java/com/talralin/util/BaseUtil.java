/*
 * Final BaseComponent subclass holding a private insertion-ordered String-to-String map.
 */
package com.talralin.util;

import com.renririo.BaseComponent;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BaseUtil extends BaseComponent {

    private final Map<String, String> iniMapping = new LinkedHashMap<>();

}
