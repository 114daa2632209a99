/*
 * Shows a mixed list of section headings and menu categories in a RecyclerView. Each String entry
 * becomes a header row, and every other entry is cast to MenuCategoryListVO and drawn as a grid
 * cell with a title and an optional image. Tapping a category stores it in
 * clickedMenuCategoryListVO, then getMenuCategoryList sends the branch and category ids to the
 * server with this adapter as the listener. onMenuCategoryItemListListener parses the reply: with
 * a success status and a non-empty list it keeps the items on the application object and opens
 * CategoryDetailsFragment for the stored category, and otherwise it shows the server's message in
 * a snackbar. The context must be a HomeActivity whose application object is a
 * MintRoomApplication, because both are cast.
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
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.MenuCategory;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;

public class MenuCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MenuCategory.IMenuCategoryItemListModel {
    /**
     * The two view type values only need to differ; getItemViewType returns them and
     * onCreateViewHolder branches on them.
     */
    public static final int TYPE_HEADER = 6;
    public static final int TYPE_ITEM = 8;
    /**
     * String entries are headers, and every other entry must be a MenuCategoryListVO, or the casts
     * in onBindViewHolder and the click listener throw ClassCastException.
     */
    private List<Object> menuCategoryListVOs;
    private Activity context;
    /**
     * Written on each tap and read later in the asynchronous reply handler, so a second tap before
     * the first reply arrives makes the fragment open with the second category.
     */
    private MenuCategoryListVO clickedMenuCategoryListVO;

    public MenuCategoryListAdapter(Activity context, List<Object> menuCategoryListVOs) {
        this.context = context;
        this.menuCategoryListVOs = menuCategoryListVOs;
    }

    @Override
    public int getItemViewType(int position) {

        // The type depends only on the entry's runtime class, e.g. the list ["Drinks", vo1, vo2]
        // yields TYPE_HEADER, TYPE_ITEM, TYPE_ITEM.
        if (menuCategoryListVOs.get(position) instanceof String)
            return TYPE_HEADER;
        else
            return TYPE_ITEM;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_list_header, parent, false);
            return new HeaderHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_list_grid, parent, false);
            return new ItemHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both checks run, but at most one matches because the two holder classes are unrelated.
        if (holder instanceof ItemHolder) {
            MenuCategoryListVO menuCategoryListVO = (MenuCategoryListVO) menuCategoryListVOs.get(position);
            ((ItemHolder) holder).setMenuCategoryListVO(menuCategoryListVO);

        }

        if (holder instanceof HeaderHolder) {
            String headerTitle = (String) menuCategoryListVOs.get(position);
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.setTitle(headerTitle);

        }




    }

    @Override
    public int getItemCount() {

        return menuCategoryListVOs.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {


        private TextView textTitle;
        private ImageView imageView;
        private ConstraintLayout layout;
        private MenuCategoryListVO menuCategoryListVO;

        public ItemHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.txtMenuCategoryHeading);
            imageView = itemView.findViewById(R.id.image);
            layout = itemView.findViewById(R.id.constO);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so the entry looked up is the one
                    // this recycled holder shows now, not the one it was created for.
                    clickedMenuCategoryListVO = (MenuCategoryListVO) menuCategoryListVOs.get(getAdapterPosition());
                    // The branch id comes from the application object, not from the tapped
                    // category.
                    int branchId = ((MintRoomApplication) (context.getApplicationContext())).getBranchId();
                    int categoryId = clickedMenuCategoryListVO.getId();

                    // Passing the outer adapter as the listener routes the server reply to
                    // onMenuCategoryItemListListener in this class.
                    getMenuCategoryList(context, MenuCategoryListAdapter.this, branchId, categoryId);

                }


            });
        }

        public void setMenuCategoryListVO(MenuCategoryListVO menuCategoryListVO) {
            this.menuCategoryListVO = menuCategoryListVO;
            setTitle(menuCategoryListVO.getName(), menuCategoryListVO.getTextColor());
            setImage(menuCategoryListVO.getImageUrl());
        }


        private void setImage(String imageUrl) {

            // URLUtil.isValidUrl returns false for null or empty strings, so a category without an
            // image URL takes the else branch.
            if (URLUtil.isValidUrl(imageUrl)) {
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(itemView.getContext())
                        .load(imageUrl)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(imageView);
                // With an image, a vertical bias of 0 pins the heading to the top of the cell,
                // above the picture.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(layout);
                constraintSet.setVerticalBias(R.id.txtMenuCategoryHeading, 0f);
                constraintSet.applyTo((ConstraintLayout) itemView.findViewById(R.id.constO));


            } else {
                // INVISIBLE keeps the image's space in the layout and a bias of 0.5 centres the
                // heading. Both branches set the bias, so a recycled cell never keeps the previous
                // category's position.
                imageView.setVisibility(View.INVISIBLE);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(layout);
                constraintSet.setVerticalBias(R.id.txtMenuCategoryHeading, .5f);
                constraintSet.applyTo((ConstraintLayout) itemView.findViewById(R.id.constO));

            }

        }

        private void setTitle(String title, String textColor) {

            // An empty title is still written as "" so a recycled cell never shows the previous
            // category's name.
            if (!TextUtils.isEmpty(title)) {
                textTitle.setText(title);

            } else
                textTitle.setText("");

            // A colour must be a string Color.parseColor accepts, such as "#RRGGBB", or parseColor
            // throws IllegalArgumentException; a missing colour falls back to black.
            if (textColor != null && !TextUtils.isEmpty(textColor))
                textTitle.setTextColor(Color.parseColor(textColor));
            else
                textTitle.setTextColor(Color.parseColor("#000000"));

        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView textTitle;

        public HeaderHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.txtMenuCategoryHeading);
        }

        /**
         * Headers have no colour or image, only the text, and an empty title clears any text left
         * from recycling.
         */
        public void setTitle(String title) {

            if (!TextUtils.isEmpty(title)) {
                textTitle.setText(title);

            } else
                textTitle.setText("");

        }

    }

    /**
     * getMenuCategoryList-API
     *
     * @param categoryId
     */

    static void getMenuCategoryList(Activity context, MenuCategory.IMenuCategoryItemListModel listener, int branchId, int categoryId) {

        // Builds a JSON body from the two ids, e.g. branch 3 and category 12 give
        // {"branch_id":3,"category_id":12}.
        try {
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject apiObject = new JSONObject();
            apiObject.put("branch_id", branchId);
            apiObject.put("category_id", categoryId);
            LocaleManager localeManager = new LocaleManager(context);
            // Every app language other than "it" is sent as "de", so only these two codes reach
            // the server.
            String appLangCode = localeManager.getLanguage().equals("it") ? "it" : "de";

            // The reply is delivered to onMenuCategoryItemListListener on the given adapter.
            takeAWayServerRequest.getMenuCategoryItemsList(apiObject, listener,
                    context, "https://login.shop.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), appLangCode);

        } catch (Exception e) {
            // If building or sending the request throws, the exception is only printed and the tap
            // has no visible effect.
            e.printStackTrace();
        }

    }

    @Override
    public void onMenuCategoryItemListListener(String response) {
        try {
            Utility.showLog("MenuCategoryList Item:", "" + response, true);
            BaseResponse<ArrayList<MenuCategoryListItemsVO>> baseResponse = JsonDataParser.getInternalParser(response,
                    new TypeToken<BaseResponse<ArrayList<MenuCategoryListItemsVO>>>() {
                    }.getType());

            // Status 1 is the only value treated as success; any other status shows the server's
            // message.
            if (baseResponse.getStatus() == 1) {

                // A successful reply with a null or empty list shows the message instead of
                // opening the details screen.
                if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {


                    ((MintRoomApplication) context.getApplicationContext()).setMenuCategoryListItemsVOArrayList(baseResponse.getData());
                    // The parsed items are kept on the application object, and the fragment gets
                    // the tapped category from clickedMenuCategoryListVO.
                    CategoryDetailsFragment categoryDetailsFragment = new CategoryDetailsFragment();
                    categoryDetailsFragment.setArgumentUI(context, clickedMenuCategoryListVO, false);
                    ((HomeActivity) context).navigateToCategoryDetailsFragment(categoryDetailsFragment);


                } else {

                    Utility.showSnackbar(context.findViewById(android.R.id.content), "" + baseResponse.getMessage());
                }
            } else {

                Utility.showSnackbar(context.findViewById(android.R.id.content), "" + baseResponse.getMessage());

            }

        } catch (Exception e) {
            // If typed parsing or navigation throws, the response is parsed again as a plain list
            // only to show its message; if that fails too, the generic message is shown.
            try {
                BaseResponse<ArrayList> baseResponse = JsonDataParser.getInternalParser(response,
                        new TypeToken<BaseResponse<ArrayList>>() {
                        }.getType());
                Utility.showSnackbar(context.findViewById(android.R.id.content), "" + baseResponse.getMessage());
            } catch (Exception e1) {
                // Last fallback, used when even the untyped parse fails, so some message is shown
                // for every failed reply.
                Utility.showSnackbar(context.findViewById(android.R.id.content), context.getString(R.string.etwas));
            }
            e.printStackTrace();
        }
    }
}
