/*
 * Builds the presenter for each screen from its view: every createPresenter overload takes one
 * contract's view interface and returns a new presenter implementation bound to that view. The
 * compiler picks the overload from the static type of the argument, so a screen can call
 * createPresenter(this) and get the presenter type that matches its contract. Nothing is cached,
 * and each call yields a fresh presenter, so a screen has to keep the one it created for as long
 * as it needs it.
 */
package com.bean.littleearn.common.b;

import com.bean.littleearn.mvp.contract.FindMyIncomeContract;
import com.bean.littleearn.mvp.contract.HomeContract;
import com.bean.littleearn.mvp.contract.IncomeContract;
import com.bean.littleearn.mvp.contract.LoginContract;
import com.bean.littleearn.mvp.contract.ModifyContract;
import com.bean.littleearn.mvp.contract.PasswordContract;
import com.bean.littleearn.mvp.contract.ReLoginContract;
import com.bean.littleearn.mvp.contract.SmsCodeContract;
import com.bean.littleearn.mvp.contract.UpdateVersionContract;
import com.bean.littleearn.presenter.FindMyIncomePresenterImpl;
import com.bean.littleearn.presenter.HomePresenterImpl;
import com.bean.littleearn.presenter.IncomePresenterImpl;
import com.bean.littleearn.presenter.LoginPresenterImpl;
import com.bean.littleearn.presenter.ModifyPresenterImpl;
import com.bean.littleearn.presenter.PasswordPresenterImpl;
import com.bean.littleearn.presenter.ReLoginPresenterImpl;
import com.bean.littleearn.presenter.SmsCodePresenterImpl;
import com.bean.littleearn.presenter.UpdateVersionPresenterImpl;

/**
 * 描述 p 的创建工厂类
 */


public class PresenterFactory {

    /**
     * The overloads differ only in parameter type, so a view class that implements two of these
     * view interfaces makes createPresenter(this) ambiguous at compile time unless the argument is
     * cast to one interface.
     */
    public static LoginContract.LoginPresenter createPresenter(LoginContract.LoginView view) {
        return new LoginPresenterImpl(view);
    }


    public static HomeContract.HomePresenter createPresenter(HomeContract.HomeView view){
        return new HomePresenterImpl(view);
    }


    public static SmsCodeContract.SmsCodePresenter createPresenter(SmsCodeContract.SmsCodeView view){
        return new SmsCodePresenterImpl(view);
    }


    public static IncomeContract.IncomePresenter createPresenter(IncomeContract.IncomeView view) {
        return new IncomePresenterImpl(view);
    }

    public static ReLoginContract.ReLoginPresenter createPresenter(ReLoginContract.ReLoginView view) {
        return new ReLoginPresenterImpl(view);
    }

    public static PasswordContract.PasswordPresenter createPresenter(PasswordContract.PasswordView view) {
        return new PasswordPresenterImpl(view);
    }

    public static UpdateVersionContract.UpdateVersionPresenter createPresenter(UpdateVersionContract.UpdateVersionView view) {
        return new UpdateVersionPresenterImpl(view);
    }

    public static FindMyIncomeContract.FindMyIncomePresenter createPresenter(FindMyIncomeContract.FindMyIncomeView view) {
        return new FindMyIncomePresenterImpl(view);
    }

    public static ModifyContract.ModifyPresenter createPresenter(ModifyContract.ModifyView view) {
        return new ModifyPresenterImpl(view);
    }



}
