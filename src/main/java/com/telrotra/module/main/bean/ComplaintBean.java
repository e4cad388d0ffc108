package com.telrotra.module.main.bean;

import java.util.List;

/**
 * 举报提交内容
 */
public class ComplaintBean {
    private String itemId;//举报对象id
    private String type;//举报对象类型
    private List<String> reasonList;//举报理由

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setReasonList(List<String> reasonList) {
        this.reasonList = reasonList;
    }
}
