/*
 * Stateless helpers for device actions: opening the dialer, reading the app version, starting
 * camera capture and the system crop screen, and saving the cropped bitmap. The camera and crop
 * helpers each build an Intent and start it for a result, either from an Activity or from a
 * support Fragment. The result then comes back through that caller's onActivityResult. Crop
 * results come back as a bitmap extra, which saveCropImage writes to a JPEG file.
 */
package com.mividex.base.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 设备功能工具类：拨号、版本号、拍照、裁剪
 */
public class DeviceUtils {

    /**
     * 裁剪输出的边长（px）
     */
    private static final int CROP_SIZE = 300;

    /**
     * 打开拨号界面
     */
    public static void callPhone(Activity activity, String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    /**
     * Returns an empty string when the package info cannot be found, after logging the error.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
            return "";
        }
    }

    /**
     * 打开相机，照片写入output，结果回到activity
     */
    public static void openCamera(Activity activity, File output, int requestCode) {
        activity.startActivityForResult(cameraIntent(activity, output), requestCode);
    }

    /**
     * 打开相机，照片写入output，结果回到fragment
     */
    public static void openCamera(Fragment fragment, File output, int requestCode) {
        // The fragment's activity supplies the context for the FileProvider lookup, but the result
        // is delivered to the fragment itself.
        fragment.startActivityForResult(cameraIntent(fragment.getActivity(), output), requestCode);
    }

    /**
     * The uri must point to an image that the crop app can read. For a Fragment caller, use the
     * overload below so the result returns to the fragment.
     */
    public static void openImageCrop(Activity activity, Uri uri, int requestCode) {
        activity.startActivityForResult(cropIntent(uri), requestCode);
    }

    public static void openImageCrop(Fragment fragment, Uri uri, int requestCode) {
        fragment.startActivityForResult(cropIntent(uri), requestCode);
    }

    /**
     * 保存裁剪结果（Intent中的"data"）到target，target为空时新建临时文件
     * @return 保存的文件，没有裁剪结果或保存失败时为null
     */
    public static File saveCropImage(File target, Intent data) {
        // The bitmap is read from the "data" extra, which cropIntent asks for by setting
        // return-data.
        Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (bitmap == null) return null;
        // With no target given, a new timestamped file in the temp directory is used.
        if (target == null) target = FileUtils.imageFile();
        try (FileOutputStream out = new FileOutputStream(target)) {
            // The bitmap is encoded at full JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return target;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    private static Intent cameraIntent(Context context, File output) {
        // The authority is the package name plus ".fileprovider", so a provider with that
        // authority, whose paths cover output, must be declared. Otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", output);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags grant the camera app access to the content URI so it can write the photo.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static Intent cropIntent(Uri uri) {
        // An implicit action string. It opens only if some installed app handles it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect ratio with a 300x300 output. The result is returned in the Intent instead
        // of being written to a file.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("return-data", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
