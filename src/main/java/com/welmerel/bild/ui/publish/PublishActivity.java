/*
 * Holds the post being composed in fields rather than in the entity: the image path list, the
 * voice path and seconds, the video path and seconds, and two label lists, with mCategory choosing
 * which of them count. initEventAndData picks the start state from the intent or from a stored
 * draft. setCategory keeps the visible form in step with mCategory, and the picker, recorder and
 * label screens feed their results back through onActivityResult. Only next turns the fields into
 * a PublishTopicEntity, copying just the part for the current category. A single MediaPlayer at a
 * time plays the voice clip, and onPause and next always release it.
 */
package com.welmerel.bild.ui.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.model.entity.AudioEntity;
import com.welmerel.bild.model.entity.Images;
import com.welmerel.bild.model.entity.LabelEntity;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.ui.adapter.GridImageAdapter;
import com.welmerel.bild.ui.adapter.PublishLabelAdapter;
import com.welmerel.bild.ui.label.LabelSelectActivity;
import com.welmerel.bild.ui.play.RecodePlayActivity;
import com.welmerel.bild.ui.recode.RecordActivity;
import com.welmerel.bild.ui.sendway.SendWayActivity;
import com.welmerel.bild.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Composes a PublishTopicEntity: category 1 is text with up to 9 images, 2 the recorded voice the
 * screen was started with, 3 a video shot through RecordActivity. Text and topic labels go with
 * every category. "Next" hands the entity to SendWayActivity, which saves it, posts it to the
 * echo page and then closes this screen.
 */
public class PublishActivity extends BaseActivity<PublishPresenter> implements IPublishContract.View, View.OnClickListener {
    /**
     * LabelSelectActivity always starts itself for this request code.
     */
    private static final int REQUEST_LABEL = 1001;
    /**
     * Request code for RecordActivity. Its result is handled before the RESULT_OK check in
     * onActivityResult, because a cancelled shot can close this screen.
     */
    private static final int REQUEST_RECORD = 1002;
    /**
     * Cap on images per post, applied to the picker's selection count, to picker results and to
     * draft images.
     */
    private static final int MAX_IMAGES = 9;

    private EditText etContent;
    private RecyclerView listImages;
    private View layoutVoice;
    private ImageView imgVoicePlay;
    private TextView tvVoiceSecond;
    private View layoutVideo;
    private ImageView imgVideoThumb;
    private View imgVideoPlay;
    private View imgVideoDelete;
    private View tvVideoEmpty;
    private TextView tvLabel;

    private GridImageAdapter mImageAdapter;
    private PublishLabelAdapter mLabelAdapter;
    /**
     * Cleared and refilled in place, never replaced, since this is the list handed to
     * mImageAdapter. Images stay here while another category is shown and are sent only for
     * category 1.
     */
    private final List<String> mImagePaths = new ArrayList<>();
    /**
     * Labels picked on this screen (shown by name). mLabelIds is what is sent; after reopening a
     * draft only the ids are known.
     */
    private final List<LabelEntity> mLabels = new ArrayList<>();
    private final List<Integer> mLabelIds = new ArrayList<>();
    /**
     * 1, 2 or 3 as in the class comment; next reads it to decide which checks run and which fields
     * go into the entity.
     */
    private int mCategory = 1;
    private String mVoicePath;
    private int mVoiceSecond;
    private String mVideoPath;
    private int mVideoSecond;
    /**
     * Non-null exactly while a voice clip is loaded for playback; toggleVoice uses it as the
     * playing flag.
     */
    private MediaPlayer mPlayer;

    /**
     * isShot opens the recorder at once (category 3); isAudio with an audioEntity publishes that
     * recording (category 2); otherwise a saved draft is reopened if there is one, else the text
     * and image form starts empty.
     */
    public static void actionStart(Activity activity, boolean isShot, boolean isAudio, AudioEntity audioEntity) {
        // These extra keys are read back in initEventAndData and onActivityResult and must match
        // there.
        Intent intent = new Intent(activity, PublishActivity.class);
        intent.putExtra("isShot", isShot);
        intent.putExtra("isAudio", isAudio);
        intent.putExtra("audioEntity", audioEntity);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        etContent = findViewById(R.id.et_publish_content);
        listImages = findViewById(R.id.list_publish_images);
        layoutVoice = findViewById(R.id.layout_publish_voice);
        imgVoicePlay = findViewById(R.id.img_publish_voice_play);
        tvVoiceSecond = findViewById(R.id.tv_publish_voice_second);
        layoutVideo = findViewById(R.id.layout_publish_video);
        imgVideoThumb = findViewById(R.id.img_publish_video_thumb);
        imgVideoPlay = findViewById(R.id.img_publish_video_play);
        imgVideoDelete = findViewById(R.id.img_publish_video_delete);
        tvVideoEmpty = findViewById(R.id.tv_publish_video_empty);
        tvLabel = findViewById(R.id.tv_publish_label);
        RecyclerView listLabel = findViewById(R.id.list_publish_label);
        findViewById(R.id.iv_back_titlebar).setOnClickListener(this);
        findViewById(R.id.tv_right_titlebar).setOnClickListener(this);
        tvLabel.setOnClickListener(this);
        imgVoicePlay.setOnClickListener(this);
        findViewById(R.id.img_publish_voice_delete).setOnClickListener(this);
        layoutVideo.setOnClickListener(this);
        imgVideoDelete.setOnClickListener(this);

        mImageAdapter = new GridImageAdapter(this, this::pickImages, position -> {
            // Positions outside the list are ignored, so a tap that reports a stale index removes
            // nothing.
            if (position >= 0 && position < mImagePaths.size()) {
                mImagePaths.remove(position);
                // Rebinds every tile, so each delete button holds its current position again.
                mImageAdapter.notifyDataSetChanged();
            }
        });
        mImageAdapter.setSelectMax(MAX_IMAGES);
        mImageAdapter.setList(mImagePaths);
        // Three images per row.
        listImages.setLayoutManager(new GridLayoutManager(this, 3));
        listImages.setNestedScrollingEnabled(false);
        listImages.setAdapter(mImageAdapter);

        FlexboxLayoutManager labelManager = new FlexboxLayoutManager(this);
        labelManager.setFlexDirection(FlexDirection.ROW);
        labelManager.setFlexWrap(FlexWrap.WRAP);
        listLabel.setLayoutManager(labelManager);
        listLabel.setNestedScrollingEnabled(false);
        mLabelAdapter = new PublishLabelAdapter(mLabels);
        listLabel.setAdapter(mLabelAdapter);
        // Tapping any shown label reopens the label screen, the same as tapping the label row.
        mLabelAdapter.setOnItemClickListener((adapter, view, position) -> openLabels());

        AudioEntity audio = (AudioEntity) getIntent().getSerializableExtra("audioEntity");
        // The voice clip wins over isShot. isAudio with an entity whose voice URL is empty falls
        // through to the isShot check and then to the draft.
        if (getIntent().getBooleanExtra("isAudio", false) && audio != null && !TextUtils.isEmpty(audio.getVoice_url())) {
            mVoicePath = audio.getVoice_url();
            mVoiceSecond = audio.getSecond();
            setCategory(2);
        } else if (getIntent().getBooleanExtra("isShot", false)) {
            // Category 3 is set before the recorder opens, so the empty video tile sits behind it.
            setCategory(3);
            RecordActivity.actionStartForResult(this, REQUEST_RECORD);
        } else {
            // The draft is looked at only when the screen was started neither for a voice clip nor
            // for shooting.
            PublishTopicEntity draft = mPresenter.getPublishVoice();
            if (draft != null) {
                applyDraft(draft);
            } else {
                setCategory(1);
            }
        }
        // Runs after any draft has filled mLabelIds, so a reopened draft shows its label count.
        updateLabelRow();
    }

    /**
     * Refills the form from a saved draft, e.g. one whose sending failed.
     */
    private void applyDraft(PublishTopicEntity draft) {
        etContent.setText(draft.getText());
        // Draft images are taken whatever the category and capped at MAX_IMAGES; entries that are
        // null or have no link are skipped.
        if (draft.getLocalImgs() != null) {
            for (Images img : draft.getLocalImgs()) {
                if (img != null && !TextUtils.isEmpty(img.getLink()) && mImagePaths.size() < MAX_IMAGES) {
                    mImagePaths.add(img.getLink());
                }
            }
        }
        if (draft.getTopic_label_ids() != null) {
            // Only ids come from a draft; mLabels stays empty until labels are picked again.
            mLabelIds.addAll(draft.getTopic_label_ids());
        }
        int category = draft.getCategory();
        // A voice or video draft whose local path is empty falls back to category 1. For example,
        // category 3 with no local_video_url opens as text and images.
        if (category == 2 && !TextUtils.isEmpty(draft.getLocal_voice_url())) {
            mVoicePath = draft.getLocal_voice_url();
            mVoiceSecond = draft.getSecond();
        } else if (category == 3 && !TextUtils.isEmpty(draft.getLocal_video_url())) {
            mVideoPath = draft.getLocal_video_url();
            mVideoSecond = draft.getSecond();
        } else {
            category = 1;
        }
        setCategory(category);
    }

    /**
     * Shows the part of the form that belongs to the category: the image grid for 1, the voice
     * row for 2, the video tile for 3.
     */
    private void setCategory(int category) {
        mCategory = category;
        listImages.setVisibility(category == 1 ? View.VISIBLE : View.GONE);
        // The grid is redrawn when it becomes visible, because its list may have changed while it
        // was hidden, as when a draft added images.
        if (category == 1) {
            mImageAdapter.notifyDataSetChanged();
        }
        layoutVoice.setVisibility(category == 2 ? View.VISIBLE : View.GONE);
        // The seconds text is set for every category, so it is already right when the voice row
        // shows.
        tvVoiceSecond.setText(getString(R.string.ui_publish_voice_second, mVoiceSecond));
        layoutVideo.setVisibility(category == 3 ? View.VISIBLE : View.GONE);
        // The video tile has two states: with a path it shows the thumbnail, play and delete;
        // without one it shows only the empty prompt that opens the recorder.
        boolean hasVideo = !TextUtils.isEmpty(mVideoPath);
        imgVideoThumb.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        imgVideoPlay.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        imgVideoDelete.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        tvVideoEmpty.setVisibility(hasVideo ? View.GONE : View.VISIBLE);
        if (category == 3 && hasVideo) {
            // Glide takes the first frame of a local video file as its thumbnail.
            Glide.with(this).load(new File(mVideoPath)).centerCrop().into(imgVideoThumb);
        }
    }

    private void updateLabelRow() {
        // A count is shown only when ids are known without names, as with three ids from a draft.
        // Once labels are picked, the list shows their names and the row keeps its plain text.
        if (!mLabelIds.isEmpty() && mLabels.isEmpty()) {
            tvLabel.setText(getString(R.string.ui_publish_label_count, mLabelIds.size()));
        } else {
            tvLabel.setText(R.string.ui_publish_label);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_titlebar:
                finish();
                break;
            case R.id.tv_right_titlebar:
                next();
                break;
            case R.id.tv_publish_label:
                openLabels();
                break;
            case R.id.img_publish_voice_play:
                toggleVoice();
                break;
            case R.id.img_publish_voice_delete:
                // Without its recording the post falls back to text and images.
                stopVoice();
                // The player is released above before the path is dropped, so no clip keeps
                // playing.
                mVoicePath = null;
                mVoiceSecond = 0;
                setCategory(1);
                break;
            case R.id.layout_publish_video:
                // With no video the tile opens the recorder; with one it plays it full screen.
                if (TextUtils.isEmpty(mVideoPath)) {
                    RecordActivity.actionStartForResult(this, REQUEST_RECORD);
                } else {
                    RecodePlayActivity.actionStart(this, mVideoPath);
                }
                break;
            case R.id.img_publish_video_delete:
                // Dropping the video returns to category 1, where any images kept in mImagePaths
                // show again.
                mVideoPath = null;
                mVideoSecond = 0;
                setCategory(1);
                break;
        }
    }

    private void openLabels() {
        // The current ids go as a new ArrayList; mLabelIds itself changes only when the label
        // result arrives.
        LabelSelectActivity.actionStart(this, new ArrayList<>(mLabelIds));
    }

    private void pickImages() {
        // The picker may return only as many images as there is room for; for example, 4 already
        // chosen leaves room for 5. Its result comes back under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.INSTANCE)
                .maxSelectNum(MAX_IMAGES - mImagePaths.size())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .isGif(false)
                .openClickSound(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * A file path for the upload: the compressed copy if there is one, else the app-private copy
     * made on Android 10+, else the original.
     */
    private static String filePath(LocalMedia media) {
        // Each step also needs a non-empty path; for example, a compressed item whose compress
        // path is empty falls through to the next source.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    private void toggleVoice() {
        // A tap while a clip is loaded stops it instead of restarting it.
        if (mPlayer != null) {
            stopVoice();
            return;
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mVoicePath);
            // Playback that reaches the end releases the player and resets the icon, so the next
            // tap starts from the beginning.
            mPlayer.setOnCompletionListener(mp -> stopVoice());
            // prepare is synchronous, so start runs only on a fully prepared player.
            mPlayer.prepare();
            mPlayer.start();
            imgVoicePlay.setImageResource(R.drawable.bild_ic_pause);
        } catch (Exception e) {
            // Any failure in setting up or starting releases the half-built player and restores
            // the play icon before the toast.
            stopVoice();
            ToastUtil.show("语音播放失败");
        }
    }

    private void stopVoice() {
        if (mPlayer != null) {
            // stop can throw when the player never got past setup, as after a failed
            // setDataSource; release must still run.
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
        if (imgVoicePlay != null) {
            imgVoicePlay.setImageResource(R.drawable.bild_ic_play);
        }
    }

    /**
     * Checks that the category has its content, builds the entity and opens the send-way screen.
     * Image paths go in localImgs; the echo page uploads them and fills images.
     */
    private void next() {
        String text = etContent.getText().toString().trim();
        // Text is trimmed first, so a category 1 post of only spaces and no images is refused.
        // Category 2 needs no check: it is entered only with a non-empty voice path and drops to 1
        // when the voice is deleted.
        if (mCategory == 1 && text.isEmpty() && mImagePaths.isEmpty()) {
            ToastUtil.show("说点什么或添加图片吧");
            return;
        }
        if (mCategory == 3 && TextUtils.isEmpty(mVideoPath)) {
            ToastUtil.show("请先拍摄视频");
            return;
        }
        // Any clip still playing is released before the next screen opens.
        stopVoice();
        PublishTopicEntity entity = new PublishTopicEntity();
        entity.setCategory(mCategory);
        entity.setText(text);
        // Only the current category's media is copied; for example, images left in the list during
        // a video post are not sent.
        if (mCategory == 1 && !mImagePaths.isEmpty()) {
            List<Images> images = new ArrayList<>();
            for (String path : mImagePaths) {
                Images img = new Images();
                img.setLink(path);
                images.add(img);
            }
            entity.setLocalImgs(images);
        } else if (mCategory == 2) {
            entity.setLocal_voice_url(mVoicePath);
            entity.setSecond(mVoiceSecond);
        } else if (mCategory == 3) {
            entity.setLocal_video_url(mVideoPath);
            entity.setSecond(mVideoSecond);
        }
        if (!mLabelIds.isEmpty()) {
            // A fresh list, so the entity never shares mLabelIds; when no labels are picked the
            // field is left unset.
            entity.setTopic_label_ids(new ArrayList<>(mLabelIds));
        }
        SendWayActivity.actionStart(mContext, entity);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD) {
            // A successful shot replaces any earlier path and shows the video tile.
            if (resultCode == RESULT_OK && data != null) {
                mVideoPath = data.getStringExtra(RecordActivity.EXTRA_VIDEO_PATH);
                mVideoSecond = data.getIntExtra(RecordActivity.EXTRA_SECOND, 0);
                setCategory(3);
            } else if (TextUtils.isEmpty(mVideoPath) && getIntent().getBooleanExtra("isShot", false)) {
                // Started only to shoot, and nothing was shot.
                finish();
            }
            // Returns so a recorder result never reaches the picker and label branches.
            return;
        }
        // Picker and label results are used only when RESULT_OK comes with data; a cancel leaves
        // the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (medias != null) {
                for (LocalMedia media : medias) {
                    String path = filePath(media);
                    // The cap is applied again here; for example, with 8 images present and 3
                    // returned, only the first is added.
                    if (!TextUtils.isEmpty(path) && mImagePaths.size() < MAX_IMAGES) {
                        mImagePaths.add(path);
                    }
                }
            }
            mImageAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_LABEL) {
            List<LabelEntity> labels = (List<LabelEntity>) data.getSerializableExtra("intent_topic_label_select");
            // Both lists are replaced wholesale by the returned selection, and mLabels is refilled
            // in place because it is the list the label adapter was built with. A null selection
            // clears all labels.
            mLabels.clear();
            mLabelIds.clear();
            if (labels != null) {
                for (LabelEntity label : labels) {
                    mLabels.add(label);
                    mLabelIds.add(label.getId());
                }
            }
            mLabelAdapter.notifyDataSetChanged();
            // With names now known, the row goes back to its plain text.
            updateLabelRow();
        }
    }

    @Override
    protected void onPause() {
        // Leaving the screen, including for the send-way or player screens, always releases the
        // voice player.
        super.onPause();
        stopVoice();
    }

    /**
     * Glide loader for the picker's grid and preview; the picker shows no thumbnails without one.
     */
    private static final class GlideImageEngine implements ImageEngine {
        /**
         * One shared instance, as it keeps no state.
         */
        static final GlideImageEngine INSTANCE = new GlideImageEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers load as 180 by 180 center-cropped bitmaps.
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadAsGifImage(Context context, String url, ImageView imageView) {
            Glide.with(context).asGif().load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Grid cells load at 200 by 200, center-cropped, instead of full size.
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }
    }
}
