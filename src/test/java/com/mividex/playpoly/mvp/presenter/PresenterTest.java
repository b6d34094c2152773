/*
 * Runs presenters against the local backend with views built by view(), a dynamic proxy that logs
 * each interface call (name and arguments) into calls and returns null. Each test starts a
 * presenter call. await(name) then runs the main looper until a call arrives, removes the oldest
 * one and requires its name, so view callbacks are checked in the order they were made.
 */
package com.mividex.playpoly.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.mividex.frame.mvp.view.IBaseView;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.bean.entities.ItemDiscovery;
import com.mividex.playpoly.mvp.view.IDiscoveryView;
import com.mividex.playpoly.mvp.view.ILoginView;
import com.mividex.playpoly.uilts.UserInfoUtil;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenters through the model and http layer against the backend stand-in.
 */
public class PresenterTest extends Screens {

    private static final String MOBILE = "13800000001";
    /**
     * calls is a queue of {method name, argument array} pairs, filled by the proxy.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @Test
    public void smsLoginTakesOnlyTheIssuedCode() {
        new SecurityCodePresenter(view(IBaseView.class)).onSecurityCode(MOBILE, "login");
        // The issued code is read from the JSON that the code request passed as its first
        // onSuccess argument.
        String code = JSON.parseObject((String) await("onSuccess")[0]).getString("identifyingCode");
        LoginPresenter presenter = new LoginPresenter(view(ILoginView.class));

        // Appending a digit gives a code that differs from the issued one, which must be refused
        // and leave the user logged out.
        presenter.onShortcutLogin(MOBILE, code + "0");
        await("onLoginFailed");
        assertFalse(UserInfoUtil.isLogin());

        presenter.onShortcutLogin(MOBILE, code);
        await("onLoginSuccess");
        assertTrue(UserInfoUtil.isLogin());
        assertEquals(MOBILE, UserInfoUtil.getMobileno());
    }

    @Test
    public void discoveryListComesPageByPage() {
        DiscoveryPresenter presenter = new DiscoveryPresenter(view(IDiscoveryView.class));
        presenter.onRefresh("020");
        List<?> first = (List<?>) await("onDiscoverySuccess")[0];
        assertFalse(first.isEmpty());
        assertTrue(((ItemDiscovery) first.get(0)).getTitle().length() > 0);

        presenter.getDiscovery("020", 2);
        // The second argument of onLoadMoreSuccess must echo the requested page number 2.
        Object[] second = await("onLoadMoreSuccess");
        // An empty page parses to null
        assertNull(second[0]);
        assertEquals(2, second[1]);
    }

    /**
     * A view that records each call with its arguments.
     */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods such as equals, hashCode and toString are run on the test instance
            // instead of being logged, so they never enter calls.
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            calls.add(new Object[]{method.getName(), args});
            return null;
        }));
    }

    /**
     * Runs the main looper, where the callbacks deliver, until a view is called; that call must be the one named.
     */
    private Object[] await(String name) {
        Screens.await(() -> !calls.isEmpty());
        // Only the oldest call is removed, so a later call stays queued for the next await.
        Object[] call = calls.remove(0);
        assertEquals(name, call[0]);
        return (Object[]) call[1];
    }
}
