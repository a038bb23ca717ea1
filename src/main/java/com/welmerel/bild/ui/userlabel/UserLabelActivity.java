/*
 * Screen where the user picks interest labels, in one of two modes chosen by the isEdit extra. On
 * start it lays labels out in a wrapping flexbox list and asks the presenter to load them;
 * setLabel then fills the labelEntities list that the adapter reads. Submitting sends the selected
 * ids through the presenter. On success the activity either returns the chosen labels to its
 * caller (edit mode) or opens HomeActivity. The right titlebar action, shown only outside edit
 * mode, reaches the same outcome without saving.
 */
package com.welmerel.bild.ui.userlabel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.LabelEntity;
import com.welmerel.bild.ui.adapter.LabelAdapter;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserLabelActivity extends BaseActivity<UserLabelPresenter> implements IUserLabelContract.View, LabelAdapter.onSelectLabelListener {
    @BindView(R.id.iv_back_titlebar)
    ImageView ivBackTitlebar;
    @BindView(R.id.tv_title_titlebar)
    TextView tvTitleTitlebar;
    @BindView(R.id.tv_right_titlebar)
    TextView tvRightTitlebar;
    @BindView(R.id.list_label)
    RecyclerView listLabel;
    /**
     * The adapter holds this same list, so setLabel has to change it in place rather than assign a
     * new list.
     */
    private List<LabelEntity> labelEntities = new ArrayList<>();
    private LabelAdapter mAdapter;

    /**
     * Launches for a result with request code 1204; the flag travels in the isEdit extra and is
     * read back by isFromEdit.
     */
    public static void actionStart(Activity context, boolean isFromEdit) {
        Intent intent = new Intent(context, UserLabelActivity.class);
        intent.putExtra("isEdit", isFromEdit);
        context.startActivityForResult(intent, 1204);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_label;
    }

    @Override
    protected void initEventAndData() {
        // Edit mode shows back and hides skip; the other mode shows skip and hides back.
        ivBackTitlebar.setVisibility(isFromEdit() ? View.VISIBLE : View.GONE);
        tvTitleTitlebar.setText("兴趣标签");
        tvRightTitlebar.setText("跳过");
        tvRightTitlebar.setVisibility(isFromEdit() ? View.GONE : View.VISIBLE);
        // Row direction with wrapping makes labels flow left to right and break onto new lines,
        // each line centered, like a tag cloud.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        listLabel.setLayoutManager(layoutManager);
        mAdapter = new LabelAdapter(labelEntities);
        mAdapter.setmSelectLabelListener(this);
        listLabel.setAdapter(mAdapter);
        // Loading starts only after the adapter is attached, so setLabel always has an adapter to
        // notify.
        mPresenter.getLabel();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick(R.id.tv_right_titlebar)
    public void onTvRightTitlebarClicked() {
        // In edit mode the selected labels go back to the caller; with labels A, B and C and only
        // B selected, the labels extra holds the one-element list [B].
        if (isFromEdit()) {
            List<LabelEntity> entities = new ArrayList<>();
            for (LabelEntity datum : mAdapter.getData()) {
                if (datum.isSelect()) {
                    entities.add(datum);
                }
            }
            Intent intent = new Intent();
            // The ArrayList is cast to Serializable so putExtra stores it as a single extra; its
            // LabelEntity elements must also be serializable when the Intent is marshalled.
            intent.putExtra("labels", (Serializable) entities);
            setResult(RESULT_OK, intent);
        } else {
            HomeActivity.actionStart(this);
        }
        // finish runs in both branches, so the screen closes after this action either way.
        finish();
    }

    /**
     * Defaults to false, so a launch without the extra follows the non-edit flow.
     */
    private boolean isFromEdit() {
        return getIntent().getBooleanExtra("isEdit", false);
    }

    @Override
    public void onSelect(int position) {
        for (LabelEntity labelEntity : labelEntities) {
            if (labelEntity.isSelect()) {
                return;
            }
        }
    }

    @Override
    public void setLabel(List<LabelEntity> labelEntities) {
        // Clearing and refilling the shared list keeps the adapter's reference valid.
        this.labelEntities.clear();
        for (LabelEntity entity : labelEntities) {
            // Copies the loaded is_checked flag into the local select flag, so labels already
            // chosen start out selected.
            entity.setSelect(entity.isIs_checked());
        }
        this.labelEntities.addAll(labelEntities);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void successSetUserLabel() {
        // Reached after a save that reported status 0. It returns the selection or opens home in
        // the same way as the skip action.
        if (isFromEdit()) {
            List<LabelEntity> entities = new ArrayList<>();
            for (LabelEntity datum : mAdapter.getData()) {
                if (datum.isSelect()) {
                    entities.add(datum);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("labels", (Serializable) entities);
            setResult(RESULT_OK, intent);
        } else {
            HomeActivity.actionStart(this);
        }
        finish();
    }

    @Override
    public List<Integer> getSelectLabels() {
        // Collects the ids of selected labels in adapter order and returns an empty list when none
        // are selected, which onViewClicked uses to block submission.
        List<Integer> entities = new ArrayList<>();
        for (LabelEntity datum : mAdapter.getData()) {
            if (datum.isSelect()) {
                entities.add(datum.getId());
            }
        }
        return entities;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // A save request is only sent when at least one label is selected; otherwise a toast
        // prompts the user to choose first.
        if (!Util.listIsEmpty(getSelectLabels())) {
            mPresenter.setUserLabel();
        } else {
            ToastUtil.show("请先选择标签");
        }
    }

    @OnClick(R.id.iv_back_titlebar)
    public void onIvBackTitlebarClicked() {
        // Finishing here sets no result, so the caller gets RESULT_CANCELED unless a result was
        // set earlier.
        finish();
    }
}
