/*
 * Marker annotation for fields, retained at runtime for reflective lookup; it holds no values.
 */
package com.belrador.attractinvestmentnote.view.treeview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention (RetentionPolicy.RUNTIME)
public @interface TreeNodeType {

}
