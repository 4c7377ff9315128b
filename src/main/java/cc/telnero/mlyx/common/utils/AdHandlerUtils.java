package cc.telnero.mlyx.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.telnero.mlyx.app.activity.HtmlActivity;

import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.symetec.okmaster.base.BaseActivity;
import com.symetec.okmaster.model.AdBean;

public class AdHandlerUtils {

    private static final String ITEM_URL = "https://item.taobao.com/item.htm?id=";

    /**
     * Follows a tapped advert: type 1 opens the web page at link in HtmlActivity, type 2 the
     * trade page of the goods whose id is link; other types do nothing.
     */
    public static void handleAdBean(AdBean adBean, Context context) {
        if (adBean.type == 1) {
            Intent intent = new Intent(context, HtmlActivity.class);
            intent.putExtra("extra_url", adBean.link);
            context.startActivity(intent);
        } else if (adBean.type == 2) {
            BaseActivity.openTradePage((Activity) context, new AlibcDetailPage(adBean.link), ITEM_URL + adBean.link);
        }
    }
}
