/*
 * A bottom dialog that shows share platforms from a SharePlatformAdapter in a grid and shares
 * through the Share helper when one is tapped. initView sizes the grid from the adapter's item
 * count. On a tap it checks that the client app for that position is installed, then builds the
 * share content the first time it is needed. The dialog registers itself as the UMShareCallback,
 * so a successful share closes it. getSharePlatformAdapter supplies a default two-entry adapter
 * for callers that have no list of their own.
 */
package com.mividex.frame.widgets.views;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.tools.ToastUtils;
import com.mividex.base.widgets.baseview.BaseDialog;
import com.mividex.frame.R;
import com.mividex.frame.bean.SharePlatform;
import com.mividex.frame.widgets.utils.SharePlatformAdapter;
import com.mividex.share.Share;
import com.mividex.share.callback.UMShareCallback;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台列表弹窗
 */
public class ShareView extends BaseDialog implements UMShareCallback{

    private Button btnCancel;
    private RecyclerView rvPlatforms;
    private Activity mContext;
    private SharePlatformAdapter mAdapter;
    private String mShareUrl;

    /**
     * This content is sent on every share. When it is null at click time it is built once from
     * mShareUrl and default texts and then kept, so setShareContent must be called before a tap to
     * replace it.
     */
    private ShareContent mShareContent;

    public ShareContent getShareContent(){
        return mShareContent;
    }

    public void setShareContent(ShareContent shareContent){
        mShareContent = shareContent;
    }

    public ShareView(Activity context, SharePlatformAdapter adapter, String shareUrl) {
        super(context);
        mAdapter = adapter;
        mContext = context;
        mShareUrl = shareUrl;
        customViewStyle(context);
    }

    @Override
    public void customViewStyle(Context context) {
        Window window = putContentView(context, R.layout.dialog_share_layout);
        setParams(window, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancel(true);
        setTouch(true);
    }

    @Override
    public void initView(Window window) {
        rvPlatforms = window.findViewById(R.id.dialog_share_platforms);
        btnCancel = window.findViewById(R.id.dialog_share_cancel);
        int platformsCount = mAdapter.getData().size();
        // One to four platforms get one column each and fit on one row. Zero platforms, or five
        // and more, fall to two columns; for example, six items lay out as three rows of two.
        switch (platformsCount){
            case 1:
            case 2:
            case 3:
            case 4:
                rvPlatforms.setLayoutManager(new GridLayoutManager(mContext, platformsCount));
                break;
            default:
                rvPlatforms.setLayoutManager(new GridLayoutManager(mContext, 2));
        }
        rvPlatforms.setAdapter(mAdapter);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<SharePlatform>() {
            @Override
            public void onItemClick(BaseQuickAdapter<SharePlatform, ? extends BaseViewHolder> adapter, View view, int position) {
                //点击微信好友和朋友圈
                if(position < 2){
                    // Install checks go by position, not by platform code. Positions 0 and 1 need
                    // the WEIXIN client and position 2 needs the QQ client, so the adapter's order
                    // must match. If the client is missing, a toast is shown and nothing is
                    // shared.
                    boolean isInstall = UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.WEIXIN);
                    if(!isInstall){
                        ToastUtils.getInstance().showMsg("微信未安装");
                        return;
                    }
                }
                //点击QQ好友
                if(position == 2){
                    boolean isInstall = UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.QQ);
                    if(!isInstall){
                        ToastUtils.getInstance().showMsg("QQ未安装");
                        return;
                    }
                }

                SharePlatform platform = adapter.getItem(position);
                SHARE_MEDIA code = platform.getPlatfromCode();
                // The dialog passes itself as the callback, so onShareSuccess below closes it.
                Share share = new Share(ShareView.this);
                if(mShareContent == null){
                    String link = mShareUrl;
                    String title = "玩聚互娱";
                    String description = "成为酒吧达人，邂逅帅哥美女，尽在玩聚互娱";
                    UMWeb web = share.getShareWeb(link, title, description, share.getUMImage(mContext, R.drawable.icon_launcher_app));
                    mShareContent = share.getShareContent(web);
                }
                share.onShare(mContext, mShareContent, code);
            }
        });
    }

    /**
     * Puts WEIXIN at position 0 and WEIXIN_CIRCLE at position 1, and the click handler checks both
     * against the WEIXIN client.
     */
    private static List<SharePlatform> getPlatforms(){
         List<SharePlatform> platforms = new ArrayList<>();
         platforms.add(new SharePlatform(SHARE_MEDIA.WEIXIN, R.drawable.share_wechat, "微信好友"));
         platforms.add(new SharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE, R.drawable.share_wechat_circle, "朋友圈"));
        return  platforms;
    }

    /**
     * Builds a new adapter on each call, so each dialog sets its item click listener on its own
     * adapter.
     */
    public static SharePlatformAdapter getSharePlatformAdapter(){
        return new SharePlatformAdapter(R.layout.dialog_share_menu_item, getPlatforms());
    }

    @Override
    public void onShareSuccess(SHARE_MEDIA platform) {
        dismiss();
    }

    /**
     * A failed share leaves the dialog open.
     */
    @Override
    public void onShareFailed(SHARE_MEDIA platform, int code, String errorMsg) {
    }
}
