/*
 * Shows a country code list grouped by first letter and hands the tapped entry's code back to the
 * caller as an activity result. initEventAndData sets up the list, then registers a load callback
 * with the CountryCodeUtil singleton before starting a thread that loads the data. The callback
 * copies the results into the three list fields and posts PREPARED_DONE. The handler then runs
 * fillDatas, which feeds the adapter, the group headers and the index bar from those shared
 * fields. allIndexs and allHeaderIndex are read as parallel lists.
 */
package com.welmerel.bild.ui.login.countryCode;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.CountryCodeEntity;
import com.welmerel.bild.ui.adapter.CountryCodeAdapter;
import com.welmerel.bild.util.CountryCodeUtil;
import com.welmerel.bild.util.LogUtil;
import com.welmerel.bild.weight.IndexBar;
import com.welmerel.bild.weight.IndexLayout;
import com.welmerel.bild.weight.recycleview.group.GroupItem;
import com.welmerel.bild.weight.recycleview.group.GroupItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeActivity extends BaseActivity<CountryCodePresenter> implements ICountryCodeContract.View, View.OnClickListener {

    @BindView(R.id.btn_close_x)
    ImageView btClose;
    @BindView(R.id.rv_country_list)
    RecyclerView mRecyclerView;
    /**
     * Rows in adapter order. Both the selection callback and the index-bar lookup index into it,
     * so it must match what the adapter shows.
     */
    private ArrayList<CountryCodeEntity> allDatas = new ArrayList<>();
    /**
     * Adapter position of each group header. Entry i belongs to the letter at allIndexs.get(i).
     */
    private ArrayList<Integer> allHeaderIndex = new ArrayList<>();
    private ArrayList<String> allIndexs = new ArrayList<>();
    private LinearLayoutManager manager;
    private CountryCodeAdapter adapter;
    public final static int PREPARED_DONE = 1;
    /**
     * Created while the activity is built on the UI thread and given no Looper, so it binds to
     * that thread's looper. handleMessage, and so fillDatas, runs there even if the load callback
     * fires on the loader thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PREPARED_DONE) {
                fillDatas();
            }
        }
    };

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_countrycode;
    }

    @Override
    protected void initEventAndData() {
        btClose.setOnClickListener(this);
        manager = new LinearLayoutManager(this);
        adapter = new CountryCodeAdapter(this);
        // The selected index goes straight into allDatas, which relies on the adapter listing
        // allDatas in the same order. The chosen code goes back in the "countryCode" extra with
        // result code 1006, and the screen closes.
        adapter.configSelectedCall(new CountryCodeAdapter.DidSelectedCall() {
            @Override
            public void selectedIndex(int index) {
                CountryCodeEntity data = allDatas.get(index);
                Intent intent = new Intent();
                intent.putExtra("countryCode", data.getCountryCode());
                setResult(1006, intent);
                finish();
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        // Registered before the loader thread starts, so the callback is in place when the data
        // arrives. It only copies lists and posts a message, and leaves all view work to fillDatas
        // on the handler's thread.
        CountryCodeUtil.getInstance().configResult(new CountryCodeUtil.LoadedDatasCall() {
            @Override
            public void loadedDatas(ArrayList<String> allIndexs, ArrayList<CountryCodeEntity> datas, ArrayList<Integer> headerIndexes) {
                // Each list is cleared and then refilled, which replaces earlier contents rather
                // than appending to them.
                allDatas.clear();
                allDatas.addAll(datas);

                allHeaderIndex.clear();
                allHeaderIndex.addAll(headerIndexes);

                CountryCodeActivity.this.allIndexs.clear();
                CountryCodeActivity.this.allIndexs.addAll(allIndexs);

                Message message = new Message();
                message.what = PREPARED_DONE;
                handler.sendMessage(message);
                LogUtil.d("数量" + allDatas.size() + " " + CountryCodeActivity.this.allIndexs.size() + " " + headerIndexes.size());
            }
        });

        Context context = this;
        // Loading runs off the UI thread, and its results come back only through the callback
        // registered above.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CountryCodeUtil.getInstance().loadDatas(context);
            }
        }).start();
    }

    /**
     * Runs once for each PREPARED_DONE message, after the fields already hold the loaded lists.
     */
    private void fillDatas() {
        adapter.addDatas(allDatas);
        final View headerView = LayoutInflater.from(this).inflate(R.layout.layout_group_cyclerview_header, null);
        mRecyclerView.addItemDecoration(new GroupItemDecoration(this, headerView, new GroupItemDecoration.DecorationCallback() {
            @Override
            public void setGroup(List<GroupItem> groupReportBeans) {
                // Pairs allIndexs.get(i) with allHeaderIndex.get(i), so the header list must be at
                // least as long as the letter list. For example, letters [A, B] with header
                // indexes [0, 12] put an A header above row 0 and a B header above row 12.
                for (int i = 0; i < allIndexs.size(); i++) {
                    int position = allHeaderIndex.get(i);
                    GroupItem cate = new GroupItem(position);
                    cate.setData("name", allIndexs.get(i));
                    groupReportBeans.add(cate);
                }
            }

            @Override
            public void buildGroupView(View view, GroupItem groupReportBean) {
                TextView tv = view.findViewById(R.id.tv_header_title);
                // Reads back the "name" value stored in setGroup.
                String name = groupReportBean.getData("name").toString();
                tv.setText(name);
            }
        }));

        IndexLayout indexLayout = findViewById(R.id.lt_country_index);
        indexLayout.setIndexBarHeightRatio(0.75f);
        indexLayout.getIndexBar().setIndexsList(allIndexs);
        indexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
            @Override
            public void indexChanged(String index) {
                // Scans linearly for the first row whose first character equals the tapped letter.
                // With no match, targetIndex stays 0 and the list jumps to the top. If the first C
                // row is at 25, position 25 is scrolled to the top with offset 0.
                int targetIndex = 0;
                for (int i = 0; i < allDatas.size(); i++) {
                    CountryCodeEntity entity = allDatas.get(i);
                    if (entity.getFirstChar() != null && entity.getFirstChar().equals(index)) {
                        targetIndex = i;
                        break;
                    }
                }

                manager.scrollToPositionWithOffset(targetIndex, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled; any other view does nothing.
        int id = v.getId();
        if (id == R.id.btn_close_x) {
            finish();
        }
    }
}
