// Stand-in for com.mckj.annotations.IAARouter, a marker annotation of a private router library that no registry
// serves: it marks the app's tab services for that library's code generator and carries no members.
package com.mckj.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface IAARouter {
}
