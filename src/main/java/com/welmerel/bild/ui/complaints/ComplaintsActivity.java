/*
 * Lets a user report content: they choose one of six reasons, may type a description and attach up
 * to three pictures, then submit. Launch extras from actionStart are read back through the getters
 * the presenter calls, while SelectType, imgList and the text box hold what the user has entered.
 * Each change to the reason, the text or the picture list runs checkInfo, which turns the submit
 * button on or off. Picture changes also run setImages to redraw the three slots. Whether pictures
 * and a description are required depends only on informType being 1.
 */
package com.welmerel.bild.ui.complaints;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.util.IntentUtil;
import com.welmerel.bild.util.KeyboardUtil;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户投诉
 */

public class ComplaintsActivity extends BaseActivity<ComplaintsPresenter> implements IComplaintsContract.View, View.OnClickListener, TextWatcher {

    @BindView(R.id.iv_back_titlebar)
    ImageView imgBack;
    @BindView(R.id.tv_right_titlebar)
    TextView tvSubmit;
    @BindView(R.id.tv_title_titlebar)
    TextView tvTitle;

    @BindView(R.id.rg_inform)
    RadioGroup rgInform;
    @BindView(R.id.img_inform_img1)
    ImageView imgInformImg1;
    @BindView(R.id.img_inform_img2)
    ImageView imgInformImg2;
    @BindView(R.id.img_inform_img3)
    ImageView imgInformImg3;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.area_optional)
    LinearLayout areaOptional;
    @BindView(R.id.delete_img1)
    ImageView deleteImg1;
    @BindView(R.id.fl_img)
    FrameLayout flImg1;
    @BindView(R.id.delete_img2)
    ImageView deleteImg2;
    @BindView(R.id.fl_img2)
    FrameLayout flImg2;
    @BindView(R.id.delete_img3)
    ImageView deleteImg3;
    @BindView(R.id.fl_img3)
    FrameLayout flImg3;
    @BindView(R.id.tv_isedit)
    TextView tvIsEdit;
    @BindView(R.id.tv_isselece)
    TextView tvIsSelect;
    /**
     * Reason code sent with the report; it stays 0 until a radio button is checked, and 0 keeps
     * submit disabled in checkInfo.
     */
    private int SelectType = 0;
    /**
     * Local paths of the chosen pictures in slot order; getImages hands the presenter this same
     * list, not a copy.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Slot views indexed 0 to 2 in parallel lists, filled in initEventAndData; setImages and
     * initImages index into these lists, so they must only run after that.
     */
    private List<ImageView> imgViews = new ArrayList<>();
    private List<FrameLayout> frameLayout = new ArrayList<>();
    private List<ImageView> imgDelete = new ArrayList<>();

    /**
     * Starts the screen with the extras that getTargetUserId, getInformid and getInformType read
     * back.
     */
    public static void actionStart(Context context, String userId, String informid, int informType) {
        Intent intent = new Intent(context, ComplaintsActivity.class);
        intent.putExtra("informId", informid);
        intent.putExtra("userId", userId);
        intent.putExtra("informType", informType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaints;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText("举报内容问题");
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText("提交");
        // Computed once, since informType comes from the launching intent and does not change
        // while the screen is open.
        tvIsSelect.setText(isImgRequired() ? "证据截图（必填）" : "证据截图（选填）");
        imgViews.add(imgInformImg1);
        imgViews.add(imgInformImg2);
        imgViews.add(imgInformImg3);
        frameLayout.add(flImg1);
        frameLayout.add(flImg2);
        frameLayout.add(flImg3);
        imgDelete.add(deleteImg1);
        imgDelete.add(deleteImg2);
        imgDelete.add(deleteImg3);
        etContent.addTextChangedListener(this);
        // Each reason sets its code and the description label. The label says required only when
        // pictures are required, except for rb_other, whose description is always required. A
        // checked id outside these cases leaves the code and the label as they were.
        rgInform.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_bloody:
                        tvIsEdit.setText(isImgRequired() ? "问题说明（必填）" : "问题说明（选填）");
                        SelectType = 4;
                        break;
                    case R.id.rb_pornographic:
                        tvIsEdit.setText(isImgRequired() ? "问题说明（必填）" : "问题说明（选填）");
                        SelectType = 3;
                        break;
                    case R.id.rb_attack:
                        tvIsEdit.setText(isImgRequired() ? "问题说明（必填）" : "问题说明（选填）");
                        SelectType = 1;
                        break;
                    case R.id.rb_sensitive:
                        tvIsEdit.setText(isImgRequired() ? "问题说明（必填）" : "问题说明（选填）");
                        SelectType = 5;
                        break;
                    case R.id.rb_advertise:
                        tvIsEdit.setText(isImgRequired() ? "问题说明（必填）" : "问题说明（选填）");
                        SelectType = 2;
                        break;
                    case R.id.rb_other:
                        tvIsEdit.setText("问题说明（必填）");
                        SelectType = 6;
                        break;
                }
                // The optional area is shown from the first choice on and is not hidden again
                // here.
                areaOptional.setVisibility(View.VISIBLE);
                checkInfo();
            }
        });

        imgInformImg1.setOnClickListener(this);
        imgInformImg2.setOnClickListener(this);
        imgInformImg3.setOnClickListener(this);
        deleteImg1.setOnClickListener(this);
        deleteImg2.setOnClickListener(this);
        deleteImg3.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titlebar://返回
                KeyboardUtil.closeInputKeyboard(this, etContent);
                finish();
                break;
            case R.id.tv_right_titlebar://提交
                KeyboardUtil.closeInputKeyboard(this, etContent);
                // With no pictures the report goes straight to the presenter with null; otherwise
                // mPresenter.getQiniuAuth() is called first, and the picture paths stay available
                // through getImages.
                if (imgList.size() == 0) {
                    mPresenter.inform(null);
                } else {
                    mPresenter.getQiniuAuth();
                }
                break;
            case R.id.img_inform_img1:
                // A slot opens the picker only while it is empty or is the next free slot. The
                // count passed is the number of free slots, e.g. one picture chosen gives 3 - 1 =
                // 2, which keeps imgList at three at most.
                if (imgList.size() > 0)
                    return;
                IntentUtil.getInstance().gotoSelectNumPicActivity(this, 3 - imgList.size(), false);
                break;
            case R.id.img_inform_img2:
                if (imgList.size() > 1)
                    return;
                IntentUtil.getInstance().gotoSelectNumPicActivity(this, 3 - imgList.size(), false);
                break;
            case R.id.img_inform_img3:
                if (imgList.size() > 2)
                    return;
                IntentUtil.getInstance().gotoSelectNumPicActivity(this, 3 - imgList.size(), false);
                break;
            // Removing an entry shifts later pictures down one slot; e.g. deleting the second of
            // [a, b, c] leaves [a, c], and setImages redraws c in slot two with slot three as the
            // free slot.
            case R.id.delete_img1:
                imgList.remove(0);
                setImages();
                checkInfo();
                break;
            case R.id.delete_img2:
                imgList.remove(1);
                setImages();
                checkInfo();
                break;
            case R.id.delete_img3:
                imgList.remove(2);
                setImages();
                checkInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getSelectType() {
        return SelectType;
    }

    @Override
    public String getTargetUserId() {
        return getIntent().getStringExtra("userId");
    }

    @Override
    public String getInformid() {
        return getIntent().getStringExtra("informId");
    }

    @Override
    public String getDynamicid() {
        return getIntent().getStringExtra("dynamicId");
    }

    @Override
    public String getdesc() {
        // Trimmed so that whitespace-only text counts as empty in checkInfo.
        String desc = etContent.getText().toString().trim();
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    @Override
    public List<String> getImages() {
        return imgList;
    }

    @Override
    public int getInformType() {
        return getIntent().getIntExtra("informType", 0);
    }

    /**
     * Both success callbacks show the same toast and close the screen.
     */
    @Override
    public void successInform() {
        ToastUtil.show("举报成功");
        finish();
    }

    @Override
    public void successInformVoice() {
        ToastUtil.show("举报成功");
        finish();
    }

    /**
     * Unlike the success callbacks, this leaves the screen open so the user can submit again.
     */
    @Override
    public void errorInform() {
        ToastUtil.show("举报失败");
    }

    /**
     * Report type 1 needs a reason, a description and at least one picture; other types need only
     * a reason, plus a description when the reason is rb_other.
     */
    @Override
    public boolean isImgRequired() {
        return getInformType() == 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result of the picker is taken; a cancelled pick leaves imgList unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            // Picked paths are appended after the existing ones, so they fill the next free slots.
            for (LocalMedia media : localMedias) {
                imgList.add(media.getPath());
            }
            setImages();
            checkInfo();
        }
    }

    /**
     * Shows each filled slot with its delete button, plus one empty slot after them for adding
     * more; with three pictures no empty slot is left. e.g. with one picture, slot 0 shows it with
     * its delete button, slot 1 is the empty add slot, and slot 2 stays hidden.
     */
    private void setImages() {
        // Resets every slot first, so a slot freed by a delete does not keep its old picture or
        // delete button.
        initImages();
        if (imgList.size() == 0) {
            frameLayout.get(0).setVisibility(View.VISIBLE);
        } else if (imgList.size() == 1) {
            SetImageUtil.loadImage(mContext, imgList.get(0), imgViews.get(0));
            frameLayout.get(0).setVisibility(View.VISIBLE);
            frameLayout.get(1).setVisibility(View.VISIBLE);
            deleteImg1.setVisibility(View.VISIBLE);
        } else if (imgList.size() == 2) {
            SetImageUtil.loadImage(mContext, imgList.get(0), imgViews.get(0));
            SetImageUtil.loadImage(mContext, imgList.get(1), imgViews.get(1));
            frameLayout.get(0).setVisibility(View.VISIBLE);
            frameLayout.get(1).setVisibility(View.VISIBLE);
            frameLayout.get(2).setVisibility(View.VISIBLE);
            deleteImg1.setVisibility(View.VISIBLE);
            deleteImg2.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < imgList.size(); i++) {
                frameLayout.get(i).setVisibility(View.VISIBLE);
                imgDelete.get(i).setVisibility(View.VISIBLE);
                SetImageUtil.loadImage(mContext, imgList.get(i), imgViews.get(i));
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden slots' space in the layout.
     */
    private void initImages() {
        for (int i = 0; i < 3; i++) {
            // A slot left empty by a delete no longer shows the removed picture.
            imgViews.get(i).setImageDrawable(null);
            imgDelete.get(i).setVisibility(View.GONE);
            frameLayout.get(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Example for a type other than 1: reason code 2 with empty text enables submit, while code 6
     * with empty text does not until something is typed.
     */
    private void checkInfo() {
        boolean isEnable;
        if (isImgRequired()) {
            isEnable = SelectType != 0 && !TextUtils.isEmpty(getdesc()) && !Util.listIsEmpty(getImages());
        } else {
            isEnable = SelectType != 0 && (SelectType != 6 || !TextUtils.isEmpty(getdesc()));
        }
        // The background follows the enabled state: yellow when the report can be sent, gray
        // otherwise.
        tvSubmit.setEnabled(isEnable);
        if (isEnable) {
            tvSubmit.setBackgroundResource(R.drawable.bg_shape_yellow);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.bg_shape_gray);
        }
    }

    /**
     * Runs on every keystroke so the button follows the description as it is typed or cleared.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        checkInfo();
    }

    /**
     * Nothing to do before or after a change; onTextChanged does the work.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
