// Stand-in for the service-module library's marker annotation (com.razerdp.annotations.modules.ServiceImpl):
// it marks the classes that implement a module service; its annotation processor is not here, so nothing
// reads it at build time, and the classes are created where the app names them.
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
