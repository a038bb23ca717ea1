/*
 * Runs the profile form shown after login (nickname, avatar, gender, birthday and province/city)
 * and submits it through RegisterPresenter. The presenter pulls values back through the View
 * getters and reports through editSuccess, editFailed or getTokenFailed, and each of these clears
 * the canRegist guard set on submit. The enter button is enabled only while the nickname is valid.
 * A random hosted avatar is used unless the user picks a local image; in that case submission
 * starts with getQiniuAuth instead of an edit call. Province and city choices come from a JSON
 * file parsed into two parallel lists that back a two-level picker.
 */
package com.welmerel.bild.ui.login.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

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
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.model.entity.ProvinceBean;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.util.IntentUtil;
import com.welmerel.bild.util.KeyboardUtil;
import com.welmerel.bild.util.LogUtil;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements IRegisterContract.View, View.OnClickListener, TextWatcher, OnTimeSelectListener, OnOptionsSelectListener {

    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.btn_camera)
    ImageView btnCamera;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.img_boy)
    ImageView imgBoy;
    @BindView(R.id.img_girl)
    ImageView imgGirl;
    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.tv_nicknamee_tip)
    TextView nickNameTip;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Submit guard. It is set false when a submission starts and set back to true only by
     * editSuccess, editFailed or getTokenFailed, so only one request runs at a time.
     */
    private boolean canRegist = true;
    /**
     * True means male. getGender maps it to 1 and false to 2, and the form starts on male.
     */
    private boolean checkBoy = true;
    /**
     * Compressed image chosen in the picker, null until then. When it is set, submission goes
     * through getQiniuAuth instead.
     */
    private File mFile;
    private TimePickerView pvCustomTime;
    private OptionsPickerView pvCustomOptions;
    /**
     * Each stays null until its picker returns a value, and the getters hand that null to the
     * presenter.
     */
    private String birthday, provice, city;
    /**
     * Provinces in file order. options2Items.get(i) holds the city names of province i, and
     * onOptionsSelect relies on this pairing.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<List<String>> options2Items = new ArrayList<>();
    /**
     * Picked once per screen by getRandomAvatar and sent as the avatar when no local file is
     * chosen.
     */
    private String rAvatar;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initEventAndData() {
        btnLeft.setOnClickListener(this);
        ivImg.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
        imgBoy.setOnClickListener(this);
        imgBoy.setOnClickListener(this);
        imgGirl.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        tvCity.setOnClickListener(this);

        etNickname.addTextChangedListener(this);
        rAvatar = getRandomAvatar();
        SetImageUtil.loadImage(this, rAvatar, ivImg);

        // Runs before any text is typed, so the enter button starts disabled for the empty
        // nickname.
        checkInfo();
        // initJsonData must run before initCustomOptionPicker, which hands the two option lists to
        // the picker.
        initJsonData();
        initCustomTimePicker();
        initCustomOptionPicker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("register");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("register");
    }

    /**
     * The only start path shown. It sets the "loginEntity" extra that getLoginEntity reads, but
     * not "countryCode".
     */
    public static void actionStart(Context context, LoginEntity loginEntity) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("loginEntity", loginEntity);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.iv_img:
                IntentUtil.getInstance().gotoSelectPicActivity(this);
                break;
            case R.id.btn_enter:
                // The guard drops taps while a request is in flight. With no local file, the edit
                // goes out at once with the random avatar URL: editUserInfo for a "phone" login
                // type, thirdEditUserInfo for any other. With a file, getQiniuAuth runs first.
                if (canRegist) {
                    canRegist = false;
                    MobclickAgent.onEvent(mContext, "register");
                    if (getFile() == null) {
                        if (getLoginEntity().getLoginType().equals("phone")) {
                            mPresenter.editUserInfo(rAvatar);
                        } else {
                            mPresenter.thirdEditUserInfo(rAvatar);
                        }
                    } else {
                        mPresenter.getQiniuAuth();
                    }
                }
                break;
            case R.id.img_boy:
                // Acts only on a change, flipping checkBoy and swapping both gender drawables.
                if (!checkBoy) {
                    checkBoy = true;
                    imgBoy.setImageResource(R.drawable.night_icon_person_man);
                    imgGirl.setImageResource(R.drawable.night_icon_person_woman0);
                }
                break;
            case R.id.img_girl:
                if (checkBoy) {
                    checkBoy = false;
                    imgBoy.setImageResource(R.drawable.night_icon_person_woman0);
                    imgGirl.setImageResource(R.drawable.night_icon_person_woman);
                }
                break;
            case R.id.tv_birthday:
                KeyboardUtil.closeInputKeyboard(this, etNickname);
                pvCustomTime.show();
                break;
            case R.id.tv_city:
                KeyboardUtil.closeInputKeyboard(this, etNickname);
                pvCustomOptions.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        mPresenter.logout();
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Revalidates on every keystroke, so the enter button follows the nickname as it is typed.
        checkInfo();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 检查用户输入信息
     */
    private void checkInfo() {
        // Only the nickname decides. Birthday, city and avatar never change the button, even
        // though their callbacks also call this.
        btnEnter.setEnabled(isValidName());
    }

    /**
     * An empty nickname gives false and leaves the tip colour as it was. A non-empty one turns the
     * tip night_main_bg when Util.isValidUserName accepts it and red_common when it does not.
     */
    private boolean isValidName() {
        String nickname = getNickname();
        boolean isValid = false;
        if (!TextUtils.isEmpty(nickname)) {
            if (Util.isValidUserName(nickname)) {
                isValid = true;
                nickNameTip.setTextColor(getResources().getColor(R.color.night_main_bg));
            } else {
                nickNameTip.setTextColor(getResources().getColor(R.color.red_common));
            }
        }
        return isValid;
    }

    @Override
    public LoginEntity getLoginEntity() {
        // Null when the activity was started without the "loginEntity" extra. The submit path
        // calls getLoginType on the result.
        return (LoginEntity) getIntent().getSerializableExtra("loginEntity");
    }

    @Override
    public String getCountryCode() {
        // Returns null when the extra is absent, as it is for intents built by actionStart.
        return getIntent().getStringExtra("countryCode");
    }

    @Override
    public String getNickname() {
        return etNickname.getText().toString();
    }

    @Override
    public int getGender() {
        return checkBoy ? 1 : 2;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getProvice() {
        return provice;
    }

    @Override
    public File getFile() {
        return mFile;
    }

    @Override
    public void editSuccess() {
        // Stores the registration time in the shared MyApplication field and reopens the guard. It
        // then calls pickUpTopic, opens the home screen and closes this one.
        MyApplication.userRegistTime = System.currentTimeMillis();
        canRegist = true;
        mPresenter.pickUpTopic();
        MobclickAgent.onEvent(mContext, "registerSuccess");
        HomeActivity.actionStart(this);
        finish();
    }

    @Override
    public void editFailed() {
        // Reopens the submit guard and calls endLoading, so another tap on enter can submit again.
        canRegist = true;
        endLoading();
    }

    @Override
    public void getTokenFailed() {
        canRegist = true;
        endLoading();
        ToastUtil.show("上传图片失败");
        MobclickAgent.onEvent(mContext, "loadRegisterQiniuTokenFailed");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the picker's request code is handled. The first picked item's compressed path
            // becomes the avatar file.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // An empty result shows a toast and leaves any earlier mFile in place.
                if (!Util.listIsEmpty(list)) {
                    mFile = new File(list.get(0).getCompressPath());
                    LogUtil.d("mFile:" + mFile.getPath());
                    SetImageUtil.loadImage(mContext, mFile, ivImg);
                    checkInfo();
                } else {
                    ToastUtil.show("图片选择失败");
                }
            }
        }
    }

    /**
     * options1Items becomes the parsed province list itself. For each province i, a list of its
     * city names is appended to options2Items, so both lists keep the same length and order.
     */
    private void initJsonData() {//解析数据
        String JsonData = Util.getJsonString(mContext, "province.json");//获取json文件数据
        ArrayList<ProvinceBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
            }
            options2Items.add(CityList);
        }
    }

    /**
     * Gson turns each array element into a ProvinceBean separately. Any exception ends parsing,
     * and the beans added so far are returned. Input that is not a JSON array gives an empty list,
     * which leaves both picker levels empty.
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
     * Calendar months start at 0, so (1970, 0, 1) is 1 January 1970. The upper bound is today,
     * read from android.text.format.Time, whose month is also 0-based. The wheel opens on 1
     * January 2000, and setType enables only the year, month and day wheels.
     */
    private void initCustomTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();

        Time mTime = new Time();
        mTime.setToNow();
        int mYear = mTime.year;
        int mMonth = mTime.month;
        int mDay = mTime.monthDay;
        endDate.set(mYear, mMonth, mDay);

        Calendar defaultDate = Calendar.getInstance();
        defaultDate.set(2000, 0, 1);

        //时间选择器
        pvCustomTime = new TimePickerBuilder(this, this)
                .setDate(defaultDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.btnSubmit);
                        TextView ivCancel = v.findViewById(R.id.btnCancel);
                        // pvCustomTime is read only when a button is tapped, after build has
                        // returned and the field is assigned. Submit calls returnData, which
                        // delivers the wheel's date to onTimeSelect; cancel only dismisses.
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
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        // Uses the same submit and cancel wiring as the time picker: submit passes the selection
        // to onOptionsSelect through returnData. Taps outside the picker do not close it.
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
                .setDividerColor(0xFF333333)
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setBgColor(Color.WHITE)
                .isDialog(false)
                .setOutSideCancelable(false)

                .build();
        // Only two levels are set; the third list is null, and options3 is not used in
        // onOptionsSelect.
        pvCustomOptions.setPicker(options1Items, options2Items, null);
    }


    //Date 回调接口
    @Override
    public void onTimeSelect(Date date, View v) {
        // The date is formatted without a time and kept both on screen and in birthday for
        // getBirthday.
        String mDate = Util.Date2StringNoTime(date);
        tvBirthday.setText(mDate);
        birthday = mDate;
        checkInfo();
    }

    //选择器 回调接口
    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 picks the province and options2 the city within it, through the parallel lists.
        // For example, options1 = 2 and options2 = 0 give the third province and its first city,
        // shown as "Province-City".
        provice = options1Items.get(options1).getName();
        city = options2Items.get(options1).get(options2);
        tvCity.setText(options1Items.get(options1).getName() + "-" + options2Items.get(options1).get(options2));
        checkInfo();
    }

    private String getRandomAvatar() {
        List<String> avatarList = Arrays.asList(
                "http://cdn.photohost.example/avatar/1563787269.png",
                "http://cdn.photohost.example/avatar/1563787206.png",
                "http://cdn.photohost.example/avatar/1563787229.png",
                "http://cdn.photohost.example/avatar/1563787196.png",
                "http://cdn.photohost.example/avatar/1563787144.png",
                "http://cdn.photohost.example/avatar/1563787259.png",
                "http://cdn.photohost.example/avatar/1563787216.png",
                "http://cdn.photohost.example/avatar/1563787248.png",
                "http://cdn.photohost.example/avatar/1563787156.png",
                "http://cdn.photohost.example/avatar/1563787238.png",
                "http://cdn.photohost.example/avatar/1563787173.png"
        );
        // Math.random returns a value in [0, 1), so the index runs from 0 to size - 1. With 11
        // URLs, a draw of 0.5 gives 5.5, which the cast cuts to 5.
        int index = (int) (Math.random() * avatarList.size());
        return avatarList.get(index);
    }
}
