package com.belrador.attractinvestmentnote.view.treeview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标注树节点的ID对应的字段，同时只能有一个
 * 在这里使用@Target表示该注解可以用于什么地方
 */

@Target(ElementType.FIELD)
@Retention (RetentionPolicy.RUNTIME)
public @interface TreeNodeId {

}
