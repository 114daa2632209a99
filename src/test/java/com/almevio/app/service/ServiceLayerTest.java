/*
 * Exercises TakeAWayServerRequest below the screens. The branch list and company details are
 * compared field by field with stubs/backend/data.json, a wrong password must be refused with the
 * server's message, and a request to a closed port shows which listener hears of the failure.
 * BranchListContext lets getBranchList deliver its reply to a test Consumer, as that method finds
 * its listener through the Context. The last test points api.base.url at a dead port and calls
 * AppHost.backend() in its finally block.
 */
package com.almevio.app.service;

import static com.almevio.app.service.ServiceCalls.CALLER_URL;
import static com.almevio.app.service.ServiceCalls.answer;
import static com.almevio.app.service.ServiceCalls.json;
import static com.almevio.app.service.ServiceCalls.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.almevio.app.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.Consumer;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.serviceframework.models.Branches;
import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.BranchesListVO;
import takeaway.com.takeawaydomainframework.dao.CompanyDetailsDao;

/** The service layer against the stand-in: branch list and currency, a refused login, the api.base.url setting, a failed request. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLayerTest {

    /** getBranchList casts its Context to the listener, as SplashActivity is one. */
    static class BranchListContext extends ContextWrapper implements Branches.IBranchModel {
        /**
         * Must be set before getBranchList starts; onBranchListListener forwards the reply to it
         * and answer waits for that.
         */
        Consumer<String> listener;

        BranchListContext(Context base) {
            // Wraps the application context so the request still has a working Context.
            super(base);
        }

        @Override
        public void onBranchListListener(String response) {
            listener.accept(response);
        }
    }

    @Test
    public void branchListAndCompanyDetailsGiveTheDataFilesBranchesAndCurrency() throws Exception {
        AppHost.backend();
        // Read relative to the working directory, from the same file the branch and company values
        // are compared with.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/data.json"))).getAsJsonObject();
        BranchListContext context = new BranchListContext(RuntimeEnvironment.getApplication());
        // the callers' own URL leads nowhere: an answer proves that api.base.url took its place

        BaseResponse<ArrayList<BranchesListVO>> list = parse(answer(l -> {
            // Assigned inside the request lambda so the listener exists before the reply can
            // arrive.
            context.listener = l;
            new TakeAWayServerRequest().getBranchList(context, CALLER_URL, "", "", "", "de");
        }), new TypeToken<BaseResponse<ArrayList<BranchesListVO>>>() {}.getType());
        BaseResponse<CompanyDetailsDao> company = parse(answer(l -> new TakeAWayServerRequest()
                .getCompanyDetails(context, l::accept, CALLER_URL, "", "", "", "de")), new TypeToken<BaseResponse<CompanyDetailsDao>>() {}.getType());

        assertEquals(1, list.getStatus());
        // Same count as the seed's branches, and the loop below checks them in the same order by
        // index.
        assertEquals(data.getAsJsonArray("branches").size(), list.getData().size());
        for (int i = 0; i < list.getData().size(); i++) {
            JsonObject seed = data.getAsJsonArray("branches").get(i).getAsJsonObject();
            BranchesListVO branch = list.getData().get(i);
            assertEquals(seed.get("name").getAsString(), branch.getName());
            assertEquals(seed.get("status").getAsString(), branch.getStatus());
            assertEquals(seed.get("is_cool_locker").getAsString(), branch.getIs_cool_locker());
            assertEquals(seed.get("pickup_buffer_minutes").getAsString(), branch.getPickup_buffer_minutes());
            assertEquals(seed.getAsJsonArray("pdfFiles").size(), branch.getPdfFiles().size());
        }
        // At least one branch with status "0" is in the list, so closed branches are delivered
        // rather than left out.
        assertTrue(list.getData().stream().anyMatch(b -> "0".equals(b.getStatus())));
        JsonObject seedCompany = data.getAsJsonObject("company");
        assertEquals(1, company.getStatus());
        assertEquals(seedCompany.get("currency_symbol").getAsString(), company.getData().getCurrency_symbol());
        assertEquals(seedCompany.get("currency_code").getAsString(), company.getData().getCurrency_code());
        assertEquals(seedCompany.get("currency_code_position").getAsString(), company.getData().getCurrency_code_position());
    }

    @Test
    public void aWrongPasswordGetsStatusZeroAndTheServersMessage() {
        AppHost.backend();
        Context context = RuntimeEnvironment.getApplication();
        // The password here differs from the "demo123" used in the last test.
        String wrong = answer(l -> new TakeAWayServerRequest().getLoginDetails(context, l::accept,
                json("username", "demo@lindenhof.example", "password", "demo124"), CALLER_URL, "", "", "", "de"));
        BaseResponse<ArrayList> refused = parse(wrong, new TypeToken<BaseResponse<ArrayList>>() {}.getType());
        assertEquals(0, refused.getStatus());
        assertEquals("Invalid email address or password.", refused.getMessage());
        // A refusal still carries a data field, an empty list.
        assertTrue(refused.getData().isEmpty());
    }

    @Test
    public void aFailedRequestReachesOnlyTheOrderUpdateFailurePath() throws Exception {
        int deadPort;
        // Binding port 0 gets a free port; closing the socket when the try ends leaves nothing
        // listening there, so requests to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        // Requests take their base URL from this property instead of CALLER_URL.
        System.setProperty("api.base.url", "http://localhost:" + deadPort + "/manage/api/");
        try {
            Context context = RuntimeEnvironment.getApplication();
            String[] login = new String[1];
            // The login listener only stores a reply; the test expects it never to be called.
            new TakeAWayServerRequest().getLoginDetails(context, r -> login[0] = r,
                    json("username", "demo@lindenhof.example", "password", "demo123"), CALLER_URL, "", "", "", "de");
            String[] update = new String[1];
            new TakeAWayServerRequest().getOrdersUpdateData(context, new Orders.IOrdersUpdateModel() {
                @Override
                public void onOrderUpdateListner(String response) {
                    update[0] = response;
                }

                @Override
                public void onOrderFailedListner() {
                    update[0] = "failed";
                }
            }, "{\"paymentType\":\"COD\"}", CALLER_URL, "", "", "", "de");
            // Waits for the order update's outcome, then the sleep and idle give the login request
            // time to end too, so a null login[0] means no call, not a late one.
            AppHost.waitUntil(() -> update[0] != null);
            Thread.sleep(300);
            AppHost.idleFor(100);

            assertEquals("failed", update[0]);
            assertNull(login[0]);
        } finally {
            // Runs even when an assertion fails, so later tests do not inherit the dead port.
            AppHost.backend();
        }
    }
}
