/*
 * Lets the user edit their profile: the screen is filled from a PersonEntity passed in the launch
 * intent, and each field is changed through a child activity, a popup or a wheel picker. Nickname,
 * description and labels come back through onActivityResult, while birthday and area come from two
 * pickers whose province and city lists are read from a bundled JSON asset. The presenter reads
 * the current values back through the getters, so it saves whatever the text views show at that
 * moment. Saving with a new avatar first uploads the image and records its URL in mImgUrl, then
 * submits the profile.
 */
package com.welmerel.bild.ui.edituser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.LabelEntity;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.model.entity.ProvinceBean;
import com.welmerel.bild.model.event.MessageEvent;
import com.welmerel.bild.ui.editinfo.PersonChangeInfoActivity;
import com.welmerel.bild.ui.editinfo.PersonChangeNameActivity;
import com.welmerel.bild.ui.userlabel.UserLabelActivity;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.popupwindow.EditUserInfoPopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Serves as the view for EditUserPresenter and as the listener for the gender popup, the date
 * picker and the area picker; both picker builders receive this activity as their listener.
 */
public class EditUserActivity extends BaseActivity<EditUserPresenter> implements IEditUserContract.View,
        EditUserInfoPopupWindow.OnFinishValueListener, OnTimeSelectListener, OnOptionsSelectListener {

    @BindView(R.id.tv_title_titlebar)
    TextView tvTitleTitlebar;
    @BindView(R.id.tv_right_titlebar)
    TextView submitBtn;
    @BindView(R.id.imageView)
    CircleImageView ivAvatar;
    @BindView(R.id.et_nickname)
    TextView etNickname;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_interest)
    TextView tvInterest;

    /**
     * Popup for choosing gender; the choice arrives in onGenderFinish.
     */
    private EditUserInfoPopupWindow mGenderPupupWindow;
    private TimePickerView pvCustomTime;
    private OptionsPickerView pvCustomOptions;

    /**
     * Compressed image picked in the gallery; the presenter uploads it when it is set.
     */
    private File mFile;
    /**
     * Set once an image is picked; decides whether saving goes through the upload step first.
     */
    private boolean hasChangedAvatar;
    /**
     * Avatar URL sent with the profile: it starts as the entity's avatar and is replaced by the
     * uploaded URL after a successful upload.
     */
    private String mImgUrl;
    /**
     * Province saved with the profile; the area view shows just the city, so the province is kept
     * here.
     */
    private String mProvince;
    /**
     * First picker column: the provinces parsed from the asset.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    /**
     * Second picker column: entry i holds the city names of province i in options1Items, so both
     * lists must keep the same order and length.
     */
    private ArrayList<List<String>> options2Items = new ArrayList<>();

    /**
     * Starts the editor for the given profile; the entity travels as a Serializable extra under
     * the key that initEventAndData reads back.
     */
    public static void actionStart(Context context, PersonEntity editEntity) {
        Intent intent = new Intent(context, EditUserActivity.class);
        intent.putExtra("editentity", editEntity);
        context.startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user;
    }

    @Override
    protected void initEventAndData() {
        tvTitleTitlebar.setText("编辑信息");
        submitBtn.setText("保存");
        submitBtn.setVisibility(View.VISIBLE);
        submitBtn.setBackgroundResource(R.drawable.bg_shape_yellow);
        mGenderPupupWindow = new EditUserInfoPopupWindow(this, EditUserInfoPopupWindow.EditType.TYPE_GENDER);
        PersonEntity editEntity = (PersonEntity) getIntent().getSerializableExtra("editentity");
        mImgUrl = editEntity.getAvatar();
        etNickname.setText(editEntity.getName());
        tvDesc.setText(editEntity.getMotto());
        // Gender arrives as a code and is shown as text; getGender maps the text back to the same
        // code when saving.
        tvGender.setText(getGenderStr(editEntity.getGender()));
        tvAge.setText(editEntity.getBirthday());
        tvArea.setText(editEntity.getCity());
        mProvince = editEntity.getProvince();
        SetImageUtil.loadImage(mContext, editEntity.getAvatar(), ivAvatar, 80);
        List<LabelEntity> labels = editEntity.getLabels();

        // Joins label names with 、 between them, so labels A, B and C show as A、B、C; with no
        // labels the view keeps its layout text.
        if (!Util.listIsEmpty(labels)) {
            StringBuffer labelstr = new StringBuffer(labels.get(0).getName());
            for (int i = 1; i < labels.size(); i++) {
                LabelEntity labelEntity = labels.get(i);
                labelstr.append("、");
                labelstr.append(labelEntity.getName());
            }
            tvInterest.setText(labelstr.toString());
        }
        // initJsonData must run before initCustomOptionPicker, which hands options1Items and
        // options2Items to the picker; in the other order the area picker would receive empty
        // lists.
        initJsonData();
        initCustomTimePicker();
        initCustomOptionPicker();
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick(R.id.iv_back_titlebar)
    public void onIvBackTitlebarClicked() {
        finish();
    }


    /**
     * Opens the gallery for one image with the camera allowed, crops it square and compresses it;
     * the result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    @OnClick(R.id.imageView)
    public void onImageViewClicked() {
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .setOutputCameraPath("/voteApp/pic")
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .isGif(false)
                .glideOverride(160, 160)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The new name comes back in onActivityResult under the same request code, 1129.
     */
    @OnClick(R.id.et_nickname)
    public void onEtNicknameClicked() {
        Intent intent = new Intent(this, PersonChangeNameActivity.class);
        intent.putExtra("oldName", etNickname.getText().toString());
        startActivityForResult(intent, 1129);
    }

    @OnClick(R.id.tv_desc)
    public void onTvDescClicked() {
        Intent intent = new Intent(this, PersonChangeInfoActivity.class);
        intent.putExtra("drsc", tvDesc.getText().toString());
        startActivityForResult(intent, 1131);
    }

    /**
     * The popup is anchored to the avatar view; its choice arrives in onGenderFinish, which saves
     * at once.
     */
    @OnClick(R.id.tv_gender)
    public void onTvGenderClicked() {
        mGenderPupupWindow.setClippingEnabled(false);
        mGenderPupupWindow.show(ivAvatar);
    }

    /**
     * The picked date comes back through onTimeSelect, which just updates the text; it is saved
     * with the next save.
     */
    @OnClick(R.id.tv_age)
    public void onTvAgeClicked() {
        pvCustomTime.show();
    }

    @OnClick(R.id.tv_area)
    public void onTvAreaClicked() {
        pvCustomOptions.show();
    }


    @OnClick(R.id.tv_interest)
    public void onTvInterestClicked() {
        UserLabelActivity.actionStart(this, true);
    }

    /**
     * Only successful results are handled, so a cancelled child screen leaves every field as it
     * was; each case matches the request code used when that screen was started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            String result = "";
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The compressed file is kept for upload, and the preview shows that same
                    // file.
                    mFile = new File(selectList.get(0).getCompressPath());
                    SetImageUtil.loadImage(mContext, selectList.get(0).getCompressPath(), ivAvatar);
                    hasChangedAvatar = true;
                    break;
                case 1131:
                    result = data.getStringExtra("desc");
                    tvDesc.setText(result);
                    break;

                case 1129:
                    String name = data.getStringExtra("name");
                    etNickname.setText(name);
                    break;

                case 1204:
                    //从label页面返回
                    List<LabelEntity> labels = (List<LabelEntity>) data.getSerializableExtra("labels");
                    // Each name is followed by four spaces, so A and B show as "A    B    ",
                    // unlike the 、 separator used when the screen opens.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (LabelEntity entity : labels) {
                        stringBuffer.append(entity.getName());
                        stringBuffer.append("    ");
                    }
                    tvInterest.setText(stringBuffer.toString());
                    break;
            }
        }
    }


    /**
     * Called by the presenter after a successful save; the posted event lets EventBus subscribers
     * elsewhere reload the user info.
     */
    @Override
    public void editDone() {
        //通知其他信息更改
        EventBus.getDefault().post(new MessageEvent("com.welmerel.bild.broadcast.UNSER_INFO_CHANGED"));
        ToastUtil.show("修改成功");
    }

    @Override
    public String getNickname() {
        return etNickname.getText().toString();
    }

    @Override
    public String getDesc() {
        return tvDesc.getText().toString();
    }

    @Override
    public String getAge() {
        return tvAge.getText().toString();
    }

    /**
     * The sc_earth text stands for no chosen city and is sent as an empty string; any other text
     * is sent unchanged.
     */
    @Override
    public String getCity() {
        return tvArea.getText().toString().equals(getString(R.string.sc_earth)) ? "" : tvArea.getText().toString();
    }

    @Override
    public String getProvince() {
        return mProvince;
    }


    /**
     * Maps the shown text back to its code: the bt_man text gives 1, the bt_woman text gives 2,
     * and anything else, including the unknown text, gives 0, matching getGenderStr.
     */
    @Override
    public int getGender() {
        if (getString(R.string.bt_man).equals(tvGender.getText().toString())) {
            return 1;
        } else if (getString(R.string.bt_woman).equals(tvGender.getText().toString())) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void uploadImageFailed() {
        ToastUtil.show("上传图片失败！");
    }

    @Override
    public File getFile() {
        return mFile;
    }

    @Override
    public String getAvatar() {
        return mImgUrl;
    }

    /**
     * Stores the uploaded image URL before the presenter calls editUserInfo, which reads it back
     * through getAvatar.
     */
    @Override
    public void successUploadImg(String imgurl) {
        mImgUrl = imgurl;
    }

    /**
     * Like onAgeFinish and onAreaFinish, this updates the view and then saves the whole profile at
     * once, without the save button.
     */
    @Override
    public void onGenderFinish(String gender) {
        tvGender.setText(gender);
        this.mPresenter.editUserInfo();
    }

    @Override
    public void onAgeFinish(String age) {
        tvAge.setText(age);
        this.mPresenter.editUserInfo();
    }

    /**
     * The city is shown and the province is kept in mProvince; the getters read both back during
     * the save.
     */
    @Override
    public void onAreaFinish(String province, String city) {
        mProvince = province;
        tvArea.setText(city);
        this.mPresenter.editUserInfo();
    }

    public String getGenderStr(int gender) {
        if (gender == 1) {
            return getString(R.string.bt_man);
        } else if (gender == 2) {
            return getString(R.string.bt_woman);
        } else {
            return getString(R.string.bt_unknow);
        }
    }

    /**
     * With a new avatar, saving goes token request, then upload, then editUserInfo in the
     * presenter; without one it saves directly with the current mImgUrl.
     */
    @OnClick(R.id.tv_right_titlebar)
    public void onTvRightTitlebarClicked() {
        if (hasChangedAvatar)
            mPresenter.getQiniuAuth();
        else
            mPresenter.editUserInfo();
    }


    /**
     * Reads province.json from the assets and builds the two picker columns: options1Items gets
     * the parsed provinces, and options2Items gets, at the same index, the city names of that
     * province; if the second province has cities X and Y, options2Items.get(1) is [X, Y].
     */
    private void initJsonData() {//解析数据

        String JsonData = Util.getJsonString(mContext, "province.json");//获取assets目录下的json文件数据

        ArrayList<ProvinceBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
            }
            options2Items.add(cityList);
        }

    }

    /**
     * Parses a JSON array of province objects one element at a time with Gson; if parsing throws,
     * the error is printed and the provinces parsed before it are returned, so a bad array gives
     * an empty list rather than an exception.
     */
    public ArrayList<ProvinceBean> parseData(String result) {//Gson 解析
        ArrayList<ProvinceBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceBean entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Builds a date-only picker that starts on today with a range ending today, so a future
     * birthday cannot be chosen; the lower bound is left to the library.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Time time = new Time();
        time.setToNow();
        int nowyear = time.year;
        // Time.month counts from 0 like Calendar's month field, so it can be passed to set
        // unchanged.
        int nowmonth = time.month;
        int nowday = time.monthDay;
        selectedDate.set(nowyear, nowmonth, nowday, 0, 0);
        pvCustomTime = new TimePickerBuilder(this, this)
                .setDate(selectedDate)
                .setRangDate(null, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.btnSubmit);
                        TextView ivCancel = v.findViewById(R.id.btnCancel);
                        // returnData passes the current wheel position to onTimeSelect before the
                        // picker closes; the cancel button closes it without doing so.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();
    }


    /**
     * As with the date picker, the submit button passes the selection to this activity's
     * onOptionsSelect and then closes the picker.
     */
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        pvCustomOptions = new OptionsPickerBuilder(this, this)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.btnSubmit);
                        TextView ivCancel = v.findViewById(R.id.btnCancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setDividerColor(0xff333333)
                .setTitleBgColor(ContextCompat.getColor(EditUserActivity.this, R.color.white))
                .setBgColor(Color.WHITE)
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();

        // The third column is null, so the picker shows two levels: provinces and the cities of
        // the selected province.
        pvCustomOptions.setPicker(options1Items, options2Items, null);

    }


    /**
     * Formats the date with Util.Date2StringNoTime and shows it; nothing is saved until the save
     * button is pressed.
     */
    @Override
    public void onTimeSelect(Date date, View v) {//选中时间回调
        String time = Util.Date2StringNoTime(date);
        tvAge.setText(time);
    }

    /**
     * The indexes pick a province and then a city within it: options1 = 2 and option2 = 5 store
     * the name of options1Items[2] as the province and show options2Items[2][5]; options3 is
     * ignored because no third column was set.
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        mProvince = options1Items.get(options1).getName();
        tvArea.setText(
                options2Items.get(options1).get(option2)
        );
    }
}
