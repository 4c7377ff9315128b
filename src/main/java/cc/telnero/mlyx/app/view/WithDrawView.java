package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.WithdrawBean;

/**
 * The withdrawal limits and account arrive typed as WithdrawBean; the submit reply is untyped.
 */
public interface WithDrawView {
    void showWithInfo(HttpRespond<WithdrawBean> respond);

    void onSubmitted(HttpRespond respond);
}
