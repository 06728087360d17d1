package com.belrador.attractinvestmentnote.javabean;

/**
 * @className: EntrepreneurshipBean
 * @description: 创业bean类
 */
public class EntrepreneurshipBean {
}
