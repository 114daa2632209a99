/*
 * Calls TakeAWayServerRequest methods that no screen uses, for gallery, current branch data, table
 * booking and card payment. ServiceCalls.answer starts each request with a listener and blocks
 * until it fires, and ServiceCalls.parse turns the reply into a typed BaseResponse. The first test
 * goes through the branch picker to Home, so the branch view Home loads is present and its id
 * feeds the later requests. Each call passes CALLER_URL as its base URL, the empty strings and
 * "de" the same way.
 */
package com.almevio.app.service;

import static com.almevio.app.service.ServiceCalls.CALLER_URL;
import static com.almevio.app.service.ServiceCalls.answer;
import static com.almevio.app.service.ServiceCalls.json;
import static com.almevio.app.service.ServiceCalls.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.BranchesViewVO;
import takeaway.com.takeawaydomainframework.dao.CompanyBranchDetailVO;
import takeaway.com.takeawaydomainframework.dao.GalleryVO;

/** The service calls that no screen makes, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCallsTest {
    /**
     * A raw list type suits replies whose data is only checked for emptiness, not for element
     * type.
     */
    private static final Type PLAIN = new TypeToken<BaseResponse<ArrayList>>() {}.getType();

    @Test
    public void branchViewGalleryCurrentBranchDataAndTableBooking() throws Exception {
        // Opens the branch picker and taps its first row; startNext then gives the Home that tap
        // started.
        RecyclerView branches = AppHost.launch(null).findViewById(R.id.recycler_branches);
        branches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_layout_branch).performClick();
        HomeActivity home = (HomeActivity) AppHost.startNext();
        MintRoomApplication app = (MintRoomApplication) home.getApplicationContext();

        // Home asks for the branch view with itself as the Branches.IBranchView listener
        AppHost.waitUntil(() -> app.getBranchesViewVO() != null);
        BranchesViewVO view = app.getBranchesViewVO();
        assertEquals("1", view.getId());
        assertEquals("Altstadt", view.getName());
        assertEquals("1", view.getIsDelivery());
        assertEquals("0", view.getIsCoolLocker());

        // One JSON body holding the branch id serves both the gallery and the current-branch
        // request.
        JSONObject branch = json("branch_id", view.getId());
        BaseResponse<ArrayList<GalleryVO>> gallery = parse(answer(l -> new TakeAWayServerRequest().getGalleryList(home, l::accept, branch,
                CALLER_URL, "", "", "", "de")), new TypeToken<BaseResponse<ArrayList<GalleryVO>>>() {}.getType());
        assertEquals(List.of("Our oven", "Dining room", "Terrace"), gallery.getData().stream().map(GalleryVO::getTitle).collect(Collectors.toList()));
        // Image URLs are expected under the backend's own host: its base URL with "manage/api/"
        // replaced by "images/" gives the prefix.
        assertTrue(gallery.getData().get(0).getImageUrl().startsWith(AppHost.backend().baseUrl().replace("manage/api/", "images/")));

        String current = answer(l -> new TakeAWayServerRequest().getCurrentBranchDataApi(home, l::accept, branch, CALLER_URL, "", "", "", "de"));
        // This reply is read with org.json and its "data" object handed to CompanyBranchDetailVO,
        // not through parse.
        CompanyBranchDetailVO detail = new CompanyBranchDetailVO(new JSONObject(current).getJSONObject("data"));
        assertEquals("Altstadt", detail.getName());
        assertEquals("1", detail.getStoreStatus());
        assertEquals("2.50", detail.getDelivery_charge());
        assertEquals("52.5321", detail.getLatitude());

        // A date one day ahead, so the booking lies in the future whenever the test runs.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        List<BaseResponse<Object>> bookings = new ArrayList<>();
        // Branches "1" and "3" get the same booking; answer blocks per request, so replies stay in
        // order.
        for (String branchId : new String[]{"1", "3"}) {
            bookings.add(parse(answer(l -> new TakeAWayServerRequest().getBookATable(home, l::accept, json("branch_id", branchId,
                    "name", "Tee Booker", "email", "booker@t2.example", "persons", "4", "date", tomorrow, "time", "19:00"),
                    CALLER_URL, "", "", "", "de")), new TypeToken<BaseResponse<Object>>() {}.getType()));
        }
        // The server's message is the assertion text, so a refused booking shows why.
        assertEquals(bookings.get(0).getMessage(), 1, bookings.get(0).getStatus());
        // Bahnhof (3) is closed
        assertEquals(0, bookings.get(1).getStatus());
        assertTrue(bookings.get(1).getMessage(), bookings.get(1).getMessage().contains("Bahnhof"));
    }

    @Test
    public void cardPaymentCallsGetTheStandInsRefusal() {
        // Called before any request, since this test opens no screen.
        AppHost.backend();
        // The application context is passed, as these calls need no activity.
        Context context = RuntimeEnvironment.getApplication();
        JSONObject payment = json("order_id", "1001", "amount", "15.00", "currency", "eur");
        for (String refusal : List.of(
                answer(l -> new TakeAWayServerRequest().createPaymentIntentApi(context, l::accept, payment, CALLER_URL, "", "", "", "de")),
                answer(l -> new TakeAWayServerRequest().confirmPaymentIntentApi(context, l::accept, payment, CALLER_URL, "", "", "", "de")),
                answer(l -> new TakeAWayServerRequest().getStripeEmphemeralKey(context, l::accept, payment, CALLER_URL, "", "", "", "de")))) {
            // Each of the three replies must parse as status 0 with "not paid" in its message and
            // empty data.
            BaseResponse<ArrayList> parsed = parse(refusal, PLAIN);
            assertEquals(refusal, 0, parsed.getStatus());
            assertTrue(refusal, parsed.getMessage().contains("not paid") && parsed.getData().isEmpty());
        }
    }
}
