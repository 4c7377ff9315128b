package cc.telnero.mlyx.app.presenter;

import android.util.Log;

import cc.telnero.mlyx.app.view.NpnView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CategoryBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

public class NpnPresenter extends BasePresent<NpnView> {

    private static final String TAG = "NpnPresenter";

    public void getCategoryList() {
        add(RetrofitFactory.getInstance().getApiService().getCategoryList("android", "cc.telnero.mlyx", "1.1"), new Consumer<HttpRespond<List<CategoryBean>>>() {
            @Override
            public void accept(HttpRespond<List<CategoryBean>> listHttpRespond) throws Exception {
                // data may be null on a response without data; the size is logged only when a list
                // is present, and showCategory runs either way.
                Log.e(TAG, "accept: " + (listHttpRespond.data == null ? "null" : listHttpRespond.data.size()));
                view.showCategory(listHttpRespond);
            }
        });

    }
}
