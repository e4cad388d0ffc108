/*
 * Holds one page of the discover today list as Gson decodes it. It has the same shape as the hot
 * request bean: a success flag, markDate and pageNo as strings, a lastMarkDate marker, the item
 * list and an error bean. Because Gson maps by field name, each field name must match the server's
 * JSON key. Renaming one leaves it null or false.
 */
package com.telrotra.module.discover.bean;

import com.telrotra.common.network.ErrorResponeBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description:发现首页-今日Bean
 */

public class DiscoverTodayRequestBean implements Serializable {

    /**
     * success : true/false
     * lastMarkDate : 1494672020000 //
     * resultList : [] //今日热点列表
     * errorBean :  错误信息Bean
     */

    private boolean success;
    private String markDate; //当前热点的markDate
    private String pageNo; //热点的当前pageNo
    private String lastMarkDate;
    private List<DiscoverTodayBean> resultList;
    private ErrorResponeBean errorBean;
    /**
     * Only an explicit setCache(true) makes isCache() report true; JSON that lacks this key keeps
     * the default false.
     */
    private boolean isCache = false;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMarkDate() {
        return markDate;
    }

    public void setMarkDate(String markDate) {
        this.markDate = markDate;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public List<DiscoverTodayBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<DiscoverTodayBean> resultList) {
        this.resultList = resultList;
    }

    public ErrorResponeBean getErrorBean() {
        return errorBean;
    }

    public void setErrorBean(ErrorResponeBean errorBean) {
        this.errorBean = errorBean;
    }

    public String getLastMarkDate() {
        return lastMarkDate;
    }

    public void setLastMarkDate(String lastMarkDate) {
        this.lastMarkDate = lastMarkDate;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }
}
