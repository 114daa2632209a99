/*
 * Binds a branch row's four child views into a BranchListAdapter.ViewHolder and clears them again
 * through the ButterKnife Unbinder contract. The constructor looks up each view by id and assigns
 * it to the holder's package-private fields. unbind() nulls those fields and may be called once.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class BranchListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BranchListAdapter.ViewHolder target;

    @UiThread
    public BranchListAdapter$ViewHolder_ViewBinding(BranchListAdapter.ViewHolder target, View source) {
        this.target = target;
        // ButterKnife throws IllegalStateException, naming the field in the quoted text, if the id
        // is missing or the view has another type.
        target.textBranchName = Utils.findRequiredViewAsType(source, R.id.text_branch_name, "field 'textBranchName'", TextView.class);
        target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.relativeLayoutBranch = Utils.findRequiredViewAsType(source, R.id.relative_layout_branch, "field 'relativeLayoutBranch'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BranchListAdapter.ViewHolder target = this.target;
        // A second unbind() fails here, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textBranchName = null;
        target.textStatus = null;
        target.img = null;
        target.relativeLayoutBranch = null;
    }
}
