/*
 * Shows the home dashboard. After the view is bound, it shows the application object's list of PDF
 * files, or hides the list when there are none, and it turns taps on four tiles into navigation.
 * The menu tile first finds the currently viewed branch in the application's branch list. It
 * copies that branch's id, delivery, pickup and cool-locker flags and buffer minutes into the
 * application object before navigating, so later screens read them from there. Toolbar settings
 * come from a fixed handler that the base fragment obtains through getToolbarMenuHandler.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Adapter.PdfAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.BranchesListVO;
import takeaway.com.takeawaydomainframework.dao.BranchesViewVO;

public class DashboardFragment extends HomeBaseFragment {

    public static final String TAG = "11354532";
    View view;

    public static String nameTitle;

    @BindView(R.id.rViewPdf)
    RecyclerView rViewPdf;


    public static DashboardFragment newInstance() {

        Bundle args = new Bundle();

        DashboardFragment fragment = new DashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Stores the branch name in the static nameTitle, which every instance shares. A null branch
     * throws inside the try, is only logged, and leaves the previous title in place.
     */
    public void setTitle(BranchesListVO branchesListVO) {
        try {
            nameTitle = branchesListVO.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before handlePdfViews, which reads rViewPdf.
        ButterKnife.bind(this, view);
        handlePdfViews();
    }

    // the app type of this build shows the PDF list
    private void handlePdfViews(){
        switch ("butchershop"){
            case "butchershop":
                setUpPdfList();
                break;
            default:
                rViewPdf.setVisibility(View.GONE);
                break;
        }
    }

    private void setUpPdfList() {

        // The list is read from the application object. Both null and empty hide the RecyclerView,
        // so it is visible only with at least one entry.
        ArrayList<BranchesListVO.PdfFiles> pdfFilesArrayList = ((MintRoomApplication) getContext().getApplicationContext()).getPdfFilesArrayList();
        if (pdfFilesArrayList != null && pdfFilesArrayList.size()>0) {
            rViewPdf.setVisibility(View.VISIBLE);
            setUpRecyclerView(pdfFilesArrayList);
        } else {
            rViewPdf.setVisibility(View.GONE);
        }
    }

    private void setUpRecyclerView(ArrayList<BranchesListVO.PdfFiles> pdfFilesArrayList) {
        // A fixed size lets the RecyclerView skip re-measuring itself when adapter contents
        // change. The LinearLayoutManager lays the items out as a vertical list.
        rViewPdf.setHasFixedSize(true);
        rViewPdf.setLayoutManager(new LinearLayoutManager(getActivity()));
        PdfAdapter mAdapter = new PdfAdapter(getActivity(), pdfFilesArrayList);
        rViewPdf.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_home__;
    }

    /**
     * Reports no toolbar and no menu. The back-button flag, toolbar id, menu resource 0 and title
     * are still answered when asked, but hasToolbar() returns false.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler =
            new BaseFragment.ToolbarMenuHandler() {

                @Override
                public boolean hasToolbar() {
                    return false;
                }

                @Override
                public boolean hasMenu() {
                    return false;
                }

                @Override
                public boolean hasBackButton() {
                    return true;
                }

                @Override
                public int getToolbarId() {
                    return R.id.toolbar;
                }

                @Override
                public int getMenuResource() {
                    return 0;
                }

                @Override
                public String getToolbarTitle() {
                    // getString needs an attached fragment, so the title is resolved each time it
                    // is requested, not when the handler is built.
                    return getString(R.string.dashboard_welcome);
                }
            };

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * One handler serves all four tiles. The generated binding calls it with the tapped view, and
     * the switch dispatches on that view's id.
     */
    @OnClick({R.id.frame_menu, R.id.frame_gallery, R.id.frame_reviews, R.id.frame_contact})
    public void setFrames(View v) {
        switch (v.getId()) {
            case R.id.frame_menu: {
                BranchesViewVO branchesViewVO = ((MintRoomApplication) getActivity().getApplicationContext()).getBranchesViewVO();
                ArrayList<BranchesListVO> branchesListVOArrayList = ((MintRoomApplication) getActivity().getApplicationContext()).getBranchesListVOArrayList();
                BranchesListVO branchesListVO = null;
                // Ids are compared as strings, and the loop does not stop at the first match, so
                // if several branches share the viewed id the last one wins. The chosen id is then
                // stored as an int, which requires a decimal string, e.g. "12" becomes 12.
                for (BranchesListVO branch : branchesListVOArrayList) {
                    if (branchesViewVO.getId().equals(branch.getId())) {
                        branchesListVO = branch;
                    }
                }

                ((MintRoomApplication) getContext().getApplicationContext()).setBranchId(Integer.parseInt(branchesListVO.getId()));
                // The three flags are parsed and stored only when present and non-empty; otherwise
                // the application keeps its earlier value. The three buffer values are copied
                // unconditionally.
                if (branchesListVO.getIs_delivery() != null && !TextUtils.isEmpty(branchesListVO.getIs_delivery()))
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIs_delivery(Integer.parseInt(branchesListVO.getIs_delivery()));

                ((MintRoomApplication) getActivity().getApplicationContext()).setPickup_buffer_minutes(branchesListVO.getPickup_buffer_minutes());
                ((MintRoomApplication) getActivity().getApplicationContext()).setDelivery_buffer_minutes(branchesListVO.getDelivery_buffer_minutes());
                ((MintRoomApplication) getActivity().getApplicationContext()).setCool_locker_buffer_minutes(branchesListVO.getCool_locker_buffer_minutes());

                if (branchesListVO.getIs_cool_locker() != null && !TextUtils.isEmpty(branchesListVO.getIs_cool_locker()))
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIs_cool_locker(Integer.parseInt(branchesListVO.getIs_cool_locker()));

                if (branchesListVO.getIs_pickup() != null && !TextUtils.isEmpty(branchesListVO.getIs_pickup()))
                    ((MintRoomApplication) getActivity().getApplicationContext()).setIs_pickup(Integer.parseInt(branchesListVO.getIs_pickup()));

                // A navigation failure is caught and logged after the branch data has already been
                // written to the application object.
                try {
                    getFragmentListener().navigateToMainCategoriesFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.frame_gallery: {
                // The remaining tiles navigate directly and leave the branch state untouched.
                getFragmentListener().navigateToOrdersFragment();
            }
            break;
            case R.id.frame_reviews: {
                getFragmentListener().navigateToReviewsFragment();
            }
            break;

            case R.id.frame_contact: {
                getFragmentListener().navigateToContactUsFragment();
            }
            break;
            default:
                break;
        }
    }

}
