package com.belrador.attractinvestmentnote.javabean;

/**
 * @className: IndustryTypeBean
 * @description: 产业分类bean类
 */
public class IndustryTypeBean {
}
