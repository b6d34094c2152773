package com.mividex.playpoly.activity.natives;

import static com.mividex.playpoly.activity.natives.AppStartActivityTest.await;

import com.mividex.playpoly.mvp.presenter.LoginPresenter;
import com.mividex.playpoly.mvp.view.ILoginView;
import com.mividex.playpoly.uilts.UserInfoUtil;

import java.lang.reflect.Proxy;

/**
 * A bar's page (M1–M5, M11, M12) against the backend stand-in.
 */
public class BusinessDetailsActivtyTest {

    /** Logs member 13800000001 in. */
    public static void login() {
        new LoginPresenter((ILoginView) Proxy.newProxyInstance(ILoginView.class.getClassLoader(),
                new Class<?>[]{ILoginView.class}, (proxy, method, args) -> null)).onPasswordLogin("13800000001", "12345678");
        await(UserInfoUtil::isLogin);
    }
}
