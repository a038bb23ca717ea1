/*
 * Lists incoming friend requests and lets the user accept or reject each one. The adapter is built
 * over personList. setContracts refills that list in place and notifies the adapter. A tap on an
 * item's submit or cancel child passes the entry's id to the presenter. After either call
 * succeeds, the presenter reloads the whole list.
 */
package com.welmerel.bild.ui.friendrequest;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.ui.adapter.FriendRequestAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen is typed with the concrete presenter class because accessApply and delApply exist
 * only there, not on the contract's Presenter interface.
 */
public class FriendRequestActivity extends BaseActivity<IFriendRequestPresenter> implements IFriendRequestContract.View {


    @BindView(R.id.list_contacts)
    RecyclerView listSearch;
    @BindView(R.id.tv_title_titlebar)
    TextView tvTitleTitlebar;
    /**
     * The adapter is given this list object, and setContracts changes the list's contents rather
     * than replacing the object.
     */
    private List<SpersonEntity> personList = new ArrayList<>();
    private FriendRequestAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_request;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tvTitleTitlebar.setText("新的朋友");
        mAdapter = new FriendRequestAdapter(personList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listSearch.setLayoutManager(layoutManager);
        listSearch.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                lock(view);
                SpersonEntity entity = (SpersonEntity) adapter.getItem(position);
                // A tv_submit tap accepts the request and an img_cancle tap deletes it. Any other
                // child id does nothing further after the lock call.
                if (view.getId() == R.id.tv_submit){
                    mPresenter.accessApply(entity.getId());
                }else if(view.getId() == R.id.img_cancle){
                    mPresenter.delApply(entity.getId());
                }
            }
        });
        // The first load starts only after the adapter is attached, so setContracts always has an
        // adapter to notify.
        mPresenter.getContracts();
    }

    @OnClick(R.id.iv_back_titlebar)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_back_titlebar:
                finish();
                break;
        }
    }

    /**
     * Opens the friend-request screen with a plain intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FriendRequestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setContracts(List<SpersonEntity> entity) {
        // clear followed by addAll keeps the same list object. For example, 3 old entries plus 2
        // loaded ones leave exactly 2.
        personList.clear();
        personList.addAll(entity);
        mAdapter.notifyDataSetChanged();
    }

}
