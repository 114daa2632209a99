/*
 * Shows one menu item's details. The item arrives as a Parcelable in the fragment arguments and
 * onCreate reads it back. Once the view exists, the bound image and text views are filled from it.
 * The toolbar handler asks for a back button and no menu, and its fixed title is later replaced by
 * the item name.
 */
package com.almevio.app.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.R;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.squareup.picasso.Picasso;

import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;


public class ItemDetailsFragment extends HomeBaseFragment {

    /**
     * Bundle key shared by newInstance and onCreate; both must use it for the item to reach the
     * fragment.
     */
    public static final String ARG_ITEM = "897c#$$#";
    public static final String TAG = "7634278833218";
    @BindView(R.id.image_item)
    ImageView image_item;

    @BindView(R.id.text_item_title)
    TextView text_item_title;

    @BindView(R.id.text_description)
    TextView text_description;

    @BindView(R.id.text_allergic_info)
    TextView text_allergic_info;

    View view;
    private MenuCategoryListItemsVO menuCategoryListVO;
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public boolean hasToolbar() {
            return true;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.details);
        }
    };

    /**
     * Passing the item through arguments instead of a field lets the framework hand it back when
     * it recreates the fragment.
     */
    public static ItemDetailsFragment newInstance(MenuCategoryListItemsVO menuCategoryListVO) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_ITEM, menuCategoryListVO);
        ItemDetailsFragment fragment = new ItemDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments or no key the item stays null, and setDetails then leaves the layout
        // untouched.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_ITEM)) {
                menuCategoryListVO = getArguments().getParcelable(ARG_ITEM);
            }
        }
    }

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setDetails, which writes into the bound views.
        ButterKnife.bind(this, view);
        setDetails();
    }

    private void setDetails() {
        if (menuCategoryListVO == null)
            return;
        setToolbarTitle(menuCategoryListVO.getName());
        // Only a URL that URLUtil accepts is handed to Picasso; otherwise the image view keeps its
        // layout default. fit() scales the load to the view's measured size.
        if(URLUtil.isValidUrl(menuCategoryListVO.getImageUrl())) {
            Picasso.with(getContext()).load(menuCategoryListVO.getImageUrl()).fit().centerCrop().into(image_item);
        }

        if (!TextUtils.isEmpty(menuCategoryListVO.getDescription())) {
            // The description is rendered as HTML. On N and later the flag puts a single line
            // break after div blocks, and older releases use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text_description.setText(Html.fromHtml(menuCategoryListVO.getDescription(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
            } else {
                text_description.setText(Html.fromHtml(menuCategoryListVO.getDescription()));
            }
        }
        // Null or empty values are skipped, so the layout's own text stays in place.
        if (!TextUtils.isEmpty(menuCategoryListVO.getAllergyInfo()))
            text_allergic_info.setText(menuCategoryListVO.getAllergyInfo());

        if (!TextUtils.isEmpty(menuCategoryListVO.getName()))
            text_item_title.setText(menuCategoryListVO.getName());
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_item_details;
    }

}
