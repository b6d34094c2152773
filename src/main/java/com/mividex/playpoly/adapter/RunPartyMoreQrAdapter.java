/*
 * Renders each string in the list as a QR code bitmap in the row's image view. A static counter,
 * shared by all instances, tags the labels collected during binding. updateData advances that
 * counter and clears the collected labels.
 */
package com.mividex.playpoly.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.playpoly.R;
import com.mividex.playpoly.uilts.ZXingUtils;

import java.util.ArrayList;
import java.util.List;

public class RunPartyMoreQrAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static int data_name = 0;

    private List<String> moreQr;
    private List<String> list = new ArrayList<>();

    public RunPartyMoreQrAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        moreQr = data;
    }


    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView imageView = holder.getView(R.id.iv_more_qr_code);
        if(moreQr.size()>0) {
            Bitmap bitmap = null;
            for (int i=0; i<moreQr.size(); i++) {
                bitmap = ZXingUtils.createQRImage(item, 200, 160);
                list.add(data_name+"-"+i);
            }
            imageView.setImageBitmap(bitmap);
        }
    }

    public void updateData(){
        data_name++;
        list.clear();
    }
}
