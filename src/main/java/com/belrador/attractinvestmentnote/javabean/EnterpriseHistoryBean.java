package com.belrador.attractinvestmentnote.javabean;

import java.io.Serializable;

/**
 * @description: 笔记企业详情里的历史交流记录(EnterpriseDetalsBean.history的元素)。
 * 没有代码读取它的字段，所以这里不声明字段；随EnterpriseDetalsBean一起序列化，所以要可序列化
 */
public class EnterpriseHistoryBean implements Serializable {
}
