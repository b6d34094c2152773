package com.mividex.playpoly.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.mividex.frame.mvp.view.IBaseView;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.bean.entities.ItemApplyForWithdrawal;
import com.mividex.playpoly.bean.entities.ItemBalanceDetaik;
import com.mividex.playpoly.bean.entities.ItemDiscovery;
import com.mividex.playpoly.bean.entities.ItemMerchantFavorite;
import com.mividex.playpoly.bean.entities.ItemMyWallet;
import com.mividex.playpoly.bean.entities.ItemSellerInfo;
import com.mividex.playpoly.mvp.view.IApplyWithdrawalView;
import com.mividex.playpoly.mvp.view.IBalanceDetailsView;
import com.mividex.playpoly.mvp.view.IDiscoveryView;
import com.mividex.playpoly.mvp.view.ILoginView;
import com.mividex.playpoly.mvp.view.IMerchantFavoriteView;
import com.mividex.playpoly.mvp.view.IMyWalletView;
import com.mividex.playpoly.mvp.view.ISellerInfoView;
import com.mividex.playpoly.uilts.UserInfoUtil;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenters' jobs through the model and http layer against the backend stand-in.
 */
public class PresenterTest extends Screens {

    private static final String MOBILE = "13800000001";
    private final List<Object[]> calls = new ArrayList<>();

    @Test
    public void smsLoginTakesOnlyTheIssuedCode() {
        new SecurityCodePresenter(view(IBaseView.class)).onSecurityCode(MOBILE, "login");
        String code = JSON.parseObject((String) await("onSuccess")[0]).getString("identifyingCode");
        LoginPresenter presenter = new LoginPresenter(view(ILoginView.class));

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
        Object[] second = await("onLoadMoreSuccess");
        // An empty page parses to null
        assertNull(second[0]);
        assertEquals(2, second[1]);
    }

    @Test
    public void merchantFavoriteTogglesAndShowsOnTheMerchant() {
        login();
        MerchantFavoritePresenter favorite = new MerchantFavoritePresenter(view(IMerchantFavoriteView.class));
        SellerInfoPresenter seller = new SellerInfoPresenter(view(ISellerInfoView.class));

        favorite.getMerchantFavorite(UserInfoUtil.getToken(), 1);
        assertTrue(((ItemMerchantFavorite) await("onFavoriteSuccess")[0]).isIsFavorite());
        seller.getSellerInfoItemList(UserInfoUtil.getToken(), 1, 1, "113.32", "23.13");
        assertEquals(1, ((ItemSellerInfo) await("onSellerInfoSuccess")[0]).getIsCollect());

        favorite.getMerchantFavorite(UserInfoUtil.getToken(), 1);
        assertFalse(((ItemMerchantFavorite) await("onFavoriteSuccess")[0]).isIsFavorite());
        seller.getSellerInfoItemList(UserInfoUtil.getToken(), 1, 1, "113.32", "23.13");
        assertEquals(-1, ((ItemSellerInfo) await("onSellerInfoSuccess")[0]).getIsCollect());
    }

    @Test
    public void withdrawalMovesTheBalanceAndShowsInTheDetails() {
        login();
        MyWalletPresenter wallet = new MyWalletPresenter(view(IMyWalletView.class));
        wallet.getOnMyWallet();
        ItemMyWallet before = (ItemMyWallet) await("onMyWalletSuccess")[0];

        new ApplyForWithdrawalPresenter(view(IApplyWithdrawalView.class))
                .getApplyForWithdrawalList(String.valueOf(before.getMyWalletId()), "100", "1", "no");
        ItemApplyForWithdrawal applied = (ItemApplyForWithdrawal) await("onApplyWithDrawalSuccess")[0];
        assertEquals(100, applied.getExtractingAmount());
        assertEquals(10, applied.getCommissionCharge(), 0.001);

        wallet.getOnMyWallet();
        assertEquals(before.getBalance() - 110, ((ItemMyWallet) await("onMyWalletSuccess")[0]).getBalance(), 0.001);
        new BalanceDetailPresenter(view(IBalanceDetailsView.class)).getBalanceDetailList();
        ItemBalanceDetaik detail = (ItemBalanceDetaik) ((List<?>) await("onBalanceDetailsSuccess")[0]).get(0);
        assertEquals(-110, detail.getAmount(), 0.001);
        assertTrue(detail.getWithdrawalSlipNo().startsWith("TX"));
    }

    private void login() {
        new LoginPresenter(view(ILoginView.class)).onPasswordLogin(MOBILE, "12345678");
        await("onLoginSuccess");
    }

    /**
     * A view that records each call with its arguments.
     */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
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
        Object[] call = calls.remove(0);
        assertEquals(name, call[0]);
        return (Object[]) call[1];
    }
}
