/*
 * Full-screen viewer that plays a user's moments one at a time, either a picture or a video, with
 * a row of progress bars, one per moment. The moments arrive through the intent or, if none were
 * passed, from the presenter, which calls setMoments. setMoments builds the bars, shows the first
 * moment through otherVideo and starts a 100 ms timer that fills the bar of the current moment.
 * The left and right taps move currentPosition and call otherVideo again. The VideoView callbacks
 * show or hide the loading state and loop the video. The more-menu callbacks forward to the
 * presenter or open a complaint screen.
 */
package com.welmerel.bild.ui.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.MomentEntity;
import com.welmerel.bild.ui.complaints.ComplaintsActivity;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.popupwindow.ChatDialogFragment;
import com.welmerel.bild.weight.popupwindow.MomentMorePopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 最新动态
 */

public class MomentsActivity extends BaseActivity<MomentsPresenter> implements IMomentsContract.View, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MomentMorePopupWindow.ClearMsgListener {

    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.video_player)
    VideoView videoPlayer;
    @BindView(R.id.img_player)
    ImageView imgPlayer;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.img_more)
    ImageView imgMore;

    /**
     * Moments in display order; setMoments replaces the contents, and currentPosition indexes into
     * this list.
     */
    private List<MomentEntity> momentEntities = new ArrayList<>();
    private int currentPosition; // 当前位置

    /**
     * Holds one bar per moment, in the same order as the list, so the bar for a moment is found at
     * that moment's index.
     */
    private List<ProgressBar> progressBars = new ArrayList<>();
    /**
     * The 100 ms progress timer, disposed in onDestroy.
     */
    private Disposable mTimer;

    /**
     * The list must be Serializable to go into the intent, because it is cast to Serializable
     * here. The keys written here are the ones read back in initEventAndData and getTargetId.
     */
    public static void actionStart(Context context, String id, String name, String header, List<MomentEntity> list) {
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra("targetId", id);
        intent.putExtra("username", name);
        intent.putExtra("avatar", header);
        intent.putExtra("moments", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_moments;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        videoPlayer.setOnCompletionListener(this);
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnInfoListener(this);

        SetImageUtil.loadImage(mContext, getIntent().getStringExtra("avatar"), imgAvatar);
        tvName.setText(getIntent().getStringExtra("username"));

        // A missing or empty list makes the screen load the moments through the presenter;
        // otherwise the passed list is shown without a fetch.
        List<MomentEntity> list = (List<MomentEntity>)getIntent().getSerializableExtra("moments");
        if(Util.listIsEmpty(list)) {
            mPresenter.getMoments();
            mPresenter.readMoment();
        } else {
            setMoments(list);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // From KitKat on, immersive sticky flags hide the status and navigation bars; older
        // versions only get the fullscreen flag. Running this in onStart applies it again each
        // time the screen comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void setMoments(List<MomentEntity> entities) {

        momentEntities.clear();

        momentEntities.addAll(entities);

        // With no moments, no bars are built and no timer starts, so the timer never reads an
        // empty list.
        if (Util.listIsEmpty(momentEntities)) return;

        // Counts down from size to 1 only to run once per moment; the index is not used, so each
        // new bar is appended in order.
        for (int i = momentEntities.size(); i > 0; i--) {

            // 这里，我生成一个 部件
            ProgressBar dynamicProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            dynamicProgressBar.setLayoutParams(params);
            dynamicProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_bg));

            // Margin values are in pixels. The view keeps this same params object, so the margin
            // set after setLayoutParams still applies.
            params.setMarginStart(8);

            dynamicProgressBar.setProgress(0);

            layoutProgress.addView(dynamicProgressBar);
            progressBars.add(dynamicProgressBar);
        }

        // Shows the moment at currentPosition and resets the bars before the timer starts reading
        // them.
        otherVideo();

        // 图片模式时间轴, stopped in onDestroy
        mTimer = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        // Type 1 is timed by ticks, and any other type follows the video position.
                        // For a picture, a tick adds 1 percent, so the bar fills in about 100
                        // ticks, roughly 10 seconds.
                        if (momentEntities.get(currentPosition).getType() == 1) {
                            imgPosition++;
                            progressBars.get(currentPosition).setProgress(imgPosition);
                            // After the bar shows 100, the counter drops to 0, so the next tick
                            // shows 1 and the same picture's bar starts over; the position does
                            // not advance.
                            if (imgPosition > 99) imgPosition = 0;
                        } else {

                            if (videoPlayer.isPlaying()) {
                                // Percent of the video played, e.g. 3000 ms into a 12000 ms clip
                                // gives 3000 * 100 / 12000 = 25.
                                int position = videoPlayer.getCurrentPosition() * 100 / videoPlayer.getDuration();
                                progressBars.get(currentPosition).setProgress(position);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.dispose();
        }
        super.onDestroy();
    }

    @Override
    public String getTargetId() {
        return getIntent().getStringExtra("targetId");
    }

    @Override
    public String getTargetMomentId() {
        // Requires a non-empty list; currentPosition must index an existing moment.
        return momentEntities.get(currentPosition).getId();
    }

    /**
     * Left and right navigation are bounded, so currentPosition never leaves the list. With no
     * moments, the actions on the current one do nothing.
     */
    @OnClick({R.id.img_close, R.id.img_more, R.id.tv_left, R.id.tv_right, R.id.layout_release, R.id.img_to_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_more:
                if (Util.listIsEmpty(momentEntities)) return;
                new MomentMorePopupWindow(mContext, mPresenter.isMyMoment(getTargetId()), this)
                        .setNeedPopupFade(true)
                        .setPopupWindowFullScreen(true)
                        .showPopupWindow();
                break;
            case R.id.tv_left: {
                if (Util.listIsEmpty(momentEntities)) return;
                if (currentPosition == 0) return;
                currentPosition--;
                otherVideo();
                break;
            }
            case R.id.tv_right: {
                if (Util.listIsEmpty(momentEntities)) return;
                if (currentPosition >= momentEntities.size() - 1) return;
                currentPosition++;
                otherVideo();
                break;
            }
            case R.id.img_close:
                finish();
                break;
            case R.id.layout_release:{
                if (Util.listIsEmpty(momentEntities)) return;
                new ChatDialogFragment().showEdit(MomentsActivity.this.getSupportFragmentManager(), "chat", getTargetId(), momentEntities.get(currentPosition).getId(), false, new GsonBuilder().create().toJson(momentEntities.get(currentPosition)));
                break;
            }
            case R.id.img_to_camera:{
                if (Util.listIsEmpty(momentEntities)) return;
                new ChatDialogFragment().showEdit(MomentsActivity.this.getSupportFragmentManager(), "chat", getTargetId(), momentEntities.get(currentPosition).getId(), true, new GsonBuilder().create().toJson(momentEntities.get(currentPosition)));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Tick counter for picture moments, shared between the timer and otherVideo, which resets it.
     */
    private int imgPosition;

    /**
     * Shows the moment at currentPosition: it stops any playing video, marks the earlier bars full
     * and the others empty, fills in the time and text, and then plays the video or loads the
     * picture.
     */
    private void otherVideo() {
        imgPosition = 0;
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }

        for (int i = 0; i < momentEntities.size(); i++) {
            // With 4 moments and currentPosition 2, bars 0 and 1 are set to 100 and bars 2 and 3
            // to 0.
            int progress = i < currentPosition ? 100 : 0;
            progressBars.get(i).setProgress(progress);
        }


        MomentEntity entity = momentEntities.get(currentPosition);

        tvTime.setText(Util.convertToChatTimeStr(entity.getCreatedAt()));
        tvText.setText(entity.getText());


        // Type 2 plays in the VideoView with the loading state shown until buffering reports; any
        // other type hides the player and loads the URL as an image.
        if (entity.getType() == 2) {
            startLoading();
            videoPlayer.setVisibility(View.VISIBLE);
            imgPlayer.setVisibility(View.GONE);
            Uri uri = Uri.parse(entity.getUrl());
            videoPlayer.setVideoURI(uri);
            videoPlayer.start();
        } else {
            videoPlayer.setVisibility(View.GONE);
            imgPlayer.setVisibility(View.VISIBLE);
            SetImageUtil.loadImage(
                    this, entity.getUrl(), imgPlayer);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The first buffering update after preparation ends the loading state.
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            int duration;
            int videoPosition;

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                endLoading();
                videoPosition = videoPlayer.getCurrentPosition();
                duration = videoPlayer.getDuration();
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Starting again on completion makes a video loop until the user moves to another moment.
        videoPlayer.start();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start shows the loading state, and any other info event hides it; returning
        // false leaves the event unhandled.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            startLoading();
        } else {
            endLoading();
        }
        return false;
    }

    @Override
    public void onComplaintListener() {
        // Opens a complaint about the target user, passing null and 1 as the other two arguments.
        ComplaintsActivity.actionStart(mContext, this.getTargetId(), null, 1);
    }

    @Override
    public void onDelListener() {
        // Delete and private are both ignored when no moment is loaded.
        if (!Util.listIsEmpty(momentEntities)) {
            mPresenter.delMoment();
        }
    }

    @Override
    public void onPrivateListener() {
        if (!Util.listIsEmpty(momentEntities)) {
            mPresenter.privateMoment();
        }
    }
}
