/*
 * Wraps the Umeng share SDK so one platform share can be built, sent and reported. The get methods
 * turn an image source, or a URL plus optional title, description and thumbnail, into a media
 * object; getShareContent wraps it, and onShare hands it to a ShareAction for one platform.
 * Because the instance is the action's listener, the outcome comes back through onResult, onError
 * or onCancel. Each of these forwards to the optional callback, shows a toast and writes a log
 * line. The client methods ask UMShareAPI about a platform's app: installed, share support and
 * version.
 */
package com.mividex.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.share.callback.UMShareCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.media.UMusic;

import java.io.File;

public class Share implements UMShareListener {

    /**
     * 取消分享
     */
    public static final int FAILED_CODE_CANCEL = 0x00000;
    /**
     * 分享失败
     */
    public static final int FAILED_CODE_ERROR = 0x00001;

    /**
     * May be null; every listener method checks it, so with no callback a share still shows its
     * toast and log.
     */
    private UMShareCallback mShareCallback;

    public Share(UMShareCallback shareCallback) {
        mShareCallback = shareCallback;
    }

    /**
     * 开始分享
     *
     * @param activity 上下文
     * @param shareContent 分享内容
     * @param shareMedia 分享平台
     */
    public void onShare(Activity activity, ShareContent shareContent, SHARE_MEDIA shareMedia) {
        // A new action is built on every call and gets this object as its callback, so the result
        // of each share arrives in the listener methods below.
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .setCallback(this)
                .setShareContent(shareContent)
                .share();
    }

    /**
     * 设置分享内容
     *
     * @param media 分享的媒体文件，如：图片，音频，视频 ...
     */
    public ShareContent getShareContent(UMediaObject media) {
        ShareContent shareContent = new ShareContent();
        // Only the media is set here; any text or other field of the content keeps its default.
        shareContent.mMedia = media;
        return shareContent;
    }

    /**
     * 获取分享图片
     *
     * @param imagePath 图片路径
     * @return 图片
     */
    public UMImage getUMImage(Context context, Object imagePath) {
        // Picks the UMImage constructor from the runtime type of the source, e.g. a String goes to
        // the String constructor and a File to the File one.
        if (imagePath instanceof Integer) {
            return new UMImage(context, (int) imagePath);
        } else if (imagePath instanceof String) {
            return new UMImage(context, (String) imagePath);
        } else if (imagePath instanceof Bitmap) {
            return new UMImage(context, (Bitmap) imagePath);
        } else if (imagePath instanceof byte[]) {
            return new UMImage(context, (byte[]) imagePath);
        } else if (imagePath instanceof File) {
            return new UMImage(context, (File) imagePath);
        }
        // Any other type, null included, yields null; check for it before passing the result to
        // getShareImage, which calls setThumb on its argument directly.
        return null;
    }

    /**
     * 设置分享图片
     *
     * @param umImage 图片资源
     * @param title 标题（邮箱分享必填）
     * @param descr 内容
     */
    public UMImage getShareImage(UMImage umImage, String title, String descr, UMImage thumb) {

        // The thumbnail is set as given, even when null, while the title and description below are
        // set only when not empty.
        umImage.setThumb(thumb);

        // An empty title is skipped, so the image keeps whatever title it had.
        if (!EmptyUtils.isEmpty(title)) {
            umImage.setTitle(title);
        }

        if (!EmptyUtils.isEmpty(descr)) {
            umImage.setDescription(descr);
        }

        umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        // This assignment replaces the SCALE value set on the line above, so quality compression
        // is the style left in effect.
        umImage.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        umImage.compressFormat = Bitmap.CompressFormat.PNG;//PNG格式

        return umImage;
    }

    /**
     * 设置分享网页
     *
     * @param shareUrl 网页url
     * @param title    标题（邮箱分享必填）
     * @param descr    文字内容
     */
    public UMWeb getShareWeb(String shareUrl, String title, String descr, UMImage thumb) {
        UMWeb umWeb = new UMWeb(shareUrl);
        if (!EmptyUtils.isEmpty(title)) {
            umWeb.setTitle(title);
        }

        if (!EmptyUtils.isEmpty(descr)) {
            umWeb.setDescription(descr);
        }
        umWeb.setThumb(thumb);
        return umWeb;
    }

    /**
     * 设置分享音乐
     *
     * @param musicUrl 音乐的url
     * @param title    标题（邮箱分享必填）
     * @param descr    文字内容
     */
    public UMusic getShareMusic(String musicUrl, String title, String descr, UMImage thumb) {
        UMusic uMusic = new UMusic(musicUrl);
        if (!EmptyUtils.isEmpty(title)) {
            uMusic.setTitle(title);
        }

        if (!EmptyUtils.isEmpty(descr)) {
            uMusic.setDescription(descr);
        }
        // The target URL is set to the same address as the music itself.
        uMusic.setmTargetUrl(musicUrl);
        uMusic.setThumb(thumb);
        return uMusic;
    }

    /**
     * 设置分享视频
     *
     * @param videoUrl 视频的url
     * @param title    标题（邮箱分享必填）
     * @param descr    文字内容
     */
    public UMVideo getShareVideo(String videoUrl, String title, String descr, UMImage thumb) {
        UMVideo umVideo = new UMVideo(videoUrl);
        if (!EmptyUtils.isEmpty(title)) {
            umVideo.setTitle(title);
        }

        if (!EmptyUtils.isEmpty(descr)) {
            umVideo.setDescription(descr);
        }
        umVideo.setThumb(thumb);
        return umVideo;
    }

    /**
     * 设置分享动图
     *
     * @param facePath 动态图路径。
     */
    public UMEmoji getShareEmoji(Context context, String facePath, UMImage thumb) {
        UMEmoji umEmoji = new UMEmoji(context, facePath);
        umEmoji.setThumb(thumb);
        return umEmoji;
    }

    /**
     * 检查平台的客户端是否安装
     *
     * @param shareMedia 平台
     * @return true：安装，false ：未安装
     */
    public boolean checkClientInstall(Activity activity, SHARE_MEDIA shareMedia) {
        // The SDK instance is fetched anew for each query; nothing is cached in this class.
        return UMShareAPI.get(activity).isInstall(activity, shareMedia);
    }

    /**
     * 检测该平台客户端是否支持分享
     *
     * @param shareMedia 平台
     * @return true：支持，false：不支持
     */
    public boolean getClientSupport(Activity activity, SHARE_MEDIA shareMedia) {
        return UMShareAPI.get(activity).isSupport(activity, shareMedia);
    }

    /**
     * 获取平台客户端的版本号
     *
     * @param shareMedia 分享平台
     * @return 客户端的版本号
     */
    public String getClientVersion(Activity activity, SHARE_MEDIA shareMedia) {
        return UMShareAPI.get(activity).getversion(activity, shareMedia);
    }

    /**
     * 分享回调
     */

    @Override
    public void onStart(SHARE_MEDIA share_media) {

        // Uses the platform's keyword as the label in the log text; the other listener methods
        // label their logs the same way.
        LogUtils.i(share_media.toSnsPlatform().mKeyword + "  分享……");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

        if (mShareCallback != null) {
            // The callback is told first, then the toast and log follow.
            mShareCallback.onShareSuccess(share_media);
        }

        ToastUtils.getInstance().showMsg("分享成功");
        LogUtils.i(share_media.toSnsPlatform().mKeyword + "  分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        if (mShareCallback != null) {
            // Errors report FAILED_CODE_ERROR with the throwable's message, which may itself be
            // null.
            mShareCallback.onShareFailed(share_media, FAILED_CODE_ERROR, throwable.getMessage());
        }

        ToastUtils.getInstance().showMsg("分享失败");
        LogUtils.e(share_media.toSnsPlatform().mKeyword + "  分享失败，" + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

        if (mShareCallback != null) {
            // A cancel also goes through onShareFailed, but with FAILED_CODE_CANCEL (0), so
            // receivers tell it apart from an error (1) by the code, not by the method.
            mShareCallback.onShareFailed(share_media, FAILED_CODE_CANCEL, "取消分享");
        }

        ToastUtils.getInstance().showMsg("取消分享");
        LogUtils.i(share_media.toSnsPlatform().mKeyword + "  取消分享");
    }
}
