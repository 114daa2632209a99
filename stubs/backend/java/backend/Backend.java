// Stand-in for the app's ordering backend: the state in memory and the work behind every path of Api.java.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's ordering backend: the state and the work behind every path of Api.java.
 * The catalogue (company, branches, categories, items, gallery, offers, push messages) and the
 * first accounts, addresses and reviews come from data.json; accounts, session tokens, reset
 * codes, addresses, orders, reviews, contact messages and table bookings then live in memory.
 * Every answer is the envelope {"status": 1|0, "message": "...", "data": ...}, computed from that
 * state; refusals carry status 0, a message and an empty list as data. The token header names the
 * user of every call that needs one. Card payments go to a payment processor that the stand-in
 * does not have, so they are always answered unpaid.
 */
public final class Backend {

    /** One answer: HTTP status and the JSON envelope. */
    public record Answer(int httpStatus, JsonObject json) {
    }

    static final DateTimeFormatter ISO_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
    static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
    static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String NOT_LOGGED_IN = "Please log in first: the session token is missing or no longer valid.";
    private static final String OTHER_ACCOUNT = "This request names another account than the one logged in.";
    private static final String CARD_REFUSED = "Card payment is not available: the payment service did not confirm a payment, so nothing was charged and the order is not paid. Please choose cash.";

    /** A user account. */
    static final class User {
        String id, firstname, lastname, email, mobile, password, deviceId = "", deviceType = "";
    }

    /** An order of a user. */
    static final class Order {
        String id, userId, branchId, deliveryType, addressId = "", specialRequest = "", offerId = "", offerTitle = "";
        JsonObject address;
        LocalDateTime created, deliveryAt;
        List<JsonObject> lines = new ArrayList<>();
        double subTotal, discount, deliveryCharge, total;
        String status = "Awaiting payment", paymentType = "", paymentStatus = "Unpaid", lockerPin = "";
    }

    private final String host;
    private final JsonObject company;
    private final Map<String, JsonObject> branches = new LinkedHashMap<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final List<JsonObject> gallery = new ArrayList<>();
    private final List<JsonObject> offers = new ArrayList<>();
    private final List<JsonObject> pushMessages = new ArrayList<>();
    private final Set<String> imageNames = new HashSet<>();
    private final Map<String, String> pdfTitles = new HashMap<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final List<JsonObject> contactMessages = new ArrayList<>();
    private final List<JsonObject> tableBookings = new ArrayList<>();
    private int lastUserId, lastAddressId, lastOrderId = 1000, lastReviewId, lastBookingId;
    private final SecureRandom random = new SecureRandom();
    private Clock clock = Clock.systemDefaultZone();

    Backend(JsonObject seed, String host) {
        this.host = host;
        this.company = seed.getAsJsonObject("company");
        for (JsonElement e : seed.getAsJsonArray("branches")) {
            JsonObject b = e.getAsJsonObject();
            branches.put(str(b, "id"), b);
            for (JsonElement p : arr(b, "pdfFiles")) {
                pdfTitles.put(str(p.getAsJsonObject(), "file"), b.get("name").getAsString() + " - " + str(p.getAsJsonObject(), "name"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.add(c);
            imageNames.add(str(c, "image"));
            for (JsonElement sub : arr(c, "sub_category")) {
                imageNames.add(str(sub.getAsJsonObject(), "image"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            items.put(str(i, "id"), i);
            for (JsonElement img : arr(i, "images")) {
                imageNames.add(img.getAsString());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("gallery")) {
            gallery.add(e.getAsJsonObject());
            imageNames.add(str(e.getAsJsonObject(), "image"));
        }
        for (JsonElement e : seed.getAsJsonArray("offers")) {
            offers.add(e.getAsJsonObject());
            imageNames.add(str(e.getAsJsonObject(), "image"));
        }
        for (JsonElement e : seed.getAsJsonArray("push_messages")) {
            pushMessages.add(e.getAsJsonObject());
        }
        for (JsonElement e : arr(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = str(o, "id");
            u.firstname = str(o, "firstname");
            u.lastname = str(o, "lastname");
            u.email = str(o, "email");
            u.mobile = str(o, "mobile");
            u.password = str(o, "password");
            users.put(u.id, u);
            lastUserId = Math.max(lastUserId, Integer.parseInt(u.id));
        }
        for (JsonElement e : arr(seed, "addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            addresses.put(str(a, "id"), a);
            lastAddressId = Math.max(lastAddressId, Integer.parseInt(str(a, "id")));
        }
        for (JsonElement e : arr(seed, "reviews")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            reviews.add(r);
            lastReviewId = Math.max(lastReviewId, Integer.parseInt(str(r, "id")));
        }
        imageNames.remove("");
    }

    /** Lets a test fix the time that opening hours, dates and offers are checked against. */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    boolean knowsImage(String name) {
        return imageNames.contains(name);
    }

    String pdfTitle(String file) {
        return pdfTitles.get(file);
    }

    /** The reset code handed out last for this email, or null; for tests that play the user. */
    public synchronized String resetCodeFor(String email) {
        for (Map.Entry<String, String> e : resetCodes.entrySet()) {
            User u = users.get(e.getValue());
            if (u != null && u.email.equalsIgnoreCase(email)) {
                return e.getKey();
            }
        }
        return null;
    }

    // =====================================================================================
    // Routing
    // =====================================================================================

    synchronized Answer handle(String method, String path, JsonObject b, String token) {
        User u = token == null ? null : users.get(tokens.get(token.trim()));
        JsonObject answer;
        switch (path) {
            case "companyDetails" -> answer = companyDetails();
            case "branch/list" -> answer = branchList();
            case "branch/view" -> answer = branchView(b);
            case "getCurrentBranchData" -> answer = currentBranchData(b);
            case "menucategory/list" -> answer = menuCategories(b);
            case "menuitem/list" -> answer = menuItems(b);
            case "searchItem" -> answer = searchItems(b);
            case "gallery/list" -> answer = galleryList(b);
            case "aboutUs" -> answer = aboutUs(b);
            case "ReachUs" -> answer = reachUs(b, u);
            case "reviews/list" -> answer = reviewsList(b, u);
            case "review/create" -> answer = reviewCreate(b, u);
            case "offers/list" -> answer = offersList(b, u);
            case "applyOffer" -> answer = applyOffer(b, u);
            case "getNextOrderOfferId" -> answer = nextOrderOffer(b, u);
            case "pushMessage/list" -> answer = pushMessageList();
            case "tablebooking/create" -> answer = tableBooking(b, u);
            case "signUp" -> answer = signUp(b);
            case "login" -> answer = login(b);
            case "forgotPassword" -> answer = forgotPassword(b);
            case "resetPassword" -> answer = resetPassword(b);
            case "changePassword" -> answer = changePassword(b, u);
            case "setting/update" -> answer = updateSettings(b, u);
            case "logout" -> answer = logout(b, u, token);
            case "deliveryaddress/list" -> answer = addressList(b, u);
            case "deliveryaddress/create" -> answer = addressSave(b, u, false);
            case "deliveryaddress/update" -> answer = addressSave(b, u, true);
            case "orderDeliveryAddress/delete" -> answer = addressDelete(b, u);
            case "getDeliveryPrice" -> answer = deliveryPrice(b);
            case "order/create" -> answer = orderCreate(b, u);
            case "checkavailability" -> answer = checkAvailability(b);
            case "order/update" -> answer = orderUpdate(b, u);
            case "orders/list" -> answer = ordersList(b, u);
            case "order/view" -> answer = orderView(b, u);
            case "reorder/update" -> answer = reorder(b, u);
            case "worldPay", "createPaymentIntent", "confirmPaymentIntent", "getStripeEmphemeralKey" -> answer = cardPayment(path, b, u);
            default -> {
                return new Answer(404, fail("Unknown path: " + path));
            }
        }
        return new Answer(200, answer);
    }

    // =====================================================================================
    // Company, branches, menu
    // =====================================================================================

    private JsonObject companyDetails() {
        JsonObject d = new JsonObject();
        d.addProperty("company_id", str(company, "id"));
        d.addProperty("name", str(company, "name"));
        d.addProperty("currency_symbol", str(company, "currency_symbol"));
        d.addProperty("currency_code", str(company, "currency_code"));
        d.addProperty("currency_code_position", str(company, "currency_code_position"));
        return ok("Company details", d);
    }

    private JsonObject branchList() {
        JsonArray list = new JsonArray();
        for (JsonObject b : branches.values()) {
            list.add(branchSummary(b));
        }
        long open = branches.values().stream().filter(b -> "1".equals(str(b, "status"))).count();
        return ok(list.size() + " branches, " + open + " open", list);
    }

    /** One BranchesListVO: flags, buffer minutes, price visibility, PDF menus, payment setting. */
    private JsonObject branchSummary(JsonObject b) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "name", "status", "address", "price_visible", "is_delivery", "is_pickup", "is_cool_locker",
                "delivery_buffer_minutes", "pickup_buffer_minutes", "cool_locker_buffer_minutes", "payment_accept_type"}) {
            d.addProperty(k, str(b, k));
        }
        d.addProperty("company_id", str(company, "id"));
        JsonArray pdfs = new JsonArray();
        for (JsonElement p : arr(b, "pdfFiles")) {
            JsonObject pdf = new JsonObject();
            pdf.addProperty("name", str(p.getAsJsonObject(), "name"));
            pdf.addProperty("link", host + "files/" + str(p.getAsJsonObject(), "file") + ".pdf");
            pdfs.add(pdf);
        }
        d.add("pdfFiles", pdfs);
        return d;
    }

    private JsonObject branchView(JsonObject req) {
        JsonObject b = branches.get(str(req, "branch_id", "id"));
        if (b == null) {
            return fail("Unknown branch.");
        }
        JsonObject d = branchSummary(b);
        for (String k : new String[]{"postcode", "phone", "mobile", "email", "website", "latitude", "longitude", "minimum_order", "vat"}) {
            d.addProperty(k, str(b, k));
        }
        // The card keys go base64-encoded, as the app stores them.
        for (String k : new String[]{"stripe_publishable_key", "stripe_secret"}) {
            d.addProperty(k, java.util.Base64.getEncoder().encodeToString(str(b, k).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        }
        d.add("opening_hours", b.get("opening_hours").deepCopy());
        d.addProperty("open_now", openAt(b, now()) ? "1" : "0");
        List<JsonObject> own = reviews.stream().filter(r -> str(r, "branch_id").equals(str(b, "id"))).toList();
        d.addProperty("total_ratings", String.valueOf(own.size()));
        d.addProperty("avg_rating", averageRating(own));
        return ok("Branch " + str(b, "name"), d);
    }

    /** The branch as CompanyBranchDetailVO reads it, with the state of the store right now. */
    private JsonObject currentBranchData(JsonObject req) {
        JsonObject b = branches.get(str(req, "branch_id", "id"));
        if (b == null) {
            return fail("Unknown branch.");
        }
        LocalDateTime now = now();
        JsonObject d = new JsonObject();
        d.addProperty("Id", str(b, "id"));
        d.addProperty("company_id", str(company, "id"));
        d.addProperty("companybranche_id", str(b, "id"));
        d.addProperty("Name", str(b, "name"));
        d.addProperty("Address", str(b, "address"));
        d.addProperty("PhoneNumber", str(b, "phone"));
        d.addProperty("MobileNumber", str(b, "mobile"));
        d.addProperty("Email", str(b, "email"));
        d.addProperty("Website", str(b, "website"));
        d.addProperty("Postcode", str(b, "postcode"));
        d.addProperty("MinimumOrderRate", str(b, "minimum_order"));
        List<String> types = new ArrayList<>();
        if ("1".equals(str(b, "is_delivery"))) types.add("delivery");
        if ("1".equals(str(b, "is_pickup"))) types.add("pickup");
        if ("1".equals(str(b, "is_cool_locker"))) types.add("cool_locker");
        d.addProperty("delivery_type", String.join(",", types));
        int deliveryBuffer = intOf(str(b, "delivery_buffer_minutes"));
        int pickupBuffer = intOf(str(b, "pickup_buffer_minutes"));
        d.addProperty("deliveryhour", String.valueOf(deliveryBuffer / 60));
        d.addProperty("deliveryminut", String.valueOf(deliveryBuffer % 60));
        d.addProperty("collectionhour", String.valueOf(pickupBuffer / 60));
        d.addProperty("collectionminut", String.valueOf(pickupBuffer % 60));
        d.addProperty("collectiondiscount", "0");
        List<String> zones = new ArrayList<>();
        double cheapest = -1;
        for (JsonElement z : arr(b, "delivery_zones")) {
            zones.add(str(z.getAsJsonObject(), "name") + " (" + str(z.getAsJsonObject(), "postcode_prefix") + "xx)");
            double charge = dbl(str(z.getAsJsonObject(), "delivery_charge"));
            cheapest = cheapest < 0 ? charge : Math.min(cheapest, charge);
        }
        d.addProperty("DeliveryArea", String.join(", ", zones));
        d.addProperty("MaximumDistance", "");
        d.addProperty("vat", str(b, "vat"));
        String[] keys = {"monTime", "tuesTime", "wedTime", "thurTime", "friTime", "satTime", "sunTime"};
        for (DayOfWeek day : DayOfWeek.values()) {
            d.addProperty(keys[day.ordinal()], hours(b, day));
        }
        d.addProperty("paypal", "0");
        d.addProperty("paypalappid", "");
        d.addProperty("paypal_status", "0");
        d.addProperty("delivery_charge", cheapest < 0 ? "" : money(cheapest));
        d.addProperty("lat", str(b, "latitude"));
        d.addProperty("long", str(b, "longitude"));
        d.addProperty("StoreStatus", openAt(b, now) ? "1" : "0");
        d.addProperty("date1", now.toLocalDate().format(ISO_DATE));
        String today = hours(b, now.getDayOfWeek());
        d.addProperty("time1", today.contains("-") ? today.substring(0, today.indexOf('-')) : "");
        d.addProperty("time2", today.contains("-") ? today.substring(today.indexOf('-') + 1) : "");
        for (String k : new String[]{"status", "price_visible", "is_delivery", "is_pickup", "is_cool_locker", "delivery_buffer_minutes",
                "pickup_buffer_minutes", "cool_locker_buffer_minutes", "payment_accept_type"}) {
            d.addProperty(k, str(b, k));
        }
        return ok(openAt(b, now) ? "The branch is open." : "The branch is closed right now.", d);
    }

    private List<JsonObject> categoriesOf(String branchId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : categories) {
            for (JsonElement id : arr(c, "branch_ids")) {
                if (id.getAsString().equals(branchId)) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    private JsonObject menuCategories(JsonObject req) {
        String branchId = str(req, "branch_id");
        if (!branches.containsKey(branchId)) {
            return fail("Unknown branch.");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : categoriesOf(branchId)) {
            JsonObject main = categoryView(c, branchId, "0");
            JsonArray subs = new JsonArray();
            for (JsonElement s : arr(c, "sub_category")) {
                JsonObject sub = categoryView(s.getAsJsonObject(), branchId, str(c, "id"));
                sub.add("sub_category", new JsonArray());
                subs.add(sub);
            }
            main.add("sub_category", subs);
            list.add(main);
        }
        return ok(list.size() == 0 ? "No menu for this branch yet." : list.size() + " categories", list);
    }

    /** One MenuCategoryListVO (its sub-categories are added by the caller). */
    private JsonObject categoryView(JsonObject c, String branchId, String parentId) {
        JsonObject d = new JsonObject();
        d.addProperty("id", c.get("id").getAsInt());
        d.addProperty("parent_id", parentId);
        d.addProperty("branch_id", branchId);
        d.addProperty("name", str(c, "name"));
        d.addProperty("text_color", str(c, "text_color"));
        d.addProperty("image", str(c, "image") + ".png");
        d.addProperty("imageUrl", imageUrl(str(c, "image")));
        d.addProperty("itemCount", (int) items.values().stream().filter(i -> inCategory(i, str(c, "id"))).count());
        return d;
    }

    /** True when the item sits in the category or in one of its sub-categories. */
    private boolean inCategory(JsonObject item, String categoryId) {
        String own = str(item, "category_id");
        if (own.equals(categoryId)) {
            return true;
        }
        JsonObject main = mainCategoryOf(own);
        return main != null && str(main, "id").equals(categoryId);
    }

    private JsonObject mainCategoryOf(String subCategoryId) {
        for (JsonObject c : categories) {
            for (JsonElement s : arr(c, "sub_category")) {
                if (str(s.getAsJsonObject(), "id").equals(subCategoryId)) {
                    return c;
                }
            }
            if (str(c, "id").equals(subCategoryId)) {
                return c;
            }
        }
        return null;
    }

    private boolean itemInBranch(JsonObject item, String branchId) {
        JsonObject main = mainCategoryOf(str(item, "category_id"));
        return main != null && categoriesOf(branchId).contains(main);
    }

    private JsonObject menuItems(JsonObject req) {
        String branchId = str(req, "branch_id");
        String categoryId = str(req, "category_id", "sub_category_id");
        if (!branches.containsKey(branchId)) {
            return fail("Unknown branch.");
        }
        if (categoryId.isEmpty()) {
            return fail("Please choose a category.");
        }
        JsonArray list = new JsonArray();
        for (JsonObject i : items.values()) {
            if (inCategory(i, categoryId) && itemInBranch(i, branchId)) {
                list.add(itemView(i, branchId));
            }
        }
        return ok(list.size() == 0 ? "No items in this category." : list.size() + " items", list);
    }

    private JsonObject searchItems(JsonObject req) {
        String branchId = str(req, "branch_id");
        String keyword = str(req, "keyword", "search", "name").toLowerCase(Locale.ROOT);
        String category = str(req, "category_id");
        String sub = str(req, "sub_category_id");
        if (!branches.containsKey(branchId)) {
            return fail("Unknown branch.");
        }
        JsonArray list = new JsonArray();
        for (JsonObject i : items.values()) {
            if (!itemInBranch(i, branchId)) continue;
            if (!sub.isEmpty() && !"0".equals(sub) && !inCategory(i, sub)) continue;
            if (!category.isEmpty() && !"0".equals(category) && !inCategory(i, category)) continue;
            if (!str(i, "name").toLowerCase(Locale.ROOT).contains(keyword)) continue;
            list.add(itemView(i, branchId));
        }
        return ok(list.size() == 0 ? "No items found for \"" + keyword + "\"." : list.size() + " items found", list);
    }

    /** One MenuCategoryListItemsVO: the catalogue entry with its image URLs and branch. */
    private JsonObject itemView(JsonObject i, String branchId) {
        JsonObject d = i.deepCopy();
        JsonObject main = mainCategoryOf(str(i, "category_id"));
        d.addProperty("parent_id", main == null ? "" : str(main, "id"));
        d.addProperty("company_id", str(company, "id"));
        d.addProperty("branch_id", branchId);
        d.addProperty("status", "1");
        d.addProperty("is_attribute", arr(i, "attributes").size() > 0 ? "1" : "0");
        if (!d.has("calculation_type")) d.addProperty("calculation_type", "1");
        JsonArray urls = new JsonArray();
        for (JsonElement img : arr(i, "images")) {
            urls.add(imageUrl(img.getAsString()));
        }
        d.add("images", urls);
        String first = urls.size() > 0 ? arr(i, "images").get(0).getAsString() : "";
        d.addProperty("image", first.isEmpty() ? "" : first + ".png");
        d.addProperty("imageUrl", first.isEmpty() ? "" : imageUrl(first));
        d.addProperty("apply_image", "");
        for (String list : new String[]{"attributes", "toppings", "options", "quantities"}) {
            if (!d.has(list)) d.add(list, new JsonArray());
        }
        for (JsonElement a : arr(d, "attributes")) {
            for (JsonElement g : arr(a.getAsJsonObject(), "attributes_group")) {
                JsonObject t = g.getAsJsonObject();
                t.addProperty("parent_id", str(a.getAsJsonObject(), "id"));
                if (!t.has("name")) t.addProperty("name", str(t, "value"));
                t.addProperty("status", "1");
            }
        }
        for (JsonElement t : arr(d, "toppings")) {
            t.getAsJsonObject().addProperty("parent_id", str(i, "id"));
            t.getAsJsonObject().addProperty("status", "1");
        }
        for (JsonElement o : arr(d, "options")) {
            o.getAsJsonObject().addProperty("parent_id", str(i, "id"));
            for (JsonElement v : arr(o.getAsJsonObject(), "option_values")) {
                v.getAsJsonObject().addProperty("parent_id", str(o.getAsJsonObject(), "id"));
            }
        }
        for (JsonElement q : arr(d, "quantities")) {
            if (!q.getAsJsonObject().has("select")) q.getAsJsonObject().addProperty("select", false);
        }
        JsonObject b = branches.get(branchId);
        JsonObject branch = new JsonObject();
        branch.addProperty("id", branchId);
        branch.addProperty("name", b == null ? "" : str(b, "name"));
        branch.addProperty("address", b == null ? "" : str(b, "address"));
        d.add("branch", branch);
        return d;
    }

    private JsonObject galleryList(JsonObject req) {
        String branchId = str(req, "branch_id");
        if (!branchId.isEmpty() && !branches.containsKey(branchId)) {
            return fail("Unknown branch.");
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : gallery) {
            if (branchId.isEmpty() || str(g, "branch_id").equals(branchId)) {
                JsonObject d = new JsonObject();
                d.addProperty("id", str(g, "id"));
                d.addProperty("branch_id", str(g, "branch_id"));
                d.addProperty("title", str(g, "title"));
                d.addProperty("image", str(g, "image") + ".png");
                d.addProperty("imageUrl", imageUrl(str(g, "image")));
                list.add(d);
            }
        }
        return ok(list.size() == 0 ? "No pictures yet." : list.size() + " pictures", list);
    }

    private JsonObject aboutUs(JsonObject req) {
        String companyId = str(req, "company_id");
        if (!companyId.isEmpty() && !companyId.equals(str(company, "id"))) {
            return fail("Unknown company.");
        }
        JsonObject d = new JsonObject();
        d.addProperty("company_id", str(company, "id"));
        d.addProperty("title", str(company, "about_title"));
        d.addProperty("content", str(company, "about_content"));
        return ok(str(company, "about_title"), d);
    }

    private JsonObject reachUs(JsonObject req, User u) {
        String[][] fields = {{"name", "your name"}, {"email", "your email"}, {"mobile", "your phone number"}, {"subject", "a subject"}, {"message", "a message"}};
        for (String[] f : fields) {
            if (str(req, f[0]).isEmpty()) {
                return fail("Please enter " + f[1] + ".");
            }
        }
        if (!EMAIL.matcher(str(req, "email")).matches()) {
            return fail("Please enter a valid email address.");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(contactMessages.size() + 1));
        for (String[] f : fields) {
            m.addProperty(f[0], str(req, f[0]));
        }
        m.addProperty("user_id", u == null ? "0" : u.id);
        m.addProperty("created", now().format(ORDER_TIME));
        contactMessages.add(m);
        return ok("Thank you, " + str(req, "name") + ". Your message \"" + str(req, "subject") + "\" has been sent; we will answer to " + str(req, "email") + ".", new JsonArray());
    }

    // =====================================================================================
    // Reviews
    // =====================================================================================

    private JsonObject reviewsList(JsonObject req, User u) {
        String branchId = str(req, "branch_id");
        if (!branches.containsKey(branchId)) {
            return fail("Unknown branch.");
        }
        String userId = u != null ? u.id : str(req, "user_id");
        List<JsonObject> own = reviews.stream().filter(r -> str(r, "branch_id").equals(branchId))
                .sorted(Comparator.comparing((JsonObject r) -> str(r, "created")).thenComparing(r -> intOf(str(r, "id"))).reversed())
                .toList();
        JsonObject d = new JsonObject();
        d.addProperty("isreview", !userId.isEmpty() && !"0".equals(userId) && own.stream().anyMatch(r -> str(r, "user_id").equals(userId)));
        d.addProperty("total_ratings", String.valueOf(own.size()));
        d.addProperty("avg_rating", averageRating(own));
        JsonArray list = new JsonArray();
        for (JsonObject r : own) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "firstname", "created", "rating", "review_subject", "review_text"}) {
                v.addProperty(k, str(r, k));
            }
            list.add(v);
        }
        d.add("reviews", list);
        return ok(own.isEmpty() ? "No reviews yet." : own.size() + " reviews", d);
    }

    private JsonObject reviewCreate(JsonObject req, User u) {
        if (u == null) return fail(NOT_LOGGED_IN);
        if (!sameUser(req, u, "user_id")) return fail(OTHER_ACCOUNT);
        String branchId = str(req, "branch_id");
        if (!branches.containsKey(branchId)) {
            return fail("Unknown branch.");
        }
        double rating = dbl(str(req, "rating"));
        if (!(rating >= 1 && rating <= 5)) {
            return fail("Please give a rating of 1 to 5 stars.");
        }
        if (str(req, "review_subject").isEmpty()) return fail("Please enter a subject.");
        if (str(req, "review_text").isEmpty()) return fail("Please enter your comments.");
        if (reviews.stream().anyMatch(r -> str(r, "branch_id").equals(branchId) && str(r, "user_id").equals(u.id))) {
            return fail("You have already reviewed this branch.");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(++lastReviewId));
        r.addProperty("branch_id", branchId);
        r.addProperty("user_id", u.id);
        r.addProperty("firstname", u.firstname);
        r.addProperty("rating", String.format(Locale.US, "%.1f", rating));
        r.addProperty("review_subject", str(req, "review_subject"));
        r.addProperty("review_text", str(req, "review_text"));
        r.addProperty("created", now().toLocalDate().format(ISO_DATE));
        reviews.add(r);
        return ok("Thank you for your review.", new JsonArray());
    }

    private static String averageRating(List<JsonObject> list) {
        if (list.isEmpty()) return "0.0";
        double sum = 0;
        for (JsonObject r : list) sum += dbl(str(r, "rating"));
        return String.format(Locale.US, "%.1f", sum / list.size());
    }

    // =====================================================================================
    // Offers and push messages
    // =====================================================================================

    private boolean offerActive(JsonObject o) {
        LocalDate today = now().toLocalDate();
        return "1".equals(str(o, "status"))
                && !today.isBefore(LocalDate.parse(str(o, "active_from"), ISO_DATE))
                && !today.isAfter(LocalDate.parse(str(o, "active_to"), ISO_DATE));
    }

    private static boolean offerInBranch(JsonObject o, String branchId) {
        for (JsonElement id : arr(o, "branch_ids")) {
            if (id.getAsString().equals(branchId)) return true;
        }
        return false;
    }

    private JsonObject nextOrderOfferDef() {
        return offers.stream().filter(o -> "next_order".equals(str(o, "type"))).findFirst().orElse(null);
    }

    /** A user earns the next-order offer with each placed order that did not itself use it. */
    private boolean earnedNextOrderOffer(User u) {
        JsonObject def = nextOrderOfferDef();
        if (u == null || def == null) return false;
        Order last = null;
        for (Order o : orders.values()) {
            if (o.userId.equals(u.id) && "Confirmed".equals(o.status)) last = o;
        }
        return last != null && !str(def, "id").equals(last.offerId);
    }

    private JsonObject offerView(JsonObject o, String branchId) {
        JsonObject d = new JsonObject();
        d.addProperty("id", o.get("id").getAsInt());
        d.addProperty("offer_title", str(o, "offer_title"));
        d.addProperty("company_id", str(company, "id"));
        d.addProperty("branch_id", branchId);
        for (String k : new String[]{"condition", "offer", "type", "unit", "voucher_code", "active_from", "active_to", "status"}) {
            d.addProperty(k, str(o, k));
        }
        d.addProperty("offer_image", str(o, "image") + ".png");
        d.addProperty("imageUrl", imageUrl(str(o, "image")));
        d.addProperty("product_name", "");
        d.addProperty("isDefaultOffer", o.get("isDefaultOffer").getAsBoolean());
        d.addProperty("isVoucher", o.get("isVoucher").getAsBoolean());
        d.addProperty("condition_quantity", o.get("condition_quantity").getAsDouble());
        d.addProperty("offer_quantity", o.get("offer_quantity").getAsDouble());
        return d;
    }

    private JsonObject offersList(JsonObject req, User u) {
        String branchId = str(req, "branch_id");
        if (!branchId.isEmpty() && !branches.containsKey(branchId)) {
            return fail("Unknown branch.");
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : offers) {
            if (!offerActive(o) || (!branchId.isEmpty() && !offerInBranch(o, branchId))) continue;
            if ("next_order".equals(str(o, "type")) && !earnedNextOrderOffer(u)) continue;
            list.add(offerView(o, branchId));
        }
        return ok(list.size() == 0 ? "No offers at the moment." : list.size() + " offers", list);
    }

    /** Finds the offer a request names by id or voucher code and checks it; null when valid. */
    private String offerProblem(JsonObject o, String branchId, double total, User u) {
        if (o == null) return "This offer or voucher code is not valid.";
        if (!offerActive(o)) return "The offer \"" + str(o, "offer_title") + "\" has expired.";
        if (!branchId.isEmpty() && !offerInBranch(o, branchId)) return "The offer \"" + str(o, "offer_title") + "\" is not valid in this branch.";
        if ("next_order".equals(str(o, "type")) && !earnedNextOrderOffer(u)) return "The next-order offer comes with your next order after a completed order.";
        double min = o.get("condition_quantity").getAsDouble();
        if (total < min) return "The offer \"" + str(o, "offer_title") + "\" needs an order value of at least " + money(min) + " " + str(company, "currency_code") + ".";
        return null;
    }

    private JsonObject findOffer(JsonObject req) {
        String id = idOf(req, "offer_id", "voucher_id", "offerId", "id");
        String code = str(req, "voucher_code", "code", "promo_code", "promocode", "coupon_code");
        JsonObject byCode = code.isEmpty() ? null : offers.stream().filter(o -> str(o, "voucher_code").equalsIgnoreCase(code)).findFirst().orElse(null);
        if (!id.isEmpty()) {
            JsonObject byId = offers.stream().filter(o -> str(o, "id").equals(id)).findFirst().orElse(null);
            if (byId != null && !code.isEmpty() && byId.get("isVoucher").getAsBoolean() && byCode != byId) return null;
            return byId;
        }
        return byCode;
    }

    static double discountOf(JsonObject o, double total) {
        double q = o.get("offer_quantity").getAsDouble();
        double d = "amount".equals(str(o, "type")) ? Math.min(q, total) : total * q / 100.0;
        return Math.round(d * 100) / 100.0;
    }

    private JsonObject applyOffer(JsonObject req, User u) {
        String totalText = str(req, "total_amount", "total", "order_total", "amount", "cart_total", "sub_total", "total_price", "price");
        if (totalText.isEmpty()) return fail("The order total is missing.");
        double total = dbl(totalText);
        if (Double.isNaN(total) || total < 0) return fail("The order total is not a number.");
        JsonObject o = findOffer(req);
        String problem = offerProblem(o, str(req, "branch_id"), total, u);
        if (problem != null) return fail(problem);
        double discount = discountOf(o, total);
        JsonObject d = new JsonObject();
        d.addProperty("offer_id", str(o, "id"));
        d.addProperty("offer_title", str(o, "offer_title"));
        d.addProperty("sub_total", money(total));
        d.addProperty("discount", money(discount));
        d.addProperty("total_amount", money(total - discount));
        return ok("Offer \"" + str(o, "offer_title") + "\" applied: " + money(discount) + " " + str(company, "currency_code") + " off.", d);
    }

    private JsonObject nextOrderOffer(JsonObject req, User u) {
        if (u == null) return fail(NOT_LOGGED_IN);
        if (!sameUser(req, u, "user_id")) return fail(OTHER_ACCOUNT);
        JsonObject def = nextOrderOfferDef();
        String branchId = str(req, "branch_id");
        if (def == null || !offerActive(def) || (!branchId.isEmpty() && !offerInBranch(def, branchId))) {
            return fail("There is no next-order offer at the moment.");
        }
        if (!earnedNextOrderOffer(u)) {
            return fail("No next-order offer yet: it comes with your next order after a completed order.");
        }
        JsonObject d = offerView(def, branchId);
        d.addProperty("offer_id", str(def, "id"));
        return ok("You get \"" + str(def, "offer_title") + "\" on this order.", d);
    }

    private JsonObject pushMessageList() {
        LocalDate today = now().toLocalDate();
        JsonArray list = new JsonArray();
        pushMessages.stream()
                .filter(m -> !LocalDate.parse(str(m, "send_date"), ISO_DATE).isAfter(today))
                .sorted(Comparator.comparing((JsonObject m) -> str(m, "send_date")).reversed())
                .forEach(m -> list.add(m.deepCopy()));
        return ok(list.size() == 0 ? "No messages yet." : list.size() + " messages", list);
    }

    // =====================================================================================
    // Table booking
    // =====================================================================================

    private JsonObject tableBooking(JsonObject req, User u) {
        JsonObject b = branches.get(str(req, "branch_id"));
        if (b == null) return fail("Unknown branch.");
        if (!"1".equals(str(b, "status"))) return fail("The branch " + str(b, "name") + " is closed and takes no bookings.");
        String name = str(req, "name", "firstname");
        if (name.isEmpty() && u != null) name = (u.firstname + " " + u.lastname).trim();
        String email = str(req, "email");
        if (email.isEmpty() && u != null) email = u.email;
        String mobile = str(req, "mobile", "phone", "phone_number");
        if (mobile.isEmpty() && u != null) mobile = u.mobile;
        if (name.isEmpty()) return fail("Please enter your name.");
        if (email.isEmpty() && mobile.isEmpty()) return fail("Please enter an email address or a phone number.");
        if (!email.isEmpty() && !EMAIL.matcher(email).matches()) return fail("Please enter a valid email address.");
        int persons = intOf(str(req, "persons", "no_of_persons", "no_of_person", "number_of_persons", "guests", "people", "person"));
        if (persons < 1 || persons > 20) return fail("Please book for 1 to 20 persons.");
        LocalDateTime when = parseWhen(str(req, "date", "booking_date", "reservation_date"), str(req, "time", "booking_time", "reservation_time"));
        if (when == null) return fail("Please enter a valid date and time.");
        if (when.isBefore(now())) return fail("The booking time has already passed.");
        if (!openAt(b, when)) return fail("The branch " + str(b, "name") + " is closed at " + when.format(ORDER_TIME) + ".");
        JsonObject booking = new JsonObject();
        booking.addProperty("id", String.valueOf(++lastBookingId));
        booking.addProperty("branch_id", str(b, "id"));
        booking.addProperty("user_id", u == null ? "0" : u.id);
        booking.addProperty("name", name);
        booking.addProperty("email", email);
        booking.addProperty("mobile", mobile);
        booking.addProperty("persons", String.valueOf(persons));
        booking.addProperty("date", when.toLocalDate().format(ISO_DATE));
        booking.addProperty("time", when.toLocalTime().format(HOUR_MINUTE));
        booking.addProperty("message", str(req, "message", "note", "comment"));
        booking.addProperty("status", "Booked");
        tableBookings.add(booking);
        return ok("Your table for " + persons + " at " + str(b, "name") + " on " + when.format(ORDER_TIME) + " is booked.", booking);
    }

    // =====================================================================================
    // Accounts
    // =====================================================================================

    private JsonObject loginView(User u, String token) {
        JsonObject d = new JsonObject();
        d.addProperty("id", u.id);
        d.addProperty("firstname", u.firstname);
        d.addProperty("lastname", u.lastname);
        d.addProperty("email", u.email);
        d.addProperty("username", u.email);
        d.addProperty("mobile", u.mobile);
        d.addProperty("token", token);
        return d;
    }

    private String newToken(User u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder t = new StringBuilder();
        for (byte x : bytes) t.append(String.format("%02x", x));
        tokens.put(t.toString(), u.id);
        return t.toString();
    }

    private User userByEmail(String email) {
        return users.values().stream().filter(x -> x.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private JsonObject signUp(JsonObject req) {
        String first = str(req, "firstname"), last = str(req, "lastname"), email = str(req, "email"), mobile = str(req, "mobile");
        String password = rawStr(req, "password"), confirm = rawStr(req, "confirmPassword", "confirm_password");
        if (first.isEmpty()) return fail("Please enter your first name.");
        if (last.isEmpty()) return fail("Please enter your last name.");
        if (email.isEmpty()) return fail("Please enter your email address.");
        if (!EMAIL.matcher(email).matches()) return fail("Please enter a valid email address.");
        if (mobile.isEmpty()) return fail("Please enter your phone number.");
        if (password.length() < 6) return fail("The password needs at least 6 characters.");
        if (req.has("confirmPassword") || req.has("confirm_password")) {
            if (!password.equals(confirm)) return fail("The passwords do not match.");
        }
        if (userByEmail(email) != null) return fail("An account with the email " + email + " already exists.");
        User u = new User();
        u.id = String.valueOf(++lastUserId);
        u.firstname = first;
        u.lastname = last;
        u.email = email;
        u.mobile = mobile;
        u.password = password;
        u.deviceId = str(req, "device_id");
        u.deviceType = str(req, "device_type");
        users.put(u.id, u);
        return ok("Welcome, " + first + "! Your account has been created.", loginView(u, newToken(u)));
    }

    private JsonObject login(JsonObject req) {
        String email = str(req, "username", "email", "login_or_email");
        String password = rawStr(req, "password");
        if (email.isEmpty() || password.isEmpty()) return fail("Please enter your email address and password.");
        User u = userByEmail(email);
        if (u == null || !u.password.equals(password)) return fail("Invalid email address or password.");
        if (!str(req, "device_id").isEmpty()) u.deviceId = str(req, "device_id");
        if (!str(req, "device_type").isEmpty()) u.deviceType = str(req, "device_type");
        return ok("Welcome back, " + u.firstname + "!", loginView(u, newToken(u)));
    }

    private JsonObject forgotPassword(JsonObject req) {
        String email = str(req, "login_or_email", "email", "username");
        if (email.isEmpty()) return fail("Please enter your email address.");
        User u = userByEmail(email);
        if (u == null) return fail("There is no account with the email " + email + ".");
        resetCodes.values().removeIf(id -> id.equals(u.id));
        String code;
        do {
            code = String.format("%06d", random.nextInt(1_000_000));
        } while (resetCodes.containsKey(code));
        resetCodes.put(code, u.id);
        JsonObject d = new JsonObject();
        d.addProperty("email", u.email);
        d.addProperty("verification_code", code);
        return ok("A verification code has been sent to " + u.email + ". Your code is " + code + ".", d);
    }

    private JsonObject resetPassword(JsonObject req) {
        String code = str(req, "verification_code", "code", "otp");
        String password = rawStr(req, "password");
        if (code.isEmpty()) return fail("Please enter the verification code.");
        String userId = resetCodes.get(code);
        if (userId == null) return fail("The verification code is not valid.");
        if (password.length() < 6) return fail("The password needs at least 6 characters.");
        if (req.has("confirmPassword") && !password.equals(rawStr(req, "confirmPassword"))) return fail("The passwords do not match.");
        users.get(userId).password = password;
        resetCodes.remove(code);
        tokens.values().removeIf(id -> id.equals(userId));
        return ok("Your password has been reset. Please log in with your new password.", new JsonArray());
    }

    private JsonObject changePassword(JsonObject req, User u) {
        if (u == null) return fail(NOT_LOGGED_IN);
        if (!sameUser(req, u, "user_id")) return fail(OTHER_ACCOUNT);
        String old = rawStr(req, "oldPassword", "old_password"), password = rawStr(req, "password", "newPassword");
        if (!u.password.equals(old)) return fail("The old password is not correct.");
        if (password.length() < 6) return fail("The new password needs at least 6 characters.");
        if ((req.has("verifyPassword") || req.has("confirmPassword")) && !password.equals(rawStr(req, "verifyPassword", "confirmPassword"))) {
            return fail("The new passwords do not match.");
        }
        u.password = password;
        return ok("Your password has been changed.", new JsonArray());
    }

    private JsonObject updateSettings(JsonObject req, User u) {
        if (u == null) return fail(NOT_LOGGED_IN);
        if (!sameUser(req, u, "id") || !sameUser(req, u, "user_id")) return fail(OTHER_ACCOUNT);
        String first = str(req, "firstname"), last = str(req, "lastname"), email = str(req, "email"), mobile = str(req, "mobile");
        if (first.isEmpty()) return fail("Please enter your first name.");
        if (last.isEmpty()) return fail("Please enter your last name.");
        if (!EMAIL.matcher(email).matches()) return fail("Please enter a valid email address.");
        if (mobile.isEmpty()) return fail("Please enter your phone number.");
        User other = userByEmail(email);
        if (other != null && other != u) return fail("Another account already uses the email " + email + ".");
        u.firstname = first;
        u.lastname = last;
        u.email = email;
        u.mobile = mobile;
        return ok("Your profile has been updated.", new JsonArray());
    }

    private JsonObject logout(JsonObject req, User u, String token) {
        if (u == null) return fail(NOT_LOGGED_IN);
        if (!sameUser(req, u, "user_id")) return fail(OTHER_ACCOUNT);
        tokens.remove(token.trim());
        return ok("You have been logged out.", new JsonArray());
    }

    // =====================================================================================
    // Delivery addresses
    // =====================================================================================

    private JsonObject addressList(JsonObject req, User u) {
        if (u == null) return fail(NOT_LOGGED_IN);
        if (!sameUser(req, u, "user_id")) return fail(OTHER_ACCOUNT);
        JsonArray list = new JsonArray();
        for (JsonObject a : addresses.values()) {
            if (str(a, "user_id").equals(u.id)) list.add(a.deepCopy());
        }
        return ok(list.size() == 0 ? "No delivery addresses yet." : list.size() + " addresses", list);
    }

    private JsonObject addressSave(JsonObject req, User u, boolean update) {
        if (u == null) return fail(NOT_LOGGED_IN);
        if (!sameUser(req, u, "user_id")) return fail(OTHER_ACCOUNT);
        JsonObject a;
        if (update) {
            a = addresses.get(str(req, "id"));
            if (a == null || !str(a, "user_id").equals(u.id)) return fail("This address was not found among your addresses.");
        } else {
            a = new JsonObject();
        }
        String name = str(req, "name"), address1 = str(req, "address1"), postcode = str(req, "postcode", "post_code"), mobile = str(req, "mobile");
        if (name.isEmpty()) return fail("Please enter the name for this address.");
        if (address1.isEmpty()) return fail("Please enter the street and house number.");
        if (!postcode.matches("\\d{4,5}")) return fail("Please enter a valid postcode.");
        if (!mobile.replaceAll("[\\s+/-]", "").matches("\\d{6,15}")) return fail("Please enter a valid phone number.");
        if (!update) a.addProperty("id", String.valueOf(++lastAddressId));
        a.addProperty("user_id", u.id);
        a.addProperty("name", name);
        a.addProperty("address1", address1);
        a.addProperty("address2", str(req, "address2"));
        a.addProperty("postcode", postcode);
        String google = str(req, "google_address");
        a.addProperty("google_address", google.isEmpty() ? address1 : google);
        a.addProperty("mobile", mobile);
        addresses.put(str(a, "id"), a);
        return ok(update ? "The address has been updated." : "The address has been added.", a.deepCopy());
    }

    private JsonObject addressDelete(JsonObject req, User u) {
        if (u == null) return fail(NOT_LOGGED_IN);
        JsonObject a = addresses.get(str(req, "id", "address_id"));
        if (a == null || !str(a, "user_id").equals(u.id)) return fail("This address was not found among your addresses.");
        addresses.remove(str(a, "id"));
        JsonObject d = new JsonObject();
        d.addProperty("id", str(a, "id"));
        return ok("The address has been deleted.", d);
    }

    /** The zone of a branch whose postcode prefix matches, the longest prefix winning. */
    private static JsonObject zoneFor(JsonObject branch, String postcode) {
        JsonObject best = null;
        for (JsonElement z : arr(branch, "delivery_zones")) {
            String prefix = str(z.getAsJsonObject(), "postcode_prefix");
            if (postcode.startsWith(prefix) && (best == null || prefix.length() > str(best, "postcode_prefix").length())) {
                best = z.getAsJsonObject();
            }
        }
        return best;
    }

    private JsonObject deliveryPrice(JsonObject req) {
        JsonObject b = branches.get(str(req, "branch_id"));
        if (b == null) return fail("Unknown branch.");
        String postcode = str(req, "post_code", "address_postcode", "postcode");
        if (postcode.isEmpty() || "null".equals(postcode)) return fail("The address has no postcode.");
        if (!"1".equals(str(b, "is_delivery"))) return fail("The branch " + str(b, "name") + " does not deliver.");
        JsonObject zone = zoneFor(b, postcode);
        if (zone == null) return fail("Sorry, the branch " + str(b, "name") + " does not deliver to the postcode " + postcode + ".");
        JsonObject d = new JsonObject();
        d.addProperty("branch_id", str(b, "id"));
        d.addProperty("postcode", postcode);
        d.addProperty("zone", str(zone, "name"));
        d.addProperty("delivery_charge", str(zone, "delivery_charge"));
        d.addProperty("minimum_order", str(zone, "minimum_order"));
        return ok("Delivery to " + postcode + " (" + str(zone, "name") + ") costs " + str(zone, "delivery_charge") + " " + str(company, "currency_code")
                + ", minimum order " + str(zone, "minimum_order") + " " + str(company, "currency_code") + ".", d);
    }

    // =====================================================================================
    // Orders
    // =====================================================================================

    /** Delivery, Pickup or Cool Locker (the app's own label) from the many ways a request may name it; "" if unknown. */
    static String deliveryType(String raw) {
        String t = raw.toLowerCase(Locale.ROOT);
        if (t.contains("lock") || t.contains("cool") || t.contains("schlie") || t.equals("3")) return "Cool Locker";
        if (t.contains("pick") || t.contains("abhol") || t.contains("collect") || t.equals("2")) return "Pickup";
        if (t.contains("deliv") || t.contains("liefer") || t.equals("1")) return "Delivery";
        return "";
    }

    private static String flagOf(String type) {
        return switch (type) {
            case "Delivery" -> "is_delivery";
            case "Pickup" -> "is_pickup";
            default -> "is_cool_locker";
        };
    }

    private static String bufferOf(String type) {
        return switch (type) {
            case "Delivery" -> "delivery_buffer_minutes";
            case "Pickup" -> "pickup_buffer_minutes";
            default -> "cool_locker_buffer_minutes";
        };
    }

    /** The time a request asks the order for, or null when it names none. */
    private LocalDateTime requestedTime(JsonObject req) {
        String date = str(req, "delivery_date", "pickup_date", "date", "order_date");
        String time = str(req, "delivery_time", "pickup_time", "time", "order_time");
        if (date.isEmpty() && time.isEmpty()) return null;
        return parseWhen(date, time);
    }

    /** Checks branch, type and time; returns a refusal or null, and fills when[0] with the time. */
    private String availabilityProblem(JsonObject b, String type, JsonObject req, LocalDateTime[] when) {
        if (b == null) return "Unknown branch.";
        if (!"1".equals(str(b, "status"))) return "The branch " + str(b, "name") + " is closed and takes no orders.";
        if (type.isEmpty()) return "Please choose delivery, pickup or cool locker.";
        if (!"1".equals(str(b, flagOf(type)))) return "The branch " + str(b, "name") + " does not offer " + type.toLowerCase(Locale.ROOT) + ".";
        LocalDateTime earliest = now().plusMinutes(intOf(str(b, bufferOf(type))));
        boolean asked = !str(req, "delivery_date", "pickup_date", "date", "order_date", "delivery_time", "pickup_time", "time", "order_time").isEmpty();
        LocalDateTime at = requestedTime(req);
        if (asked && at == null) return "The requested date or time is not valid.";
        if (at == null) at = earliest;
        if (at.isBefore(earliest.minusMinutes(1))) {
            return "The earliest time for " + type.toLowerCase(Locale.ROOT) + " is " + earliest.format(ORDER_TIME) + ".";
        }
        if (!openAt(b, at)) return "The branch " + str(b, "name") + " is closed at " + at.format(ORDER_TIME) + ".";
        when[0] = at;
        return null;
    }

    private JsonObject checkAvailability(JsonObject req) {
        JsonObject b = branches.get(str(req, "branch_id"));
        String type = deliveryType(str(req, "delivery_type", "order_type", "type", "deliveryType"));
        LocalDateTime[] when = new LocalDateTime[1];
        String problem = availabilityProblem(b, type, req, when);
        if (problem != null) return fail(problem);
        JsonObject d = new JsonObject();
        d.addProperty("branch_id", str(b, "id"));
        d.addProperty("delivery_type", type);
        d.addProperty("delivery_time", when[0].format(ORDER_TIME));
        d.addProperty("available", "1");
        return ok("The branch " + str(b, "name") + " can take the order for " + when[0].format(ORDER_TIME) + ".", d);
    }

    /** The request's order lines, wherever the request keeps them. */
    private static JsonArray requestLines(JsonObject req) {
        for (String k : new String[]{"items", "order_items", "orderItems", "cart", "cartItems", "menu_items", "menuItems", "products", "selectedMenuItems"}) {
            if (req.has(k) && req.get(k).isJsonArray()) return req.getAsJsonArray(k);
        }
        for (String k : new String[]{"order", "data"}) {
            if (req.has(k) && req.get(k).isJsonObject()) return requestLines(req.getAsJsonObject(k));
        }
        return new JsonArray();
    }

    /** Prices one request line against the catalogue; returns a refusal text or the line. */
    private Object priceLine(JsonElement e, String branchId) {
        if (!e.isJsonObject()) return "An order line is not readable.";
        JsonObject line = e.getAsJsonObject();
        JsonObject src = line.has("menuItem") && line.get("menuItem").isJsonObject() ? line.getAsJsonObject("menuItem") : line;
        JsonObject calc = line.has("calCVO") && line.get("calCVO").isJsonObject() ? line.getAsJsonObject("calCVO") : new JsonObject();
        String itemId = str(line, "item_id", "menu_item_id", "menuitem_id", "product_id");
        if (itemId.isEmpty()) itemId = str(src, "id");
        JsonObject item = items.get(itemId);
        if (item == null || !itemInBranch(item, branchId)) return "The item " + itemId + " is not on the menu of this branch.";
        String qtyText = str(line, "quantity", "qty", "totalItemValue", "total_item_value", "quanitity");
        if (qtyText.isEmpty() || "0".equals(qtyText)) qtyText = str(calc, "totalItemValue", "quanitity");
        int qty = qtyText.isEmpty() ? 1 : (int) Math.round(dbl(qtyText));
        int min = intOf(str(item, "min_limit")), max = intOf(str(item, "max_limit"));
        if (qty < Math.max(1, min) || (max > 0 && qty > max)) {
            return "The quantity of " + str(item, "name") + " must be between " + min + " and " + max + ".";
        }
        Set<String> chosen = new LinkedHashSet<>();
        collectSelected(src, chosen);
        collectSelected(line, chosen);
        for (String k : new String[]{"attribute_ids", "topping_ids", "option_ids", "option_value_ids", "attributeIds", "toppingIds"}) {
            for (JsonElement id : arr(line, k)) if (id.isJsonPrimitive()) chosen.add(id.getAsString());
        }
        boolean byWeight = intOf(str(item, "is_unit")) == 0;
        double base = dbl(str(item, "price"));
        double lineTotal = byWeight ? base / 1000.0 * qty : base * qty;
        JsonArray attrs = new JsonArray(), tops = new JsonArray(), opts = new JsonArray();
        for (JsonElement a : arr(item, "attributes")) {
            for (JsonElement g : arr(a.getAsJsonObject(), "attributes_group")) {
                JsonObject t = g.getAsJsonObject();
                if (chosen.contains(str(t, "id"))) lineTotal += extra(t, qty, attrs, str(a.getAsJsonObject(), "name") + ": " + str(t, "value"));
            }
        }
        // Toppings are listed with the line at no charge, as the app's cart never prices them.
        for (JsonElement g : arr(item, "toppings")) {
            JsonObject t = g.getAsJsonObject();
            if (chosen.contains(str(t, "id"))) {
                JsonObject v = new JsonObject();
                v.addProperty("id", str(t, "id"));
                v.addProperty("name", str(t, "name"));
                v.addProperty("price", money(0));
                tops.add(v);
            }
        }
        for (JsonElement o : arr(item, "options")) {
            for (JsonElement v : arr(o.getAsJsonObject(), "option_values")) {
                if (chosen.contains(str(v.getAsJsonObject(), "id"))) {
                    JsonObject opt = new JsonObject();
                    opt.addProperty("id", str(v.getAsJsonObject(), "id"));
                    opt.addProperty("name", str(o.getAsJsonObject(), "title") + ": " + str(v.getAsJsonObject(), "title"));
                    opts.add(opt);
                }
            }
        }
        String first = arr(item, "images").size() > 0 ? arr(item, "images").get(0).getAsString() : "";
        JsonObject out = new JsonObject();
        out.addProperty("id", str(item, "id"));
        out.addProperty("item_id", str(item, "id"));
        out.addProperty("name", str(item, "name"));
        out.addProperty("quantity", String.valueOf(qty));
        out.addProperty("is_unit", String.valueOf(byWeight ? 0 : 1));
        out.addProperty("unit_quantity", str(item, "unit_quantity"));
        out.addProperty("price", str(item, "price"));
        out.addProperty("totalprice", money(lineTotal));
        out.addProperty("imageUrl", first.isEmpty() ? "" : imageUrl(first));
        out.add("attributes", attrs);
        out.add("toppings", tops);
        out.add("options", opts);
        return out;
    }

    private static double extra(JsonObject t, int qty, JsonArray into, String name) {
        double price = dbl(str(t, "price"));
        double amount = "2".equals(str(t, "calculation_type")) ? price * qty : price;
        JsonObject v = new JsonObject();
        v.addProperty("id", str(t, "id"));
        v.addProperty("name", name);
        v.addProperty("price", money(amount));
        into.add(v);
        return amount;
    }

    /** Ids of the attribute values, toppings and option values a request line marks selected. */
    private static void collectSelected(JsonObject o, Set<String> into) {
        for (String k : new String[]{"attributes", "toppings", "options"}) {
            for (JsonElement e : arr(o, k)) {
                if (e.isJsonPrimitive()) {
                    into.add(e.getAsString());
                } else if (e.isJsonObject()) {
                    JsonObject x = e.getAsJsonObject();
                    if (selected(x)) into.add(str(x, "id"));
                    for (String inner : new String[]{"attributes_group", "option_values", "attributesGroup", "optionValues"}) {
                        for (JsonElement v : arr(x, inner)) {
                            if (v.isJsonObject() && selected(v.getAsJsonObject())) into.add(str(v.getAsJsonObject(), "id"));
                        }
                    }
                }
            }
        }
    }

    private static boolean selected(JsonObject x) {
        for (String k : new String[]{"isSelected", "selected", "is_selected"}) {
            if (x.has(k) && x.get(k).isJsonPrimitive()) {
                String v = x.get(k).getAsString();
                if ("true".equalsIgnoreCase(v) || "1".equals(v)) return true;
            }
        }
        return false;
    }

    private JsonObject orderCreate(JsonObject req, User u) {
        if (u == null) return fail(NOT_LOGGED_IN);
        if (!sameUser(req, u, "user_id")) return fail(OTHER_ACCOUNT);
        JsonObject b = branches.get(str(req, "branch_id"));
        String type = deliveryType(str(req, "delivery_type", "order_type", "type", "deliveryType"));
        LocalDateTime[] when = new LocalDateTime[1];
        String problem = availabilityProblem(b, type, req, when);
        if (problem != null) return fail(problem);
        JsonArray requested = requestLines(req);
        if (requested.size() == 0) return fail("The cart is empty.");
        Order o = new Order();
        for (JsonElement e : requested) {
            Object priced = priceLine(e, str(b, "id"));
            if (priced instanceof String refusal) return fail(refusal);
            o.lines.add((JsonObject) priced);
            o.subTotal += dbl(str((JsonObject) priced, "totalprice"));
        }
        o.subTotal = Math.round(o.subTotal * 100) / 100.0;
        double minimum = 0;
        if ("Delivery".equals(type)) {
            minimum = dbl(str(b, "minimum_order"));
            JsonObject a = addresses.get(str(req, "order_delivery_address_id", "delivery_address_id", "address_id", "deliveryaddress_id"));
            if (a == null || !str(a, "user_id").equals(u.id)) return fail("Please choose one of your delivery addresses.");
            JsonObject zone = zoneFor(b, str(a, "postcode"));
            if (zone == null) return fail("Sorry, the branch " + str(b, "name") + " does not deliver to the postcode " + str(a, "postcode") + ".");
            o.addressId = str(a, "id");
            o.address = a.deepCopy();
            o.deliveryCharge = dbl(str(zone, "delivery_charge"));
            minimum = Math.max(minimum, dbl(str(zone, "minimum_order")));
        }
        if (o.subTotal < minimum) {
            return fail("The minimum order value is " + money(minimum) + " " + str(company, "currency_code") + ".");
        }
        JsonObject offer = null;
        String offerId = idOf(req, "offer_id", "voucher_id", "offerId");
        String code = str(req, "voucher_code", "promo_code", "code");
        if (!offerId.isEmpty() || !code.isEmpty()) {
            offer = findOffer(req);
            String offerProblem = offerProblem(offer, str(b, "id"), o.subTotal, u);
            if (offerProblem != null) return fail(offerProblem);
            o.discount = discountOf(offer, o.subTotal);
            o.offerId = str(offer, "id");
            o.offerTitle = str(offer, "offer_title");
        }
        o.total = Math.round((o.subTotal - o.discount + o.deliveryCharge) * 100) / 100.0;
        o.id = String.valueOf(++lastOrderId);
        o.userId = u.id;
        o.branchId = str(b, "id");
        o.deliveryType = type;
        o.created = now();
        o.deliveryAt = when[0];
        o.specialRequest = str(req, "special_request", "specialRequest", "special_instruction", "comment", "note");
        orders.put(o.id, o);
        JsonObject d = new JsonObject();
        d.addProperty("order_id", o.id);
        d.addProperty("total_amount", money(o.total));
        d.addProperty("paymentType", "");
        d.addProperty("sub_total", money(o.subTotal));
        d.addProperty("discount", money(o.discount));
        d.addProperty("delivery_charge", money(o.deliveryCharge));
        d.addProperty("delivery_time", o.deliveryAt.format(ORDER_TIME));
        d.addProperty("order_status", o.status);
        return ok("Order " + o.id + " created: " + money(o.total) + " " + str(company, "currency_code") + " to pay.", d);
    }

    private Order ownOrder(JsonObject req, User u) {
        String id = str(req, "order_id", "id");
        if (id.isEmpty() && req.has("data") && req.get("data").isJsonObject()) id = str(req.getAsJsonObject("data"), "order_id", "id");
        Order o = orders.get(id);
        return o != null && o.userId.equals(u.id) ? o : null;
    }

    private String confirmCash(Order o) {
        o.status = "Confirmed";
        o.paymentType = "Cash";
        o.paymentStatus = "Pay on " + ("Delivery".equals(o.deliveryType) ? "delivery" : "pickup");
        if ("Cool Locker".equals(o.deliveryType)) o.lockerPin = String.format("%04d", random.nextInt(10_000));
        return "Thank you for your order! Your order number is " + o.id + ", " + o.deliveryType.toLowerCase(Locale.ROOT) + " on "
                + o.deliveryAt.format(ORDER_TIME) + "." + (o.lockerPin.isEmpty() ? "" : " Your locker PIN is " + o.lockerPin + ".");
    }

    private JsonObject orderUpdate(JsonObject req, User u) {
        if (u == null) return fail(NOT_LOGGED_IN);
        Order o = ownOrder(req, u);
        if (o == null) return fail("This order was not found among your orders.");
        String payment = str(req, "paymentType", "payment_type", "payment_mode");
        if (payment.isEmpty() && req.has("data") && req.get("data").isJsonObject()) payment = str(req.getAsJsonObject("data"), "paymentType");
        if ("Confirmed".equals(o.status)) return fail("Error: the order " + o.id + " has already been placed.");
        String p = payment.toLowerCase(Locale.ROOT);
        if (!(p.equals("cod") || p.contains("cash") || p.contains("bar"))) {
            o.paymentStatus = "Unpaid";
            return fail(CARD_REFUSED);
        }
        String message = confirmCash(o);
        JsonObject d = new JsonObject();
        d.addProperty("order_id", o.id);
        d.addProperty("thankYouMsg", message);
        d.addProperty("order_status", o.status);
        return ok(message, d);
    }

    private JsonObject orderSummary(Order o) {
        JsonObject d = new JsonObject();
        d.addProperty("id", o.id);
        d.addProperty("order_id", o.id);
        d.addProperty("branch_id", o.branchId);
        d.addProperty("order_date", o.created.format(ORDER_TIME));
        d.addProperty("delivery_time", o.deliveryAt.format(ORDER_TIME));
        d.addProperty("delivery_type", o.deliveryType);
        d.addProperty("order_status", o.status);
        d.addProperty("payment_status", o.paymentStatus);
        d.addProperty("total_amount", money(o.total));
        return d;
    }

    private JsonObject ordersList(JsonObject req, User u) {
        if (u == null) return fail(NOT_LOGGED_IN);
        if (!sameUser(req, u, "user_id")) return fail(OTHER_ACCOUNT);
        JsonArray list = new JsonArray();
        List<Order> own = new ArrayList<>(orders.values().stream().filter(o -> o.userId.equals(u.id)).toList());
        java.util.Collections.reverse(own);
        for (Order o : own) list.add(orderSummary(o));
        return ok(list.size() == 0 ? "You have no orders yet." : list.size() + " orders", list);
    }

    private JsonObject orderView(JsonObject req, User u) {
        if (u == null) return fail(NOT_LOGGED_IN);
        Order o = ownOrder(req, u);
        if (o == null) return fail("This order was not found among your orders.");
        JsonObject d = orderSummary(o);
        JsonObject b = branches.get(o.branchId);
        d.addProperty("branch_name", str(b, "name"));
        d.addProperty("branch_address", str(b, "address"));
        d.addProperty("payment_type", o.paymentType);
        d.addProperty("special_request", o.specialRequest);
        d.addProperty("sub_total", money(o.subTotal));
        d.addProperty("discount", money(o.discount));
        d.addProperty("offer_title", o.offerTitle);
        d.addProperty("delivery_charge", money(o.deliveryCharge));
        d.addProperty("token_pin", o.lockerPin);
        String address = "";
        if (o.address != null) {
            address = str(o.address, "name") + ", " + str(o.address, "address1") + ", " + str(o.address, "postcode") + " " + str(o.address, "address2") + ", " + str(o.address, "mobile");
        }
        d.addProperty("address", address);
        JsonArray lines = new JsonArray();
        o.lines.forEach(l -> lines.add(l.deepCopy()));
        d.add("order_items", lines);
        return ok("Order " + o.id, d);
    }

    /**
     * Orders the same again: the old order's lines as cart lines (SelectedMenuItemVO: the menu
     * item with its choices marked, the price record and the quantity) at today's prices, for the
     * cart of the branch the request names. Lines whose item is no longer on that menu are left out.
     */
    private JsonObject reorder(JsonObject req, User u) {
        if (u == null) return fail(NOT_LOGGED_IN);
        if (!sameUser(req, u, "user_id")) return fail(OTHER_ACCOUNT);
        Order old = ownOrder(req, u);
        if (old == null) return fail("This order was not found among your orders.");
        String branchId = idOf(req, "branch_id");
        JsonObject b = branches.get(branchId.isEmpty() ? old.branchId : branchId);
        if (b == null) return fail("Unknown branch.");
        if (!"1".equals(str(b, "status"))) return fail("The branch " + str(b, "name") + " is closed and takes no orders.");
        JsonArray cart = new JsonArray();
        List<String> missing = new ArrayList<>();
        for (JsonObject l : old.lines) {
            JsonObject request = new JsonObject();
            request.addProperty("item_id", str(l, "item_id"));
            request.addProperty("quantity", str(l, "quantity"));
            JsonArray ids = new JsonArray();
            Set<String> chosen = new HashSet<>();
            for (String k : new String[]{"attributes", "toppings", "options"}) {
                for (JsonElement x : arr(l, k)) {
                    ids.add(str(x.getAsJsonObject(), "id"));
                    chosen.add(str(x.getAsJsonObject(), "id"));
                }
            }
            request.add("attribute_ids", ids);
            Object priced = priceLine(request, str(b, "id"));
            if (priced instanceof String) {
                missing.add(str(l, "name"));
                continue;
            }
            JsonObject line = (JsonObject) priced;
            JsonObject item = items.get(str(l, "item_id"));
            JsonObject menuItem = itemView(item, str(b, "id"));
            for (JsonElement a : arr(menuItem, "attributes")) {
                for (JsonElement g : arr(a.getAsJsonObject(), "attributes_group")) {
                    g.getAsJsonObject().addProperty("isSelected", chosen.contains(str(g.getAsJsonObject(), "id")));
                }
            }
            for (JsonElement t : arr(menuItem, "toppings")) {
                t.getAsJsonObject().addProperty("isSelected", chosen.contains(str(t.getAsJsonObject(), "id")));
            }
            for (JsonElement o : arr(menuItem, "options")) {
                for (JsonElement v : arr(o.getAsJsonObject(), "option_values")) {
                    v.getAsJsonObject().addProperty("isSelected", chosen.contains(str(v.getAsJsonObject(), "id")));
                }
            }
            int qty = intOf(str(line, "quantity"));
            boolean byWeight = "0".equals(str(line, "is_unit"));
            double attributePrice = 0, toppingPrice = 0;
            for (JsonElement x : arr(line, "attributes")) attributePrice += dbl(str(x.getAsJsonObject(), "price"));
            for (JsonElement x : arr(line, "toppings")) toppingPrice += dbl(str(x.getAsJsonObject(), "price"));
            JsonObject calc = new JsonObject();
            calc.addProperty("parentId", str(item, "id"));
            calc.addProperty("ItemPrice", byWeight ? dbl(str(item, "price")) / 1000.0 : dbl(str(item, "price")));
            calc.addProperty("quanitity", qty);
            calc.addProperty("attributePrice", attributePrice);
            calc.addProperty("extraToppingPrice", toppingPrice);
            calc.addProperty("TotalPrice", dbl(str(line, "totalprice")));
            calc.addProperty("branchId", str(b, "id"));
            calc.addProperty("branch_name", str(b, "name"));
            calc.addProperty("branch_address", str(b, "address"));
            calc.addProperty("totalItemValue", qty);
            calc.addProperty("cartId", 0);
            calc.addProperty("isUnit", byWeight ? 0 : 1);
            JsonObject entry = new JsonObject();
            entry.add("menuItem", menuItem);
            entry.add("calCVO", calc);
            entry.addProperty("quanitity", qty);
            cart.add(entry);
        }
        if (cart.size() == 0) {
            return fail("None of the items of order " + old.id + " is on the menu of " + str(b, "name") + " any more.");
        }
        return ok(cart.size() + " items of order " + old.id + " are in your cart again."
                + (missing.isEmpty() ? "" : " No longer available: " + String.join(", ", missing) + "."), cart);
    }

    /** Card payments need a payment processor; the stand-in has none, so nothing is ever paid. */
    private JsonObject cardPayment(String path, JsonObject req, User u) {
        if (u != null) {
            Order o = ownOrder(req, u);
            if (o != null && !"Confirmed".equals(o.status)) o.paymentStatus = "Unpaid";
        }
        return fail(CARD_REFUSED);
    }

    // =====================================================================================
    // Helpers
    // =====================================================================================

    private LocalDateTime now() {
        return LocalDateTime.now(clock).withSecond(0).withNano(0);
    }

    private String imageUrl(String name) {
        return name.isEmpty() ? "" : host + "images/" + name + ".png";
    }

    private static String hours(JsonObject b, DayOfWeek day) {
        String[] keys = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
        return str(b.getAsJsonObject("opening_hours"), keys[day.ordinal()]);
    }

    /** Open when the branch takes orders and the time falls within that day's hours. */
    static boolean openAt(JsonObject b, LocalDateTime t) {
        if (!"1".equals(str(b, "status"))) return false;
        String h = hours(b, t.getDayOfWeek());
        if (!h.contains("-")) return false;
        LocalTime from = LocalTime.parse(h.substring(0, h.indexOf('-')).trim(), HOUR_MINUTE);
        LocalTime to = LocalTime.parse(h.substring(h.indexOf('-') + 1).trim(), HOUR_MINUTE);
        LocalTime at = t.toLocalTime();
        return !at.isBefore(from) && (!at.isAfter(to) || (to.equals(LocalTime.of(23, 59))));
    }

    /** Parses the many date/time spellings a request may use; null if unreadable. */
    private LocalDateTime parseWhen(String date, String time) {
        String text = (date + " " + time).trim();
        String[] full = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MMM-yyyy HH:mm", "yyyy-MM-dd'T'HH:mm"};
        for (String f : full) {
            try {
                return LocalDateTime.parse(text, DateTimeFormatter.ofPattern(f, Locale.ENGLISH));
            } catch (DateTimeParseException ignored) {
            }
        }
        if (date.isEmpty() && time.matches("\\d{1,2}:\\d{2}")) {
            return now().toLocalDate().atTime(LocalTime.parse(time.length() == 4 ? "0" + time : time, HOUR_MINUTE));
        }
        return null;
    }

    /** True when the request names no user under key, or names the logged-in one. */
    private static boolean sameUser(JsonObject req, User u, String key) {
        String named = str(req, key);
        return named.isEmpty() || "null".equals(named) || named.equals(u.id);
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", message);
        o.add("data", new JsonArray());
        return o;
    }

    /** The value of the first key present with a non-blank primitive, trimmed; "" when none. */
    static String str(JsonObject o, String... keys) {
        return rawStr(o, keys).trim();
    }

    /** Like str, untrimmed (passwords). */
    static String rawStr(JsonObject o, String... keys) {
        if (o == null) return "";
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) {
                JsonPrimitive p = e.getAsJsonPrimitive();
                String v = p.getAsString();
                if (p.isNumber()) {
                    double d = p.getAsDouble();
                    v = d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : v;
                }
                if (!v.trim().isEmpty()) return v;
            }
        }
        return "";
    }

    /** The first key naming an id, skipping blank, "0" and "null". */
    static String idOf(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = str(o, k);
            if (!v.isEmpty() && !"0".equals(v) && !"null".equals(v)) return v;
        }
        return "";
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static double dbl(String s) {
        try {
            return Double.parseDouble(s.replace(',', '.'));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static int intOf(String s) {
        double d = dbl(s);
        return Double.isNaN(d) ? 0 : (int) Math.round(d);
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
