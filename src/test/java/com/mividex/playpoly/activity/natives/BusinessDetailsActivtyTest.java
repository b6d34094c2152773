/*
 * Drives the bar detail screen against the local BackendServer. open() launches it for bar "1"
 * with coordinates and waits for the shop name, so every test starts from a loaded page. Each test
 * then clicks a view, takes the intent the click started from next(), and often starts that
 * intent's screen in turn. Login state comes from login(), server records are read from
 * BackendServer.db, and staff() posts actions that only the bar's staff make, so that screens
 * opened afterwards see the change. Dialogs, toasts and drawables are checked through
 * Robolectric's shadows.
 */
package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.h5.DrinkListActivity;
import com.mividex.playpoly.activity.h5.GiveTAActivity;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.h5.ReserveActivity;
import com.mividex.playpoly.activity.h5.RewardActivity;
import com.mividex.playpoly.activity.h5.UserEvaluationActivity;
import com.mividex.playpoly.common.ScanCodeHelperTest;
import com.mividex.playpoly.widget.PleaseShareView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import backend.BackendServer;

/**
 * A bar's page and its bag storage and "please treat me" against the backend stand-in,
 * the page opened as Home's nearby list opens it.
 */
public class BusinessDetailsActivtyTest extends Screens {

    /** Each module of bar 1 opens its screen with the bar as the screen reads it (a bar that fails to load shows none); the bag storage asks for a login. */
    @Test
    public void pageShowsTheBarAndEachModuleOpensItsScreen() {
        // Id "99" is started without open()'s wait, and the first module row must stay GONE
        // because no bar data ever fills it.
        assertEquals(View.GONE, start(BusinessDetailsActivty.class, new Intent().putExtra("member_id", "99")).findViewById(R.id.ll_number_type_one).getVisibility());
        BusinessDetailsActivty bar = open();
        assertEquals("天河区珠江新城华夏路10号", ((TextView) bar.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(4, ((RecyclerView) bar.findViewById(R.id.recycler_shop_info)).getAdapter().getItemCount());
        // The slots line up by index with the screens below, except the last. riv_exceptional_two
        // and riv_access_package_two open DrinkListActivity and GiveTAActivity. riv_drink_three is
        // clicked while logged out, so it opens LoginActivity. riv_number_type_one is checked by
        // its action, not its component.
        int[] slots = {R.id.riv_reservation, R.id.riv_photo, R.id.riv_user_evaluation, R.id.riv_exceptional_two,
                R.id.riv_access_package_two, R.id.riv_drink_three, R.id.riv_send_ta_three, R.id.riv_number_type_one};
        // Each intent is taken right after its own click, so next() pairs it with that click and
        // the order of the array matches the slots.
        Intent[] next = new Intent[slots.length];
        for (int i = 0; i < slots.length; i++) {
            bar.findViewById(slots[i]).performClick();
            next[i] = next();
        }
        Class<?>[] screens = {ReserveActivity.class, RewardActivity.class, UserEvaluationActivity.class,
                DrinkListActivity.class, GiveTAActivity.class, LoginActivity.class, PleaseMeActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), next[i].getComponent().getClassName());
        }
        // Indices 0, 1, 2 and 4 carry member_id as the String "1". DrinkListActivity's intent
        // carries merchant_id as an int and PleaseMeActivity's as a long, so each is read with its
        // own type; reading with the wrong getter returns the default 0 and would fail.
        for (int i : new int[]{0, 1, 2, 4}) assertEquals("1", next[i].getStringExtra("member_id"));
        assertEquals("10", next[1].getStringExtra("exchangeRate"));
        assertEquals(1, next[3].getIntExtra("merchant_id", 0));
        assertEquals(1L, next[6].getLongExtra("merchant_id", 0));
        // The phone slot starts a dial action, not a screen of the app, so only the action is
        // compared.
        assertEquals(Intent.ACTION_DIAL, next[7].getAction());
    }

    /** A bar with three modules shows them in the first row, the second opening its screen. */
    @Test
    public void threeModulesShowInTheFirstRow() {
        // Bar 3 is started directly rather than through open(), so the test waits for its own shop
        // name before checking the layout.
        BusinessDetailsActivty bar = start(BusinessDetailsActivty.class, new Intent().putExtra("member_id", "3"));
        TextView name = bar.findViewById(R.id.tv_shop_name);
        await(() -> name.getText().toString().equals("木马 Livehouse"));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.rl_layout_photo_number).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.ll_layout_number_type_fore).getVisibility());
        bar.findViewById(R.id.riv_photo).performClick();
        assertEquals(RewardActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The thumb asks for a login, then favourites the bar on the server: another page shows it on reload. */
    @Test
    public void thumbFavouritesTheBar() {
        BusinessDetailsActivty bar = open();
        // Logged out, the thumb only routes to login; the favourite is sent on the second click
        // below.
        bar.findViewById(R.id.ib_thumbs).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login("13800000001");
        // The second page is loaded before the favourite is made, so its thumb shows the old state
        // until it reloads.
        BusinessDetailsActivty other = open();
        bar.findViewById(R.id.ib_thumbs).performClick();
        // thumb() compares the drawable's source resource, since the button's image is swapped
        // rather than toggled by state.
        await(() -> thumb(bar) == R.drawable.icon_thumbs_up_color);
        // The network back, the other page reloads: favourite, and its lists filled once
        other.onNetChange(1);
        await(() -> thumb(other) == R.drawable.icon_thumbs_up_color);
        // The counts of 4 shop-info rows and 3 dots after the reload show that the reload replaces
        // the lists; appending to them would give 8 and 6.
        assertEquals(4, ((RecyclerView) other.findViewById(R.id.recycler_shop_info)).getAdapter().getItemCount());
        assertEquals(3, ((ViewGroup) other.findViewById(R.id.ll_dot_layout)).getChildCount());
    }

    /** Share offers WeChat friends and Moments; without WeChat the share stops with a hint. */
    @Test
    public void shareOffersWeChat() {
        open().findViewById(R.id.ib_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        RecyclerView platforms = share.findViewById(R.id.dialog_share_platforms);
        assertEquals(2, platforms.getAdapter().getItemCount());
        // Robolectric has no WeChat package installed, so picking the first platform ends in the
        // not-installed toast instead of a share.
        row(platforms, 0).performClick();
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
    }

    /** A tap on the photos opens the grid, a photo opens full screen, and the download saves it. */
    @Test
    public void photosOpenFullScreenAndDownload() {
        View photos = open().findViewById(R.id.viewPager);
        long now = SystemClock.uptimeMillis();
        // A down/up pair at one point, 50 ms apart, goes through the pager's own touch handling as
        // a tap, not a swipe, and starts the photo grid.
        photos.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photos.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent next = next();
        // Writing the intent to a Parcel throws if any extra cannot be parceled, so a
        // non-parcelable photo list fails here.
        next.writeToParcel(Parcel.obtain(), 0); // as the system carries it to the screen
        MerchantPhotoActivity grid = start(MerchantPhotoActivity.class, next);
        RecyclerView list = grid.findViewById(R.id.recyclerView_photo);
        assertEquals(3, list.getAdapter().getItemCount());
        // The grid has three photos, and row 1 opens the second one full screen through the next
        // started intent.
        row(list, 1).performClick();

        Activity photo = start(PhotoInfoActivity.class, next());
        ImageView shown = photo.findViewById(R.id.iv_shop_photo);
        // Loaded, the photo zooms (PhotoView's matrix)
        await(() -> shown.getScaleType() == ImageView.ScaleType.MATRIX);
        photo.findViewById(R.id.iv_download).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到"));
        // The toast prefix "图片已保存到" is 6 characters, so substring(6) leaves the directory path,
        // which must then hold exactly the one saved file.
        File dir = new File(ShadowToast.getTextOfLatestToast().substring(6));
        assertEquals(1, dir.list().length);
    }

    /** The map shows the bar; navigation lists the installed map app and opens its route. */
    @Test
    public void mapNavigatesWithAnInstalledMapApp() {
        open().findViewById(R.id.rl_layout_mapView).performClick();
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // The map package is installed before LookShopMapActivity is started from the map click's
        // intent, so the screen finds it when it builds its app menu.
        shadowOf(app().getPackageManager()).installPackage(amap);
        Activity map = start(LookShopMapActivity.class, next());
        map.findViewById(R.id.iv_more_select_map).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_list);
        assertEquals(2, menu.getAdapter().getItemCount());
        row(menu, 0).performClick();
        String route = next().getDataString();
        // The destination is the coordinates open() passed in (latitude 23.1189, longitude
        // 113.3245) with an encoded name. The route is also the failure message, so a mismatch
        // shows the whole URI.
        assertTrue(route, route.startsWith("androidamap://route?") && route.contains("dlat=23.1189&dlon=113.3245&dname=" + Uri.encode("天河区")));
    }

    /** Bag storage: the applied bag's code is what the staff check in and out with. */
    @Test
    public void bagIsCheckedInAndOutByItsCode() throws Exception {
        login("13800000001");
        // Logged in first, so this slot opens the bag screen instead of login.
        open().findViewById(R.id.riv_drink_three).performClick();
        Intent bagsIntent = next();
        AccessPackageActivity bags = start(AccessPackageActivity.class, bagsIntent);
        bags.findViewById(R.id.btn_save_package).performClick();
        // The QR URL is set only after the server answers, so the test polls the private
        // shopQrCode field through reflection.
        await(() -> ReflectionHelpers.getField(bags, "shopQrCode") != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The bag code is the "text" query parameter of the QR URL. The staff use that same code
        // below to check the bag in and out.
        String code = Uri.parse(ReflectionHelpers.<String>getField(bags, "shopQrCode")).getQueryParameter("text");

        // The staff check in 2 bags with the code, and a fresh bag screen started from the same
        // intent must list one row.
        staff("bagIn&quantity=2&code=" + code);
        AccessPackageActivity stored = start(AccessPackageActivity.class, bagsIntent);
        RecyclerView list = stored.findViewById(R.id.recyclerView_package);
        await(() -> list.getAdapter().getItemCount() == 1);
        // after the reconnect button's reload, the row still takes out
        stored.findViewById(R.id.tv_reconnect).performClick();
        quiet();
        // Clearing the dialog shadows after the reload makes the next getLatestDialog() refer only
        // to the take-out dialog.
        ShadowDialog.reset();
        row(list, 0).findViewById(R.id.btn_take_out).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        staff("bagOut&code=" + code);
        AccessPackageActivity out = start(AccessPackageActivity.class, bagsIntent);
        TextView lastCode = out.findViewById(R.id.tv_number_deposit);
        await(() -> lastCode.getText().toString().equals(code));
        // After check-out, the last bag code is shown, and the total is the quantity of 2 checked
        // in earlier.
        assertEquals("2", ((TextView) out.findViewById(R.id.tv_number_all)).getText().toString());
    }

    /** "Please treat me": the seat comes from a seat scan; sharing records the invite with its code. */
    @Test
    public void inviteAtTheScannedSeatIsRecordedAndShared() {
        // Storage and camera are granted ahead of time, so the invite and scan screens do not stop
        // at a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        login("13800000001");
        open().findViewById(R.id.riv_send_ta_three).performClick();
        PleaseMeActivity invite = start(PleaseMeActivity.class, next());
        assertEquals("请扫码", ((TextView) invite.findViewById(R.id.tv_scanning)).getText().toString());
        // With no seat scanned yet, sharing stays disabled.
        assertFalse(invite.findViewById(R.id.btn_share_friend).isEnabled());
        invite.findViewById(R.id.tv_scanning).performClick();
        Intent scanIntent = next();
        // Scanning the seat-2 QR through the scanner screen yields the intent that reopens the
        // invite screen at that seat.
        ScanCodeHelperTest.scan(start(ScanCodeSeatInfoActivity.class, scanIntent),
                ScanCodeHelperTest.QR + "seat/2");

        PleaseMeActivity atSeat = start(PleaseMeActivity.class, next());
        assertEquals("蓝调酒吧", ((TextView) atSeat.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("B02 吧台", ((TextView) atSeat.findViewById(R.id.tv_shop_car)).getText().toString());
        TextView words = atSeat.findViewById(R.id.tv_shar_friend);
        await(() -> words.getText().toString().equals("谢谢你的酒，干杯！"));
        // after the reconnect button's reload, a phrase still fills the box
        atSeat.findViewById(R.id.tv_reconnect).performClick();
        quiet();
        // The box is emptied before the phrase row is clicked, so the assertion proves the click
        // refills it after the reload.
        words.setText("");
        row(atSeat.findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_please_list).performClick();
        assertEquals("谢谢你的酒，干杯！", words.getText().toString());
        atSeat.findViewById(R.id.btn_share_friend).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PleaseShareView);
        JSONObject db = BackendServer.db;
        // The invite is written on the server only after the share dialog opens, so the test polls
        // the invites array until it holds exactly one record.
        await(() -> db.getJSONArray("invites") != null && db.getJSONArray("invites").size() == 1);
        JSONObject recorded = db.getJSONArray("invites").getJSONObject(0);
        assertEquals(2, recorded.getIntValue("seatId"));
        // The recorded randomNum must equal the screen's private strRandom, which ties the shared
        // invite to the screen's code.
        assertEquals(ReflectionHelpers.getField(atSeat, "strRandom"), recorded.getString("randomNum"));
    }

    /** What the bar's staff do at the stand-in: /stub/staff?do=... */
    public static void staff(String action) throws Exception {
        // The action is appended to the query unencoded, so callers pass extra parameters inline,
        // such as "bagIn&quantity=2&code=...".
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.start() + "/stub/staff?do=" + action).openConnection();
        c.setRequestMethod("POST");
        // getInputStream() sends the POST, and the "\A" delimiter reads the whole body as one
        // token. An error status throws, and any body without "success":true fails the test.
        assertTrue(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"success\":true"));
    }

    private static int thumb(BusinessDetailsActivty bar) {
        // ShadowDrawable records the resource a drawable was inflated from, which lets the test
        // tell the plain thumb from icon_thumbs_up_color.
        return shadowOf(((ImageButton) bar.findViewById(R.id.ib_thumbs)).getDrawable()).getCreatedFromResId();
    }

    private BusinessDetailsActivty open() {
        // The extras match what the home list passes: member_id "1" and coordinates as strings,
        // which the map test later finds in the route.
        BusinessDetailsActivty bar = start(BusinessDetailsActivty.class, new Intent().putExtra("member_id", "1")
                .putExtra("longitude", "113.3245").putExtra("latitude", "23.1189"));
        TextView name = bar.findViewById(R.id.tv_shop_name);
        // Returning only once the shop name is set lets every caller act on a page already filled
        // from the server.
        await(() -> name.getText().toString().equals("蓝调酒吧"));
        return bar;
    }
}
