package com.telrotra.module.main.model;

// 标记接口
public interface PlainModelMarker {
}
