/*
 * Shows a paged friend list with a header that opens friend requests, plus a local name search.
 * The presenter fetches the pages: getContracts fills personList through setContracts, and each
 * load-more request sends the cursor back through getCursor until a null or zero cursor ends
 * paging. Each keystroke in the search box restarts a 666 ms delay, after which delayRun filters
 * personList into searchList and shows it; clearing the box shows personList again. The title-bar
 * add button opens an invite popup, whose callbacks share text or an image to WeChat, or text to
 * QQ.
 */
package com.welmerel.bild.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.ui.adapter.ContactsAdapter;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.ui.friendrequest.FriendRequestActivity;
import com.welmerel.bild.util.KeyboardUtil;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.popupwindow.FeiendInviteWindow;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends BaseActivity<ContactsPresenter> implements IContactsContract.View,
        TextWatcher, BaseQuickAdapter.RequestLoadMoreListener, FeiendInviteWindow.ITribeInviteListener {

    /**
     * QQ SDK instance created in initEventAndData; it stays null if the SDK setup inside the try
     * block throws before reaching it.
     */
    public Tencent mTencent;
    /**
     * Gets the QQ share results that onActivityResult passes on, and shows a toast for success,
     * failure or cancel.
     */
    private BaseUiListener mTencentUiListener;
    /**
     * WeChat API used by both WeChat share methods, which first check isWXAppInstalled on it and
     * show a toast instead of sending when the app is absent.
     */
    public IWXAPI mWxApi;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.list_contacts)
    RecyclerView listSearch;
    @BindView(R.id.tv_title_titlebar)
    TextView tvTitleTitlebar;
    @BindView(R.id.iv_right_titlebar)
    ImageView ivRightTitlebar;

    private ContactsAdapter mAdapter;
    /**
     * Holds every friend loaded so far, across pages. The adapter is built on this list, so it is
     * cleared and refilled in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<SpersonEntity> personList = new ArrayList<>();
    /**
     * Filtered subset of personList, rebuilt from scratch on each run of delayRun.
     */
    private List<SpersonEntity> searchList = new ArrayList<>();

    private TextView tvUnRead;
    /**
     * Paging cursor from the last response; null or 0 means there are no more pages.
     */
    private Long mCursor;
    /**
     * Created with the looper of the thread that builds the activity, so delayRun runs on that
     * same thread and may update the adapter.
     */
    private Handler handler = new Handler();
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // The null check on etSearch covers a run after the views are unbound. An empty box
            // leaves the adapter untouched, which lets setContracts call this unconditionally.
            // Matching is a case-insensitive substring test: typing "ann" matches "Joanna".
            if (null != etSearch && !TextUtils.isEmpty(etSearch.getText().toString())) {
                searchList.clear();
                for (SpersonEntity person : personList) {
                    if (person.getName().toLowerCase().contains(etSearch.getText().toString().toLowerCase())) {
                        searchList.add(person);
                    }
                }
                // From here on the adapter shows searchList, until onTextChanged sees an empty box
                // and swaps personList back in.
                mAdapter.setNewData(searchList);
            }
        }
    };

    /**
     * size is the count shown on the header's unread badge; getApplySize reads it back from the
     * intent.
     */
    public static void actionStart(Context context, int size) {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("size", size);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        tvTitleTitlebar.setText("我的好友");
        ivRightTitlebar.setImageResource(R.drawable.bt_icon_add_person_black);
        ivRightTitlebar.setVisibility(View.VISIBLE);
        // 好友列表
        mAdapter = new ContactsAdapter(personList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listSearch.setLayoutManager(manager);
        listSearch.setAdapter(mAdapter);
        // Attaches load-more to this RecyclerView, so onLoadMoreRequested fires when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, listSearch);
        //添加header
        final View headerView = View.inflate(this, R.layout.headview_list_friends, null);
        tvUnRead = headerView.findViewById(R.id.tv_unread);
        mAdapter.addHeaderView(headerView);
        // With a count of 0 the badge is INVISIBLE, which hides it but keeps its layout space.
        tvUnRead.setVisibility(getApplySize() == 0 ? View.INVISIBLE : View.VISIBLE);
        tvUnRead.setText(getApplySize() + "");

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendRequestActivity.actionStart(mContext);
                lock(headerView);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpersonEntity entity = mAdapter.getItem(position);
                if (entity != null) {
                    ChatActivity.actionStart(mContext, entity.getId(), entity.getName(), entity.getAvatar(), -1, false);
                }
            }
        });
        // Rejects any inserted text that carries an UnderlineSpan by replacing it with an empty
        // string. Returning null tells the EditText to accept the source unchanged.
        InputFilter edittextInputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                SpannableString spannableString = new SpannableString(source);
                Object[] spans = spannableString.getSpans(0, spannableString.length(), Object.class);
                if (spans != null) {
                    for (Object span : spans) {
                        if (span instanceof UnderlineSpan) {
                            return "";
                        }
                    }
                }
                return null;
            }
        };
        // A failure while setting up either SDK is only logged, which leaves the fields that were
        // not reached null.
        try {
            mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // QQ key
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            mTencentUiListener = new BaseUiListener();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setFilters replaces the whole filter array, so any filters set in the layout are
        // dropped.
        etSearch.setFilters(new InputFilter[]{edittextInputFilter});
        etSearch.addTextChangedListener(this);
        // The first page is requested only after the adapter and listeners exist, because
        // setContracts uses mAdapter.
        mPresenter.getContracts();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setContracts(CommonListEntity<SpersonEntity> entity) {
        // Replaces the list contents in place rather than appending, so a repeated first-page load
        // does not duplicate friends.
        mCursor = entity.getCursor();
        personList.clear();
        personList.addAll(entity.getList());
        mAdapter.notifyDataSetChanged();
        // A search typed before the list arrived is run again on it.
        delayRun.run();
        // A cursor of null or 0 on the first page, for example when everyone fits in one page,
        // ends load-more at once.
        if (mCursor == null || mCursor == 0) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public Long getCursor() {
        return mCursor;
    }

    @Override
    public void setMoreContracts(CommonListEntity<SpersonEntity> entity) {
        mCursor = entity.getCursor();
        // Appends the next page to personList.
        personList.addAll(entity.getList());
        mAdapter.notifyDataSetChanged();
        if (mCursor == null || mCursor == 0) {
            mAdapter.loadMoreEnd();
        } else {
            // loadMoreComplete re-arms load-more so that the next scroll to the end asks for
            // another page.
            mAdapter.loadMoreComplete();
        }
    }

    @OnClick({R.id.iv_back_titlebar})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back_titlebar) {
            // The keyboard is closed before finish so that it does not stay open over the previous
            // screen.
            KeyboardUtil.closeInputKeyboard(mContext, etSearch);
            finish();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // delayRun is never null here, so the pending search is always removed. If "abc" is typed
        // quickly, three searches are posted but only the last runs, 666 ms after "c".
        if (delayRun != null) {
            //每次editText有变化的时候，则移除上次发出的延迟线程
            handler.removeCallbacks(delayRun);
        }
        // An empty box restores the full list at once. Because the pending search was removed
        // above, no late filter can overwrite it.
        if (TextUtils.isEmpty(etSearch.getText())) {
            mAdapter.setNewData(personList);
        } else {
            handler.postDelayed(delayRun, 666);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same end-of-data test as setContracts and setMoreContracts: null or 0 stops
        // paging.
        if (mCursor != null && mCursor != 0) {
            mPresenter.loadMoreContracts();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @OnClick({R.id.iv_right_titlebar})
    public void onRightClicked() {
        // The popup reports the user's choice back through the ITribeInviteListener callbacks on
        // this activity.
        new FeiendInviteWindow(mContext, this)
                .setNeedPopupFade(true)
                .setPopupWindowFullScreen(true)
                .showPopupWindow();
    }

    @Override
    public void onWeChatFriendsListener() {
        shareWeChatText();
    }

    @Override
    public void onWeChatCircleListener(Bitmap bitmap) {
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        // The source bitmap is recycled only after the thumbnail has been scaled from it.
        bitmap.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // WXSceneTimeline posts to the timeline, while shareWeChatText uses WXSceneSession to send
        // to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        mWxApi.sendReq(req);
    }

    @Override
    public void onQQFriendsListener() {
        shareQQTexte();
    }

    public void shareWeChatText() {
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }
        WXTextObject textObj = new WXTextObject();
        // Both the text and the description are set to the same Util.getCopyStr() value.
        textObj.text = Util.getCopyStr();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = Util.getCopyStr();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("textshare");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Tags each request with the type followed by the current time in milliseconds, for
        // example "img" plus millis. A null type gives just the millis.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Sends plain text to QQ's JumpActivity component through a chooser. If starting the chooser
     * throws, it starts the targeted intent directly.
     */
    public void shareQQTexte() {
        final Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, Util.getCopyStr());
        intent.setType("text/plain");
        try {
            intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            Intent intentData = Intent.createChooser(intent, "选择分享途径");
            if (intentData == null) {
                return;
            }
            mContext.startActivity(intentData);
        } catch (Exception e) {
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the QQ SDK so that mTencentUiListener can report share outcomes.
        Tencent.onActivityResultData(requestCode, resultCode, data, mTencentUiListener);
    }

    private int getApplySize() {
        // Defaults to 0 when the activity was started without the "size" extra.
        return getIntent().getIntExtra("size", 0);
    }

    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            ToastUtil.show(getString(R.string.bt_share_success));
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.show(getString(R.string.bt_share_fail));
        }

        @Override
        public void onCancel() {
            ToastUtil.show(getString(R.string.bt_share_cancel));
        }
    }

}
