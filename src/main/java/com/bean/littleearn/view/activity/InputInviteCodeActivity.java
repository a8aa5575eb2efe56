/*
 * A screen where the user types an invite code and submits it through a PasswordContract
 * presenter. On success it shows a toast, posts a ResultHolder with code 101 on the default
 * EventBus and closes itself. initData passes this view to PresenterFactory.createPresenter, and
 * submit then uses the presenter field, which only setPresenter assigns, so that hand-back has to
 * happen before the first submit.
 */
package com.bean.littleearn.view.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseActivity;
import com.bean.littleearn.base.ResultHolder;
import com.bean.littleearn.common.b.PresenterFactory;
import com.bean.littleearn.mvp.contract.PasswordContract;
import com.dashen.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class InputInviteCodeActivity extends BaseActivity implements PasswordContract.PasswordView {

    @BindView(R.id.et_code)
    EditText etCode;

    PasswordContract.PasswordPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView() {
        initToolbar("邀请好友");
    }

    @Override
    protected void initData() {
        PresenterFactory.createPresenter(this);
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        etCode.setText("");
    }

    @OnClick(R.id.tv_submit)
    void submit() {
        String code = etCode.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty. It is rejected
        // with a toast before any loading indicator is shown or any request is sent.
        if (code.isEmpty()) {
            ToastUtils.show(this, "请输入邀请码");
            return;
        }
        showLoading();
        presenter.submitPassword(code);
    }

    @Override
    public void showPasswordSuccess() {
        ToastUtils.show(this, "提交成功");
        EventBus.getDefault().post(new ResultHolder(101, null));
        finish();
    }

    @Override
    public void showPasswordError(Throwable e, String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void setPresenter(PasswordContract.PasswordPresenter presenter) {
        this.presenter = presenter;
    }
}
