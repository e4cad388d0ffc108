/*
 * Holds one page of the discover hot list as Gson decodes it from the server, with a result flag,
 * paging markers and an error bean for the failed case. DiscoverHotCallback fills it from a
 * response or builds it empty on failure, and DiscoverHotPresenter writes it back to JSON for the
 * cache. Field names therefore serve as JSON keys in both directions.
 */
package com.telrotra.module.discover.bean;

import com.telrotra.common.network.ErrorResponeBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description:发现首页-热点Bean
 */

public class DiscoverHotRequestBean implements Serializable {

    /**
     * success : true/false
     * lastMarkDate : 1494672020000 //
     * resultList : [] //热点列表
     * errorBean :  错误信息Bean
     */

    private boolean success;
    private String markDate; //当前热点的markDate
    private String pageNo; //热点的当前pageNo
    private String lastMarkDate;
    /**
     * Gson leaves this null when the JSON has no resultList key.
     */
    private List<DiscoverHotBean> resultList;
    private ErrorResponeBean errorBean;
    /**
     * Stays false unless setCache(true) is called, including when Gson reads JSON that lacks this
     * key.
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

    public List<DiscoverHotBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<DiscoverHotBean> resultList) {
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
