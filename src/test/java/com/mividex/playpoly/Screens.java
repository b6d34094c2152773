package com.mividex.playpoly;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mividex.base.application.BaseApplication;
import com.mividex.base.https.utils.HttpsUtils;
import com.mividex.pay.callback.OnPayResultCallback;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.mvp.presenter.LoginPresenter;
import com.mividex.playpoly.mvp.view.ILoginView;
import com.mividex.playpoly.uilts.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * What the app's Robolectric tests share (they extend it): each test starts with the backend at its
 * seed and nobody logged in, and ends once the app is quiet, leaving the next test nothing of its own
 * (the app's statics outlive each test's application in this JVM, and earlier screens are never
 * destroyed). Helpers: log in, start a screen, wait on the main looper, the screen opened next, the
 * texts shown, and the start command's printing (-Dplaypoly.show=true).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    @Before
    public void seed() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        UserInfoEntity.getInstance().updateUserInfo();
    }

    /**
     * Lets the test's calls answer while its application lives, then drops what would reach the next
     * test: the event bus its screens listen on, FileProvider's roots of its folders, the pay answers
     * and the application (the next one must start as the first of its process does).
     */
    @After
    public void cleanUp() {
        quiet();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        PayTask.setResultStatus(null);
        OnPayResultCallback.PayCallback.setPayResultCallback(null);
        BaseApplication.instance = null;
    }

    /** Waits until no call of the http layer is in flight and the main looper has handled their answers. */
    public static void quiet() {
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getField(HttpsUtils.getInstance(), "mClient").dispatcher();
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Logs the member of this mobile number in. */
    public static void login(String mobile) {
        new LoginPresenter(new ILoginView() {
            public void onLoginSuccess() {
            }

            public void onLoginFailed() {
            }
        }).onPasswordLogin(mobile, "12345678");
        await(() -> mobile.equals(UserInfoUtil.getMobileno()));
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

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the screen from its intent. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app(), type)).setup().get();
    }

    /** The screen the app opens next (waited for). */
    public static Intent next() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Shows the fragment in a screen of its own. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Takes the network away. */
    public static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The row of the list at this position, brought on screen (a list in a dialog is laid out here). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        if (list.getWidth() == 0) {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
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

    private static Dialog shownDialog;

    /** With -Dplaypoly.show=true, prints the texts and pages the screen and its dialog show. */
    public static void show(Activity activity) {
        if (!Boolean.getBoolean("playpoly.show")) return;
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        dump(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            out.append("-- dialog\n");
            dump(dialog.getWindow().getDecorView(), out);
        }
        System.out.println(out);
    }

    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append("  [picture]\n");
        } else if (view instanceof WebView) {
            out.append("  [page] ").append(((WebView) view).getUrl()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
