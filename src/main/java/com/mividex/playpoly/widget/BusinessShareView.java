/*
 * Bottom-sheet share dialog that lays out share platforms in a grid from a SharePlatformAdapter
 * and shares a web link through the Share helper when one is tapped. The constructor stores the
 * adapter, activity and link, then applies the layout through customViewStyle. initView wires the
 * grid, the cancel button and the item clicks. Share content is built on the first tap from
 * merchant fields in app_info unless setShareContent supplied it earlier. The dialog is its own
 * share callback and closes itself when a share succeeds.
 */
package com.mividex.playpoly.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.base.widgets.baseview.BaseDialog;
import com.mividex.frame.bean.SharePlatform;
import com.mividex.frame.widgets.utils.SharePlatformAdapter;
import com.mividex.playpoly.R;
import com.mividex.share.Share;
import com.mividex.share.callback.UMShareCallback;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class BusinessShareView extends BaseDialog implements UMShareCallback {

    private Activity      mContext;

    private SharePlatformAdapter mAdapter;

    private RecyclerView rvPlatforms;

    private Button       btnCancel;

    private String  mShareUrl;

    /**
     * Null until set by setShareContent or built on the first platform tap; once set, it is reused
     * for every later tap.
     */
    private ShareContent mShareContent;

    public ShareContent getShareContent() {
        return mShareContent;
    }

    public void setShareContent(ShareContent shareContent) {
        this.mShareContent = shareContent;
    }
    public BusinessShareView(
            Activity context, SharePlatformAdapter adapter, String url) {
        super(context);
        mAdapter = adapter;
        mContext = context;
        mShareUrl = url;
        customViewStyle(context);
    }

    /**
     * 入侵式自定义你的View
     */
    @Override public void customViewStyle(Context context) {
        Window view = putContentView(context, R.layout.dialog_share_layout);
        // Anchors the window at the bottom, at full screen width and as tall as its content.
        setParams(view, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancel(true);
        setTouch(true);
    }

    @Override
    public void initView(Window view) {
        rvPlatforms = view.findViewById(R.id.dialog_share_platforms);
        btnCancel   = view.findViewById(R.id.dialog_share_cancel);
        // Column count equals the number of platforms for 1 to 4 items; for example, 3 platforms
        // give 3 columns in one row. Any other count, including 0 or 5, falls back to 2 columns,
        // which also keeps GridLayoutManager from receiving a zero span.
        int spanCount;
        int size = mAdapter.getData().size();
        switch (size) {
            case 1:
            case 2:
            case 3:
            case 4:
                spanCount = size;
                break;
            default:
                spanCount = 2;
        }
        rvPlatforms.setLayoutManager(new GridLayoutManager(mContext,spanCount));
        rvPlatforms.setAdapter(mAdapter);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<SharePlatform>() {
            @Override
            public void onItemClick(BaseQuickAdapter<SharePlatform, ? extends BaseViewHolder> adapter, View view, int position) {
                // The install checks rely on list order: positions 0 and 1 require WeChat and
                // position 2 requires QQ. A missing app shows a toast and returns before anything
                // is shared. Positions above 2 are shared without a check.
                if (position < 2) {
                    boolean isInstall = UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.WEIXIN);
                    if (!isInstall){
                        ToastUtils.getInstance().showMsg("微信未安装");
                        return;
                    }
                }
                if (position ==2) {
                    boolean isInstall = UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.QQ);
                    if (!isInstall){
                        ToastUtils.getInstance().showMsg("QQ未安装");
                        return;
                    }
                }
                SharePlatform platform = adapter.getItem(position);
                SHARE_MEDIA code = platform.getPlatfromCode();

                // Passing this dialog as the callback sends the share result to onShareSuccess and
                // onShareFailed below.
                Share share=new Share(BusinessShareView.this);

                // Built only once: member_name becomes the title, mechart_address the description
                // and the member_logo URL the image, all wrapped around mShareUrl as a web share.
                if (null == mShareContent) {
                    String url = mShareUrl;

                    //标题
                    String title = PreferenceUtils.getString("app_info", "member_name" );

                    //描述
                    String description = PreferenceUtils.getString("app_info", "mechart_address" );

                    String mechartLogo = PreferenceUtils.getString("app_info", "member_logo" );
                    UMImage image=share.getUMImage(mContext,mechartLogo);
                    UMWeb web=share.getShareWeb(url,title,description,image);
                    mShareContent = share.getShareContent(web);
                }
                share.onShare(mContext,mShareContent,code);
            }
        });
    }

    /**
     * 获取本地支持的几个平台
     */
    private static List<SharePlatform> getPlatforms() {
        List<SharePlatform> platforms = new ArrayList<>();
        platforms.add(new SharePlatform(SHARE_MEDIA.WEIXIN, R.drawable.share_wechat, "微信好友"));
        platforms.add(new SharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE, R.drawable.share_wechat_circle, "朋友圈"));
        return platforms;
    }

    /**
     * Builds an adapter over the two WeChat targets, friend chat and Moments, ready to pass to the
     * constructor.
     */
    public static SharePlatformAdapter getSharePlatformAdapter() {
       return new SharePlatformAdapter(R.layout.dialog_share_menu_item, getPlatforms());
    }

    @Override
    public void onShareSuccess(SHARE_MEDIA share_media) {
            // Only a successful share closes the dialog; onShareFailed leaves it showing.
            dismiss();
    }

    @Override
    public void onShareFailed(SHARE_MEDIA share_media, int errorCode, String cause) {

    }

}
