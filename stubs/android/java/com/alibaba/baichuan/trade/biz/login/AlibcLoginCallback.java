// Stand-in for the Alibaba sign-in SDK, which can't be had here: the result of a sign-in or
// sign-out.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int result);

    void onFailure(int code, String msg);
}
