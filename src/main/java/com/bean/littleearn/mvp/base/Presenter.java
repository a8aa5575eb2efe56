/*
 * Base presenter contract. Every presenter in these contracts extends it, so each one must
 * implement detach.
 */
package com.bean.littleearn.mvp.base;

public interface Presenter {

    void detach();

}
