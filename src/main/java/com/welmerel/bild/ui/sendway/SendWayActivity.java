/*
 * Lets the user pick who receives a PublishTopicEntity passed in the launching Intent, then hands
 * the completed entity to SendWayPresenter. Two lists, all contacts and recent contacts, share one
 * click handler that toggles a contact's checked state in both lists by id. A debounced search box
 * narrows both lists by name. Submitting gathers the checked ids without duplicates, copies the
 * recommend and sync checkbox states onto the entity, and saves it; on success the entity is
 * posted on EventBus and both this screen and PublishActivity are closed.
 */
package com.welmerel.bild.ui.sendway;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.model.entity.RecentContact;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.ui.adapter.SendWayAdapter;
import com.welmerel.bild.ui.publish.PublishActivity;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SendWayActivity extends BaseActivity<SendWayPresenter> implements ISendWayContract.View, BaseQuickAdapter.OnItemClickListener, TextWatcher, View.OnClickListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.list_contact)
    RecyclerView listContact;
    @BindView(R.id.list_recent_contact)
    RecyclerView listRecent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.layout_recommend)
    RelativeLayout layoutRecommend;
    @BindView(R.id.cb_recommend)
    CheckBox cbRecommend;
    @BindView(R.id.layout_sync)
    RelativeLayout layoutSync;
    @BindView(R.id.cb_sync)
    CheckBox cbSync;
    private SendWayAdapter mAdapter;
    private SendWayAdapter mRecentAdapter;
    /**
     * Full friend list from the presenter; mAdapter is built on this same list object, so it is
     * refilled in place rather than replaced.
     */
    private List<SpersonEntity> personList = new ArrayList<>();
    /**
     * Recent contacts are built as new SpersonEntity objects, so they are separate instances from
     * those in personList even when ids match.
     */
    private List<SpersonEntity> recentPersonList = new ArrayList<>();
    /**
     * Filtered lists hold the same entity objects as the full lists, so a check toggled while
     * searching stays set after the search is cleared.
     */
    private List<SpersonEntity> searchList = new ArrayList<>();
    private List<SpersonEntity> searchRecentList = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Runs 666 ms after the last edit and matches names by case-insensitive substring, so "an"
     * matches both "Anna" and "Dan". It does nothing once unbind has set etSearch to null or when
     * the box is empty.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (etSearch != null && !TextUtils.isEmpty(etSearch.getText().toString())) {
                searchList.clear();
                searchRecentList.clear();
                for (SpersonEntity entity : personList) {
                    if (entity.getName().toLowerCase().contains(etSearch.getText().toString().toLowerCase())) {
                        searchList.add(entity);
                    }
                }
                mAdapter.setNewData(searchList);
                searchRecentList.clear();
                for (SpersonEntity entity : recentPersonList) {
                    if (entity.getName().toLowerCase().contains(etSearch.getText().toString().toLowerCase())) {
                        searchRecentList.add(entity);
                    }
                }
                mRecentAdapter.setNewData(searchRecentList);
            }
        }
    };

    /**
     * Stores the entity under the "publishEntity" extra, which getEntity reads back.
     */
    public static void actionStart(Context context, PublishTopicEntity entity) {
        Intent intent = new Intent(context, SendWayActivity.class);
        intent.putExtra("publishEntity", entity);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        layoutRecommend.setOnClickListener(this);
        layoutSync.setOnClickListener(this);
        // The sync option is shown only for category 3 or when the entity has local images.
        if (getEntity().getCategory() == 3 || !Util.listIsEmpty(getEntity().getLocalImgs())) {
            layoutSync.setVisibility(View.VISIBLE);
        } else {
            layoutSync.setVisibility(View.GONE);
        }
        // Both adapters must exist before the presenter calls at the end, because their results
        // call notifyDataSetChanged on them.
        mAdapter = new SendWayAdapter(personList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listContact.setLayoutManager(layoutManager);
        listContact.setAdapter(mAdapter);
        listContact.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(this);
        mRecentAdapter = new SendWayAdapter(recentPersonList);
        LinearLayoutManager recentLayoutManager = new LinearLayoutManager(this);
        listRecent.setLayoutManager(recentLayoutManager);
        listRecent.setAdapter(mRecentAdapter);
        listRecent.setNestedScrollingEnabled(false);
        mRecentAdapter.setOnItemClickListener(this);

        // Drops any inserted text that carries an UnderlineSpan by returning an empty replacement;
        // returning null keeps the input as typed.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                SpannableString spannableString = new SpannableString(source);
                Object[] spans = spannableString.getSpans(0, spannableString.length(), Object.class);
                if (spans != null && spans.length > 0) {
                    for (Object span : spans) {
                        if (span instanceof UnderlineSpan) {
                            return "";
                        }
                    }
                }
                return null;
            }

        };
        etSearch.setFilters(new InputFilter[]{filter});
        etSearch.addTextChangedListener(this);
        mPresenter.getContants();
        mPresenter.getRecentContants();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_way;
    }

    @OnClick(R.id.iv_back_titlebar)
    public void onIvBackTitlebarClicked() {
        this.finish();
    }

    @OnClick(R.id.tv_submit)
    public void onIvSendClicked() {
        List<Integer> selectUids = new ArrayList<>();
        // The map serves only as a set of ids already taken from personList, so a contact checked
        // in both lists is sent once. For example, checked "5" and "7" in contacts plus "7" and
        // "9" in recent give [5, 7, 9].
        Map<String, String> map = new ArrayMap<>();
        for (SpersonEntity entity : personList) {
            if (entity.isChecked()) {
                // Integer.parseInt throws NumberFormatException if an id is not a plain integer.
                selectUids.add(Integer.parseInt(entity.getId()));
                map.put(entity.getId(), "selectId");
            }
        }
        for (SpersonEntity entity : recentPersonList) {
            if (entity.isChecked() && !map.containsKey(entity.getId())) {
                selectUids.add(Integer.parseInt(entity.getId()));
            }
        }
        // Sending goes ahead with no recipients as long as recommend is checked.
        if (cbRecommend.isChecked() || !Util.listIsEmpty(selectUids)) {
            // Disabling submit stops repeated taps from saving twice; nothing in this class
            // enables it again.
            tvSubmit.setEnabled(false);
            PublishTopicEntity entity = getEntity();
            entity.setIs_random(cbRecommend.isChecked()?1:0);
            entity.setIs_sync(cbSync.isChecked()?1:0);
            entity.setUids(selectUids);
            mPresenter.savePublishEntity(entity);
        } else {
            ToastUtil.show("请选择发送至...");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Matching is by id, not by object, because a recent contact and a friend with the same id
        // are different objects. Both copies are toggled so the two lists agree. The break means
        // only the first entry with that id in each list is toggled.
        SpersonEntity selectEntity = (SpersonEntity) adapter.getItem(position);
        for (SpersonEntity entity : mAdapter.getData()) {
            if (entity.getId().equals(selectEntity.getId())) {
                entity.setChecked(!entity.isChecked());
                break;
            }
        }
        for (SpersonEntity entity : mRecentAdapter.getData()) {
            if (entity.getId().equals(selectEntity.getId())) {
                entity.setChecked(!entity.isChecked());
                break;
            }
        }
        // Both lists are refreshed because either may show the toggled contact.
        mAdapter.notifyDataSetChanged();
        mRecentAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (delayRun != null) {//每次editText有变化的时候，则移除上次发出的延迟线程
            handler.removeCallbacks(delayRun);
        }
        // An empty box restores the full lists at once instead of waiting for the delay; otherwise
        // the search runs 666 ms after the last change.
        if (TextUtils.isEmpty(etSearch.getText())) {
            mAdapter.setNewData(personList);
            mRecentAdapter.setNewData(recentPersonList);
        } else {
            handler.postDelayed(delayRun, 666);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reads the entity from the launch Intent on every call.
     */
    public PublishTopicEntity getEntity() {
        return (PublishTopicEntity) getIntent().getSerializableExtra("publishEntity");
    }

    @Override
    public void saveSuccess() {
        // Posts the saved entity on the default EventBus before closing PublishActivity and this
        // screen.
        EventBus.getDefault().post(getEntity());
        MyApplication.getInstance().finishSingleActivityByClass(PublishActivity.class);
        this.finish();
    }

    @Override
    public void setContants(List<SpersonEntity> contantList) {
        // Refills personList in place so mAdapter, which holds this list, sees the new data.
        personList.clear();
        personList.addAll(contantList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setRecentContacts(List<RecentContact> recentList) {
        // Each recent contact becomes a fresh SpersonEntity built from its target id, name and
        // avatar, so checks made on an earlier recent list are not carried over.
        recentPersonList.clear();
        for (RecentContact recent : recentList) {
            SpersonEntity entity = new SpersonEntity(recent.getTargetId(), recent.getName(), recent.getAvatar());
            recentPersonList.add(entity);
        }
        mRecentAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping either row flips its checkbox, so the whole row acts as the toggle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_recommend:
                cbRecommend.setChecked(!cbRecommend.isChecked());
                break;
            case R.id.layout_sync:
                cbSync.setChecked(!cbSync.isChecked());
                break;
        }
    }
}
