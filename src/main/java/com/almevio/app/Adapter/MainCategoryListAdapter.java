/*
 * Drives a grid of menu categories split into sections: the list mixes String entries, drawn as
 * section headers, with MenuCategoryListVO entries, drawn as tappable tiles. Tapping a tile either
 * opens its sub-categories or sends a request whose JSON answer comes back to this adapter through
 * onMenuCategoryItemListListener. That callback parses the answer, stores the items on the
 * application object and opens a details fragment for the tile remembered in
 * clickedMenuCategoryListVO, so the tap must come before the answer. The Activity passed in is
 * cast to HomeActivity for navigation, so it must be one.
 */
package com.almevio.app.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.CategoryDetailsFragment;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.MenuCategory;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;

public class MainCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MenuCategory.IMenuCategoryItemListModel {
    public final static int TYPE_ITEM = 8;
    public final static int TYPE_HEADER = 6;
    private Activity context;
    /**
     * Mixed list: String elements are headers, and every other element is cast to
     * MenuCategoryListVO when bound or tapped, so any other type would throw ClassCastException.
     */
    private List<Object> menuCategoryListVOs;
    /**
     * Set by the latest tile tap and read when the item-list answer arrives; it stays null until a
     * tile has been tapped.
     */
    private MenuCategoryListVO clickedMenuCategoryListVO;


    public MainCategoryListAdapter(Activity context, List<Object> menus) {
        this.context = context;
        this.menuCategoryListVOs = menus;
    }


    @Override
    public int getItemViewType(int position) {
        // The type is decided per element, so headers can sit anywhere, e.g. ["Drinks", catA,
        // catB] gives HEADER, ITEM, ITEM.
        return menuCategoryListVOs.get(position) instanceof String ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_menu_list_header, parent, false);
            return new HeaderHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_menu_list_grid, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Each holder kind casts its element to the type that getItemViewType chose for that
        // position.
        if (holder instanceof ItemHolder)
            ((ItemHolder) holder).setMenuCategoryListVO((MenuCategoryListVO) menuCategoryListVOs.get(position));
        if (holder instanceof HeaderHolder)
            ((HeaderHolder) holder).setTitle((String) menuCategoryListVOs.get(position));

    }


    @Override
    public int getItemCount() {
        return menuCategoryListVOs.size();
    }

    /**
     * Description: This is the itemlist parser click listener provides response of model list Methods of {@link MenuCategoryListVO}
     *
     * @param responseItemlist data json containing all the Main items list
     */

    @Override
    public void onMenuCategoryItemListListener(String responseItemlist) {
        try {
            Utility.showLog("MenuCategoryList Item:", "" + responseItemlist, true);
            // The answer is read as a BaseResponse wrapping a list of MenuCategoryListItemsVO.
            // Status 1 with at least one item opens the details screen. Status 1 with no items, or
            // any other status, shows the server's message in a snackbar.
            BaseResponse<ArrayList<MenuCategoryListItemsVO>> baseResponseItemlist = JsonDataParser.getInternalParser(responseItemlist, new TypeToken<BaseResponse<ArrayList<MenuCategoryListItemsVO>>>() {
            }.getType());

            if (baseResponseItemlist.getStatus() == 1) {
                if (baseResponseItemlist.getData() != null && baseResponseItemlist.getData().size() > 0) {
                    ((MintRoomApplication) context.getApplicationContext()).setMenuCategoryListItemsVOArrayList(baseResponseItemlist.getData());
                    CategoryDetailsFragment categoryDetailsFragment = new CategoryDetailsFragment();
                    categoryDetailsFragment.setArgumentUI(context, clickedMenuCategoryListVO, false);
                    ((HomeActivity) context).navigateToCategoryDetailsFragment(categoryDetailsFragment);
                } else {
                    Utility.showSnackbar(context.findViewById(android.R.id.content), "" + baseResponseItemlist.getMessage());
                }

            } else {
                Utility.showSnackbar(context.findViewById(android.R.id.content), "" + baseResponseItemlist.getMessage());
            }

        } catch (Exception e) {
            // Any exception from the block above, whether from parsing or from navigation, lands
            // here. The answer is parsed again with a raw ArrayList only to show its message, and
            // if even that fails a fixed string resource is shown.
            try {
                BaseResponse<ArrayList> baseResponseItemlist_h = JsonDataParser.getInternalParser(responseItemlist, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());
                Utility.showSnackbar(context.findViewById(android.R.id.content), "" + baseResponseItemlist_h.getMessage());
            } catch (Exception e1) {
                Utility.showSnackbar(context.findViewById(android.R.id.content), context.getString(R.string.etwas));
            }
            e.printStackTrace();
        }

    }

    /**
     * Description: This is the view holder class of categories list item parent layout in home screen
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView textTitle;
        private ImageView imageView;
        private ConstraintLayout layout;
        private MenuCategoryListVO menuCategoryListVO;

        public ItemHolder(View itemView) {
            super(itemView);
            textTitle = (TextView) itemView.findViewById(R.id.txtMenuCategoryHeading);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            layout = itemView.findViewById(R.id.constO);
            // Only tiles get a click listener, so header rows do nothing when tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers the tapped category for the later item-list response. A category
                    // with sub-categories opens them; any other asks for its own items with
                    // MenuCategoryListAdapter's request, and the answer comes to this adapter.
                    clickedMenuCategoryListVO = (MenuCategoryListVO) menuCategoryListVOs.get(getAdapterPosition());
                    // Sub-categories win when their list is non-empty; a null or empty list falls
                    // through to the item request, which uses the branch id held by the
                    // application.
                    if (clickedMenuCategoryListVO != null && clickedMenuCategoryListVO.getSubCategory() != null && clickedMenuCategoryListVO.getSubCategory().size() > 0)
                        ((HomeActivity) context).navigateToSubCategoriesFragment(clickedMenuCategoryListVO.getSubCategory(), clickedMenuCategoryListVO.getId());
                    else
                        MenuCategoryListAdapter.getMenuCategoryList(context, MainCategoryListAdapter.this,
                                ((MintRoomApplication) context.getApplicationContext()).getBranchId(), clickedMenuCategoryListVO.getId());

                }


            });
        }

        /**
         * Description: This is the setter method to get the details for the categories list item in home screen
         *
         * @param menuCategoryListVO , contains the details for the categories Item
         */
        public void setMenuCategoryListVO(MenuCategoryListVO menuCategoryListVO) {
            this.menuCategoryListVO = menuCategoryListVO;
            setTitle(menuCategoryListVO.getName(), menuCategoryListVO.getTextColor());
            setImage(menuCategoryListVO.getImageUrl());
        }

        private void setImage(String imageUrl) {
            // With a valid URL the image is loaded and the title is pinned to the top with
            // vertical bias 0. Otherwise the image is hidden but keeps its space (INVISIBLE, not
            // GONE) and the title is centred with bias 0.5. Both branches set the bias, so a
            // recycled tile never keeps the previous tile's title position.
            if (URLUtil.isValidUrl(imageUrl)) {
                imageView.setVisibility(View.VISIBLE);
                // Picasso shows the placeholder drawable while loading and also when the load
                // fails.
                Picasso.with(itemView.getContext()).load(imageUrl).
                        placeholder(R.drawable.placeholder).
                        error(R.drawable.placeholder).into(imageView);

                // The constraints are cloned from the tile layout, changed for the title only,
                // then applied back to that same constO layout.
                ConstraintSet set = new ConstraintSet();
                set.clone(layout);
                set.setVerticalBias(
                        R.id.txtMenuCategoryHeading, 0);
                set.applyTo((ConstraintLayout) itemView.findViewById(R.id.constO));
            } else {
                imageView.setVisibility(View.INVISIBLE);
                ConstraintSet set = new ConstraintSet();
                set.clone(layout);

                set.setVerticalBias(
                        R.id.txtMenuCategoryHeading, 0.5f);
                set.applyTo((ConstraintLayout) itemView.findViewById(R.id.constO));
            }
        }

        private void setTitle(String title, String textColor) {
            // TextUtils.isEmpty treats null as empty, so a missing title is shown blank instead of
            // leaving a recycled tile's old text.
            if (!TextUtils.isEmpty(title))
                textTitle.setText(title);
            else
                textTitle.setText("");

            // Color.parseColor accepts forms such as "#RRGGBB", so "#FF0000" gives red. An
            // unparseable value such as "red1" throws and falls back to black, as does a null or
            // empty colour.
            if (textColor != null && !TextUtils.isEmpty(textColor)) {
                try {
                    textTitle.setTextColor(Color.parseColor(textColor));
                } catch (Exception e) {
                    textTitle.setTextColor(Color.parseColor("#000000"));
                    e.printStackTrace();
                }
            } else
                textTitle.setTextColor(Color.parseColor("#000000"));

        }


    }

    /**
     * Description: This is the view holder class of the section header in the categories list in home screen
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView textTitle;

        public HeaderHolder(View itemView) {
            super(itemView);
            // Header rows use the txtMenuCategoryHeading id too, but from their own
            // row_menu_list_header layout.
            textTitle = (TextView) itemView.findViewById(R.id.txtMenuCategoryHeading);

        }

        /**
         * Description: This is the setter method for the section header title in home screen
         *
         * @param title , the header title
         */

        public void setTitle(String title) {
            // A null header is shown blank, because TextUtils.isEmpty counts null as empty.
            if (!TextUtils.isEmpty(title))
                textTitle.setText(title);
            else
                textTitle.setText("");
        }


    }


}
