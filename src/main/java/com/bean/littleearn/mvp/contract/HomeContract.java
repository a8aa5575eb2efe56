package com.bean.littleearn.mvp.contract;

import com.bean.littleearn.common.network.model.HomeItemBean;
import com.bean.littleearn.mvp.base.BaseView;
import com.bean.littleearn.mvp.base.Presenter;

import java.util.ArrayList;

/**
 * The home list has two failure paths, and loads take a load type.
 */
public interface HomeContract {

    /**
     * showHomeFailure is for a thrown error; showHomeError is for an error code and message
     * carried in a response.
     */
    interface HomeView extends BaseView<HomePresenter> {

        /**
         * 显示首页信息
         *
         * @param list
         */
        void showHomeItems(ArrayList<HomeItemBean> list, int loadType);

        /**
         * 显示首页请求错误状态
         *
         * @param throwable
         */
        void showHomeFailure(Throwable throwable, String msg);

        /**
         * 显示首页请求结果错误状态
         *
         * @param errorCode
         * @param errorMsg
         */
        void showHomeError(int errorCode, String errorMsg);

    }

    /**
     * Both loads take a loadType, and showHomeItems receives one, so the view can tell which load
     * a list belongs to.
     */
    interface HomePresenter extends Presenter {

        /**
         * 获取首页接口信息
         *
         * @param loadType    数据加载方式
         * @param mobile
         * @param userOfferId
         */
        void loadHomeItems(int loadType, String mobile, String userOfferId);

        /**
         * 获取更多数据信息
         *
         * @param oid
         * @param loadType
         */
        void loadHomeMore(String oid, int loadType);
    }
}
