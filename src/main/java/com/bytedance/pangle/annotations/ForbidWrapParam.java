/*
 * Declares a marker annotation with no members, kept at the default class retention.
 */
package com.bytedance.pangle.annotations;

public @interface ForbidWrapParam {
}
