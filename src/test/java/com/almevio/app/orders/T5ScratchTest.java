package com.almevio.app.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.almevio.app.AppHost;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.database.DBCartAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp")
public class T5ScratchTest {
    static JsonObject post(String path, String body, String token) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(AppHost.backend().baseUrl() + path)).POST(HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("token", token);
        return JsonParser.parseString(HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    @Test
    public void orders() throws Exception {
        String email = "t5." + System.nanoTime() + "@mail.example";
        JsonObject reg = post("signUp", "{\"firstname\":\"Tea\",\"lastname\":\"Five\",\"email\":\"" + email + "\",\"mobile\":\"0170999\",\"password\":\"secret1\"}", null);
        System.out.println("REG " + reg);
        JsonObject login = post("login", "{\"username\":\"" + email + "\",\"password\":\"secret1\"}", null);
        String token = login.getAsJsonObject("data").get("token").getAsString();
        String uid = login.getAsJsonObject("data").get("id").getAsString();
        JsonObject created = post("order/create", "{\"user_id\":\"" + uid + "\",\"branch_id\":\"1\",\"delivery_type\":\"Pickup\",\"special_request\":\"extra napkins\",\"items\":[{\"menu_item_id\":\"102\",\"quantity\":2,\"attributes\":[],\"toppings\":[],\"options\":[]}]}", token);
        System.out.println("CREATED " + created);
        String orderId = created.getAsJsonObject("data").get("order_id").getAsString();
        System.out.println("UPDATED " + post("order/update", "{\"order_id\":\"" + orderId + "\",\"paymentType\":\"cod\"}", token));

        Activity branches = AppHost.launch(null);
        System.out.println(AppHost.screen(branches));
        androidx.recyclerview.widget.RecyclerView rv = branches.findViewById(R.id.recycler_branches);
        System.out.println("rv " + rv);
        View row = findText(branches.getWindow().getDecorView(), "Altstadt");
        ((View) row.getParent()).performClick();
        HomeActivity home = (HomeActivity) AppHost.startNext();
        AppHost.waitUntil(() -> true);
        AppHost.idleFor(500);
        System.out.println(AppHost.screen(home));
        home.findViewById(R.id.frame_gallery).performClick();
        AppHost.idleFor(100);
        System.out.println(AppHost.screen(home));
        ((EditText) home.findViewById(R.id.edittext_username_login)).setText(email);
        ((EditText) home.findViewById(R.id.edittext_password_login)).setText("secret1");
        home.findViewById(R.id.button_login).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof com.almevio.app.Fragments.OrdersFragment && ((ListView) home.findViewById(R.id.list_history)).getCount() > 0);
        System.out.println(AppHost.screen(home));
        ListView list = home.findViewById(R.id.list_history);
        View r0 = list.getAdapter().getView(0, null, list);
        r0.findViewById(R.id.linear_row_history).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof com.almevio.app.Fragments.OrderDetailsFragment);
        AppHost.idleFor(1000);
        AppHost.idleFor(100);
        System.out.println(AppHost.screen(home));
        androidx.recyclerview.widget.RecyclerView rvh = home.findViewById(R.id.recycleView_history);
        System.out.println("adapter " + rvh.getAdapter() + " count " + (rvh.getAdapter()==null? -1 : rvh.getAdapter().getItemCount()) + " children " + rvh.getChildCount() + " h=" + rvh.getHeight());
        shadowOf(home).clickMenuItem(R.id.action_reorder);
        AppHost.waitUntil(() -> home.getNumberOfItemsInCart() > 0);
        AppHost.idleFor(500);
        System.out.println(AppHost.screen(home));
        System.out.println("cart " + new DBCartAdapter(home).getSelectedMenusToCart("1").size());
    }

    static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
