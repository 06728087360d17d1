package com.belrador.attractinvestmentnote.view.treeview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标注树节点的父节点ID对应的字段，同时只能有一个
 */

@Target(ElementType.FIELD)
@Retention (RetentionPolicy.RUNTIME)
public @interface TreeNodePid {

}
