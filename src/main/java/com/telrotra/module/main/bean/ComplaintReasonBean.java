package com.telrotra.module.main.bean;

import java.util.List;

/**
 * 举报理由列表
 */
public class ComplaintReasonBean {
    private List<String> reasonList;//举报理由

    public List<String> getReasonList() {
        return reasonList;
    }
}
