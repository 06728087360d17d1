package com.belrador.attractinvestmentnote.view.treeview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标注树节点显示标签对应的字段，同时只能有一个
 */

@Target(ElementType.FIELD)
@Retention (RetentionPolicy.RUNTIME)
public @interface TreeNodeLabel {

}
