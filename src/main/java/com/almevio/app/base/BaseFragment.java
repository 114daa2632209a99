/*
 * Base class for fragments whose subclass supplies the layout and, through the ToolbarMenuHandler
 * it returns, an optional toolbar, back button, title and options menu. onViewCreated installs the
 * toolbar as the host activity's support action bar and keeps it in a field. The title,
 * back-listener and icon helpers read that field, so they depend on onViewCreated having run with
 * a handler whose hasToolbar is true. onCreateOptionsMenu inflates the handler's menu and throws
 * when a menu is declared without a toolbar. Dialog, toast and keyboard helpers complete it.
 */
package com.almevio.app.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.almevio.app.R;
import com.almevio.app.Utils.Utils;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onViewCreated only when the handler reports a toolbar; setToolbarTitle and
     * setToolbarTitleClickListener use it without a null check, so they need it set.
     */
    private Toolbar toolbar;
    /**
     * Captured in onCreateOptionsMenu; null until the menu is first created.
     */
    private Menu menu;

    @LayoutRes
    public abstract int getLayoutResource();

    /**
     * May return null, in which case the fragment gets no toolbar or menu setup; it is called
     * again at each check instead of being cached.
     */
    public abstract ToolbarMenuHandler getToolbarMenuHandler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setHasOptionsMenu is called only in the toolbar case, which lets onCreateOptionsMenu be
        // invoked for this fragment.
        if (getToolbarMenuHandler() != null && getToolbarMenuHandler().hasToolbar()) {
            setHasOptionsMenu(true);
            // The host activity must be an AppCompatActivity, since it is cast to one to install
            // the toolbar.
            toolbar = view.findViewById(getToolbarMenuHandler().getToolbarId());
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            if (getToolbarMenuHandler().hasBackButton()) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
                // The default back action hands off to the activity's onBackPressed;
                // overrideBackButtonClickListener can replace it.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().onBackPressed();
                    }
                });
            }
            if (!TextUtils.isEmpty(getToolbarMenuHandler().getToolbarTitle()))
                ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(getToolbarMenuHandler().getToolbarTitle());
            // The back_arrow icon is set for every toolbar, even when hasBackButton is false.
            setToolbarBackButtonIcon(R.drawable.back_arrow);
        }
    }

    public void overrideBackButtonClickListener(View.OnClickListener listener) {
        // The listener is applied only when a back button was set up; otherwise the call is
        // ignored.
        if (getToolbarMenuHandler() != null && getToolbarMenuHandler().hasToolbar() && getToolbarMenuHandler().hasBackButton()) {
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    public void setToolbarTitle(String title) {
        // An empty or null title is ignored and the current text stays.
        if (!TextUtils.isEmpty(title))
            ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(title);
    }

    public void setToolbarTitleClickListener(View.OnClickListener listener) {
        toolbar.findViewById(R.id.toolbarTitle).setOnClickListener(listener);
    }

    /**
     * Does nothing when no toolbar was set up.
     */
    public void setToolbarBackButtonIcon(@DrawableRes int iconResId) {
        if (toolbar != null)
            toolbar.setNavigationIcon(iconResId);
    }

    /**
     * Needs a support action bar, i.e. a toolbar installed by onViewCreated.
     */
    public void hideNavigationButton() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    public void showMessageDialog(String message) {
        if (!TextUtils.isEmpty(message)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Not cancelable, so the OK button with the given listener is the only way to close the
     * dialog.
     */
    public void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(message)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(android.R.string.ok, listener);
            builder.create().show();
        }
    }

    /**
     * The "NO" label sits on the positive button with noListener and "YES" on the negative button
     * with yesListener, so each listener matches its label.
     */
    public void showMessageDialog(String message, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        if (!TextUtils.isEmpty(message)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton("NO", noListener);
            builder.setNegativeButton("YES", yesListener);
            builder.create().show();
        }
    }

    public void showToast(String message) {
        // Skipped when the fragment has no context, for example when detached, or when the message
        // is empty.
        if (getContext() != null && !TextUtils.isEmpty(message))
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void closeKeyboard() {
        Utils.closeKeyBoard(getContext(), getView());
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public Menu getMenu() {
        return menu;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items already in the menu are cleared before this fragment's menu is inflated.
        menu.clear();
        this.menu = menu;
        if (getToolbarMenuHandler() != null) {
            // Declaring a menu without a toolbar throws a RuntimeException.
            if (getToolbarMenuHandler().hasMenu() && !getToolbarMenuHandler().hasToolbar())
                throw new RuntimeException("You haven't specified toolbar for the fragment!");
            else if (getToolbarMenuHandler().hasMenu())
                inflater.inflate(getToolbarMenuHandler().getMenuResource(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        // The keyboard is closed before super tears down the view, while getView still returns it.
        closeKeyboard();
        super.onDestroyView();
    }

    /**
     * Implemented by subclasses; getToolbarId and getToolbarTitle are read only when hasToolbar is
     * true, and getMenuResource only when hasMenu is also true.
     */
    public interface ToolbarMenuHandler {
        boolean hasToolbar();

        boolean hasBackButton();

        @IdRes
        int getToolbarId();

        String getToolbarTitle();

        boolean hasMenu();

        @MenuRes
        int getMenuResource();
    }
}
