/*
 * Generic response envelope with an int status code, a message, and two payload fields of the same
 * type T. All fields are public, for direct access.
 */
package com.bean.littleearn.base;

/**
 * 自定义封装bean:
 * code:服务器返回状态代码
 * msg:服务器返回提示信息
 * data:服务器返回信息集合
 * returnObj:服务器返回信息
 */

public class ResultBean<T> {

    public int code;
    public String msg;
    public T data;
    public T returnObj;

    @Override
    public String toString() {
        return "ResultBean{" +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data + '\'' +
                ", returnObj=" + returnObj +
                '}';
    }
}
