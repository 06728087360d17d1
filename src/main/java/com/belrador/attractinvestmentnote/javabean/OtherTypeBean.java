package com.belrador.attractinvestmentnote.javabean;

/**
 * @Description: 其他类型
 */
public class OtherTypeBean {

}
