package com.almevio.app.Fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.database.DBCartAdapter;
import com.almevio.payment.H7PaidSeam;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import takeaway.com.takeawaydomainframework.dao.JsonDataVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;

@RunWith(RobolectricTestRunner.class)
public class H7ScratchTest {
    void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static JsonObject post(String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().baseUrl().replaceAll("/$", "") + "/" + path).openConnection();
        c.setRequestMethod("POST"); c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    String token; String userId;

    HomeActivity setUp() throws Exception {
        MintRoomApplication app = (MintRoomApplication) RuntimeEnvironment.getApplication();
        SharedPrefrences.init(app);
        JsonObject login = post("login", "{\"username\":\"demo@lindenhof.example\",\"password\":\"demo123\"}", null);
        JsonObject d = login.getAsJsonObject("data");
        token = d.get("token").getAsString(); userId = d.get("id").getAsString();
        SharedPrefrences.saveAuthToken(token);
        LoginVO vo = new LoginVO(); vo.setId(userId); vo.setEmail("demo@lindenhof.example");
        SharedPrefrences.saveLoginData(app, vo);
        app.setBranchId(1);
        Intent i = new Intent(app, HomeActivity.class).putExtra("price_visible", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, i).setup().get();
        idle();
        return home;
    }

    String createOrder() throws Exception {
        JsonObject r = post("order/create", "{\"user_id\":\"" + userId + "\",\"branch_id\":\"1\",\"delivery_type\":\"Pickup\",\"items\":[{\"item_id\":\"101\",\"quantity\":\"2\"}]}", token);
        System.out.println("create: " + r);
        String id = r.getAsJsonObject("data").get("order_id").getAsString();
        MintRoomApplication app = (MintRoomApplication) RuntimeEnvironment.getApplication();
        JsonDataVO j = new JsonDataVO(); j.setOrder_id(id); j.setTotal_amount("15.00");
        app.setJsonDataVO(j); app.setTotalPrice(15.0);
        return id;
    }

    Fragment current(HomeActivity h) { return h.getSupportFragmentManager().findFragmentById(R.id.content_frame_full); }

    @Test
    public void payment() throws Exception {
        HomeActivity home = setUp();
        MintRoomApplication app = (MintRoomApplication) RuntimeEnvironment.getApplication();
        app.setPaymentAcceptType(1);
        createOrder();
        home.navigateToPaymentScrees(); idle();
        PaymentFragment p = (PaymentFragment) current(home);
        System.out.println("type1: " + AppHost.texts(p.getView()));
        assertEquals(View.VISIBLE, p.noStripe.getVisibility());
        home.onBackPressed(); idle();
        app.setPaymentAcceptType(2);
        home.navigateToPaymentScrees(); idle();
        p = (PaymentFragment) current(home);
        System.out.println("type2: " + AppHost.texts(p.getView()) + " cod checked " + p.rBCOD.isChecked());
        // card with no key
        p.tvStripe.performClick(); idle();
        assertFalse(p.rBCOD.isChecked());
        SharedPrefrences.saveValue("stripe_publishable_key", Base64.encodeToString("pk_test_x".getBytes(), Base64.DEFAULT));
        SharedPrefrences.saveValue("stripe_secret", Base64.encodeToString("sk_test_x".getBytes(), Base64.DEFAULT));
        p.btn_pay_now.performClick(); idle();
        Dialog dlg = ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + dlg.getClass().getSimpleName());
        dlg.findViewById(R.id.save).performClick(); idle();
        System.out.println("empty card: dialog showing " + dlg.isShowing() + " latest " + ShadowDialog.getLatestDialog().getClass().getSimpleName());
        ((EditText) dlg.findViewById(R.id.edittext_number)).setText("4242424242424242");
        ((EditText) dlg.findViewById(R.id.edittext_cvc)).setText("123");
        ((EditText) dlg.findViewById(R.id.edittext_exp_month)).setText("12");
        ((EditText) dlg.findViewById(R.id.edittext_exp_year)).setText("2030");
        dlg.findViewById(R.id.save).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        System.out.println("after save before idle: latest " + progress.getClass().getSimpleName() + " showing " + progress.isShowing());
        idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        System.out.println("refusal: " + alert.getClass().getName() + " progress showing " + progress.isShowing() + " texts " + AppHost.texts(alert.getWindow().getDecorView()));
        ((android.app.AlertDialog) alert).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); idle();
        System.out.println("card dialog showing " + dlg.isShowing() + " now " + current(home).getClass().getSimpleName() + " stripe? " + app.isStripePayment());
        // paid seam
        H7PaidSeam.paid("pay_123");
        p.btn_pay_now.performClick(); idle();
        Dialog dlg2 = ShadowDialog.getLatestDialog();
        ((EditText) dlg2.findViewById(R.id.edittext_number)).setText("4242424242424242");
        ((EditText) dlg2.findViewById(R.id.edittext_cvc)).setText("123");
        ((EditText) dlg2.findViewById(R.id.edittext_exp_month)).setText("12");
        ((EditText) dlg2.findViewById(R.id.edittext_exp_year)).setText("2030");
        dlg2.findViewById(R.id.save).performClick(); idle();
        AppHost.waitUntil(() -> true); Thread.sleep(500); idle();
        System.out.println("paid seam: token " + app.getStripeToken() + " dialog showing " + dlg2.isShowing() + " now " + current(home).getClass().getSimpleName());
        H7PaidSeam.reset();
        dlg2.dismiss(); idle();
        // cash
        p.rBCOD.performClick(); idle();
        p.btn_pay_now.performClick(); idle();
        Fragment f = current(home);
        System.out.println("cash -> " + f.getClass().getSimpleName());
        AppHost.waitUntil(() -> ((TextView) f.getView().findViewById(R.id.text_thanks)).getText().toString().contains("order number"));
        System.out.println("thanks: " + ((TextView) f.getView().findViewById(R.id.text_thanks)).getText());
    }

    @Test
    public void details() throws Exception {
        HomeActivity home = setUp();
        String id = createOrder();
        home.navigateToOrdersFragment(); idle();
        Fragment of = current(home);
        ListView lv = of.getView().findViewById(R.id.list_history);
        AppHost.waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        View row = lv.getAdapter().getView(0, null, lv);
        row.findViewById(R.id.linear_row_history).performClick(); idle();
        OrderDetailsFragment d = (OrderDetailsFragment) current(home);
        AppHost.waitUntil(() -> d.textRefDetails.getText().length() > 0);
        RecyclerView rv = d.recycleViewHistory;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST)); rv.layout(0,0,1000,3000);
        System.out.println("details: " + AppHost.texts(d.getView()) + " rows " + rv.getChildCount());
        assertEquals(0, home.getNumberOfItemsInCart());
        d.reOrder();
        AppHost.waitUntil(() -> home.getNumberOfItemsInCart() > 0);
        idle();
        System.out.println("cart after reorder " + home.getNumberOfItemsInCart() + " lines " + new DBCartAdapter(home).getSelectedMenusToCart("1").size() + " now " + current(home).getClass().getSimpleName());
        home.navigateToOrderDetailsFragment(); idle();
        OrderDetailsFragment d2 = (OrderDetailsFragment) current(home);
        System.out.println("no-arg: " + AppHost.texts(d2.getView()));
    }
}
