/*
 * Lets the user pick labels and returns the choice to the caller. actionStart launches the screen
 * for a result with the ids already selected. initEventAndData sets up a centered, wrapping
 * flexbox list and asks the presenter for labels, which come back pre-marked through setLabel.
 * onSelect recolors the submit button by selection state, and a submit click returns every
 * selected LabelEntity.
 */
package com.welmerel.bild.ui.label;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.welmerel.bild.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 主题标签编辑
 */
public class LabelSelectActivity extends BaseActivity<LabelSelectPresenter> implements ILabelSelectContract.View, LabelAdapter.onSelectLabelListener {

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.list_label)
    RecyclerView listLabel;

    private LabelAdapter mAdapter;
    private List<LabelEntity> labelEntities = new ArrayList<>();

    public static void actionStart(Context context, List<Integer> selectedLabel) {
        // The context must be an Activity, because it is cast to one to start for a result with
        // request code 1001 and to set the transition.
        Intent intent = new Intent(context, LabelSelectActivity.class);
        // The list is cast to Serializable, so callers must pass a serializable List such as
        // ArrayList. getSelectLabels reads it back under the same key.
        intent.putExtra("selectedLabel", (Serializable) selectedLabel);
        ((Activity) context).startActivityForResult(intent, 1001);
        ((Activity)context).overridePendingTransition(R.anim.fadet_in, R.anim.fadet_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_select;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mImmersionBar.init();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        //设置主轴方向
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置主轴排列方式
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        //设置项目对齐方式
        layoutManager.setAlignItems(AlignItems.STRETCH);
        //设置换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        listLabel.setLayoutManager(layoutManager);

        mAdapter = new LabelAdapter(labelEntities);
        mAdapter.setMaxCount(3);
        mAdapter.setmSelectLabelListener(this);
        listLabel.setAdapter(mAdapter);

        // The request is made after the adapter is attached, so setLabel's notify refreshes a live
        // list.
        mPresenter.getLabel();
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Collects whole LabelEntity objects, not ids, in list order. When nothing is selected,
        // the caller still receives the extra as an empty list.
        List<LabelEntity> selectLabels = new ArrayList<>();
        for (LabelEntity entity : labelEntities) {
            if (entity.isSelect()) {
                selectLabels.add(entity);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("intent_topic_label_select", (Serializable) selectLabels);
        //返回选中的标签
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.fadet_in, R.anim.fadet_out);
    }

    @Override
    public void onSelect(int position) {
        // The position is ignored and the whole list is scanned. The color becomes bt_a2_90 once
        // any label is selected and bt_a2_20 when none is.
        for (LabelEntity entity : labelEntities) {
            if (entity.isSelect()) {
                tvSubmit.setTextColor(Util.getColor(R.color.bt_a2_90));
                return;
            }
        }
        tvSubmit.setTextColor(Util.getColor(R.color.bt_a2_20));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fadet_in, R.anim.fadet_out);
    }

    @Override
    public void setLabel(List<LabelEntity> list) {
        labelEntities.clear();
        labelEntities.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Passing -1 reuses onSelect to color the submit button for labels the presenter already
        // marked as selected.
        onSelect(-1);
    }

    @Override
    public List<Integer> getSelectLabels() {
        // Unchecked cast of the launch extra. It returns null if the activity was started without
        // the extra.
        return (List<Integer>) getIntent().getSerializableExtra("selectedLabel");
    }
}
