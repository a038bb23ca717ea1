/*
 * Screen listing shielded people, backed by personList in a ContactsAdapter. Every resume asks the
 * presenter to reload, and the presenter answers through setShieldingList. That method either
 * refills personList in place or shows an empty view. Tapping a row opens that person's page by
 * id.
 */
package com.welmerel.bild.ui.shielding;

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
import com.welmerel.bild.ui.adapter.ContactsAdapter;
import com.welmerel.bild.ui.otherpage.OtherPageActivity;
import com.welmerel.bild.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ShieldingActivity extends BaseActivity<ShieldingPresenter> implements IShieldingContract.View {
    @BindView(R.id.tv_title_titlebar)
    TextView tvTitleTitlebar;
    @BindView(R.id.list_shielding)
    RecyclerView listSearch;

    /**
     * Passed to the adapter's constructor in initEventAndData, so it is changed in place with
     * clear and addAll instead of being replaced.
     */
    private List<SpersonEntity> personList = new ArrayList<>();
    private ContactsAdapter mAdapter;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ShieldingActivity.class));
    }

    @Override
    protected void initEventAndData() {
        tvTitleTitlebar.setText("黑名单");
        mAdapter = new ContactsAdapter(personList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listSearch.setLayoutManager(layoutManager);
        listSearch.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpersonEntity item = mAdapter.getItem(position);
                // A null item skips the tap instead of starting a page without an id.
                if (item != null)
                    OtherPageActivity.actionStart(mContext, item.getId(), true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again each time the screen returns to the
        // foreground, not only on first display.
        mPresenter.getShieldingList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shielding;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setShieldingList(List<SpersonEntity> list) {
        // For an empty result, the old rows are cleared and a fresh empty view with its message is
        // inflated and set on the adapter each time.
        if (Util.listIsEmpty(list)) {
            personList.clear();
            View emptyView = View.inflate(mContext, R.layout.layout_list_empty, null);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText("你还没有拉黑过其他人");
            mAdapter.setEmptyView(emptyView);
        } else {
            personList.clear();
            personList.addAll(list);
        }
        // Called in both branches so the RecyclerView redraws from the changed personList.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back_titlebar)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler; any other id falls through to default.
        switch (view.getId()) {
            case R.id.iv_back_titlebar:
                finish();
                break;
            default:
                break;
        }
    }
}
