/*
 * Shows the friend list with a local name search. initEventAndData wires the adapter, a
 * click-through to a one-to-one chat, an input filter and this text watcher, then asks the
 * presenter for friends. setContracts fills personList when the friends arrive. Typing is
 * debounced through a Handler: each change cancels the pending delayRun and reposts it, and
 * delayRun fills searchList with the matches and swaps it into the adapter. Clearing the box
 * restores the full list immediately.
 */
package com.welmerel.bild.ui.friends.friendlist;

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

/**
 * @Description: 好友列表
 */
public class FriendsListFragment extends BaseFragment<FriendListPresenter> implements IFriendListContract.View, TextWatcher {

    @BindView(R.id.list_contacts)
    RecyclerView listSearch;
    @BindView(R.id.et_search)
    EditText etSearch;

    private ContactsAdapter mAdapter;

    /**
     * Holds the full list from the server. The adapter starts bound to it, and setContracts
     * refills it in place.
     */
    private List<SpersonEntity> personList = new ArrayList<>();
    /**
     * Holds the search results, cleared and reused on every search run.
     */
    private List<SpersonEntity> searchList = new ArrayList<>();
    private Handler handler = new Handler();

    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Returns early when the view is gone or the box is empty, so an empty query never
            // replaces the adapter data here; onTextChanged handles the empty case.
            if (etSearch != null && !TextUtils.isEmpty(etSearch.getText().toString())) {
                searchList.clear();
                for (SpersonEntity person : personList) {
                    // Matching is a case-sensitive substring test: the query "an" keeps "Dan" but
                    // not "Anna".
                    if (person.getName().contains(etSearch.getText().toString())) {
                        searchList.add(person);
                    }
                }
                mAdapter.setNewData(searchList);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_list;
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        mAdapter = new ContactsAdapter(personList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listSearch.setLayoutManager(layoutManager);
        listSearch.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                SpersonEntity item = mAdapter.getItem(position);
                if (item != null) {
                    //进入单聊
                    ChatActivity.actionStart(mContext, item.getId(), item.getName(), item.getAvatar(), -1, false);
                }

            }
        });

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Wraps the incoming text to read its spans. Input carrying any UnderlineSpan is
                // rejected whole by returning an empty string. Returning null keeps the input
                // unchanged, per the InputFilter contract.
                SpannableString s = new SpannableString(source);
                Object[] spans = s.getSpans(0, s.length(), Object.class);
                if (spans != null) {
                    for (Object span : spans) {
                        if (span instanceof UnderlineSpan) {
                            //去掉下换线
                            return "";
                        }
                    }
                }
                return null;
            }
        };

        etSearch.setFilters(new InputFilter[]{filter});
        etSearch.addTextChangedListener(this);

        // The request is made last, so the adapter and listeners exist before a result can reach
        // setContracts.
        mPresenter.getContracts();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (delayRun != null) {
            // Cancelling first means only the last change within 666 ms triggers a search. For
            // example, typing "a" and then "b" 300 ms later runs one search for "ab", 666 ms after
            // the "b".
            handler.removeCallbacks(delayRun);
        }
        if (TextUtils.isEmpty(etSearch.getText())) {
            // An empty box shows the full list at once, without waiting for the delay.
            mAdapter.setNewData(personList);
        } else {
            handler.postDelayed(delayRun, 666L);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setContracts(CommonListEntity<SpersonEntity> entity) {
        // An empty result shows the empty view with its placeholder message instead of refilling
        // personList.
        if (Util.listIsEmpty(entity.getList())) {
            View emptyView = View.inflate(mContext, R.layout.layout_list_empty, null);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText("你还没有好友");
            mAdapter.setEmptyView(emptyView);
        } else {
            personList.clear();
            personList.addAll(entity.getList());

        }
        // The adapter holds personList itself, so refilling it in place needs this notify to
        // redraw.
        mAdapter.notifyDataSetChanged();
        // A search typed before the list arrived is run again on it.
        delayRun.run();
    }
}
