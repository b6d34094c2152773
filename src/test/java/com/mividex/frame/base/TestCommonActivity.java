/*
 * Reuses the framework's H5 layout, hands its titlebar to the inherited tbTitlebar field, and
 * appends each callback with its request code or state to calls after the super call returns.
 */
package com.mividex.frame.base;

import android.os.Bundle;

import com.mividex.frame.R;
import com.mividex.frame.widgets.views.Titlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of the framework for tests: records the callbacks it gets.
 */
public class TestCommonActivity extends CommonActivity {

    /**
     * The tests compare its string form, such as "[success 4001]".
     */
    public final List<String> calls = new ArrayList<>();

    @Override
    public int putContentView() {
        return R.layout.fragment_h5_common_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The tests reach the titlebar's views through this inherited field.
        tbTitlebar = findViewById(R.id.fragment_h5_titlebar);
    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        calls.add("success " + requestCode);
    }

    @Override
    public void onPermissionFailed(int requestCode) {
        super.onPermissionFailed(requestCode);
        calls.add("failed " + requestCode);
    }

    @Override
    public void onCancel(int requestCode) {
        super.onCancel(requestCode);
        calls.add("cancel " + requestCode);
    }

    @Override
    public void onClickRightText() {
        calls.add("right text");
    }

    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        calls.add("net " + netState);
    }
}
