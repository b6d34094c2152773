/*
 * Chooses a web page from the intent's "scan_code_type". Type 1 opens "drindList" with a merchant
 * id and seat code. Type 2 opens "award" with the scan result sent as "infoPort". Any other type
 * leaves the url empty, shows an error toast and closes the activity.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

/**
 * 扫码后得到的结果
 */
public class ScanCodeResultFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int type = getActivity().getIntent().getIntExtra("scan_code_type", 0);

        Map<String, Object> params = getParams();

        String url = "";
        switch (type){
            case 1:
                // The merchant id is read as a long here, unlike the int "merchant_id" read by
                // MerchantDetailsFragment.
                long merchantId = getActivity().getIntent().getLongExtra("merchant_id", 0);
                String seatCode = getActivity().getIntent().getStringExtra("seat_code");

                params.put("merchantId", merchantId);
                params.put("seatCode", seatCode);

                url = getlocalUrl("drindList", params);
                break;
            case 2:
                String result = getActivity().getIntent().getStringExtra("scan_code_result");

                params.put("infoPort", result);
                url = getlocalUrl("award", params);
                break;
        }
        // For example, a missing type extra gives 0, which matches no case, so the url stays ""
        // and this branch runs.
        if(EmptyUtils.isEmpty(url)){
            ToastUtils.getInstance().showMsg("请求出错");
            getActivity().finish();
        }else {
            loadUrl(url);
        }
    }
}
