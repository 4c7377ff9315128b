/*
 * Shows either the list of message categories or the messages of one category, chosen by the
 * "message_type" intent extra. Both modes share messageBeans; only the adapter that matches the
 * mode is created. The presenter's callbacks decrypt the reply, parse it as a JSON array into that
 * shared list and notify the matching adapter. In list mode a long press asks for confirmation and
 * then deletes the message through the presenter. A successful delete reloads everything by
 * running initData again.
 */
package cc.telnero.mlyx.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.MessageListAdapter;
import cc.telnero.mlyx.app.adapter.MessageTypeAdapter;
import cc.telnero.mlyx.app.dialog.TipDialog;
import cc.telnero.mlyx.app.presenter.MyMessagePresenter;
import cc.telnero.mlyx.app.view.MyMessageView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.interfaces.OnItemLongClickListener;
import com.symetec.okmaster.model.MessageBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息界面
 */
public class MyMessageActivity extends BaseMvpActivity<MyMessageView, MyMessagePresenter>
        implements MyMessageView, OnItemLongClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    /**
     * Kept from initData so the long-press delete can send it without reading preferences again.
     */
    private String token;
    private MessageTypeAdapter typeAdapter;
    /**
     * Shared by whichever adapter is active; the callbacks refill it in place.
     */
    private ArrayList<MessageBean> messageBeans;
    private MessageListAdapter messageAdapter;

    @Override
    protected int getStatusBarBackground() {
        return 0;
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initView() {
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public MyMessagePresenter initPresenter() {
        return new MyMessagePresenter();
    }

    @OnClick({ R.id.iv_back })
    public void onBackClicked() {
        finish();
    }

    @Override
    public void initData() {
        // -1 is the default when the extra is missing, which selects category mode.
        int type = getIntent().getIntExtra("message_type", -1);
        token = (String) SPUtils.get(this, "user_token", "");
        // A new list on each run, so a reload after a delete gives the new adapter a fresh list.
        messageBeans = new ArrayList<>();
        // Only one adapter field is set here: showMessageType needs typeAdapter and
        // showMessageList needs messageAdapter. Each callback must therefore answer the request
        // made in the same branch. The long-click listener is registered only in list mode.
        if (type != -1) {
            messageAdapter = new MessageListAdapter(messageBeans, type);
            messageAdapter.setOnItemLongClickListener(this);
            rvMessage.setAdapter(messageAdapter);
            mPresenter.requestMessageList(token, type);
        } else {
            typeAdapter = new MessageTypeAdapter(messageBeans);
            rvMessage.setAdapter(typeAdapter);
            mPresenter.requestMessageType(token);
        }
    }
    @Override
    public void showMessageType(HttpRespond<String> respond) {
        if (respond.result == 1) {
            // The anonymous TypeToken keeps the generic List<MessageBean> type at runtime, so Gson
            // builds MessageBean elements and not plain maps.
            List<MessageBean> messageBeanList = new Gson().fromJson(SafeUtils.decrypt(this, respond.data),
                    new TypeToken<List<MessageBean>>() {
                    }.getType());
            messageBeans.clear();
            messageBeans.addAll(messageBeanList);
            typeAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(this, respond.message);
        }
    }

    @Override
    public void showMessageList(HttpRespond<String> respond) {
        if (respond.result == 1) {
            List<MessageBean> messageBeanList = new Gson().fromJson(SafeUtils.decrypt(this, respond.data),
                    new TypeToken<List<MessageBean>>() {
                    }.getType());
            messageBeans.clear();
            messageBeans.addAll(messageBeanList);
            messageAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(this, respond.message);
        }
    }

    @Override
    public void onDeleteDone(HttpRespond respond) {
        ToastUtils.showShort(this, respond.message);
        // The server message is shown for both outcomes. Only on success does the screen reload:
        // initData rebuilds the list and adapter and requests the data again.
        if (respond.result == 1) {
            // 刷新页面
            initData();
        }
    }

    @Override
    public void onItemLongClick(View view, final int position) {
        TipDialog dialog = TipDialog.newInstance(new TipDialog.OnConfirmListener() {
            @Override
            public void onOkClick() {
                // The message is looked up by the position captured at long-press time, and its ID
                // is sent when OK is tapped.
                mPresenter.deleteMessage(token, messageBeans.get(position).ID);
            }
        }, "确认删除此条消息？");
        // "delete_msg" is the fragment-manager tag for the confirmation dialog.
        dialog.show(getSupportFragmentManager(), "delete_msg");

    }
}
