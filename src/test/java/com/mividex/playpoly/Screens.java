package com.mividex.playpoly;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.mvp.presenter.LoginPresenter;
import com.mividex.playpoly.mvp.view.ILoginView;
import com.mividex.playpoly.uilts.UserInfoUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What the screen tests share: a fresh backend, a logged-in member, waiting on the main looper and
 * reading a screen's texts.
 */
public class Screens {

    /** Puts the backend back to its seed and logs the member of this mobile number in (null: nobody). */
    public static void login(String mobile) throws Exception {
        BackendServer.start();
        BackendServer.reset();
        UserInfoUtil.logout();
        UserInfoEntity.getInstance().updateUserInfo();
        if (mobile == null) return;
        new LoginPresenter(new ILoginView() {
            public void onLoginSuccess() {
            }

            public void onLoginFailed() {
            }
        }).onPasswordLogin(mobile, "12345678");
        await(UserInfoUtil::isLogin);
    }

    /** Runs the main looper (its clock with the real one), where answers and frames arrive, until done (10 s at most). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(ok);
    }

    /** Starts the screen from its intent. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the app opened last (null: none). */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** All texts the view shows, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** Taps the text shown under root that holds these words (its nearest view that takes taps). */
    public static void click(View root, String words) {
        click(find(root, words));
    }

    /** Taps the view (or its nearest parent that takes taps) and lets the next frame come. */
    public static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The visible text view under root that shows exactly these words, else the first that holds them (null: none). */
    public static TextView find(View root, String words) {
        TextView found = find(root, words, true);
        return found != null ? found : find(root, words, false);
    }

    private static TextView find(View root, String words, boolean exact) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView) {
            String text = ((TextView) root).getText().toString();
            if (exact ? text.equals(words) : text.contains(words)) return (TextView) root;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), words, exact);
                if (found != null) return found;
            }
        return null;
    }
}
