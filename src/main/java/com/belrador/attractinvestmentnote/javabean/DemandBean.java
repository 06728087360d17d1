package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 需求服务列表接口的返回bean类
 */
public class DemandBean {

    private String status;
    private String message;
    private List<NeedsBean> needs = new ArrayList<NeedsBean>();

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NeedsBean> getNeeds() {
        return needs;
    }
}
