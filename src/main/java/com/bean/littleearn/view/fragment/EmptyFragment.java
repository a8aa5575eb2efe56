/*
 * A fragment with layout id 0 and empty initView and initData; onCreate only copies the
 * "mArgument" string from its arguments into a field that nothing shown here reads.
 */
package com.bean.littleearn.view.fragment;

import android.os.Bundle;

import com.bean.littleearn.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    private String argument;

    @Override
    public int getLayoutId() {
        return 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        argument = bundle.getString("mArgument");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
