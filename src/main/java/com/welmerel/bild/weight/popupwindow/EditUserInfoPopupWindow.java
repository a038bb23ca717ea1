/*
 * Full-screen popup with one picker for gender, age bracket, or province and city, chosen by the
 * EditType given at construction. switchText sets the title and installs the matching adapter. It
 * shows either the single wheel or the linked province and city wheels. It loads the province list
 * through Util.getJsonString only for the area type. Pressing commit reads the current selection,
 * reports it to the host activity through OnFinishValueListener, and dismisses.
 */
package com.welmerel.bild.weight.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmerel.bild.R;
import com.welmerel.bild.model.entity.JsonEntity;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.wheelview.ArrayWheelAdapter;
import com.welmerel.bild.weight.wheelview.WheelOptions;
import com.welmerel.bild.weight.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 编辑用户信息（性别、年龄、地区）弹窗
 */
public class EditUserInfoPopupWindow extends PopupWindow {
    private Activity mContext;
    private TextView tvTitle;
    private TextView btnCommit;
    private WheelView wv1;
    private ArrayWheelAdapter mGenderAdapter;
    private ArrayWheelAdapter mAgeAdapter;

    private ArrayList<String> mGenderDatas = new ArrayList<>();
    private ArrayList<String> mAgeDatas = new ArrayList<>();

    private WheelOptions wheelOptions;
    private LinearLayout layoutCity;

    private ArrayList<JsonEntity> options1Items = new ArrayList<>();
    private ArrayList<List<String>> options2Items = new ArrayList<>();

    private OnFinishValueListener listener;

    /**
     * The lists are filled before init, so the adapters built there wrap the full lists.
     */
    public EditUserInfoPopupWindow(Activity context, EditType type) {
        mGenderDatas.add("男");
        mGenderDatas.add("女");

        // Age brackets run from youngest to oldest, and the wheel index maps straight into this
        // list.
        mAgeDatas.add("10后");
        mAgeDatas.add("00后");
        mAgeDatas.add("95后");
        mAgeDatas.add("90后");
        mAgeDatas.add("85后");
        mAgeDatas.add("80后");
        mAgeDatas.add("70后");
        mAgeDatas.add("60后");
        mAgeDatas.add("60前");

        mContext = context;
        // The activity itself is the listener. It must implement OnFinishValueListener, or this
        // cast throws ClassCastException.
        listener = (OnFinishValueListener) context;
        init(type);
    }

    private void init(EditType type) {
        // The window covers the whole screen, and show() places it centered.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_user_info, null);
        setContentView(view);

        tvTitle = view.findViewById(R.id.tv_title);
        wv1 = view.findViewById(R.id.wv1);
        layoutCity = view.findViewById(R.id.optionspicker);
        wheelOptions = new WheelOptions(layoutCity, true);
        btnCommit = view.findViewById(R.id.btn_commit);

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a click that arrives after the window has already gone.
                if (isShowing()) {
                    getValue(type);
                    dismiss();
                }
            }
        });

        // The wheels stop at the first and last item instead of wrapping.
        wv1.setCyclic(false);
        wheelOptions.setCyclic(false);

        mGenderAdapter = new ArrayWheelAdapter<String>(mGenderDatas);
        mAgeAdapter = new ArrayWheelAdapter<String>(mAgeDatas);

        switchText(type);

        // A background drawable is set so that outside taps and the back key can dismiss the
        // focusable window.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void switchText(EditType type) {
        String text = "";
        // Only the branch for the given type makes its picker visible; the other pickers keep
        // their layout visibility.
        switch (type) {
            case TYPE_GENDER:
                text = "性别";
                wv1.setAdapter(mGenderAdapter);
                wv1.setVisibility(View.VISIBLE);
                break;
            case TYPE_AGE:
                text = "年龄";
                wv1.setAdapter(mAgeAdapter);
                wv1.setVisibility(View.VISIBLE);
                break;
            case TYPE_AREA:
                text = "地区";
                layoutCity.setVisibility(View.VISIBLE);
                initJsonData();
                // The third-level data is null, so only two linked wheels are used.
                wheelOptions.setPicker(options1Items, options2Items, null);
                break;
        }

        tvTitle.setText(text);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Reads the wheel's current index from the same list the adapter shows. For example, index 2
     * on the age wheel reports "95后". The area branch covers every type other than gender and age.
     */
    public void getValue(EditType type) {
        if (listener != null) {
            if(type == EditType.TYPE_GENDER){
                listener.onGenderFinish(mGenderDatas.get(wv1.getCurrentItem()));
            }else if(type == EditType.TYPE_AGE){
                listener.onAgeFinish(mAgeDatas.get(wv1.getCurrentItem()));
            }else{
                listener.onAreaFinish(wheelOptions.getFirstText(), wheelOptions.getCurrentText());
            }
        }
    }

    /**
     * Builds options2Items parallel to options1Items: the city list at index i belongs to the
     * province at index i, and the linked wheels rely on this.
     */
    private void initJsonData() {
        String JsonData = Util.getJsonString(mContext, "province.json");
        options1Items = parseData(JsonData);

        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {
                String cityName = options1Items.get(i).getCityList().get(c).getName();
                cityList.add(cityName);
            }
            // Appends rather than replaces, so this must run only once per window. switchText
            // calls it once, from init.
            options2Items.add(cityList);
        }
    }

    /**
     * Converts each element of a JSON array to a JsonEntity with Gson. On a parse error it returns
     * the entities read so far, possibly none, and the wheels then show only those.
     */
    public ArrayList<JsonEntity> parseData(String result) {
        ArrayList<JsonEntity> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonEntity entity = gson.fromJson(data.optJSONObject(i).toString(), JsonEntity.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    public enum EditType{
        TYPE_GENDER, TYPE_AGE, TYPE_AREA
    }

    /**
     * Implemented by the host activity. The area callback reports the province text and the city
     * text.
     */
    public interface OnFinishValueListener {
        void onGenderFinish(String text);
        void onAgeFinish(String text);
        void onAreaFinish(String prov, String city);
    }
}
