/*
 * Settings screen that shows the user's name and avatar from the presenter and sends taps to the
 * edit-profile, account, shielding, feedback and about screens. actionStart stores the profile
 * entity in the launching intent under "editentity", and the edit-info tap reads it back under the
 * same key. Clearing the cache first asks for external-storage write permission. Once granted, it
 * resets presenter state, then deletes Glide's disk cache and the app cache directory on a worker
 * thread. It reports completion through mHandler on the main thread.
 */
package com.welmerel.bild.ui.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welmerel.bild.Constants;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.ui.about.AboutActivity;
import com.welmerel.bild.ui.account.AccountActivity;
import com.welmerel.bild.ui.edituser.EditUserActivity;
import com.welmerel.bild.ui.feedback.FeedbackActivity;
import com.welmerel.bild.ui.shielding.ShieldingActivity;
import com.welmerel.bild.util.DataCleanManager;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import permison.PermissonUtil;
import permison.listener.PermissionListener;

public class SettingActivity extends BaseActivity<SettingPresenter> implements ISettingContract.View {

    @BindView(R.id.tv_title_titlebar)
    TextView tvTitleTitlebar;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Message code sent when cache clearing finishes; mHandler shows the same toast for any
     * message, so the value itself is never checked.
     */
    private final int CLEAN_CACHE_SUCCESS = 0;


    public static void actionStart(Context context, PersonEntity entity) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("editentity", entity);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEventAndData() {
        tvTitleTitlebar.setText("设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in initEventAndData, so the name and avatar are
        // read from the presenter again each time the screen returns to the foreground.
        tvName.setText(mPresenter.getUserName());
        SetImageUtil.loadImage(mContext, mPresenter.getUserAvatar(), ivAvatar, 40);
    }

    @OnClick(R.id.iv_back_titlebar)
    public void onIvBackTitlebarClicked() {
        finish();
    }


    @OnClick(R.id.layout_editinfo)
    public void onLayoutEditinfoClicked() {
        // Null when the activity was started without actionStart's extra; in that case the tap
        // does nothing.
        PersonEntity serializableExtra = (PersonEntity) getIntent().getSerializableExtra("editentity");
        if (serializableExtra != null)
            EditUserActivity.actionStart(mContext, serializableExtra);
    }


    /**
     * A btn_shield click runs this empty handler and then onBtnShieldingClicked, which does the
     * navigation.
     */
    @OnClick(R.id.btn_shield)
    public void onBtnShieldClicked() {
        //屏蔽设置
    }

    @OnClick(R.id.btn_account)
    public void onBtnAccountClicked() {
        AccountActivity.actionStart(mContext);
    }

    @OnClick(R.id.btn_cache_clear)
    public void onBtnCacheClearClicked() {
        //这里是清除 手机存储的文件夹
        PermissonUtil.checkPermission(this, new PermissionListener() {
            @Override
            public void havePermission() {
                // Presenter state is reset synchronously in this callback, before the background
                // file deletion starts.
                mPresenter.clearPublishVoice();
                cleanCache();

            }

            @Override
            public void requestPermissionFail() {
                ToastUtil.show("获取读写手机存储权限失败");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    @OnClick(R.id.btn_feedback)
    public void onBtnFeedbackClicked() {
        FeedbackActivity.actionStart(mContext);
    }

    @OnClick(R.id.btn_about)
    public void onBtnAboutClicked() {
        AboutActivity.actionStart(mContext);
    }

    @OnClick(R.id.btn_shield)
    public void onBtnShieldingClicked() {
        ShieldingActivity.actionStart(mContext);
    }

    private void cleanCache() {
        try {
            // Glide's clearDiskCache must not run on the main thread, so it and the directory
            // deletion run together on a new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(SettingActivity.this).clearDiskCache();
                    DataCleanManager.deleteFilesByDirectory(new File(Constants.CACHE_DIR));
                    // The worker thread cannot show UI, so completion is posted to mHandler, which
                    // shows the toast.
                    mHandler.sendEmptyMessage(CLEAN_CACHE_SUCCESS);
                }
            }).start();
        } catch (Exception e) {
            // Covers only creating and starting the thread; an exception thrown inside run happens
            // on the worker thread and does not reach this catch.
            e.printStackTrace();
        }
    }


    /**
     * Created during field initialization on the thread that constructs the activity, the main
     * thread, so the no-argument Handler delivers messages on the main looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.show(getString(R.string.bt_clean_cache_success));
        }
    };

}
