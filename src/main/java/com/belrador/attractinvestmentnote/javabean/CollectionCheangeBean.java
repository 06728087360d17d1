package com.belrador.attractinvestmentnote.javabean;

/**
 * @description: 收藏/关注状态改变接口的返回bean类
 */
public class CollectionCheangeBean {

    private String status;
    /**
     * "1"为已收藏(关注)，其他为已取消
     */
    private String handle;

    public String getStatus() {
        return status;
    }

    public String getHandle() {
        return handle;
    }
}
