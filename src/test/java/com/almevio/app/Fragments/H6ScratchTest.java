package com.almevio.app.Fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.database.DBCartAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

@RunWith(RobolectricTestRunner.class)
public class H6ScratchTest {
    void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void cart() {
        MintRoomApplication app = (MintRoomApplication) RuntimeEnvironment.getApplication();
        SharedPrefrences.init(app);
        app.setBranchId(1); app.setIs_pickup(1); app.setIs_delivery(1); app.setIs_cool_locker(0);
        app.setPickup_buffer_minutes("20");
        MenuCategoryListItemsVO item = new MenuCategoryListItemsVO();
        item.setId("11"); item.setName("pizza"); item.setPrice("8.00"); item.setIs_unit(1); item.setUnitQuantity("pcs");
        item.setDescription("Tasty");
        MenuCategoryListItemsVO.MenuAttributes a = new MenuCategoryListItemsVO.MenuAttributes();
        a.setId("a1"); a.setName("Size"); a.setParentId("11");
        MenuCategoryListItemsVO.MenuToppings t = new MenuCategoryListItemsVO.MenuToppings();
        t.setId("t1"); t.setValue("Large"); t.setPrice("1.50"); t.setCalculation_type("1"); t.setParentId("a1");
        ArrayList<MenuCategoryListItemsVO.MenuToppings> g = new ArrayList<>(); g.add(t); a.setAttributesGroup(g);
        ArrayList<MenuCategoryListItemsVO.MenuAttributes> al = new ArrayList<>(); al.add(a); item.setAttributes(al);
        MenuCategoryListItemsVO.MenuToppings top = new MenuCategoryListItemsVO.MenuToppings();
        top.setId("x1"); top.setName("Cheese"); top.setPrice("0.50"); top.setParentId("11");
        ArrayList<MenuCategoryListItemsVO.MenuToppings> tl = new ArrayList<>(); tl.add(top); item.setToppings(tl);
        item.setOptions(new ArrayList<>());
        MenuCategoryListItemsVO.Branch b = new MenuCategoryListItemsVO.Branch(); b.setName("Mitte"); b.setAddress("Main St 1"); item.setBranch(b);

        Intent i = new Intent(app, HomeActivity.class).putExtra("price_visible", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, i).setup().get();
        idle();
        SelectedMenuItemVO sel = new SelectedMenuItemVO(); sel.setCalCVO(new CalCVO()); sel.setMenuItem(item);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame_full, AddToCartFragment.newInstance(sel, item, 1, false), "AddToCartFragment").addToBackStack("AddToCartFragment").commit();
        idle();
        AddToCartFragment f = (AddToCartFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame_full);
        System.out.println("ATC total: " + f.textTotalPrice.getText());
        f.textChooseAttribute.performClick(); idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView lv = d.getListView();
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle();
        System.out.println("ATC total after attr: " + f.textTotalPrice.getText() + " rows=" + f.parentLayoutAttributes.getChildCount());
        f.textExtraToppings.performClick(); idle();
        d = (AlertDialog) ShadowDialog.getLatestDialog(); lv = d.getListView();
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle();
        f.buttonCart.performClick(); idle();
        System.out.println("in cart: " + home.getNumberOfItemsInCart() + " item original selected? " + t.isSelected());
        assertEquals(1, home.getNumberOfItemsInCart());

        home.navigateToCartDetailsFragment(); idle();
        CartDetailsFragment c = (CartDetailsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame_full);
        System.out.println("cart total: " + c.textTotalPrice.getText() + " branch " + c.txtBranchTitle.getText() + " buffer " + c.txtBufferTime.getText() + " date " + c.txtdate.getText()
          + " locker vis " + (c.flLocker.getVisibility()==View.VISIBLE) + " pick checked " + c.rbAbholung.isChecked());
        RecyclerView rv = c.recycleView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST)); rv.layout(0,0,1000,3000);
        System.out.println("rows: " + rv.getChildCount());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        h.itemView.findViewById(R.id.image_plus_item).performClick(); idle();
        System.out.println("cart total after plus: " + c.textTotalPrice.getText());
        c.rBLieferung.performClick(); idle();
        System.out.println("delivery card vis " + (c.linearDeliveryAddress.getVisibility()==View.VISIBLE) + " text " + c.textAddress.getText());
        c.rbAbholung.performClick(); idle();
        c.deGoBack(); idle();
        Fragment cur = home.getSupportFragmentManager().findFragmentById(R.id.content_frame_full);
        System.out.println("after go on: " + cur.getClass().getSimpleName());
        home.onBackPressed(); idle();
        c = (CartDetailsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame_full);
        rv = c.recycleView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST)); rv.layout(0,0,1000,3000);
        h = rv.findViewHolderForAdapterPosition(0);
        h.itemView.findViewById(R.id.image_delete).performClick(); idle();
        System.out.println("after delete: " + c.txtBranchTitle.getText() + " in cart " + home.getNumberOfItemsInCart());
        assertEquals(0, new DBCartAdapter(app).getSelectedMenusToCart("1").size());
    }

    @Test
    public void checkout() {
        com.almevio.app.AppHost.backend();
        MintRoomApplication app = (MintRoomApplication) RuntimeEnvironment.getApplication();
        SharedPrefrences.init(app);
        app.setBranchId(1); app.setIs_pickup(1); app.setIs_delivery(1); app.setIs_cool_locker(0);
        app.setPickup_buffer_minutes("20");
        final String[] resp = new String[1];
        try {
            org.json.JSONObject j = new org.json.JSONObject();
            j.put("username", "demo@lindenhof.example"); j.put("password", "demo123"); j.put("device_id", "x"); j.put("device_type", "Android");
            new takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest().getLoginDetails(app, r -> resp[0] = r, j, "https://login.shop.example/manage/api/", "", "", "", "de");
        } catch (Exception e) { throw new RuntimeException(e); }
        com.almevio.app.AppHost.waitUntil(() -> resp[0] != null);
        takeaway.com.coreframework.Models.BaseResponse<takeaway.com.takeawaydomainframework.dao.LoginVO> br = new com.google.gson.Gson().fromJson(resp[0], new com.google.gson.reflect.TypeToken<takeaway.com.coreframework.Models.BaseResponse<takeaway.com.takeawaydomainframework.dao.LoginVO>>(){}.getType());
        SharedPrefrences.saveLoginData(app, br.getData()); SharedPrefrences.saveAuthToken(br.getData().getToken());

        MenuCategoryListItemsVO item = new MenuCategoryListItemsVO();
        item.setId("102"); item.setName("Pizza Salami"); item.setPrice("8.90"); item.setIs_unit(1); item.setUnitQuantity("pcs"); item.setBranchId("1");
        item.setAttributes(new ArrayList<>()); item.setToppings(new ArrayList<>()); item.setOptions(new ArrayList<>());
        Intent i = new Intent(app, HomeActivity.class).putExtra("price_visible", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, i).setup().get();
        idle();
        SelectedMenuItemVO sel = new SelectedMenuItemVO(); sel.setCalCVO(new CalCVO()); sel.setMenuItem(item);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame_full, AddToCartFragment.newInstance(sel, item, 4, false), "AddToCartFragment").addToBackStack("AddToCartFragment").commit();
        idle();
        AddToCartFragment f = (AddToCartFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame_full);
        f.buttonCart.performClick(); idle();
        home.navigateToCartDetailsFragment(); idle();
        com.almevio.app.AppHost.idleFor(500);
        final CartDetailsFragment c = (CartDetailsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame_full);
        System.out.println("cart total: " + c.textTotalPrice.getText() + " promo " + c.text_promo_code.getText());
        c.text_promo_code.performClick();
        com.almevio.app.AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.almevio.app.Dialog.DialogOffersList);
        com.almevio.app.Dialog.DialogOffersList dl = (com.almevio.app.Dialog.DialogOffersList) ShadowDialog.getLatestDialog();
        RecyclerView orv = dl.findViewById(R.id.recycleView_offers);
        orv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST)); orv.layout(0,0,1000,3000);
        System.out.println("offers: " + orv.getAdapter().getItemCount());
        orv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio_offers).performClick();
        dl.findViewById(R.id.button_apply_offers).performClick();
        com.almevio.app.AppHost.waitUntil(() -> app.getTotalDiscount() > 0);
        System.out.println("after offer: " + c.textTotalPrice.getText() + " promo " + c.text_promo_code.getText());
        c.text_promo_code.performClick();
        com.almevio.app.AppHost.waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame_full) instanceof OffersFragment);
        OffersFragment of = (OffersFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame_full);
        RecyclerView lr = of.listOffers;
        lr.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST)); lr.layout(0,0,1000,3000);
        System.out.println("offers screen rows: " + lr.getAdapter().getItemCount());
        lr.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_apply).performClick();
        com.almevio.app.AppHost.waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame_full) instanceof CartDetailsFragment && "2".equals(app.getApplyVO().getOffer_id()));
        System.out.println("after second offer: " + c.textTotalPrice.getText() + " promo " + c.text_promo_code.getText() + " same frag " + (c == home.getSupportFragmentManager().findFragmentById(R.id.content_frame_full)));
        c.rbAbholung.performClick(); idle();
        c.deGoBack();
        try {
        com.almevio.app.AppHost.waitUntil(() -> !(home.getSupportFragmentManager().findFragmentById(R.id.content_frame_full) instanceof CartDetailsFragment));
        } catch (AssertionError e) {
            android.app.AlertDialog ad = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("alert: " + (ad == null ? null : shadowOf(ad).getMessage()));
            throw e;
        }
        System.out.println("after go on: " + home.getSupportFragmentManager().findFragmentById(R.id.content_frame_full).getClass().getSimpleName()
           + " order " + app.getJsonDataVO().getOrder_id() + " total " + app.getTotalPrice());
    }
}
