package com.dorrinix.hkrt.sharebenifit.bean;

/**
 * A reply whose payload sits in its data field.
 */
public class HttpResult<T> extends BaseBean {
    private T data;

    public T getData() {
        return data;
    }
}
