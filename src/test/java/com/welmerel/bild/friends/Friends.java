/*
 * Helpers for the friends tests: they build users and applications, and read what a RecyclerView
 * shows. Every data-manager call acts as the signed-in user, so applyTo signs each applicant in
 * before it applies and signs the target in again at the end. The list readers measure and lay out
 * the list at 1080 px wide before reading children, so the rows exist as child views.
 */
package com.welmerel.bild.friends;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.welmerel.bild.Screens.dm;

/** Test helpers of the friends area: users that apply to a user, and the rows a list shows. */
final class Friends {
    private Friends() {
    }

    /**
     * Signs each "phone:name" user in and has it apply to the first one, then signs the first one
     * in again. Returns the user ids, the first one's first.
     */
    static List<String> applyTo(String me, String... others) throws Exception {
        List<String> ids = new ArrayList<>();
        ids.add(signIn(me));
        for (String o : others) {
            ids.add(signIn(o));
            // Each applicant applies to ids index 0 while it is the signed-in user.
            dm().applyFriend(ids.get(0)).blockingFirst();
        }
        // The target is signed in last, so callers act as that user.
        signIn(me);
        return ids;
    }

    /** Like applyTo, and the first one accepts every application. */
    static List<String> friends(String me, String... others) throws Exception {
        List<String> ids = applyTo(me, others);
        // Index 0 is the user itself and is skipped.
        for (String id : ids.subList(1, ids.size())) {
            dm().accessApply(id).blockingFirst();
        }
        return ids;
    }

    static String signIn(String phoneAndName) throws Exception {
        // The text must hold one colon, with the phone before it and the name after. "1:Ann" signs
        // in phone 1 as Ann.
        String[] p = phoneAndName.split(":");
        return Screens.signIn(p[0], p[1]).getUser().getId();
    }

    /** The names the list shows in its laid-out rows, top to bottom. */
    static List<String> names(RecyclerView list) {
        // An AT_MOST height of 100000 px lets every row be laid out at once, so rows beyond a
        // screen's height are still read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without tv_name, such as a header or the load-more row, are skipped.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The row view showing the given data position (header rows excluded). */
    static View row(RecyclerView list, int position) {
        names(list);
        // BaseQuickAdapter places header views before the data, so data position 0 sits at the
        // header count. With one header, row(list, 0) reads adapter position 1.
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        return list.findViewHolderForAdapterPosition(position + header).itemView;
    }

    /** The text the list's last row shows, e.g. the load-more row's "没有更多数据". */
    static String lastRowText(RecyclerView list) {
        names(list);
        ShadowLooper.idleMainLooper(); // a bound load-more row posts its request
        names(list);
        // With no children, the index is -1, getChildAt returns null, and the result is null.
        return shownText(list.getChildAt(list.getChildCount() - 1));
    }

    private static String shownText(View v) {
        // Depth first, the first shown TextView in child order wins. Hidden ones are passed over,
        // so a load-more row yields only the text of its current state.
        if (v instanceof TextView && v.isShown()) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = shownText(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
