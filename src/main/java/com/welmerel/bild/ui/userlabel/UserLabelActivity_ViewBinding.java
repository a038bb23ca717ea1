/*
 * Butter Knife binding for UserLabelActivity. The constructor finds the titlebar views, the label
 * list and the submit button in the given source and assigns them to the activity's fields. It
 * also attaches debounced click listeners that forward to the activity's handler methods. unbind
 * reverses this by nulling the fields, detaching the listeners and dropping the target, and it can
 * succeed only once.
 */
package com.welmerel.bild.ui.userlabel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.bild.R;

public class UserLabelActivity_ViewBinding<T extends UserLabelActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the right titlebar view so unbind can detach its click listener.
     */
    private View view2131296830;

    /**
     * Holds the back titlebar view so unbind can detach its click listener.
     */
    private View view2131296492;

    /**
     * Holds the submit view so unbind can detach its click listener.
     */
    private View view2131296836;

    public UserLabelActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or the view has a
        // different type, so the layout and the field types must stay in step.
        target.tvTitleTitlebar = finder.findRequiredViewAsType(source, R.id.tv_title_titlebar, "field 'tvTitleTitlebar'", TextView.class);
        // The view is looked up once and used both for the field and for the click listener.
        view = finder.findRequiredView(source, R.id.tv_right_titlebar, "field 'tvRightTitlebar' and method 'onTvRightTitlebarClicked'");
        target.tvRightTitlebar = finder.castView(view, R.id.tv_right_titlebar, "field 'tvRightTitlebar'", TextView.class);
        view2131296830 = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding to the activity,
        // which limits double actions from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvRightTitlebarClicked();
            }
        });
        target.listLabel = finder.findRequiredViewAsType(source, R.id.list_label, "field 'listLabel'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.iv_back_titlebar, "field 'ivBackTitlebar' and method 'onIvBackTitlebarClicked'");
        target.ivBackTitlebar = finder.castView(view, R.id.iv_back_titlebar, "field 'ivBackTitlebar'", ImageView.class);
        view2131296492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvBackTitlebarClicked();
            }
        });
        // tv_submit has no field in the activity; only its click is bound, to onViewClicked.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view2131296836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitleTitlebar = null;
        target.tvRightTitlebar = null;
        target.listLabel = null;
        target.ivBackTitlebar = null;

        // Listeners are cleared so the views no longer hold references back to the activity.
        view2131296830.setOnClickListener(null);
        view2131296830 = null;
        view2131296492.setOnClickListener(null);
        view2131296492 = null;
        view2131296836.setOnClickListener(null);
        view2131296836 = null;

        this.target = null;
    }
}
