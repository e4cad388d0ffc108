package com.telrotra.module.discover.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片地址
 */
public class ImageUrlBean implements Serializable {
    private List<String> S = new ArrayList<>();//小图
    private List<String> L = new ArrayList<>();//大图

    public List<String> getS() {
        return S;
    }

    public void setS(List<String> s) {
        S = s;
    }

    public List<String> getL() {
        return L;
    }

    public void setL(List<String> l) {
        L = l;
    }
}
