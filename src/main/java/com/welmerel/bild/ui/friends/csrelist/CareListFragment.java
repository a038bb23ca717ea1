/*
 * Shows the people the user follows as a paged list and opens a chat when one is tapped.
 * initEventAndData sets up the adapter and asks the presenter for the first page. setContracts
 * replaces the list and setMoreContracts appends to it, and each saves the cursor from the
 * response. Scrolling to the end calls onLoadMoreRequested, which fetches the next page only while
 * that cursor is non-null and non-zero.
 */
package com.welmerel.bild.ui.friends.csrelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseFragment;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.ui.adapter.ContactsAdapter;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CareListFragment extends BaseFragment<CareListPresenter> implements ICareListContract.View,BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.list_contacts)
    RecyclerView listSearch;
    /**
     * Backing list shared with mAdapter. It is changed in place, so each change must be followed
     * by a notify call for the rows to update.
     */
    private List<SpersonEntity> personList = new ArrayList<>();
    private ContactsAdapter mAdapter;
    /**
     * Paging position from the last response. It is null until the first page arrives, and 0 or
     * null stops further loading.
     */
    private Long mCursor;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_care_list;
    }

    @Override
    protected void initEventAndData() {
        mAdapter = new ContactsAdapter(personList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        listSearch.setLayoutManager(manager);
        listSearch.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, listSearch);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips taps whose position maps to no item.
                SpersonEntity item = mAdapter.getItem(position);
                if (item != null) {
                    ChatActivity.actionStart(mContext, item.getId(), item.getName(), item.getAvatar(), -1 ,false);
                }
            }
        });
        mPresenter.getContracts();
    }


    @Override
    public void setContracts(CommonListEntity<SpersonEntity> list) {
        mCursor = list.getCursor();
        // An empty first page shows the empty-state view and closes load-more. Existing rows in
        // personList are left as they are.
        if (Util.listIsEmpty(list.getList())) {
            View emptyView = View.inflate(mContext, R.layout.layout_list_empty, null);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText("你还没有关心过其他人");
            mAdapter.setEmptyView(emptyView);
            mAdapter.loadMoreEnd();
        } else {
            personList.clear();
            personList.addAll(list.getList());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMoreContracts(CommonListEntity<SpersonEntity> list) {
        // The cursor is saved before the empty check, so even an empty page updates it.
        mCursor = list.getCursor();
        if (Util.listIsEmpty(list.getList())) {
            mAdapter.loadMoreEnd();
        } else {
            personList.addAll(list.getList());
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public Long getCursor() {
        return mCursor;
    }

    @Override
    public void onLoadMoreRequested() {
        // A cursor of 0, or none, marks the end of the list: no request is sent and the load-more
        // row ends.
        if (mCursor != null && mCursor != 0){
            mPresenter.getMoreContracts();
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
