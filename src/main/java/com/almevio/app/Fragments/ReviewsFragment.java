/*
 * Shows the selected branch's reviews: a summary with the count and average rating, a list or a
 * no-data text, and an add-review menu item. onViewCreated and both refresh methods go through
 * getReviewsList, which posts the branch and user ids. The server request object calls back into
 * onReviewsListner, which stores the parsed ReviewsVO on the application object and passes it to
 * showData. showData hides the add item when getIsreview is true. Error replies and parse failures
 * are shown in an alert whose click handler is empty.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.ReviewsListAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Reviews;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.ReviewsVO;

public class ReviewsFragment extends HomeBaseFragment implements Reviews.IReviewsModel {

    public static final String TAG = "748598694";
    @BindView(R.id.list_review)
    ListView listReview;
    @BindView(R.id.text_totalReviews)
    TextView textTotalReviews;
    @BindView(R.id.text_rating_review_total)
    TextView textRatingReviewTotal;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.linear_total)
    RelativeLayout linearTotal;
    View view;
    private MenuItem addMenuItem;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_reviews;
    }

    public static ReviewsFragment newInstance() {
        Bundle args = new Bundle();
        ReviewsFragment fragment = new ReviewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The summary row stays hidden until showData has data to fill it.
        linearTotal.setVisibility(View.GONE);
        try {
            getReviewsList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {

        @Override
        public String getToolbarTitle() {
            return getString(R.string.menu_reviews);
        }

        @Override
        public int getMenuResource() {
            return R.menu.menu_reviews;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public boolean hasMenu() {
            return true;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }
    };

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * A single request object is reused for every reload.
     */
    TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();

    /**
     * Builds the request with the branch id from the application object and the user id from the
     * saved login. The user id is "0" when there is no login or no id. The language is "it" for an
     * Italian locale and "de" otherwise, and the result comes back later in onReviewsListner.
     */
    void getReviewsList() {
        try {
            LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
            JSONObject jsonObject = new JSONObject();
            // Casts the application context to MintRoomApplication and needs a branch to be set
            // there. If this throws, the exception is printed and no request goes out.
            jsonObject.put("branch_id", ((MintRoomApplication) getActivity().getApplicationContext()).getBranchesViewVO().getId());
            if (loginVO != null && loginVO.getId() != null)
                jsonObject.put("user_id", loginVO.getId());
            else
                jsonObject.put("user_id", "0");

            LocaleManager localeManager = new LocaleManager(getActivity());
            String lang = "de";
            if (localeManager.getLanguage().equals("it")) {
                lang = "it";
            }
            takeAWayServerRequest.getReviewsList(getActivity(), this, jsonObject, "https://login.orderapp.example/manage/api/", Utils.TOKENKEY,
                    Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the menu item and summary inside their own try, so a failure there does not stop the
     * list adapter from being set. For example, 12 ratings with an empty average shows the label
     * followed by (12), and "0.0" as the rating. Visibility is then decided by the list size: an
     * empty list hides both summary and list and shows noData, overriding the VISIBLE set above.
     */
    void showData(ReviewsVO reviewsVO) {
        try {
            if (reviewsVO.getIsreview()) {
                // addMenuItem stays null until onCreateOptionsMenu has run. If the reply arrives
                // earlier, the item keeps its default visibility from the menu.
                if (addMenuItem != null)
                    addMenuItem.setVisible(false);
            } else {
                if (addMenuItem != null)
                    addMenuItem.setVisible(true);
            }
            linearTotal.setVisibility(View.VISIBLE);
            textTotalReviews.setText(getString(R.string.gesmate_bewertun) + "(" + reviewsVO.getTotalRatings() + ")");
            // A null or empty average is shown as "0.0".
            textRatingReviewTotal.setText("" + (TextUtils.isEmpty(reviewsVO.getAvgRating()) ? "0.0" : reviewsVO.getAvgRating()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        listReview.setAdapter(new ReviewsListAdapter(getActivity(), reviewsVO));
        if (reviewsVO.getReviews().size() > 0) {
            linearTotal.setVisibility(View.VISIBLE);
            listReview.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        } else {
            linearTotal.setVisibility(View.GONE);
            listReview.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the reply as a BaseResponse of ReviewsVO. Status 1 with data caches the result on the
     * application and shows it; anything else shows the server message in an alert. If an
     * exception occurs, the reply is parsed again with Object data just to show its message. If
     * that fails too, a generic text is shown, and only while attached, since getString needs a
     * context.
     */
    @Override
    public void onReviewsListner(String response) {
        try {

            BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ReviewsVO>>() {
            }.getType());
            if (baseResponse.getStatus() == 1) {
                if (baseResponse.getData() != null) {
                    ((MintRoomApplication) getActivity().getApplicationContext()).setReviewsVO((ReviewsVO) baseResponse.getData());
                    showData((ReviewsVO) baseResponse.getData());
                } else
                    Utility.showAlertBox(getActivity(), baseResponse.getMessage(), reviewListener);
            } else {
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), reviewListener);
            }
        } catch (Exception e) {
            try {
                BaseResponse baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<Object>>() {
                }.getType());
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), reviewListener);
            } catch (Exception e1) {
                if (isAdded())
                    Utility.showAlertBox(getActivity(), getString(R.string.etwas), reviewListener);
            }
            e.printStackTrace();
        }
    }

    /**
     * Does nothing on click; the alerts trigger no follow-up action.
     */
    DialogInterface.OnClickListener reviewListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_review:
                // Navigation is handed to the host listener, and returning true marks the item as
                // handled.
                getFragmentListener().navigateToAddReviewFragment();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Skips the reload when the fragment has no view, because showData would write to the bound
     * views.
     */
    public void refreshReviewsList() {
        if (getView() == null) {
            return;
        }
        try {
            getReviewsList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Looks up only the first menu passed in; later calls keep the stored item.
        if (addMenuItem == null) {
            addMenuItem = menu.findItem(R.id.action_add_review);
        }
    }

    public void refresh() {
        try {
            getReviewsList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
