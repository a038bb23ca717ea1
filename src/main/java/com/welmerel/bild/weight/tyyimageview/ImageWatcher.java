/*
 * Overlays a black full-screen pager that shows a list of Images loaded with Glide, with a
 * page/total indicator at the bottom. show copies the list, picks the start page, attaches the
 * view to the activity content if needed and fades it in. dismiss fades it out, then at the end
 * hides it and empties the list so the pager drops its pages. isShowing, the back-key handling and
 * dismiss's guard all go by visibility, which stays VISIBLE throughout the fade out.
 */
package com.welmerel.bild.weight.tyyimageview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.welmerel.bild.model.entity.Images;
import com.welmerel.bild.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer laid over the activity content. show(...) opens it on the tapped
 * image; the user swipes between the images, and a tap or the back key closes it. When it has no
 * parent yet, it adds itself to the activity's content view on the first show.
 */
public class ImageWatcher extends FrameLayout {
    /**
     * Duration of both fades, in milliseconds.
     */
    private static final long FADE_MS = 200;

    private final ViewPager mPager;
    private final TextView mIndicator;
    /**
     * Backs the pager; it is replaced on every show and cleared when a close finishes.
     */
    private final List<Images> mImages = new ArrayList<>();
    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new ImageView, and a tap on it closes the viewer.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(image).load(mImages.get(position).getLink()).into(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ImageView image = (ImageView) object;
            // Clearing the Glide request stops a pending load from writing into a page that has
            // left the pager.
            Glide.with(image).clear(image);
            container.removeView(image);
        }

        // Returning POSITION_NONE makes notifyDataSetChanged destroy every existing page,
        // including when dismiss empties the list.
        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt for every show().
            return POSITION_NONE;
        }
    };

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageWatcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        // Hidden until show. Clickable so touches over the viewer never reach the views beneath
        // it, and focusable in touch mode so requestFocus in show can route key events here.
        setVisibility(GONE);
        setClickable(true);
        setFocusableInTouchMode(true);

        mPager = new ViewPager(context);
        mPager.setAdapter(mAdapter);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new TextView(context);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int margin = PixelUtil.dp2px(24, context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        addView(mIndicator, lp);

        // Keeps the indicator in step when the user swipes between pages.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * Opens the viewer.
     *
     * @param clicked    the tapped image; its index in imageViews picks the first page
     * @param imageViews the on-screen views of the images, in the same order as images
     * @param images     the images to show
     */
    public void show(ImageView clicked, List<? extends ImageView> imageViews, List<Images> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        // Without a parent, the viewer looks for an activity through the clicked view's context,
        // or its own context when clicked is null. If none is found, show does nothing.
        if (getParent() == null && !attachToActivity(clicked != null ? clicked.getContext() : getContext())) {
            return;
        }
        // Finishes a running close first, so its end action cannot hide the new pages.
        animate().cancel();
        mImages.clear();
        mImages.addAll(images);
        // The start page is clicked's index in imageViews, clamped to the image list. Example: 3
        // images with clicked at index 4 give page 2. If clicked is missing from imageViews (index
        // -1), or imageViews is null, the start is page 0.
        int start = imageViews == null ? -1 : imageViews.indexOf(clicked);
        start = Math.max(0, Math.min(start, mImages.size() - 1));
        // notifyDataSetChanged runs before setCurrentItem, so the pager knows the new page count
        // when it jumps to start.
        mAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(start, false);
        updateIndicator(start);

        // Raises the viewer above siblings added to the content after it.
        bringToFront();
        setVisibility(VISIBLE);
        // Alpha restarts from 0 so every open fades in, even when a cancelled close left it
        // part-way.
        setAlpha(0f);
        animate().alpha(1f).setDuration(FADE_MS).start();
        // Taking focus lets dispatchKeyEvent receive the back key.
        requestFocus();
    }

    /**
     * @return whether the viewer is open
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    private void dismiss() {
        // A tap during the fade out starts the same fade again from the current alpha, because
        // visibility is still VISIBLE.
        if (!isShowing()) {
            return;
        }
        animate().alpha(0f).setDuration(FADE_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Hiding only after the fade keeps isShowing true until then. Clearing the list
                // and notifying removes the pages, which cancels their loads through destroyItem.
                setVisibility(GONE);
                mImages.clear();
                mAdapter.notifyDataSetChanged();
            }
        }).start();
    }

    private void updateIndicator(int position) {
        mIndicator.setVisibility(mImages.size() > 1 ? VISIBLE : GONE);
        // Shows the page number counting from 1: position 1 of 5 images reads 2/5. The indicator
        // is hidden for a single image.
        mIndicator.setText((position + 1) + "/" + mImages.size());
    }

    private boolean attachToActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is reached or the chain ends.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        // Added last to the content view at full size, so it draws over the existing content.
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While open, the back key closes the viewer instead of reaching the activity.
        if (isShowing() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Both down and up are consumed, but only a completed, not cancelled, up closes the
            // viewer, so one press closes it once.
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
