package com.almevio.app.service;

import static com.almevio.app.service.ServiceCalls.CALLER_URL;
import static com.almevio.app.service.ServiceCalls.answer;
import static com.almevio.app.service.ServiceCalls.json;
import static com.almevio.app.service.ServiceCalls.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.AppHost;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.BranchesViewVO;
import takeaway.com.takeawaydomainframework.dao.CompanyBranchDetailVO;
import takeaway.com.takeawaydomainframework.dao.GalleryVO;
import takeaway.com.takeawaydomainframework.dao.JsonDataVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.OrdersViewVO;

/** J19: the service calls that no first-commit screen makes, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class J19ServiceCallsTest {

    @Test
    public void branchViewGalleryCurrentBranchDataAndTableBooking() throws Exception {
long T0=System.currentTimeMillis();
        Activity picker = AppHost.launch(null);
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: Activity picker = AppHost.launch(null);");
        RecyclerView branches = picker.findViewById(R.id.recycler_branches);
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: RecyclerView branches = picker.findViewB");
        branches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_layout_branch).performClick();
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: branches.findViewHolderForAdapterPositio");
        HomeActivity home = (HomeActivity) AppHost.startNext();
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: HomeActivity home = (HomeActivity) AppHo");
        MintRoomApplication app = (MintRoomApplication) home.getApplicationContext();
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: MintRoomApplication app = (MintRoomAppli");

        // Home asks for the branch view with itself as the Branches.IBranchView listener
        AppHost.waitUntil(() -> app.getBranchesViewVO() != null);
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: AppHost.waitUntil(() -> app.getBranchesV");
        BranchesViewVO view = app.getBranchesViewVO();
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: BranchesViewVO view = app.getBranchesVie");
        assertEquals("1", view.getId());
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertEquals('1', view.getId());");
        assertEquals("Altstadt", view.getName());
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertEquals('Altstadt', view.getName())");
        assertEquals("030 1234567", view.getPhone());
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertEquals('030 1234567', view.getPhon");
        assertEquals("1", view.getIsDelivery());
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertEquals('1', view.getIsDelivery());");
        assertEquals("0", view.getIsCoolLocker());
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertEquals('0', view.getIsCoolLocker()");

        JSONObject branch = json("branch_id", view.getId());
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: JSONObject branch = json('branch_id', vi");
        BaseResponse<ArrayList<GalleryVO>> gallery = parse(answer(l -> new TakeAWayServerRequest().getGalleryList(home, l::accept, branch,
                CALLER_URL, "", "", "", "de")), new TypeToken<BaseResponse<ArrayList<GalleryVO>>>() {}.getType());
        assertEquals(List.of("Our oven", "Dining room", "Terrace"), gallery.getData().stream().map(GalleryVO::getTitle).collect(Collectors.toList()));
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertEquals(List.of('Our oven', 'Dining");
        assertTrue(gallery.getData().get(0).getImageUrl().startsWith("http://localhost:" + AppHost.backend().port() + "/images/"));
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertTrue(gallery.getData().get(0).getI");

        String current = answer(l -> new TakeAWayServerRequest().getCurrentBranchDataApi(home, l::accept, branch, CALLER_URL, "", "", "", "de"));
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: String current = answer(l -> new TakeAWa");
        CompanyBranchDetailVO detail = new CompanyBranchDetailVO(new JSONObject(current).getJSONObject("data"));
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: CompanyBranchDetailVO detail = new Compa");
        assertEquals("Altstadt", detail.getName());
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertEquals('Altstadt', detail.getName(");
        assertEquals("10115", detail.getPostcode());
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertEquals('10115', detail.getPostcode");
        assertEquals("1", detail.getStoreStatus());
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertEquals('1', detail.getStoreStatus(");
        assertEquals("2.50", detail.getDelivery_charge());
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertEquals('2.50', detail.getDelivery_");
        assertEquals("52.5321", detail.getLatitude());
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertEquals('52.5321', detail.getLatitu");

        String tomorrow = LocalDate.now().plusDays(1).toString();
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: String tomorrow = LocalDate.now().plusDa");
        BaseResponse<Object> booked = parse(answer(l -> new TakeAWayServerRequest().getBookATable(home, l::accept,
                json("branch_id", "1", "name", "Tee Booker", "email", "booker@t2.example", "persons", "4", "date", tomorrow, "time", "19:00"),
                CALLER_URL, "", "", "", "de")), new TypeToken<BaseResponse<Object>>() {}.getType());
        assertEquals(booked.getMessage(), 1, booked.getStatus());
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertEquals(booked.getMessage(), 1, boo");
        BaseResponse<Object> closed = parse(answer(l -> new TakeAWayServerRequest().getBookATable(home, l::accept,
                json("branch_id", "3", "name", "Tee Booker", "email", "booker@t2.example", "persons", "4", "date", tomorrow, "time", "19:00"),
                CALLER_URL, "", "", "", "de")), new TypeToken<BaseResponse<Object>>() {}.getType());
        assertEquals(0, closed.getStatus());
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertEquals(0, closed.getStatus());");
        assertTrue(closed.getMessage(), closed.getMessage().contains("Bahnhof"));
System.out.println("T2TIME "+(System.currentTimeMillis()-T0)+" after: assertTrue(closed.getMessage(), closed.g");
    }

    @Test
    public void cardPaymentCallsAreRefusedAndTheOrderStaysUnpaid() {
        AppHost.backend();
        Context context = RuntimeEnvironment.getApplication();
        String email = "j19-" + System.nanoTime() + "@t2.example";
        LoginVO user = ServiceCalls.<LoginVO>parse(answer(l -> new TakeAWayServerRequest().getSignUpDetails(context, l::accept,
                json("firstname", "Jay", "lastname", "Nineteen", "email", email, "mobile", "0170111222", "password", "secret1"),
                CALLER_URL, "", "", "", "de")), new TypeToken<BaseResponse<LoginVO>>() {}.getType()).getData();
        String token = user.getToken();
        String order = "{\"user_id\":\"" + user.getId() + "\",\"branch_id\":\"1\",\"delivery_type\":\"Pickup\",\"total_amount\":\"15.00\","
                + "\"items\":[{\"menu_item_id\":\"101\",\"quantity\":2,\"is_unit\":\"1\",\"attributes\":[],\"toppings\":[],\"options\":[]}]}";
        String orderId = ServiceCalls.<JsonDataVO>parse(answer(l -> new TakeAWayServerRequest().getOrdersCreateData(context, l::accept, order,
                CALLER_URL, "", "", token, "de")), new TypeToken<BaseResponse<JsonDataVO>>() {}.getType()).getData().getOrder_id();
        JSONObject payment = json("order_id", orderId, "amount", "15.00", "currency", "eur");

        List<String> answers = List.of(
                answer(l -> new TakeAWayServerRequest().createPaymentIntentApi(context, l::accept, payment, CALLER_URL, "", "", token, "de")),
                answer(l -> new TakeAWayServerRequest().confirmPaymentIntentApi(context, l::accept, payment, CALLER_URL, "", "", token, "de")),
                answer(l -> new TakeAWayServerRequest().getStripeEmphemeralKey(context, l::accept, payment, CALLER_URL, "", "", token, "de")));
        for (String refusal : answers) {
            BaseResponse<ArrayList> parsed = parse(refusal, new TypeToken<BaseResponse<ArrayList>>() {}.getType());
            assertEquals(refusal, 0, parsed.getStatus());
            assertTrue(refusal, parsed.getMessage().contains("not paid") && parsed.getData().isEmpty());
        }

        OrdersViewVO view = ServiceCalls.<OrdersViewVO>parse(answer(l -> new TakeAWayServerRequest().getOrdersView(context, l::accept,
                json("order_id", orderId, "user_id", user.getId()), CALLER_URL, "", "", token, "de")),
                new TypeToken<BaseResponse<OrdersViewVO>>() {}.getType()).getData();
        assertEquals("Unpaid", view.getPayment_status());
        assertNotEquals("Confirmed", view.getOrder_status());
    }
}
