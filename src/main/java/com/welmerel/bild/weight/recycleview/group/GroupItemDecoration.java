/*
 * Reserves space above each group's first row and paints group headers over the list using one
 * shared header view. The sorted mGroups list drives both getItemOffsets and onDrawOver.
 * headerHeight measures the header lazily and caches the result by list width, and drawHeader
 * refills and redraws the view for each group. onDrawOver first draws in-list headers that sit
 * fully below the top padding, then the sticky header for the first child's group, drawn last so
 * it covers what lies beneath.
 */
package com.welmerel.bild.weight.recycleview.group;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Group headers for a vertical RecyclerView. The groups are asked for once, at construction, from
 * the callback; the first row of every group gets room above it where the header view is drawn,
 * and the header of the group at the top sticks to the top edge until the next header pushes it
 * away. One header view is reused for all groups: the callback fills it before each draw.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    public interface DecorationCallback {
        /**
         * Adds the groups to the given list.
         */
        void setGroup(List<GroupItem> groupList);

        /**
         * Fills the header view with the group's data.
         */
        void buildGroupView(View groupView, GroupItem groupItem);
    }

    private final View mGroupView;
    private final DecorationCallback mCallback;
    private final List<GroupItem> mGroups = new ArrayList<>();
    /**
     * Content width the header was last measured for; -1 forces the first measurement.
     */
    private int mMeasuredWidth = -1;

    public GroupItemDecoration(Activity activity, View groupView, DecorationCallback callback) {
        mGroupView = groupView;
        mCallback = callback;
        // measureHeader reads lp.height, so the header needs layout params. A view without any
        // gets match-parent width and wrap-content height.
        if (mGroupView.getLayoutParams() == null) {
            mGroupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The groups are taken only here; no other method adds or removes groups.
        mCallback.setGroup(mGroups);
        // Sorting by start position lets groupOf stop at the first group that starts past the
        // position.
        Collections.sort(mGroups, new Comparator<GroupItem>() {
            @Override
            public int compare(GroupItem a, GroupItem b) {
                return Integer.compare(a.getStartPosition(), b.getStartPosition());
            }
        });
    }

    /**
     * The group a position belongs to: the last group starting at or before it.
     */
    private GroupItem groupOf(int position) {
        // Example: for groups starting at 0, 5 and 9, position 7 returns the group at 5 and
        // position 9 the group at 9. A position before the first start returns null.
        GroupItem found = null;
        for (GroupItem group : mGroups) {
            if (group.getStartPosition() > position) {
                break;
            }
            found = group;
        }
        return found;
    }

    private GroupItem groupStartingAt(int position) {
        for (GroupItem group : mGroups) {
            if (group.getStartPosition() == position) {
                return group;
            }
        }
        return null;
    }

    private void measureHeader(RecyclerView parent) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Measuring is skipped while the width is unchanged and a height exists. A zero height is
        // measured again on every call.
        if (width == mMeasuredWidth && mGroupView.getMeasuredHeight() > 0) {
            return;
        }
        mMeasuredWidth = width;
        ViewGroup.LayoutParams lp = mGroupView.getLayoutParams();
        // A fixed positive layout height is used exactly; otherwise the header takes the height
        // its content asks for.
        int heightSpec = lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The width is the list's content width, clamped so it is never negative.
        mGroupView.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY), heightSpec);
        mGroupView.layout(0, 0, mGroupView.getMeasuredWidth(), mGroupView.getMeasuredHeight());
    }

    private int headerHeight(RecyclerView parent) {
        measureHeader(parent);
        return mGroupView.getMeasuredHeight();
    }

    private void drawHeader(Canvas c, RecyclerView parent, GroupItem group, int top) {
        // The callback fills the shared view for this group. The size used next comes from
        // measureHeader, so headerHeight must run first, as it does in onDrawOver.
        mCallback.buildGroupView(mGroupView, group);
        // Content may have changed size (text); lay it out again at the same size.
        mGroupView.measure(View.MeasureSpec.makeMeasureSpec(mGroupView.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mGroupView.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        mGroupView.layout(0, 0, mGroupView.getMeasuredWidth(), mGroupView.getMeasuredHeight());
        int save = c.save();
        // Shifted by the left padding to line up with the rows; top is in list coordinates.
        c.translate(parent.getPaddingLeft(), top);
        mGroupView.draw(c);
        c.restoreToCount(save);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && groupStartingAt(position) != null) {
            // The top offset equals the header height, so the header fits exactly into the gap
            // above the group's first row.
            outRect.set(0, headerHeight(parent), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mGroups.isEmpty() || parent.getChildCount() == 0) {
            return;
        }
        int height = headerHeight(parent);
        int top = parent.getPaddingTop();
        // Headers above the first row of each visible group.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            GroupItem group = position == RecyclerView.NO_POSITION ? null : groupStartingAt(position);
            // A header is drawn in place only while it lies fully below the top padding. Once it
            // reaches the top, the sticky header takes over.
            if (group != null && child.getTop() - height > top) {
                drawHeader(c, parent, group, child.getTop() - height);
            }
        }
        // Sticky header of the group at the top, pushed up by the next group's header.
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        // The sticky header belongs to the group containing the first child. Rows before the first
        // group's start have no group, so nothing sticky is drawn.
        GroupItem current = firstPosition == RecyclerView.NO_POSITION ? null : groupOf(firstPosition);
        if (current == null) {
            return;
        }
        int stickyTop = top;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > firstPosition && groupStartingAt(position) != null) {
                int nextHeaderTop = child.getTop() - height;
                // The next group's header pushes the sticky one up once they overlap. Example:
                // with top 0 and height 40, a next group's row at 70 gives nextHeaderTop 30, which
                // is below 40. stickyTop becomes -10, so the sticky header sits directly above the
                // incoming one.
                if (nextHeaderTop < top + height) {
                    stickyTop = nextHeaderTop - height;
                }
                break;
            }
        }
        int save = c.save();
        // Clipping at the top padding hides the part of a pushed-up header that would otherwise
        // cover the padding.
        c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), parent.getHeight());
        drawHeader(c, parent, current, stickyTop);
        c.restoreToCount(save);
    }
}
