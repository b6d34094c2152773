/*
 * Wraps Android runtime permission requests around integer codes that PermissionUtils maps to and
 * from permission names. requestPermission splits the codes into two groups. Codes already granted
 * are reported at once through onPermissionSuccess, and the rest go out in one system request.
 * onRequestPermissionsResult then reports each answered permission under its own code. A refusal
 * goes through onPermissionFailed to onTipsUserPermission, which shows at most one
 * DefaultTipsAuthorizateDialog at a time, and onConfirm opens this app's details page in system
 * settings.
 */
package com.mividex.base.activty;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.mividex.base.activty.interfaces.PermissionResultListener;
import com.mividex.base.activty.interfaces.TipsPermissionListener;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.base.widgets.views.DefaultTipsAuthorizateDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请的activity基类
 */
public abstract class BasePermissionActivity extends BaseActivity implements PermissionResultListener, TipsPermissionListener {

    /**
     * Last tips dialog shown, kept so that a second refusal does not stack another dialog over one
     * that is still visible.
     */
    private DefaultTipsAuthorizateDialog mTipsDialog;

    /**
     * 申请单个权限
     * @param permissionCode PermissionUtils中的权限码
     */
    public void applyPermission(int permissionCode) {
        requestPermission(permissionCode);
    }

    /**
     * 申请多个权限，已授予的直接回调onPermissionSuccess，其余的一次申请
     * @param permissionCodes PermissionUtils中的权限码
     */
    public void requestPermission(int... permissionCodes) {
        List<String> permissions = new ArrayList<>();
        for (int code : permissionCodes) {
            String permission = PermissionUtils.getPermissionName(code);
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                onPermissionSuccess(code);
            } else {
                permissions.add(permission);
            }
        }
        if (!permissions.isEmpty()) {
            // The request code given to the system is the first code passed in, but results are
            // not matched by it: onRequestPermissionsResult maps each permission name back to its
            // own code. Example: codes A and B with A granted fires onPermissionSuccess(A) now and
            // asks only for B's permission. With no codes the list stays empty, so
            // permissionCodes[0] is never read.
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), permissionCodes[0]);
        }
    }

    /**
     * 每个权限按自己的权限码回调结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Bounding by both arrays keeps the index inside each, including the case where the system
        // returns empty arrays for an interrupted request.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            int code = PermissionUtils.getPermissionCode(permissions[i]);
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                onPermissionSuccess(code);
            } else {
                onPermissionFailed(code);
            }
        }
    }

    @Override
    public void onPermissionSuccess(int requestCode) {

    }

    /**
     * 默认提示用户去设置中授权
     */
    @Override
    public void onPermissionFailed(int requestCode) {
        // Default refusal handling; a subclass overrides this to react to a refusal without the
        // dialog.
        onTipsUserPermission(requestCode);
    }

    @Override
    public void onTipsUserPermission(int requestCode) {
        // 已有提示框显示时不再叠加
        if (mTipsDialog != null && mTipsDialog.isShowing()) return;
        // A new dialog is built for each refusal, bound to this activity and the refused code.
        mTipsDialog = new DefaultTipsAuthorizateDialog(this, requestCode);
        mTipsDialog.show();
    }

    /**
     * 去设置：打开本应用的应用信息界面
     */
    @Override
    public void onConfirm(int requestCode) {
        // The package URI built from this app's package name opens the details screen for this
        // app, where the user can grant the permission by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        openActivity(intent);
    }

    @Override
    public void onCancel(int requestCode) {

    }
}
