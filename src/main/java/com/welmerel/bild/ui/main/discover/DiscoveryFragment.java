/*
 * Shows the signed-in user's profile card (name, avatar, gender icon, age and city, motto) and an
 * unread badge, and sends taps to other screens. initEventAndData sets up the status bar,
 * registers with EventBus, sets up pull-to-refresh and asks the presenter for the profile. The
 * presenter answers with setMyInfo, which caches the PersonEntity that the click handlers read,
 * and with endLoading, which stops the refresh spinner. A MessageEvent with one set message
 * fetches the profile again, and the EventBus registration is undone in onDestroyView.
 */
package com.welmerel.bild.ui.main.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseFragment;
import com.welmerel.bild.model.entity.Images;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.model.event.MessageEvent;
import com.welmerel.bild.ui.contacts.ContactsActivity;
import com.welmerel.bild.ui.edituser.EditUserActivity;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.ui.moment.MomentsActivity;
import com.welmerel.bild.ui.setting.SettingActivity;
import com.welmerel.bild.util.SetDataUtil;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.util.StatusBarUtil;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.WhiteRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscoveryFragment extends BaseFragment<DiscoveryPresenter> implements IDisCoveryContract.View {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_age_area)
    TextView tvAgeArea;
    @BindView(R.id.tv_motto)
    TextView tvMotto;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.status_bar_view)
    View statusBar;
    @BindView(R.id.tv_unread)
    TextView tvUnRead;

    /**
     * Stays null until the first setMyInfo. Until then the avatar tap fetches the profile again,
     * and the info and moments taps do nothing.
     */
    private PersonEntity mPersonEntity;
    /**
     * Last count given to setTvUnRead, passed on to ContactsActivity when that screen opens.
     */
    private int unReadSize;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(R.id.status_bar_view)
                .transparentStatusBar()
                .init();
        // The placeholder view takes the real status bar height so that content starts below the
        // transparent status bar.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        statusBar.setLayoutParams(layoutParams);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // setup from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        layoutRefresh.setRefreshHeader(new WhiteRefreshHeader(getContext()));
        // Only pull-down refresh is used here, so load-more is switched off.
        layoutRefresh.setEnableLoadMore(false);
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down refresh fetches the profile again, and endLoading stops the spinner
                // when the answer comes.
                mPresenter.getMyInfo();
            }
        });
        mPresenter.getMyInfo();
    }

    @OnClick({R.id.img_avatar, R.id.layout_myinfo, R.id.layout_juyixia, R.id.layout_beibao, R.id.layout_setting,
            R.id.iv_back_titlebar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titlebar: //回声
                // The echo action exists only when the host is a HomeActivity; in any other host
                // the tap is ignored.
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).toEcho();
                }
                break;
            case R.id.img_avatar:  // 头像
                // With no profile loaded there is no avatar link to show, so the tap retries the
                // fetch instead.
                if (mPersonEntity == null) {
                    mPresenter.getMyInfo();
                    break;
                }
                if (getActivity() instanceof HomeActivity) {
                    // Builds a one-item list holding the avatar link and opens HomeActivity's
                    // image viewer anchored on the tapped view.
                    List<Images> list = new ArrayList<>();
                    Images images = new Images();
                    images.setLink(mPersonEntity.getAvatar());
                    list.add(images);
                    ((HomeActivity) getActivity()).vImageWatcher.show((ImageView) view, Arrays.asList(imgAvatar), list);
                }
                break;
            case R.id.layout_myinfo:  // 我的信息
                if (mPersonEntity != null) {
                    EditUserActivity.actionStart(mContext, mPersonEntity);
                }
                break;
            case R.id.layout_juyixia:  // 时刻
                if (mPersonEntity == null) {
                    break;
                }
                // An empty moments list shows a toast instead of opening the moments screen.
                if (Util.listIsEmpty(mPersonEntity.getMoments())) {
                    ToastUtil.show("你的时刻相册是空的");
                } else {
                    MomentsActivity.actionStart(getActivity(), mPersonEntity.getId(), mPersonEntity.getName(), mPersonEntity.getAvatar(), mPersonEntity.getMoments());
                }
                break;
            case R.id.layout_beibao:  // 人脉
                // Needs no profile, since only the cached unread count is passed.
                ContactsActivity.actionStart(getActivity(), unReadSize);
                break;
            case R.id.layout_setting:  // 设置
                // Unlike the other profile taps, this one opens settings even while mPersonEntity
                // is still null.
                SettingActivity.actionStart(mContext, mPersonEntity);
                break;
        }
    }

    /**
     * Called from outside the contract. A count of 0 hides the badge, and 3 shows "3".
     */
    public void setTvUnRead(int unReadSize) {
        this.unReadSize = unReadSize;
        tvUnRead.setText("" + unReadSize);
        tvUnRead.setVisibility(unReadSize == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void endLoading() {
        // The base class handles loading first, then the pull-down spinner stops. This runs after
        // a fetch and also when there is no network.
        super.endLoading();
        layoutRefresh.finishRefresh();
    }

    /**
     * Only a message equal to this one string triggers a fresh fetch; any other message is
     * ignored.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals("com.welmerel.bild.broadcast.UNSER_INFO_CHANGED")) {
            mPresenter.getMyInfo();
        }
    }

    /**
     * Caches the entity for the click handlers before filling the views.
     */
    @Override
    public void setMyInfo(PersonEntity personEntity) {
        mPersonEntity = personEntity;
        SetDataUtil.setTextViewData(tvName, personEntity.getName());
        SetImageUtil.loadImage(mContext, personEntity.getAvatar(), imgAvatar, 68);
        // A gender of 1 shows the man icon; any other value shows the woman icon.
        imgSex.setImageResource(personEntity.getGender() == 1 ? R.drawable.night_icon_person_man : R.drawable.night_icon_person_woman);
        // If both age and city are empty the line is hidden. If one is empty only the other shows,
        // and with both present they are joined by two spaces, a middle dot and two spaces.
        if (Util.strIsEmpty(personEntity.getAge()) && Util.strIsEmpty(personEntity.getCity())) {
            tvAgeArea.setVisibility(View.GONE);
        } else {
            tvAgeArea.setVisibility(View.VISIBLE);
            if (Util.strIsEmpty(personEntity.getAge())) {
                tvAgeArea.setText(personEntity.getCity());
            } else if (Util.strIsEmpty(personEntity.getCity())) {
                tvAgeArea.setText(personEntity.getAge());
            } else {
                tvAgeArea.setText(personEntity.getAge() + "  ·  " + personEntity.getCity());
            }
        }
        tvMotto.setText(personEntity.getMotto());
    }

    /**
     * Unregistering here matches the register call in initEventAndData, so no events reach the
     * fragment once its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
