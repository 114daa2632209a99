/*
 * Shows the user's saved delivery addresses, lets the user pick, edit, delete or add one, and
 * checks the delivery charge for the picked address before returning it. On view creation the
 * views are bound, the list and button are wired, and the address list request is sent. Its
 * callback fills mList, which the adapter shares, and pre-selects the entry whose id equals
 * addressId. The select button sends a charges request; on success the price, id and address are
 * stored on the application object and the screen goes back. On detach the chosen address, or an
 * empty one, is reported to iSelectedAddress.
 */
package com.almevio.app.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.AddressAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Interfaces.IDestroyFragment;
import com.almevio.app.Interfaces.ISelectedAddress;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Address;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.DeliveryPriceVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

public class AddressListFragment extends HomeBaseFragment implements Address.IDeliveryAddressListModel, IDestroyFragment, Address.IDeliveryAddressDeleteModel, Address.IDeliveryAddressChargesModel {

    /**
     * The bundle stays empty: addressId, isLocker and iSelectedAddress are public fields, not
     * arguments, so a caller sets them directly, and iSelectedAddress must be set before onDetach
     * runs.
     */
    public static AddressListFragment newInstance() {
        Bundle bundle = new Bundle();
        AddressListFragment fragment = new AddressListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static final String TAG = "365087288";
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.rViewAddress)
    RecyclerView rViewAddress;
    @BindView(R.id.buttonSelectAddress)
    Button buttonSelectAddress;
    @BindView(R.id.cardSelectAddress)
    CardView cardSelectAddress;
    private MenuItem addMenuItem;
    /**
     * The same list object is handed to the adapter, so every change here must be followed by a
     * notify call for the rows to redraw.
     */
    private List<AddressVO> mList = new ArrayList<>();
    private AddressAdapter mAdapter;
    /**
     * True only between onResume and onStop; destroyPreviewsFragment reloads the list only while
     * it is true.
     */
    private boolean isFragmentLive = false;
    public ISelectedAddress iSelectedAddress;
    /**
     * Id to pre-select when the list arrives and fallback for onDetach; a failed charge check
     * resets it to "".
     */
    public String addressId;
    /**
     * Address confirmed with the select button, read by the charges callback and by onDetach;
     * cleared when the charge check fails.
     */
    private AddressVO addressVOToDelivery = null;
    public boolean isLocker = false;
    /**
     * List index captured when delete is tapped, kept until the delete response arrives; -1 means
     * no row is removed.
     */
    private int deleteItemPosition = -1;
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return getString(R.string.lieferadressen);
        }

        @Override
        public int getMenuResource() {
            return R.menu.menu_list_address;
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
    public int getLayoutResource() {
        return R.layout.fragment_address_list;
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initRecycleView and handleClickEvent, which use the bound
        // views.
        ButterKnife.bind(this, view);
        initRecycleView();
        handleClickEvent();
        // The request is asynchronous; rows appear only when onDeliveryAddressListListener runs.
        getAddressList();

    }

    private void handleClickEvent() {
        buttonSelectAddress.setOnClickListener((View view) -> {
            selectButtonClicked();
        });
    }

    /**
     * Scans every row; if several were flagged the last one wins, though rbSelectOnClickListener
     * keeps at most one flagged. With no flagged row a snackbar is shown and nothing is sent.
     */
    private void selectButtonClicked() {
        boolean isSelected = false;
        for (AddressVO addressVO : mAdapter.getItems()) {
            if (addressVO.isSelected()) {
                isSelected = true;
                addressVOToDelivery = addressVO;
            }
        }
        if (!isSelected) {
            Utility.showSnackbar(getView(), getString(R.string.error_select_delivery_address));
        } else if (addressVOToDelivery != null) {
            String branchId = String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId());
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject inputJsonObject = new JSONObject();
            try {
                // Concatenating with "" turns each value into text, a null one becoming the word
                // null; the postcode is sent under two keys.
                inputJsonObject.put("post_code", "" + addressVOToDelivery.getPostcode());
                inputJsonObject.put("branch_id", "" + branchId);
                inputJsonObject.put("address_postcode", "" + addressVOToDelivery.getPostcode());
                inputJsonObject.put("google_address", "" + addressVOToDelivery.getGoogleAddress());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Any locale language other than "it" is sent as "de".
            String language = new LocaleManager(getActivity()).getLanguage().equals("it") ? "it" : "de" ;
            // The answer arrives in onDeliveryAddressChargesListener, which decides whether the
            // screen closes.
            takeAWayServerRequest.getDeliveryCharges(getActivity(), this,
                    inputJsonObject, "https://login.shop.example/manage/api/", Utils.TOKENKEY,
                    Utils.TOKENIV, SharedPrefrences.getAuthToken(),language);
        }
    }

    /*CALL API TO THE ADDRESS LIST*/
    private void getAddressList() {
        TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
        LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
        JSONObject inputJsonObject = new JSONObject();
        try {
            // loginVO.getId() is read without a check, so stored login data must exist before this
            // screen loads.
            inputJsonObject.put("user_id", "" + loginVO.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String language = new LocaleManager(getActivity()).getLanguage().equals("it") ? "it" : "de" ;

        takeAWayServerRequest.getDeliveryAddressListDetails(getActivity(), this, inputJsonObject, "https://login.shop.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(),language);
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentLive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isFragmentLive = false;
    }

    /**
     * The clicked view's tag must be the row's AddressVO; the true flag opens the add/edit screen
     * in edit mode.
     */
    View.OnClickListener editOnClickListener = view -> {
        AddressVO addressVO = (AddressVO) view.getTag();
        getFragmentListener().navigateToAddressAddEdit(AddressListFragment.this, true, addressVO);
    };

    View.OnClickListener deleteOnClickListener = view -> {
        AddressVO addressVO = (AddressVO) view.getTag();
        deleteItemClicked(addressVO);
    };

    /**
     * Here the tag is the row position as an int. Every flag is cleared first so only one stays
     * set: tapping position 2 of 4 leaves false, false, true, false, and the full range is
     * refreshed so the old radio redraws too.
     */
    View.OnClickListener rbSelectOnClickListener = view -> {
        int position = (int) view.getTag();
        for (AddressVO addressVO : mList) {
            addressVO.setSelected(false);
        }
        mList.get(position).setSelected(true);
        mAdapter.notifyItemRangeChanged(0, mList.size());
    };


    private void deleteItemClicked(AddressVO addressVO) {
        // indexOf relies on AddressVO equality; an address not found gives -1, which makes the
        // delete callback skip removal.
        deleteItemPosition = mList.indexOf(addressVO);
        try {
            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getActivity());
            View view = layoutInflaterAndroid.inflate(R.layout.dialog_ok, null);
            final AlertDialog orderDetails = new AlertDialog.Builder(getActivity()).create();
            orderDetails.setView(view);
            TextView textviewDialogTitle = view.findViewById(R.id.textview_dialog_title);
            TextView textViewDialog = view.findViewById(R.id.textView_dialog);
            Button btnDialogOk = view.findViewById(R.id.button_dialog);
            Button btnDialogCancel = view.findViewById(R.id.button_dialog_cancel);
            btnDialogOk.setText(getString(R.string.txt_yes));
            btnDialogCancel.setText(getString(R.string.txt_no));
            textviewDialogTitle.setText(getString(R.string.app_name));
            textViewDialog.setText(getString(R.string.address_delete_msg));
            textViewDialog.setGravity(Gravity.CENTER);
            textViewDialog.setTextColor(Color.BLACK);
            view.findViewById(R.id.button_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderDetails.dismiss();
                    // The dialog closes before the request; cancel only closes it and leaves
                    // deleteItemPosition set.
                    callDeleteAddressAPi(addressVO);
                }
            });
            view.findViewById(R.id.button_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderDetails.dismiss();
                }
            });
            orderDetails.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callDeleteAddressAPi(AddressVO addressVO) {
        TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
        JSONObject inputJsonObject = new JSONObject();
        try {
            inputJsonObject.put("id", "" + addressVO.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String language = new LocaleManager(getActivity()).getLanguage().equals("it") ? "it" : "de" ;

        takeAWayServerRequest.getDeliveryAddressDelete(getActivity(), this, inputJsonObject, "https://login.shop.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(),language);
    }


    private void initRecycleView() {
        rViewAddress.setHasFixedSize(true);
        rViewAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AddressAdapter(getContext(), mList, editOnClickListener, deleteOnClickListener, rbSelectOnClickListener);
        rViewAddress.setAdapter(mAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // A false flag and null address open the same screen in add mode; the block falls
            // through to return true.
            case R.id.action_add_address: {
                getFragmentListener().navigateToAddressAddEdit(this, false, null);
            }
            return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The item is looked up once, on the first menu creation, and kept afterwards.
        if (addMenuItem == null) {
            addMenuItem = menu.findItem(R.id.action_add_address);
        }
    }

    /*API LISTENER FOR DELIVERY ADDRESS LIST*/
    @Override
    public void onDeliveryAddressListListener(String response) {
        try {
            BaseResponse<List<AddressVO>> baseResponse = JsonDataParser.getInternalParser(
                    response, new TypeToken<BaseResponse<List<AddressVO>>>() {
                    }.getType());
            // Status 1 with data fills the list; status 1 without data only alerts and leaves the
            // list as it was; any other status hides the list, shows the empty text, then alerts.
            if (baseResponse.getStatus() == 1) {
                if (baseResponse.getData() != null) {
                    showData(baseResponse.getData());
                } else {
                    Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressListListener);
                }
            } else {
                rViewAddress.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressListListener);
            }
        } catch (Exception ex) {
            rViewAddress.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            try {
                BaseResponse<Object> baseResponse = JsonDataParser.getInternalParser(
                        response, new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressListListener);
            } catch (Exception e) {
                if (isAdded())
                    Utility.showAlertBox(getActivity(), getString(R.string.etwas), addressListListener);
            }
            ex.printStackTrace();
        }
    }

    private void showData(List<AddressVO> addressArray) {
        mList.clear();
        // With no addressId the server's selected flags are kept. Otherwise ids are matched
        // ignoring case: addressId "12" with ids "12" and "15" marks the first and clears the
        // second.
        if (TextUtils.isEmpty(addressId)) {
            mList.addAll(addressArray);
        } else {
            for (AddressVO addressVO : addressArray) {
                if (addressId.equalsIgnoreCase(addressVO.getId())) {
                    addressVO.setSelected(true);
                } else {
                    addressVO.setSelected(false);
                }
                mList.add(addressVO);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The select card is shown only when there is something to select.
        if (mList.size() > 0) {
            rViewAddress.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            cardSelectAddress.setVisibility(View.VISIBLE);

        } else {
            rViewAddress.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            cardSelectAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroyPreviewsFragment() {
        if (isFragmentLive) {
            getAddressList();
        }
    }

    @Override
    public void onDeliveryAddressDeleteListener(String response) {
        try {
            BaseResponse<Object> baseResponse = JsonDataParser.getInternalParser(
                    response, new TypeToken<BaseResponse<Object>>() {
                    }.getType());
            if (baseResponse.getStatus() == 1) {
                if (baseResponse.getData() != null) {
                    showToast(baseResponse.getMessage());
                    // After removing index 1 of 3, the range refresh rebinds the remaining rows 0
                    // and 1, so their position tags match the shortened list.
                    if (deleteItemPosition >= 0) {
                        mList.remove(deleteItemPosition);
                        mAdapter.notifyItemRemoved(deleteItemPosition);
                        mAdapter.notifyItemRangeChanged(0, mList.size());
                        if (mList.isEmpty()) {
                            rViewAddress.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            cardSelectAddress.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressListListener);
                }
            } else {
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressListListener);
            }
        } catch (Exception ex) {
            try {
                BaseResponse<Object> baseResponse = JsonDataParser.getInternalParser(
                        response, new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressListListener);
            } catch (Exception e) {
                if (isAdded())
                    Utility.showAlertBox(getActivity(), getString(R.string.etwas), addressListListener);
            }
            ex.printStackTrace();
        }
    }

    @Override
    public void onDeliveryAddressChargesListener(String response) {
        try {
            BaseResponse<DeliveryPriceVO> baseResponse = JsonDataParser.getInternalParser(
                    response, new TypeToken<BaseResponse<DeliveryPriceVO>>() {
                    }.getType());
            if (baseResponse.getStatus() == 1) {
                if (baseResponse.getData() != null) {
                    showToast(baseResponse.getMessage());
                    BaseResponse<DeliveryPriceVO> chargesResponse = JsonDataParser.getInternalParser(
                            response, new TypeToken<BaseResponse<DeliveryPriceVO>>() {
                            }.getType());
                    // The charge, the address id and the address itself are stored on the
                    // application object, then the back press leads to onDetach reporting the
                    // address to iSelectedAddress.
                    if (addressVOToDelivery != null) {
                        ((MintRoomApplication) getActivity().getApplicationContext()).setDeliveryPriceVO(chargesResponse.getData());
                        ((MintRoomApplication) getActivity().getApplicationContext()).setOrder_delivery_address_id(addressVOToDelivery.getId());
                        ((MintRoomApplication) getActivity().getApplicationContext()).setSelectedAddressVO(addressVOToDelivery);
                        getActivity().onBackPressed();
                    } else {
                        showToast(getString(R.string.address_entschul));
                    }
                } else {
                    Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressListListener);
                }
            } else {
                // Clearing both makes onDetach report an empty address instead of the rejected
                // one.
                addressId = "";
                addressVOToDelivery = null;
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), addressListListener);
            }
        } catch (Exception ex) {
            addressId = "";
            addressVOToDelivery = null;
            try {
                BaseResponse<Object> baseResponse = JsonDataParser.getInternalParser(
                        response, new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                // Charge errors use the non-cancelable single-button dialog rather than the alert
                // box used by the other callbacks.
                showSingleOptionDialog(baseResponse.getMessage());
            } catch (Exception e) {
                if (isAdded())
                    showSingleOptionDialog(getString(R.string.etwas));
            }
            ex.printStackTrace();
        }
    }

    private void showSingleOptionDialog(String message) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getActivity());
        View view = layoutInflaterAndroid.inflate(R.layout.dialog_ok_on_confirm, null);
        final AlertDialog orderDetails = new AlertDialog.Builder(getActivity()).create();
        orderDetails.setView(view);
        TextView textviewDialogTitle = view.findViewById(R.id.textview_dialog_title);
        TextView textViewDialog = view.findViewById(R.id.textView_dialog);
        Button btnDialogOk = view.findViewById(R.id.button_dialog);
        btnDialogOk.setText(getString(R.string.ok));
        textviewDialogTitle.setText(getString(R.string.app_name));
        textViewDialog.setText(message);
        textViewDialog.setGravity(Gravity.CENTER);
        textViewDialog.setTextColor(Color.BLACK);
        view.findViewById(R.id.button_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDetails.dismiss();

            }
        });
        // Back press and outside taps cannot close it; only the OK button dismisses it.
        orderDetails.setCancelable(false);
        orderDetails.show();
    }

    /**
     * Does nothing, so every alert that uses it just closes.
     */
    DialogInterface.OnClickListener addressListListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {

        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        /*RETURN THE SELECTED ADDRESS TO THE LISTENER*/
        if (addressVOToDelivery != null) {
            String selectedAddress = addressVOToDelivery.getName()
                    + ", " + addressVOToDelivery.getAddress1() + ", " +
                    addressVOToDelivery.getPostcode() + " " +
                    addressVOToDelivery.getAddress2() + ", " + addressVOToDelivery.getMobile();
            iSelectedAddress.selectedAddressDetails(selectedAddress, addressVOToDelivery.getId(), isLocker);
        } else if (!TextUtils.isEmpty(addressId)) {
            for (AddressVO addressVO : mList) {
                // Every row's id must be non-null here; if several match, the last one is used.
                if (addressVO.getId().equalsIgnoreCase(addressId)) {
                    addressVOToDelivery = addressVO;
                }
            }
            if (addressVOToDelivery != null) {
                String selectedAddress = addressVOToDelivery.getName()
                        + ", " + addressVOToDelivery.getAddress1() + ", " +
                        addressVOToDelivery.getPostcode() + " " +
                        addressVOToDelivery.getAddress2() + ", " + addressVOToDelivery.getMobile();
                iSelectedAddress.selectedAddressDetails(selectedAddress, addressVOToDelivery.getId(), isLocker);
            } else {
                iSelectedAddress.selectedAddressDetails("", "", isLocker);
            }
        } else {
            iSelectedAddress.selectedAddressDetails("", "", isLocker);
        }
    }
}
