package com.telrotra.common.network;

/**
 * 错误响应体：Gson parses the body of a failed request into this bean, e.g.
 * {"errorCode":"40008","errorMessage":"..."}.
 */
public class ErrorResponeBean {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
