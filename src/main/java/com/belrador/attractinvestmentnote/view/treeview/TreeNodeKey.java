/*
 * Marker annotation for fields, kept at runtime so reflection can detect it; it has no elements.
 */
package com.belrador.attractinvestmentnote.view.treeview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention (RetentionPolicy.RUNTIME)
public @interface TreeNodeKey {

}
