/*
 * Shows the cart lines of the current branch with their total and lets the user choose pickup,
 * delivery or cool locker, a delivery address, a special request and an offer, then place the
 * order. onViewCreated wires the way buttons, runs setUpDeliveryTypes, then loadCart, and may then
 * apply a pending offer or ask the server for an earned one. Most state lives on
 * MintRoomApplication (applied offer, ApplyVO, discount, voucher id, delivery price, address,
 * special request) and in the static way flags. Any change to the cart lines drops the applied
 * offer, and every change ends in updateTotal. Checkout runs as a chain of asynchronous calls:
 * proceedToCheckout, checkAvailability, onCheckAvailabilityListner, createOrder,
 * onOrderCreateListner, then the payment screen. Offers run through onPromoCodeClicked,
 * onOffersCallListener, the dialog or the offers screen, applyOffer and onOfferApplied.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Adapter.CartAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Dialog.DialogOffersList;
import com.almevio.app.Interfaces.ISelectedAddress;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;
import com.almevio.app.language.LocaleManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Offers;
import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.ApplyVO;
import takeaway.com.takeawaydomainframework.dao.DeliveryPriceVO;
import takeaway.com.takeawaydomainframework.dao.JsonDataVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO.MenuAttributes;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO.MenuToppings;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO.Options;
import takeaway.com.takeawaydomainframework.dao.OffersVO;
import takeaway.com.takeawaydomainframework.dao.OrdersCreateVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * The cart of the current branch: its lines (quantity up and down, remove), the total with an
 * applied offer and the delivery charge, the choice of pickup, delivery or cool locker offered by
 * the branch with its ready time, the delivery address, a special request and the promo code.
 * Going on checks the login, the address (delivery), the availability, then creates the order and
 * opens the payment screen.
 */
public class CartDetailsFragment extends HomeBaseFragment implements CartAdapter.CartAdapterListener,
        ISelectedAddress, DialogOffersList.OnMyDialogResult, Offers.IOffersListner, Offers.IApplyIOffersListner,
        Offers.INextApplyOffersListner, Offers.IApplyNextOffersListner, Orders.ICheckAvailability,
        Orders.IOrdersCreateModel {

    public static final String TAG = "90817263";

    /**
     * The title of the applied offer and the way chosen (delivery or pickup, "collection"). They
     * outlive this screen; OrderThanksFragment and the logout reset them.
     */
    public static String offer_title = "";
    public static boolean isDelivery = false;
    /**
     * selectDeliveryType sets at most one of the two flags to true; both false means the locker,
     * or that no way has been chosen.
     */
    public static boolean isCollection = false;

    /**
     * The delivery types sent with the order; the orders list compares the locker one with
     * R.string.locker.
     */
    public static final String DELIVERY_TYPE_PICKUP = "Abholung";
    /**
     * selectDeliveryType and getDeliveryType compare these strings with equals; the locker uses
     * the localized R.string.locker instead.
     */
    public static final String DELIVERY_TYPE_DELIVERY = "Lieferung";

    /**
     * Passed as the base address to every server request made here.
     */
    private static final String BASE_URL = "https://orders.example/manage/api/";

    @BindView(R.id.recycleView_cart)
    RecyclerView recycleView;
    @BindView(R.id.text_totalPrice)
    TextView textTotalPrice;
    @BindView(R.id.txtdate)
    TextView txtdate;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.button_continueShopping)
    Button buttonContinueShopping;
    @BindView(R.id.edittext_specialRequest)
    EditText edittextSpecialRequest;
    @BindView(R.id.card_deliveryAddress)
    CardView linearDeliveryAddress;
    @BindView(R.id.card_specialRequest)
    CardView linearSpecialRequest;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_promo_code)
    TextView text_promo_code;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.txtBranchTitle)
    TextView txtBranchTitle;
    @BindView(R.id.card_cart)
    CardView rcTotal;
    @BindView(R.id.llPickUpDelivery)
    LinearLayout llPickUpDelivery;
    @BindView(R.id.rbAbholung)
    RadioButton rbAbholung;
    @BindView(R.id.rBLieferung)
    RadioButton rBLieferung;
    @BindView(R.id.deliveryAddressText)
    TextView deliveryAddressText;
    @BindView(R.id.txtdeliveryAddress)
    TextView txtdeliveryAddress;
    @BindView(R.id.pickDeliveryTitle)
    TextView pickDeliveryTitle;
    @BindView(R.id.txtBufferTime)
    TextView txtBufferTime;
    @BindView(R.id.tvLockerText)
    TextView tvLockerText;
    @BindView(R.id.flLocker)
    FrameLayout flLocker;
    @BindView(R.id.rBLocker)
    RadioButton rBLocker;
    @BindView(R.id.tvDeliveryText)
    TextView tvDeliveryText;
    @BindView(R.id.flLieferung)
    FrameLayout flLieferung;
    @BindView(R.id.tvPickUpText)
    TextView tvPickUpText;
    @BindView(R.id.flAbholung)
    FrameLayout flAbholung;
    @BindView(R.id.rlRootLayout)
    RelativeLayout rlRootLayout;

    /**
     * Created in onViewCreated and null before then, which onCartCountsUpdated checks.
     */
    DBCartAdapter dbCartAdapter;
    CartAdapter cartAdapter;
    /**
     * Replaced by each loadCart. The same list object goes to CartAdapter, so removeLine's removal
     * also shows up in the adapter.
     */
    ArrayList<SelectedMenuItemVO> cartItems = new ArrayList<>();
    /**
     * The offer whose apply request is on its way, so it is not sent twice.
     */
    private int requestedOfferId = 0;
    /**
     * The offer whose reply is awaited; onOfferApplied records it once the server accepts.
     */
    private OffersVO requestedOffer;
    /**
     * Subtotal, discount, delivery charge and total as last shown.
     */
    private double subTotal, discount, deliveryCharge, total;
    private boolean nextOrderOfferAsked = false;
    /**
     * Replaced by showReadyTime and sent as the delivery date and time.
     */
    private Calendar readyTime = Calendar.getInstance();

    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public boolean hasToolbar() {
            return true;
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
        public String getToolbarTitle() {
            return getString(R.string.cart);
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public int getMenuResource() {
            return 0;
        }
    };

    public static CartDetailsFragment newInstance() {
        Bundle args = new Bundle();
        CartDetailsFragment fragment = new CartDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_cart_details;
    }

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Needs an attached activity; every method here that reaches the application uses this helper.
     */
    private MintRoomApplication getApp() {
        return (MintRoomApplication) getActivity().getApplicationContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must exist before setUpDeliveryTypes, because selectDeliveryType ends in updateTotal,
        // which reads the database.
        dbCartAdapter = new DBCartAdapter(getActivity());

        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list does not scroll by itself, so it scrolls together with the surrounding
        // ScrollView.
        recycleView.setNestedScrollingEnabled(false);

        // The saved text is set before the watcher is attached, so restoring it does not write it
        // straight back.
        edittextSpecialRequest.setText(getApp().getSpecialRequest());
        edittextSpecialRequest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves on every keystroke, so the text survives leaving the screen by any route.
                getApp().setSpecialRequest(s.toString());
            }
        });

        // Each way can be chosen through its radio button or its whole frame; both call the same
        // method.
        rbAbholung.setOnClickListener(v -> selectDeliveryType(DELIVERY_TYPE_PICKUP));
        flAbholung.setOnClickListener(v -> selectDeliveryType(DELIVERY_TYPE_PICKUP));
        rBLieferung.setOnClickListener(v -> selectDeliveryType(DELIVERY_TYPE_DELIVERY));
        flLieferung.setOnClickListener(v -> selectDeliveryType(DELIVERY_TYPE_DELIVERY));
        // The locker is identified by a localized string resource rather than by a constant.
        rBLocker.setOnClickListener(v -> selectDeliveryType(getString(R.string.locker)));
        flLocker.setOnClickListener(v -> selectDeliveryType(getString(R.string.locker)));

        // This runs while cartItems is still empty, so the address card stays hidden here;
        // showCart inside loadCart calls showDeliveryAddress again with the lines loaded.
        setUpDeliveryTypes();
        loadCart();

        // An offer kept as the current one (HomeActivity.applyOffer) but not applied to this cart
        // yet is applied when the cart opens.
        OffersVO chosenOffer = getApp().getOffersVO();
        // The pending offer is applied only when it has an ID, the cart has lines, the server has
        // not already applied it and no request for it is on its way.
        if (chosenOffer != null && chosenOffer.getId() != 0 && !cartItems.isEmpty()
                && !String.valueOf(chosenOffer.getId()).equals(getAppliedOfferId())
                && chosenOffer.getId() != requestedOfferId) {
            applyOffer(chosenOffer);
        } else if (!nextOrderOfferAsked && !cartItems.isEmpty() && getFragmentListener().isUserLoggedIn()
                && TextUtils.isEmpty(getAppliedOfferId())) {
            askNextOrderOffer();
        }
    }

    // ---- cart lines ----

    private void loadCart() {
        // Only the lines of the current branch are read.
        cartItems = dbCartAdapter.getSelectedMenusToCart(String.valueOf(getApp().getBranchId()));
        cartAdapter = new CartAdapter(this, cartItems, deleteListener, editListener, this, 0);
        recycleView.setAdapter(cartAdapter);
        showCart();
    }

    /**
     * The cart changed, e.g. a line edited on the add-to-cart screen over this one: the lines are
     * read again.
     */
    @Override
    public void onCartCountsUpdated() {
        // Skips the reload when the view is gone or was never built, because the bound views would
        // be unusable.
        if (getView() != null && dbCartAdapter != null)
            loadCart();
    }

    private void showCart() {
        // Also covers a null list, in which case no lines and no inputs are shown.
        if (cartItems == null || cartItems.isEmpty()) {
            // The empty cart says so and offers nothing to fill in.
            txtBranchTitle.setText(getString(R.string.cart_empty));
            txtAddress.setVisibility(View.GONE);
            recycleView.setVisibility(View.GONE);
            rcTotal.setVisibility(View.GONE);
            llPickUpDelivery.setVisibility(View.GONE);
            linearDeliveryAddress.setVisibility(View.GONE);
            linearSpecialRequest.setVisibility(View.GONE);
            return;
        }
        // Every line of the cart is of this branch; the first one names it.
        SelectedMenuItemVO first = cartItems.get(0);
        if (first.getCalCVO() != null && !TextUtils.isEmpty(first.getCalCVO().getBranch_name())) {
            txtBranchTitle.setText(first.getCalCVO().getBranch_name());
        } else {
            txtBranchTitle.setText(getString(R.string.cart));
        }
        if (first.getCalCVO() != null && !TextUtils.isEmpty(first.getCalCVO().getBranch_address())) {
            txtAddress.setVisibility(View.VISIBLE);
            txtAddress.setText(first.getCalCVO().getBranch_address());
        } else {
            txtAddress.setVisibility(View.GONE);
        }
        recycleView.setVisibility(View.VISIBLE);
        rcTotal.setVisibility(View.VISIBLE);
        linearSpecialRequest.setVisibility(View.VISIBLE);
        llPickUpDelivery.setVisibility(View.VISIBLE);
        // The address card and the total both depend on the current way and are refreshed after
        // the lines.
        showDeliveryAddress();
        updateTotal();
    }

    /**
     * Removes the tapped line (the view's tag holds it). With an offer applied the user is asked
     * first, since a changed cart loses the offer.
     */
    View.OnClickListener deleteListener = view -> {
        // CartAdapter has to put the line's record in the view tag for this cast to work.
        final SelectedMenuItemVO selectedMenuItemVO = (SelectedMenuItemVO) view.getTag();
        // A confirmation appears only when a discount is in effect; without one the line is
        // removed immediately.
        if (getOfferDiscount() > 0.0) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.app_name))
                    .setMessage(getString(R.string.remove_applied_offers_warn))
                    .setNeutralButton(getString(R.string.cancel_), (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(getString(R.string.ok), (dialog, which) -> removeLine(selectedMenuItemVO))
                    .create().show();
        } else {
            removeLine(selectedMenuItemVO);
        }
    };

    /**
     * Opens the line on the add-to-cart screen to change its choices.
     */
    View.OnClickListener editListener = view -> {
        SelectedMenuItemVO selectedMenuItemVO = (SelectedMenuItemVO) view.getTag();
        // The line's stored amount is passed where the add-to-cart screen reads its quantity, and
        // true marks the call as an edit of this line.
        getFragmentListener().navigateToAddToCartFragment(selectedMenuItemVO, getActivity(), selectedMenuItemVO.getMenuItem(),
                selectedMenuItemVO.getCalCVO().getTotalItemValue(), true);
    };

    private void removeLine(SelectedMenuItemVO selectedMenuItemVO) {
        // The database row goes first, then the in-memory list, so a reload gives the same result.
        dbCartAdapter.deleteMenuItemDetailFromCart(selectedMenuItemVO);
        cartItems.remove(selectedMenuItemVO);
        cartAdapter.notifyDataSetChanged();
        // The offer is dropped before showCart, so the redrawn total no longer contains the old
        // discount.
        removeAppliedOffer();
        showCart();
        getFragmentListener().onCartItemsUpdated();
    }

    /**
     * A quantity was changed and saved by the adapter; an applied offer no longer holds.
     */
    @Override
    public void itemClick() {
        // The discount is cleared before recomputing, because updateTotal reads it from the
        // application.
        removeAppliedOffer();
        updateTotal();
        getFragmentListener().onCartItemsUpdated();
    }

    @Override
    public Double getOfferDiscount() {
        // Reads the discount stored on the application, which is the same value updateTotal
        // subtracts.
        return getApp().getTotalDiscount();
    }

    // ---- totals ----

    /**
     * Subtotal as the rows show it (amount times unit price plus the chosen attribute values),
     * less the offer's discount, plus the delivery charge of the chosen address when delivering.
     * Example: 20.00 with 2.00 off and 3.50 delivery gives 21.50.
     */
    private void updateTotal() {
        // The subtotal is read fresh from the database for this branch on each call.
        subTotal = dbCartAdapter.getCalCPriceForCartCountUpdate(String.valueOf(getApp().getBranchId()));
        discount = getApp().getTotalDiscount();
        deliveryCharge = 0.0;
        DeliveryPriceVO deliveryPriceVO = getApp().getDeliveryPriceVO();
        // A delivery charge applies only when delivering, an address ID is set and its price
        // record exists; otherwise it is 0.
        if (isDelivery && !TextUtils.isEmpty(getApp().getOrder_delivery_address_id()) && deliveryPriceVO != null) {
            deliveryCharge = parseAmount(deliveryPriceVO.getDelivery_charge());
        }
        // The discount never pushes the item part below zero. Example: 5.00 with 8.00 off and 3.50
        // delivery gives 0.00 + 3.50 = 3.50.
        total = Math.max(0.0, subTotal - discount) + deliveryCharge;
        // The amounts are computed even without a view, because the order and offer requests read
        // them.
        if (getView() == null) {
            return;
        }

        String priceVisible = ((HomeActivity) getActivity()).price_visible;
        // A null setting shows the total; only a value other than "1" hides it.
        if (priceVisible == null || priceVisible.equals("1")) {
            textTotalPrice.setVisibility(View.VISIBLE);
            textTotalPrice.setText(formatPrice(total));
        } else {
            textTotalPrice.setVisibility(View.GONE);
            textTotalPrice.setText("");
        }

        // With an offer applied, the field shows its title and the discount, for example "Summer:
        // -" followed by 2.00 in the currency symbols.
        if (!TextUtils.isEmpty(getAppliedOfferId())) {
            String title = !TextUtils.isEmpty(offer_title) ? offer_title : getString(R.string.cart_promo_code);
            text_promo_code.setText(title + ": -" + formatPrice(discount));
        } else {
            text_promo_code.setText(getString(R.string.cart_promo_code));
        }

        // The charge is added to the address heading only when it is above zero.
        if (isDelivery && deliveryCharge > 0) {
            deliveryAddressText.setText(getString(R.string.cart_delivery_address) + " (" + getString(R.string.cart_delivery_charge) + " " + formatPrice(deliveryCharge) + ")");
        } else {
            deliveryAddressText.setText(getString(R.string.cart_delivery_address));
        }
    }

    /**
     * A null or non-numeric amount from the server counts as 0.0.
     */
    private double parseAmount(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Amounts sent to the server always use a dot and two decimals. Example: 21.5 gives "21.50".
     */
    private String formatAmount(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private String formatPrice(double amount) {
        return SharedPrefrences.getString("company_currency_symbol_left")
                + formatAmount(amount)
                + " " + SharedPrefrences.getString("company_currency_symbol_right");
    }

    // ---- pickup, delivery, cool locker ----

    /**
     * Shows the ways the branch offers (its is_pickup, is_delivery and is_cool_locker flags). A
     * branch that sets none is a pickup branch. The way chosen before is kept; a single way is
     * chosen at once.
     */
    private void setUpDeliveryTypes() {
        // Only the value 1 counts as offered.
        boolean pickup = getApp().getIs_pickup() == 1;
        boolean delivery = getApp().getIs_delivery() == 1;
        boolean locker = getApp().getIs_cool_locker() == 1;
        if (!pickup && !delivery && !locker) {
            pickup = true;
        }
        flAbholung.setVisibility(pickup ? View.VISIBLE : View.GONE);
        flLieferung.setVisibility(delivery ? View.VISIBLE : View.GONE);
        flLocker.setVisibility(locker ? View.VISIBLE : View.GONE);

        // Priority: remembered delivery, then remembered pickup, then a remembered locker, then
        // the single way a branch offers. A remembered way counts only if the branch still offers
        // it.
        String chosen = null;
        if (isDelivery && delivery) {
            chosen = DELIVERY_TYPE_DELIVERY;
        } else if (isCollection && pickup) {
            chosen = DELIVERY_TYPE_PICKUP;
        } else if (locker && getString(R.string.locker).equals(getApp().getClickedView())) {
            chosen = getString(R.string.locker);
        } else if (pickup && !delivery && !locker) {
            chosen = DELIVERY_TYPE_PICKUP;
        } else if (delivery && !pickup && !locker) {
            chosen = DELIVERY_TYPE_DELIVERY;
        } else if (locker && !pickup && !delivery) {
            chosen = getString(R.string.locker);
        }
        if (chosen != null) {
            selectDeliveryType(chosen);
        } else {
            // With several ways and none remembered, nothing is preselected and the time and
            // address stay hidden until the user chooses.
            isDelivery = false;
            isCollection = false;
            getApp().setClickedView("");
            rbAbholung.setChecked(false);
            rBLieferung.setChecked(false);
            rBLocker.setChecked(false);
            txtBufferTime.setVisibility(View.GONE);
            txtdate.setVisibility(View.GONE);
            linearDeliveryAddress.setVisibility(View.GONE);
        }
    }

    private void selectDeliveryType(String deliveryType) {
        // Any string other than the two constants, including the locker string, leaves both flags
        // false.
        isDelivery = DELIVERY_TYPE_DELIVERY.equals(deliveryType);
        isCollection = DELIVERY_TYPE_PICKUP.equals(deliveryType);
        getApp().setClickedView(deliveryType);
        rbAbholung.setChecked(isCollection);
        rBLieferung.setChecked(isDelivery);
        // The locker radio is checked whenever neither flag is set.
        rBLocker.setChecked(!isDelivery && !isCollection);

        // The ready time, the address card and the total all depend on the new flags, so they are
        // refreshed after the flags are set.
        showReadyTime();
        showDeliveryAddress();
        updateTotal();
    }

    /**
     * The order is ready the branch's buffer minutes for the chosen way from now. Example: 30
     * minutes at 12:00 gives 12:30.
     */
    private void showReadyTime() {
        String bufferMinutes;
        // The buffer is chosen by way: delivery, pickup, or otherwise the cool locker.
        if (isDelivery) {
            bufferMinutes = getApp().getDelivery_buffer_minutes();
        } else if (isCollection) {
            bufferMinutes = getApp().getPickup_buffer_minutes();
        } else {
            bufferMinutes = getApp().getCool_locker_buffer_minutes();
        }
        int minutes = 0;
        try {
            // A blank or non-numeric buffer counts as 0 minutes, which gives a ready time of now.
            if (!TextUtils.isEmpty(bufferMinutes))
                minutes = Integer.parseInt(bufferMinutes.trim());
        } catch (NumberFormatException e) {
            minutes = 0;
        }
        // A fresh Calendar, so the minutes are added to the current time and never stacked on an
        // older ready time.
        readyTime = Calendar.getInstance();
        readyTime.add(Calendar.MINUTE, minutes);
        // The buffer note shows only for a positive buffer, but the date line always shows.
        if (minutes > 0) {
            txtBufferTime.setVisibility(View.VISIBLE);
            txtBufferTime.setText(getString(R.string.cart_buffer_time, String.valueOf(minutes)));
        } else {
            txtBufferTime.setVisibility(View.GONE);
        }
        txtdate.setVisibility(View.VISIBLE);
        // Example: 30 minutes at 11:45 on the first of March gives "01.03.yyyy 12:15" after the
        // label.
        txtdate.setText(getString(R.string.ready_date_) + ": " + new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(readyTime.getTime()));
    }

    /**
     * The address card shows only for delivery: the chosen address and phone, or the prompt to
     * choose one.
     */
    private void showDeliveryAddress() {
        // The card is hidden for pickup, for the locker and for an empty cart.
        if (!isDelivery || cartItems == null || cartItems.isEmpty()) {
            linearDeliveryAddress.setVisibility(View.GONE);
            return;
        }
        linearDeliveryAddress.setVisibility(View.VISIBLE);
        AddressVO addressVO = getApp().getSelectedAddressVO();
        // The address text shows only when both the chosen ID and its record are present;
        // otherwise the prompt asks the user to choose one.
        if (!TextUtils.isEmpty(getApp().getOrder_delivery_address_id()) && addressVO != null) {
            txtdeliveryAddress.setVisibility(View.VISIBLE);
            txtdeliveryAddress.setText(addressVO.getName() + ", " + addressVO.getAddress1() + ", "
                    + addressVO.getPostcode() + " " + addressVO.getAddress2());
            textAddress.setText(getString(R.string.cart_change_address));
        } else {
            txtdeliveryAddress.setVisibility(View.GONE);
            textAddress.setText(getString(R.string.cart_choose_address));
        }
        // The phone comes from the address first, then from the login data of a logged-in user;
        // when neither has one, the line is hidden.
        String phone = "";
        if (addressVO != null && !TextUtils.isEmpty(addressVO.getMobile())) {
            phone = addressVO.getMobile();
        } else if (getFragmentListener().isUserLoggedIn()) {
            LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
            if (loginVO != null && !TextUtils.isEmpty(loginVO.getMobile()))
                phone = loginVO.getMobile();
        }
        textPhone.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        textPhone.setText(phone);
    }

    @OnClick(R.id.text_address)
    public void onClickDeliveryLocation() {
        // A guest goes to login first, with a pending action naming the address list.
        if (!getFragmentListener().isUserLoggedIn()) {
            getFragmentListener().navigateToLoginFragment(LoginFragment.LogInPendingAction.GO_TO_ADDRESS_LIST);
            return;
        }
        // This fragment is passed as the ISelectedAddress that receives the result.
        getFragmentListener().navigateToAddressListing(this, getApp().getOrder_delivery_address_id(), true);
    }

    /**
     * AddressListFragment reports the address when it closes; its delivery charge and id are in
     * the application by then.
     */
    @Override
    public void selectedAddressDetails(String address, String addressId, boolean isLocker) {
        // An address counts as chosen only when its ID is not empty.
        getApp().setAddressSelected(!TextUtils.isEmpty(addressId));
        if (getView() != null && cartItems != null && !cartItems.isEmpty()) {
            showDeliveryAddress();
            updateTotal();
        }
    }

    // ---- buttons ----

    /**
     * Continue shopping: back to the menu.
     */
    @OnClick(R.id.button_continueShopping)
    public void setClickEvent(View view) {
        if (view == buttonContinueShopping) {
            // The text is saved again before leaving, in addition to the watcher's saves.
            getApp().setSpecialRequest(edittextSpecialRequest.getText().toString());
            getFragmentListener().navigateToMainCategoriesFragment();
        }
    }

    /**
     * Go on to checkout: login first, then for delivery an address with its charge, then the
     * availability check and the order.
     */
    @OnClick(R.id.text_weiter)
    public void proceedToCheckout() {
        // The checks run in order: empty cart, way, login, then address, price and minimum order
        // for delivery. Each failed check stops the checkout and points the user to what is
        // missing.
        Utility.hideKeyboard(getActivity());
        if (cartItems == null || cartItems.isEmpty()) {
            Utility.showSnackbar(rlRootLayout, getString(R.string.cart_empty));
            return;
        }
        getApp().setSpecialRequest(edittextSpecialRequest.getText().toString());
        // The way is checked through the radio buttons, which selectDeliveryType keeps in step
        // with the flags.
        if (!rbAbholung.isChecked() && !rBLieferung.isChecked() && !rBLocker.isChecked()) {
            scrollView.smoothScrollTo(0, llPickUpDelivery.getTop());
            Utility.showSnackbar(rlRootLayout, getString(R.string.cart_choose_delivery_type));
            return;
        }
        if (!getFragmentListener().isUserLoggedIn()) {
            getFragmentListener().navigateToLoginFragment(LoginFragment.LogInPendingAction.CART_DETAILS_ORDER);
            return;
        }
        if (isDelivery) {
            // Delivery needs both the address ID and its price record; otherwise the address list
            // opens again.
            if (TextUtils.isEmpty(getApp().getOrder_delivery_address_id()) || getApp().getDeliveryPriceVO() == null) {
                getFragmentListener().navigateToAddressListing(this, getApp().getOrder_delivery_address_id(), true);
                return;
            }
            double minimumOrder = parseAmount(getApp().getDeliveryPriceVO().getMinimum_order());
            // The minimum is compared with the subtotal before the discount and without the
            // delivery charge. Example: a minimum of 15.00 with 12.00 in the cart stops here.
            if (minimumOrder > 0 && subTotal < minimumOrder) {
                showMessageDialog(getString(R.string.cart_minimum_order) + " " + formatPrice(minimumOrder));
                return;
            }
        }
        // The ready time counts from now, not from when the way was chosen.
        showReadyTime();
        checkAvailability();
    }

    private String getDeliveryType() {
        // Pickup and delivery map to their constants; anything else is sent as the locker string.
        if (isDelivery)
            return DELIVERY_TYPE_DELIVERY;
        if (isCollection)
            return DELIVERY_TYPE_PICKUP;
        return getString(R.string.locker);
    }

    private String getLanguage() {
        // Only Italian is passed on as such; every other language is sent as "de".
        return new LocaleManager(getActivity()).getLanguage().equals("it") ? "it" : "de";
    }

    private String getUserId() {
        LoginVO loginVO = SharedPrefrences.getLoginData(getActivity());
        if (getFragmentListener().isUserLoggedIn() && loginVO != null && loginVO.getId() != null)
            return loginVO.getId();
        // A guest, or a login without an ID, is sent as user "0".
        return "0";
    }

    // ---- checkout ----

    private void checkAvailability() {
        // A JSONException is only logged, so the request still goes out with whatever fields were
        // already put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_id", String.valueOf(getApp().getBranchId()));
            jsonObject.put("user_id", getUserId());
            jsonObject.put("delivery_type", getDeliveryType());
            // The date and time come from readyTime, which proceedToCheckout has just refreshed.
            jsonObject.put("delivery_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(readyTime.getTime()));
            jsonObject.put("delivery_time", new SimpleDateFormat("HH:mm", Locale.US).format(readyTime.getTime()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply arrives asynchronously in onCheckAvailabilityListner.
        new TakeAWayServerRequest().checkAvailabilityApi(getActivity(), this, jsonObject, BASE_URL,
                Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), getLanguage());
    }

    @Override
    public void onCheckAvailabilityListner(String response) {
        try {
            BaseResponse<Object> baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<Object>>() {
            }.getType());
            // Only status 1 continues to the order; any other status shows the server's message.
            if (baseResponse.getStatus() == 1) {
                createOrder();
            } else {
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), okListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable reply shows the generic error text.
            Utility.showAlertBox(getActivity(), getString(R.string.etwas), okListener);
        }
    }

    /**
     * The order as OrdersCreateVO: the lines with their chosen values, the way, the ready time, the
     * address (delivery), the special request, the offer and the amounts.
     */
    private void createOrder() {
        // Recomputes the amounts so the order carries the current subtotal, discount and charge.
        updateTotal();
        OrdersCreateVO ordersCreateVO = new OrdersCreateVO();
        ordersCreateVO.setUser_id(getUserId());
        ordersCreateVO.setBranch_id(String.valueOf(getApp().getBranchId()));
        ordersCreateVO.setDelivery_type(getDeliveryType());
        ordersCreateVO.setDelivery_date(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(readyTime.getTime()));
        ordersCreateVO.setDelivery_time(new SimpleDateFormat("HH:mm", Locale.US).format(readyTime.getTime()));
        // The address ID is sent only for delivery; pickup and locker send "".
        ordersCreateVO.setOrder_delivery_address_id(isDelivery ? getApp().getOrder_delivery_address_id() : "");
        ordersCreateVO.setSpecial_request(getApp().getSpecialRequest());
        // The voucher ID and offer ID come from onOfferApplied, or are reset by
        // removeAppliedOffer.
        ordersCreateVO.setVoucher_id(getApp().getVoucherId());
        ordersCreateVO.setOffer_id(getAppliedOfferId());
        ordersCreateVO.setSub_total(formatAmount(subTotal));
        ordersCreateVO.setDiscount(formatAmount(discount));
        ordersCreateVO.setDelivery_charge(formatAmount(deliveryCharge));
        ordersCreateVO.setTotal_amount(formatAmount(total));
        ordersCreateVO.setPayment_type("");

        ArrayList<OrdersCreateVO.OrderItem> items = new ArrayList<>();
        for (SelectedMenuItemVO selectedMenuItemVO : cartItems) {
            OrdersCreateVO.OrderItem orderItem = new OrdersCreateVO.OrderItem();
            int amount = selectedMenuItemVO.getCalCVO().getTotalItemValue();
            // Each line total follows the same rule as the add-to-cart screen. Example: amount 2
            // at 4.00 with a type "2" value of 0.50 gives 9.00; a value of 1.00 of another type
            // would also give 9.00.
            double lineTotal = amount * selectedMenuItemVO.getCalCVO().getItemPrice();
            ArrayList<String> attributes = new ArrayList<>();
            if (selectedMenuItemVO.getMenuItem().getAttributes() != null) {
                for (MenuAttributes menuAttributes : selectedMenuItemVO.getMenuItem().getAttributes()) {
                    if (menuAttributes.getAttributesGroup() == null)
                        continue;
                    for (MenuToppings value : menuAttributes.getAttributesGroup()) {
                        if (value.isSelected()) {
                            attributes.add(value.getId());
                            if ("2".equals(value.getCalculation_type()))
                                lineTotal += amount * parseAmount(value.getPrice());
                            else
                                lineTotal += parseAmount(value.getPrice());
                        }
                    }
                }
            }
            ArrayList<String> toppings = new ArrayList<>();
            if (selectedMenuItemVO.getMenuItem().getToppings() != null) {
                for (MenuToppings topping : selectedMenuItemVO.getMenuItem().getToppings()) {
                    // Only topping IDs are sent; toppings add nothing to the line total.
                    if (topping.isSelected())
                        toppings.add(topping.getId());
                }
            }
            ArrayList<String> options = new ArrayList<>();
            if (selectedMenuItemVO.getMenuItem().getOptions() != null) {
                for (Options menuOptions : selectedMenuItemVO.getMenuItem().getOptions()) {
                    if (menuOptions.getOptionValues() == null)
                        continue;
                    for (Options.OptionValues optionValues : menuOptions.getOptionValues()) {
                        if (optionValues.isSelected())
                            options.add(optionValues.getId());
                    }
                }
            }
            orderItem.setMenu_item_id(selectedMenuItemVO.getMenuItem().getId());
            orderItem.setName(selectedMenuItemVO.getMenuItem().getName());
            orderItem.setQuantity(amount);
            // The unit price is sent with String.valueOf, so 4.0 becomes "4.0", unlike the
            // two-decimal totals.
            orderItem.setPrice(String.valueOf(selectedMenuItemVO.getCalCVO().getItemPrice()));
            orderItem.setTotal_price(formatAmount(lineTotal));
            orderItem.setIs_unit(selectedMenuItemVO.getMenuItem().getIs_unit());
            orderItem.setUnit_quantity(selectedMenuItemVO.getMenuItem().getUnitQuantity());
            orderItem.setAttributes(attributes);
            orderItem.setToppings(toppings);
            orderItem.setOptions(options);
            items.add(orderItem);
        }
        ordersCreateVO.setItems(items);
        // The order is stored on the application before the request is sent.
        getApp().setOrdersCreateVO(ordersCreateVO);

        // The order is sent as Gson JSON; the reply arrives in onOrderCreateListner.
        new TakeAWayServerRequest().getOrdersCreateData(getActivity(), this, new Gson().toJson(ordersCreateVO), BASE_URL,
                Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), getLanguage());
    }

    /**
     * The created order (JsonDataVO) goes with the payment; the total is what is paid.
     */
    @Override
    public void onOrderCreateListner(String response) {
        try {
            // A refusal carries an empty list as data, so the status is read first.
            BaseResponse<Object> status = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<Object>>() {
            }.getType());
            // A refused order stops here with the server's message.
            if (status.getStatus() != 1) {
                Utility.showAlertBox(getActivity(), status.getMessage(), okListener);
                return;
            }
            BaseResponse<JsonDataVO> baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<JsonDataVO>>() {
            }.getType());
            if (baseResponse.getData() != null) {
                getApp().setJsonDataVO(baseResponse.getData());
                // The server's total is the one to pay.
                double orderTotal = parseAmount(baseResponse.getData().getTotal_amount());
                // A missing, zero or non-numeric server total falls back to the total computed
                // here.
                getApp().setTotalPrice(orderTotal > 0 ? orderTotal : total);
                getApp().setPaymentDone(false);
                // The reply can arrive after this screen has gone, so navigation happens only
                // while the fragment is attached.
                if (isAdded())
                    getFragmentListener().navigateToPaymentScrees();
            } else {
                Utility.showAlertBox(getActivity(), baseResponse.getMessage(), okListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utility.showAlertBox(getActivity(), getString(R.string.etwas), okListener);
        }
    }

    /**
     * One shared listener that only closes the alert.
     */
    DialogInterface.OnClickListener okListener = (dialogInterface, which) -> dialogInterface.dismiss();

    // ---- offers ----

    /**
     * The id of the offer the server applied, or "" for none.
     */
    private String getAppliedOfferId() {
        ApplyVO applyVO = getApp().getApplyVO();
        // Both an empty ID and "0" mean no offer is applied.
        if (applyVO != null && !TextUtils.isEmpty(applyVO.getOffer_id()) && !applyVO.getOffer_id().equals("0"))
            return applyVO.getOffer_id();
        return "";
    }

    /**
     * The branch's offers: without an applied offer they open in the offers dialog, with one on
     * the offers screen, where the applied one is marked and another can be chosen instead.
     */
    @OnClick(R.id.text_promo_code)
    public void onPromoCodeClicked() {
        // An empty cart ignores the tap.
        if (cartItems == null || cartItems.isEmpty())
            return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_id", String.valueOf(getApp().getBranchId()));
            jsonObject.put("user_id", getUserId());
            // The offers are asked for against the subtotal from the last updateTotal.
            jsonObject.put("total_amount", formatAmount(subTotal));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new TakeAWayServerRequest().getOffersList(getActivity(), this, jsonObject, BASE_URL,
                Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), getLanguage());
    }

    /**
     * offers/list.
     */
    @Override
    public void onOffersCallListener(String response) {
        // offers stays null for every failure, so the code after the try does nothing.
        ArrayList<OffersVO> offers = null;
        try {
            BaseResponse<Object> status = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<Object>>() {
            }.getType());
            if (status.getStatus() != 1) {
                if (getView() != null)
                    Utility.showSnackbar(rlRootLayout, TextUtils.isEmpty(status.getMessage()) ? getString(R.string.cart_no_offers) : status.getMessage());
                return;
            }
            BaseResponse<ArrayList<OffersVO>> baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ArrayList<OffersVO>>>() {
            }.getType());
            if (baseResponse.getStatus() == 1 && baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                offers = baseResponse.getData();
            } else if (getView() != null) {
                Utility.showSnackbar(rlRootLayout, TextUtils.isEmpty(baseResponse.getMessage()) ? getString(R.string.cart_no_offers) : baseResponse.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (offers == null || !isAdded())
            return;
        // The list is kept on the application, where restoreAppliedOffer later looks for the
        // applied offer.
        getApp().setOffersVOArrayList(offers);
        if (TextUtils.isEmpty(getAppliedOfferId())) {
            DialogOffersList dialogOffersList = new DialogOffersList(getActivity());
            dialogOffersList.setDialogResult(this);
            dialogOffersList.show();
        } else {
            ArrayList<Integer> appliedOfferIds = new ArrayList<>();
            try {
                // A non-numeric applied ID leaves the list empty, so the offers screen opens with
                // nothing marked.
                appliedOfferIds.add(Integer.parseInt(getAppliedOfferId()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            getFragmentListener().navigateToOffersFragment(appliedOfferIds, offers, subTotal);
        }
    }

    /**
     * The offers dialog's Apply.
     */
    @Override
    public void finish(OffersVO offersVO) {
        // An offer chosen in the dialog takes the normal apply path.
        applyOffer(offersVO);
    }

    /**
     * Asks the server for the offer's discount on this cart (applyOffer); it takes the place of
     * an offer applied before.
     */
    public void applyOffer(OffersVO offersVO) {
        if (offersVO == null || getActivity() == null)
            return;
        // Setting the ID before sending keeps onViewCreated from sending the same offer again
        // while the reply is pending.
        requestedOfferId = offersVO.getId();
        requestedOffer = offersVO;
        new TakeAWayServerRequest().getapplyOffersList(getActivity(), this, offerRequest(offersVO), BASE_URL,
                Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), getLanguage());
    }

    private JSONObject offerRequest(OffersVO offersVO) {
        // The subtotal is read fresh, because the cart may have changed since the last
        // updateTotal.
        subTotal = new DBCartAdapter(getActivity()).getCalCPriceForCartCountUpdate(String.valueOf(getApp().getBranchId()));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_id", String.valueOf(getApp().getBranchId()));
            jsonObject.put("user_id", getUserId());
            jsonObject.put("offer_id", String.valueOf(offersVO.getId()));
            // A null voucher code is sent as an empty string.
            jsonObject.put("voucher_code", offersVO.getVoucher_code() == null ? "" : offersVO.getVoucher_code());
            jsonObject.put("total_amount", formatAmount(subTotal));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Once per visit of a logged-in user with no offer applied: getNextOrderOfferId tells whether
     * an offer was earned for this order.
     */
    private void askNextOrderOffer() {
        // The flag is set before sending, so the check runs at most once per fragment instance
        // whatever the reply.
        nextOrderOfferAsked = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_id", String.valueOf(getApp().getBranchId()));
            jsonObject.put("user_id", getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new TakeAWayServerRequest().getNextOfferList(getActivity(), this, jsonObject, BASE_URL,
                Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), getLanguage());
    }

    /**
     * getNextOrderOfferId: an earned offer is applied at once; none (status 0) leaves the cart as
     * it is, without a message.
     */
    @Override
    public void onApplyNextOffersCallListener(String response) {
        try {
            BaseResponse<Object> status = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<Object>>() {
            }.getType());
            // Any status other than 1 means no offer was earned and is ignored silently.
            if (status.getStatus() != 1)
                return;
            BaseResponse<OffersVO> baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<OffersVO>>() {
            }.getType());
            // Applies the earned offer only when it has an ID, no offer was applied meanwhile, the
            // screen is still attached and the cart has lines.
            if (baseResponse.getData() != null && baseResponse.getData().getId() != 0
                    && TextUtils.isEmpty(getAppliedOfferId()) && getActivity() != null && !cartItems.isEmpty()) {
                requestedOfferId = baseResponse.getData().getId();
                requestedOffer = baseResponse.getData();
                // The reply arrives in onNextOffersCallListener, which shares the handling with a
                // normal apply.
                new TakeAWayServerRequest().getapplyNextOffersList(getActivity(), this, offerRequest(baseResponse.getData()), BASE_URL,
                        Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), getLanguage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onApplyOffersCallListener(String response) {
        // Both apply paths end in the same handler.
        onOfferApplied(response);
    }

    @Override
    public void onNextOffersCallListener(String response) {
        onOfferApplied(response);
    }

    /**
     * Status 1 keeps the offer, its discount and the server's ApplyVO; otherwise the message shows
     * and the offer applied before stays.
     */
    private void onOfferApplied(String response) {
        // The pending offer is taken and then cleared at once, so a new apply can be sent whatever
        // this reply holds.
        OffersVO offer = requestedOffer;
        requestedOfferId = 0;
        requestedOffer = null;
        try {
            BaseResponse<Object> status = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<Object>>() {
            }.getType());
            if (status.getStatus() != 1) {
                // On refusal, the current offer goes back to the one actually applied.
                restoreAppliedOffer();
                Utility.showAlertBox(getActivity(), status.getMessage(), okListener);
                return;
            }
            BaseResponse<ApplyVO> baseResponse = JsonDataParser.getInternalParser(response, new TypeToken<BaseResponse<ApplyVO>>() {
            }.getType());
            ApplyVO applyVO = baseResponse.getData() != null ? baseResponse.getData() : new ApplyVO();
            // When the server gives no offer ID, the requested offer's ID is used so that
            // getAppliedOfferId can find it.
            if (TextUtils.isEmpty(applyVO.getOffer_id()) && offer != null)
                applyVO.setOffer_id(String.valueOf(offer.getId()));
            getApp().setApplyVO(applyVO);
            getApp().setOffersVO(offer);
            // A missing or non-numeric discount counts as 0.0.
            getApp().setTotalDiscount(parseAmount(applyVO.getDiscount()));
            // The voucher ID is the requested offer's ID, or the server's offer ID when no
            // requested offer was kept.
            getApp().setVoucherId(offer != null ? String.valueOf(offer.getId()) : applyVO.getOffer_id());
            // The server's title wins; the offer's own title is the fallback, then "".
            offer_title = !TextUtils.isEmpty(applyVO.getOffer_title()) ? applyVO.getOffer_title()
                    : (offer != null ? offer.getOffer_title() : "");
            updateTotal();
            if (getView() != null && !TextUtils.isEmpty(baseResponse.getMessage()))
                Utility.showSnackbar(rlRootLayout, baseResponse.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            restoreAppliedOffer();
            Utility.showAlertBox(getActivity(), getString(R.string.etwas), okListener);
        }
    }

    /**
     * The current offer goes back to the one applied (found among the offers listed), or to none.
     */
    private void restoreAppliedOffer() {
        // When no listed offer matches, the current offer becomes an empty OffersVO.
        OffersVO applied = new OffersVO();
        ArrayList<OffersVO> offers = getApp().getOffersVOArrayList();
        if (offers != null) {
            for (OffersVO offersVO : offers) {
                // When several listed offers share the ID, the last one wins.
                if (String.valueOf(offersVO.getId()).equals(getAppliedOfferId()))
                    applied = offersVO;
            }
        }
        getApp().setOffersVO(applied);
    }

    /**
     * A changed cart drops the applied offer and its discount.
     */
    private void removeAppliedOffer() {
        // Returns early when no offer is applied and no discount is stored, so there is nothing to
        // drop.
        if (TextUtils.isEmpty(getAppliedOfferId()) && getApp().getTotalDiscount() == 0.0)
            return;
        getApp().setTotalDiscount(0.0);
        getApp().setApplyVO(new ApplyVO());
        getApp().setOffersVO(new OffersVO());
        // The voucher ID is reset to "0" while the ApplyVO and OffersVO become empty objects.
        getApp().setVoucherId("0");
        offer_title = "";
    }
}
