/*
 * View side of each MVP contract. BaseActivity and BaseFragment already provide every method here
 * except setPresenter.
 */
package com.bean.littleearn.mvp.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseView<T> {

    void setPresenter(T presenter);

    <P> LifecycleTransformer<P> bindUntilDestroy();

    void showLoading();

    void hideLoading();

    boolean isActive();

}
