// Stand-in for the app's REST backend: cart, coupon, wholesale, checkout, online payment, orders, bookings.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.stream.Collectors;

abstract class Shop extends Catalog {
    /** A checkout session: the lines taken from the cart, discounts, and what the buyer chose. */
    static final class Group {
        long id, orderId, buyer;
        final List<JsonObject> lines = new ArrayList<>(), coupons = new ArrayList<>(), wholesale = new ArrayList<>();
        JsonObject coupon, deliveryInfo, confirm;
        String paymentMethod;
        Instant expires;
        boolean paid, placed, cancelled;
    }

    final Map<Long, Group> groups = new LinkedHashMap<>();
    final Map<Long, JsonObject> orders = new LinkedHashMap<>(), bookings = new LinkedHashMap<>();
    final Map<Long, Long> owner = new HashMap<>();
    final Map<String, Integer> slotUse = new HashMap<>();
    final Map<Long, JsonObject> lastDelivery = new HashMap<>();
    long cartSeq = 1;

    void shopRoutes() {
        // ---- cart ----
        on("POST", "/orderservices2/api/shop-carts/add-to-cart", r -> {
            Acct a = user(r);
            JsonObject q = r.json();
            long itemId = l(q, "itemId", 0), modelId = l(q, "modelId", 0), qty = l(q, "quantity", 1);
            JsonObject line = line(a, itemId, modelId);
            checkQty(itemId, modelId, (line == null ? 0 : l(line, "quantity", 0)) + qty);
            if (line != null) line.addProperty("quantity", l(line, "quantity", 0) + qty);
            else {
                if (a.cart.size() >= l(store, "maxCartLines", 20)) throw new HttpErr(400, "error.shopCart.shopCartItems.size.invalid", o("maxSize", l(store, "maxCartLines", 20)));
                a.cart.add(o("id", cartSeq++, "itemId", itemId, "modelId", modelId, "quantity", qty));
            }
            return cartInfo(a);
        });
        on("GET", "/orderservices2/api/shop-carts/my-shop-cart-info-by-store/{storeId}", r -> { ourStore(r.pl("storeId")); return cartInfo(user(r)); });
        on("GET", "/orderservices2/api/shop-carts/my-shop-cart-by-store/{storeId}", r -> { ourStore(r.pl("storeId")); return cartJson(user(r)); });
        on("POST", "/orderservices2/api/shop-carts/edit-shop-cart", r -> { Acct a = user(r); edit(a, r.json()); return cartJson(a); });
        on("DELETE", "/orderservices2/api/shop-carts/shop-cart-item/{itemId}", r -> {
            Acct a = user(r);
            a.cart.removeIf(x -> l(x, "itemId", 0) == r.pl("itemId") && l(x, "modelId", 0) == 0);
            return cartJson(a);
        });
        on("DELETE", "/orderservices2/api/shop-carts/shop-cart-item/{itemId}/{modelId}", r -> {
            Acct a = user(r);
            a.cart.removeIf(x -> l(x, "itemId", 0) == r.pl("itemId") && l(x, "modelId", 0) == r.pl("modelId"));
            return cartJson(a);
        });
        on("POST", "/orderservices2/api/shop-carts/coupon/check/gosell", r -> {
            Acct a = user(r);
            JsonObject q = r.json();
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement id : q.has("shopCartItemIdList") ? q.getAsJsonArray("shopCartItemIdList") : new com.google.gson.JsonArray())
                for (JsonObject x : a.cart) if (l(x, "id", 0) == id.getAsLong()) lines.add(snapshot(x));
            JsonObject c = coupon(s(q, "coupon"), s(q, "langKey"));
            List<JsonObject> items = discounts(c, lines, s(q, "langKey"));
            return o("couponId", l(c, "id", 0), "couponCode", s(c, "code"), "couponType", s(c, "type"),
                    "freeShipping", "FREE_SHIPPING".equals(s(c, "type")), "couponItems", items);
        });
        on("POST", "/orderservices2/api/shop-carts/wholesale-of-cart/{storeId}", r -> {
            ourStore(r.pl("storeId"));
            Acct a = user(r);
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject vm : objs(r.json().get("listItemChecked"))) {
                JsonObject p = products.get(l(vm, "itemId", 0));
                if (p != null) lines.add(o("itemId", l(vm, "itemId", 0), "modelId", l(vm, "modelId", 0), "quantity", l(vm, "quantity", 0),
                        "price", unitPrice(p, l(vm, "modelId", 0))));
            }
            return arr(wholesaleFor(a, lines));
        });
        on("GET", "/orderservices2/api/check-user-has-wholesale/{storeId}/{userId}", r ->
                o("wholeSale", r.pl("storeId") == storeId && isWholesale(users.get(r.pl("userId")))));
        on("GET", "/orderservices2/api/check-product-wholesale/{storeId}/{userId}", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject p = products.get(r.ql("lstProduct"));
            if (p != null && r.pl("storeId") == storeId && isWholesale(users.get(r.pl("userId"))))
                for (JsonElement t : p.has("wholesale") ? p.getAsJsonArray("wholesale") : new com.google.gson.JsonArray())
                    out.add(o("itemId", l(p, "id", 0), "minQuantity", t.getAsJsonArray().get(0).getAsInt(),
                            "type", t.getAsJsonArray().get(1).getAsString(), "wholesaleValue", t.getAsJsonArray().get(2).getAsDouble()));
            return arr(out);
        });

        // ---- checkout ----
        on("POST", "/orderservices2/api/bc-orders/checkout/gosell/coupon", r -> {
            Acct a = user(r);
            if (a.guest && !b(store, "allowCheckoutWithoutAccount")) throw err(403, "error.http.403");
            JsonObject q = r.json();
            Group g = new Group();
            List<JsonObject> itemErrors = new ArrayList<>();
            for (JsonObject vm : objs(q.get("cartItemVMs"))) {
                long cid = l(vm, "shopCartItemId", l(vm, "id", 0));
                JsonObject line = a.cart.stream().filter(x -> l(x, "id", 0) == cid).findFirst()
                        .orElse(line(a, l(vm, "itemId", 0), l(vm, "modelId", 0)));
                if (line == null) { itemErrors.add(o("message", "error.item.notFound", "params", o("itemId", l(vm, "itemId", 0), "modelId", l(vm, "modelId", 0)))); continue; }
                JsonObject copy = line.deepCopy();
                copy.addProperty("quantity", l(vm, "quantity", l(line, "quantity", 0)));
                try { checkQty(l(copy, "itemId", 0), l(copy, "modelId", 0), l(copy, "quantity", 0)); g.lines.add(snapshot(copy)); }
                catch (HttpErr e) { itemErrors.add(o("message", e.getMessage(), "params", e.body.get("params"))); }
            }
            if (!itemErrors.isEmpty()) throw new HttpErr(400, "error.order.checkout", o("itemErrors", itemErrors));
            if (g.lines.isEmpty()) throw err(400, "error.validation");
            List<String> codes = new ArrayList<>();
            if (q.has("coupons") && q.get("coupons").isJsonArray()) for (JsonElement c : q.getAsJsonArray("coupons")) codes.add(c.getAsString());
            if (!codes.isEmpty()) {
                g.coupon = coupon(codes.get(0), s(q, "langKey"));
                g.coupons.addAll(discounts(g.coupon, g.lines, s(q, "langKey")));
            } else g.wholesale.addAll(wholesaleFor(a, g.lines));
            g.id = ++seq; g.orderId = ++seq; g.buyer = a.id;
            g.expires = Instant.now().plus(l(store, "checkoutMinutes", 30), ChronoUnit.MINUTES);
            groups.put(g.id, g);
            JsonObject order = draft(g);
            order.addProperty("bcOrderGroupId", g.id); order.addProperty("status", "NEW"); order.addProperty("expired", false);
            order.addProperty("expirationTime", g.expires.truncatedTo(ChronoUnit.SECONDS).toString());
            order.addProperty("totalQuantity", quantity(g));
            return o("id", g.id, "currency", currency, "itemCount", quantity(g), "totalPrice", itemsTotal(g), "totalQuantity", quantity(g),
                    "orders", List.of(order), "installments", List.of(), "paymentOptions", store.get("paymentOptions"),
                    "buyer", o("id", a.id, "displayName", a.displayName, "langKey", a.langKey, "deliveryInfo", lastDelivery.get(a.id)));
        });
        on("POST", "/orderservices2/api/bc-orders/delivery-info", r -> {
            Group g = group(r, l(r.json(), "bcOrderGroupId", 0));
            JsonObject info = r.json().has("deliveryInfo") && r.json().get("deliveryInfo").isJsonObject() ? r.json().getAsJsonObject("deliveryInfo") : null;
            String method = s(r.json(), "paymentMethod");
            if (info == null || blank(s(info, "contactName")) || blank(s(info, "address")) || blank(s(info, "locationCode"))
                    || s(info, "phoneNumber") == null || !s(info, "phoneNumber").trim().matches("\\+?\\d{8,15}")
                    || method == null || !store.getAsJsonArray("paymentOptions").contains(new com.google.gson.JsonPrimitive(method)))
                throw err(400, "error.validation");
            info = info.deepCopy();
            for (String[] k : new String[][]{{"locationCode", "cityName"}, {"districtCode", "districtName"}, {"wardCode", "wardName"}})
                if (!blank(s(info, k[0]))) {
                    String name = placeName(s(info, k[0]));
                    if (name == null) throw err(400, "error.validation");
                    info.addProperty(k[1], name);
                }
            if (!blank(s(info, "districtCode"))) info.add("districtId", place(placeByCode(s(info, "districtCode"))).get("id"));
            g.deliveryInfo = info; g.paymentMethod = method;
            lastDelivery.put(g.buyer, info);
            return result(g, null);
        });
        on("GET", "/orderservices2/api/check-free-ship-user-per-day", r -> {
            Acct a = user(r);
            String today = LocalDate.now().toString();
            long used = orders.values().stream().filter(x -> owner.get(l(x, "id", 0)) == a.id && s(x, "createdDate").startsWith(today)
                    && b(x.getAsJsonObject("deliveryOrder"), "freeShipping")).count();
            return String.valueOf(Math.max(0, l(store, "freeShipPerDay", 0) - used));
        });
        on("POST", "/orderservices2/api/bc-orders/confirm-cod", r -> confirm(r, "COD"));
        on("POST", "/orderservices2/api/bc-orders/confirm-bank-transfer", r -> confirm(r, "BANK_TRANSFER"));
        on("POST", "/orderservices2/api/bc-orders/confirm-online", r -> confirm(r, null));
        on("GET", "/orderservices2/api/bc-orders/confirm-online/{bcOrderGroupId}/finish", r -> {
            Group g = groups.get(r.pl("bcOrderGroupId"));
            if (g == null || g.buyer != user(r).id) throw err(404, "error.order.notFound");
            if (g.confirm == null) throw err(400, "error.order.status.nextValueNotAllowed");
            if (!g.paid) throw err(400, "error.order.paid.notPaid");
            return result(g, g.placed ? orders.get(g.orderId) : place(g));
        });
        on("POST", "/orderservices2/api/bc-orders/groups/{bcOrderGroupId}/cancel", r -> {
            Group g = group(r, r.pl("bcOrderGroupId"));
            g.cancelled = true;
            return "cancelled";
        });
        on("GET", "/payment/{groupId}", r -> {
            Group g = groups.get(r.pl("groupId"));
            if (g == null) throw err(404, "error.order.notFound");
            return html("Payment", "<p>Order " + g.orderId + ": " + Math.round(grandTotal(g)) + " " + currency + "</p><a id='return' href='"
                    + base + "payment/" + g.id + "/return?vnp_TxnRef=" + g.id + "&vnp_ResponseCode=" + (g.paid ? "00" : "24") + "'>Return to shop</a>");
        });
        on("GET", "/payment/{groupId}/return", r -> {
            Group g = groups.get(r.pl("groupId"));
            return html("Payment", g != null && g.paid ? "<p>Paid</p>" : "<p>Not paid</p>");
        });

        // ---- orders ----
        on("GET", "/orderservices2/api/my/storefront-orders/{storeId}", r -> {
            ourStore(r.pl("storeId"));
            Acct a = user(r);
            String st = r.q.get("status");
            List<JsonObject> mine = orders.values().stream().filter(x -> owner.get(l(x, "id", 0)) == a.id && statusMatches(x, st))
                    .sorted(Comparator.comparing((JsonObject x) -> s(x, "createdDate")).thenComparing(x -> l(x, "id", 0)).reversed())
                    .collect(Collectors.toList());
            return arr(page(mine, r.qi("page", 0), r.qi("size", 20)));
        });
        on("GET", "/orderservices2/api/my/bc-orders/{id}/details", r -> mine(r, orders, r.pl("id")));
        on("POST", "/orderservices2/api/bc-orders/{id}/cancel", r -> {
            long id = r.pl("id");
            if (bookings.containsKey(id)) {
                JsonObject bk = mine(r, bookings, id);
                if (!List.of("confirmed", "waiting").contains(s(bk, "status")) || bookingTime(bk).isBefore(LocalDateTime.now()))
                    throw err(400, "error.order.status.nextValueNotAllowed");
                bk.addProperty("status", "cancelled"); bk.addProperty("statusUpdatedDate", now());
                slotUse.merge(l(bk, "modelId", 0) + "@" + s(bk, "bookingTime").substring(0, 10), (int) -l(bk, "quantity", 0), Integer::sum);
                notify(users.get(owner.get(id)), "NOTI_TYPE_BOOKING_CANCELLED", "serviceBooking", bookingNote(bk));
                return bk;
            }
            JsonObject x = mine(r, orders, id);
            if (!"ORDERED".equals(s(x, "status"))) throw err(400, "error.order.status.nextValueNotAllowed");
            setOrderStatus(x, "CANCELLED", null);
            return x;
        });

        // ---- bookings ----
        on("POST", "/orderservices2/api/bc-orders/booking", r -> {
            Acct a = user(r);
            JsonObject q = r.json();
            JsonObject p = product(l(q, "itemId", 0));
            long modelId = l(q, "modelId", 0), qty = l(q, "quantity", 1);
            Object[] m = model(p, modelId);
            if (!"SERVICE".equals(s(p, "type")) || m == null || qty < 1 || blank(s(q, "contactName")) || blank(s(q, "phoneNumber"))
                    || blank(s(q, "date"))) throw err(400, "error.validation");
            String[] locTime = ((String) m[1]).split("\\|");
            String day = LocalDate.parse(s(q, "date").trim().substring(0, 10)).toString(), when = day + " " + locTime[1];
            if (LocalDateTime.parse(day + "T" + locTime[1]).isBefore(LocalDateTime.now())) throw err(400, "error.booking.time.invalid");
            String slot = modelId + "@" + day;
            int left = stock.getOrDefault(modelId, 0) - slotUse.getOrDefault(slot, 0);
            if (qty > left) throw new HttpErr(400, "error.item.outOfStock", o("itemId", l(p, "id", 0), "modelId", modelId,
                    "remainingQuantity", Math.max(0, left), "quantity", qty));
            slotUse.merge(slot, (int) qty, Integer::sum);
            long id = ++seq;
            double unit = (double) m[2];
            JsonObject bk = o("bookingId", id, "id", id, "itemId", l(p, "id", 0), "modelId", modelId, "status", s(store, "bookingStatus"),
                    "statusUpdatedDate", now(), "createdDate", now(), "serviceName", s(p, "name"), "location", locTime[0],
                    "timeSlot", locTime[1], "bookingTime", when, "quantity", qty, "price", Math.round(unit), "totalPrice", Math.round(unit * qty),
                    "currency", currency, "note", s(q, "note"), "imageUrl", image("p" + l(p, "id", 0) + "-1"),
                    "image", imageUrl("p" + l(p, "id", 0) + "-1"), "custName", s(q, "contactName"), "custPhoneNumber", s(q, "phoneNumber"),
                    "custEmail", s(q, "email"), "servicePhoneNumber", s(store, "contactNumber"));
            bookings.put(id, bk); owner.put(id, a.id);
            notify(a, "NOTI_TYPE_BOOKING_SUCCESS", "serviceBooking", bookingNote(bk));
            return o("id", id, "paymentMethod", "COD", "totalPrice", unit * qty, "currency", currency, "paid", false, "earnBcoin", 0,
                    "totalQuantity", qty, "orders", List.of(o("id", id, "type", "SERVICE", "currency", currency, "itemCount", qty,
                            "seller", seller(), "orderItems", List.of(o("itemId", l(p, "id", 0), "modelId", modelId, "name", s(p, "name"),
                                    "modelName", ((String) m[1]).replace("|", " / "), "price", Math.round(unit), "quantity", qty,
                                    "currency", currency, "itemType", "SERVICE", "bcOrderId", id)))));
        });
        on("GET", "/orderservices2/api/my/storefront-booking/{storeId}", r -> {
            ourStore(r.pl("storeId"));
            return arr(page(myBookings(user(r)).stream().sorted(Comparator.comparing((JsonObject x) -> l(x, "id", 0)).reversed())
                    .collect(Collectors.toList()), r.qi("page", 0), r.qi("size", 20)));
        });
        on("GET", "/orderservices2/api/my/upcoming-bookings/{storeId}", r -> {
            ourStore(r.pl("storeId"));
            return arr(myBookings(user(r)).stream().filter(x -> List.of("confirmed", "waiting").contains(s(x, "status"))
                    && !bookingTime(x).isBefore(LocalDateTime.now())).sorted(Comparator.comparing(x -> s(x, "bookingTime"))).collect(Collectors.toList()));
        });
        on("GET", "/orderservices2/api/my/bc-orders/{bookingId}/booking-details", r -> mine(r, bookings, r.pl("bookingId")));

        // ---- memberships by what the customer spent ----
        on("GET", "/beehiveservices/api/memberships/level", r -> level(r.ql("customerId")));
    }

    // ---- cart helpers ----
    JsonObject line(Acct a, long itemId, long modelId) {
        for (JsonObject x : a.cart) if (l(x, "itemId", 0) == itemId && l(x, "modelId", 0) == modelId) return x;
        return null;
    }

    void checkQty(long itemId, long modelId, long qty) {
        JsonObject p = products.get(itemId);
        if (p == null) throw new HttpErr(400, "error.item.deleted", o("itemId", itemId, "modelId", modelId, "deleted", true));
        if ("SERVICE".equals(s(p, "type")) || (!models(p).isEmpty() && model(p, modelId) == null) || (models(p).isEmpty() && modelId > 0))
            throw new HttpErr(400, "error.validation", o("itemId", itemId, "modelId", modelId));
        int st = stockOf(p, modelId);
        if (st <= 0) throw new HttpErr(400, "error.item.outOfStock", o("itemId", itemId, "modelId", modelId, "remainingQuantity", 0, "quantity", qty));
        long min = l(p, "min", 1), max = Math.min(st, l(store, "maxQuantity", 999));
        if (qty < min || qty > max) throw new HttpErr(400, "error.shopCartItem.quantity.invalid", o("itemId", itemId, "modelId", modelId,
                "quantity", qty, "minQuantity", min, "maxQuantity", max));
    }

    void edit(Acct a, JsonObject vm) {
        long cid = l(vm, "shopCartItemId", l(vm, "id", 0));
        JsonObject line = a.cart.stream().filter(x -> l(x, "id", 0) == cid).findFirst().orElse(line(a, l(vm, "itemId", 0), l(vm, "modelId", 0)));
        if (line == null) throw new HttpErr(400, "error.item.notFound", o("itemId", l(vm, "itemId", 0), "modelId", l(vm, "modelId", 0)));
        long qty = l(vm, "quantity", l(line, "quantity", 0));
        checkQty(l(line, "itemId", 0), l(line, "modelId", 0), qty);
        line.addProperty("quantity", qty);
    }

    /** A cart line with its current price, name and weight. */
    JsonObject snapshot(JsonObject x) {
        JsonObject p = product(l(x, "itemId", 0));
        long mid = l(x, "modelId", 0);
        return o("cartId", l(x, "id", 0), "itemId", l(p, "id", 0), "modelId", mid, "quantity", l(x, "quantity", 0), "price", unitPrice(p, mid),
                "name", s(p, "name"), "modelName", modelName(p, mid), "weight", l(p, "weight", 0), "itemType", itemType(p), "cols", p.get("cols"));
    }

    JsonObject cartInfo(Acct a) {
        long count = 0; double total = 0;
        for (JsonObject x : a.cart) { JsonObject s = snapshot(x); count += l(s, "quantity", 0); total += d(s, "price") * l(s, "quantity", 0); }
        return o("itemCount", count, "totalPrice", total, "storeId", storeId);
    }

    JsonObject cartJson(Acct a) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject x : a.cart) {
            JsonObject sn = snapshot(x), p = products.get(l(x, "itemId", 0));
            double unit = d(sn, "price"), org = d(p, "price") + unit - price(p);
            items.add(o("id", l(x, "id", 0), "shopCartId", a.id, "itemId", l(sn, "itemId", 0), "modelId", l(sn, "modelId", 0),
                    "modelName", s(sn, "modelName"), "name", s(sn, "name"), "quantity", l(sn, "quantity", 0), "price", Math.round(unit),
                    "orgPrice", Math.round(org), "discount", Math.round((org - unit) * 100 / org), "currency", currency, "itemType", s(sn, "itemType"),
                    "minQuantity", l(p, "min", 1), "image", image("p" + l(p, "id", 0) + "-1"), "images", List.of(image("p" + l(p, "id", 0) + "-1")),
                    "deposit", false));
        }
        JsonObject info = cartInfo(a);
        return o("id", a.id, "buyerId", a.id, "sessionId", "cart-" + a.id, "itemCount", l(info, "itemCount", 0), "totalPrice", d(info, "totalPrice"),
                "shopCartItemGroups", items.isEmpty() ? List.of() : List.of(o("seller", seller(), "shopCartItems", items,
                        "freeShipping", store.getAsJsonObject("freeShipping").deepCopy())));
    }

    JsonObject seller() { return o("id", storeId, "displayName", s(store, "name"), "avatarURL", image("logo-" + storeId)); }

    JsonObject coupon(String code, String lang) {
        for (JsonObject c : seedList("coupons")) if (s(c, "code").equalsIgnoreCase(code == null ? "" : code.trim())) return c;
        throw err(400, text(lang, "Mã giảm giá không hợp lệ", "The discount code is not valid"));
    }

    static String text(String lang, String vi, String en) { return "vi".equals(lang) ? vi : en; }

    /** Per-line discounts of a coupon: a percentage of each line, or a fixed amount spread over the lines in order. */
    List<JsonObject> discounts(JsonObject c, List<JsonObject> lines, String lang) {
        List<JsonObject> out = new ArrayList<>();
        double left = d(c, "value");
        for (JsonObject x : lines) {
            boolean ok = true;
            if (c.has("cols")) { ok = false; for (JsonElement col : c.getAsJsonArray("cols")) ok |= inCollection(x, col.getAsLong()); }
            if (!ok) continue;
            double lineTotal = d(x, "price") * l(x, "quantity", 0), promo = switch (s(c, "type")) {
                case "PERCENTAGE" -> Math.round(lineTotal * d(c, "value") / 100);
                case "FIXED_AMOUNT" -> Math.min(lineTotal, left);
                default -> 0;
            };
            left -= promo;
            out.add(o("itemId", l(x, "itemId", 0), "modelId", l(x, "modelId", 0), "promoAmount", promo, "couponCode", s(c, "code"),
                    "couponType", s(c, "type")));
        }
        double sum = lines.stream().mapToDouble(x -> d(x, "price") * l(x, "quantity", 0)).sum();
        if (out.isEmpty() || sum < d(c, "minAmount"))
            throw err(400, text(lang, "Mã giảm giá không áp dụng cho các sản phẩm này", "The discount code does not apply to these items"));
        return out;
    }

    boolean isWholesale(Acct a) {
        return a != null && (a.wholesale != null ? a.wholesale : !a.guest && a.activated && b(store, "wholesaleForMembers"));
    }

    /** The best wholesale tier each line reaches, with the discount for the whole line. */
    List<JsonObject> wholesaleFor(Acct a, List<JsonObject> lines) {
        List<JsonObject> out = new ArrayList<>();
        if (!isWholesale(a)) return out;
        for (JsonObject x : lines) {
            JsonObject p = products.get(l(x, "itemId", 0));
            com.google.gson.JsonArray best = null;
            if (p != null && p.has("wholesale"))
                for (JsonElement t : p.getAsJsonArray("wholesale"))
                    if (l(x, "quantity", 0) >= t.getAsJsonArray().get(0).getAsLong()) best = t.getAsJsonArray();
            if (best == null) continue;
            double unit = d(x, "price"), v = best.get(2).getAsDouble();
            double off = "PERCENTAGE".equals(best.get(1).getAsString()) ? unit * v / 100 : Math.min(unit, v);
            out.add(o("itemId", l(x, "itemId", 0), "variationId", l(x, "modelId", 0), "modelId", l(x, "modelId", 0),
                    "discountAmount", Math.round(off * l(x, "quantity", 0)), "type", best.get(1).getAsString(), "wholesaleValue", v,
                    "minQuantity", best.get(0).getAsInt(), "minimumQuantity", best.get(0).getAsInt(),
                    "wholesaleType", best.get(1).getAsString(), "promoAmount", Math.round(off * l(x, "quantity", 0))));
        }
        return out;
    }

    // ---- checkout helpers ----
    Group group(Req r, long id) {
        Group g = groups.get(id);
        if (g == null || g.buyer != user(r).id || g.cancelled) throw err(404, "error.order.notFound");
        if (g.placed) throw err(400, "error.order.status.nextValueNotAllowed");
        if (Instant.now().isAfter(g.expires)) throw err(400, "error.order.expired");
        return g;
    }

    static long quantity(Group g) { return g.lines.stream().mapToLong(x -> l(x, "quantity", 0)).sum(); }

    static double discount(Group g) {
        return g.coupons.stream().mapToDouble(x -> d(x, "promoAmount")).sum() + g.wholesale.stream().mapToDouble(x -> d(x, "discountAmount")).sum();
    }

    static double itemsTotal(Group g) { return g.lines.stream().mapToDouble(x -> d(x, "price") * l(x, "quantity", 0)).sum() - discount(g); }

    /** One delivery choice for the group: fee by weight, less the store's free-shipping rule or a free-shipping coupon. */
    JsonObject delivery(Group g, JsonObject svc) {
        long weight = g.lines.stream().mapToLong(x -> l(x, "weight", 0) * l(x, "quantity", 0)).sum();
        double fee = d(svc, "base") + d(svc, "perKg") * Math.ceil(weight / 1000.0);
        JsonObject fs = store.getAsJsonObject("freeShipping");
        double off = g.coupon != null && "FREE_SHIPPING".equals(s(g.coupon, "type")) ? fee
                : b(fs, "enable") && itemsTotal(g) >= d(fs, "totalAmount") ? Math.min(fee, d(fs, "maxDiscount")) : 0;
        return o("bcOrderId", g.orderId, "deliveryServiceId", l(svc, "id", 0), "providerName", s(svc, "providerName"),
                "serviceName", s(svc, "serviceName"), "weight", weight, "originalFee", fee, "feeDeduction", off, "fee", fee - off,
                "freeShipping", fee > 0 && off >= fee, "currency", currency, "deliveryTime", l(svc, "time", 0),
                "deliveryTimeUnit", s(svc, "unit"), "deliveryInfo", g.deliveryInfo, "delivered", false);
    }

    /** The order of a group as the checkout pages read it (before it is placed). */
    JsonObject draft(Group g) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject x : g.lines)
            items.add(o("id", l(x, "cartId", 0), "bcOrderId", g.orderId, "itemId", l(x, "itemId", 0), "modelId", l(x, "modelId", 0),
                    "modelName", s(x, "modelName"), "name", s(x, "name"), "price", Math.round(d(x, "price")), "quantity", l(x, "quantity", 0),
                    "currency", currency, "itemType", s(x, "itemType"), "sellerId", storeId, "weight", l(x, "weight", 0),
                    "image", image("p" + l(x, "itemId", 0) + "-1"), "vouchers", List.of(), "voucherItems", List.of()));
        Map<String, List<JsonObject>> byProvider = new LinkedHashMap<>();
        if (g.deliveryInfo != null)
            for (JsonObject svc : seedList("deliveryServices")) byProvider.computeIfAbsent(s(svc, "providerName"), k -> new ArrayList<>()).add(delivery(g, svc));
        List<JsonObject> deliveryGroups = new ArrayList<>();
        byProvider.forEach((k, v) -> deliveryGroups.add(o("providerName", k, "deliveryOrders", v)));
        return o("id", g.orderId, "type", "PRODUCT", "currency", currency, "itemCount", quantity(g), "seller", seller(), "orderItems", items,
                "note", g.confirm == null ? null : s(g.confirm, "note"), "deliveryInfo", g.deliveryInfo, "gsOrderCoupons", g.coupons,
                "gsOrderWholesales", g.wholesale, "freeShipping", g.coupon != null && "FREE_SHIPPING".equals(s(g.coupon, "type")),
                "deliveryOrderGroups", deliveryGroups, "totalPrice", itemsTotal(g), "discountAmount", discount(g), "paymentMethod", g.paymentMethod);
    }

    double grandTotal(Group g) { return itemsTotal(g) + (g.confirm == null ? 0 : d(delivery(g, service(l(g.confirm, "deliveryServiceId", 0))), "fee")); }

    JsonObject service(long id) {
        for (JsonObject svc : seedList("deliveryServices")) if (l(svc, "id", 0) == id) return svc;
        throw err(400, "error.validation");
    }

    /** UpdateDeliveryInfoResponseModel: the group with its order (placed or draft). */
    JsonObject result(Group g, JsonObject placed) {
        JsonObject order = placed != null ? placed : draft(g);
        return o("id", g.id, "paymentMethod", g.paymentMethod, "currency", currency, "earnBcoin", 0, "paid", g.paid,
                "totalQuantity", quantity(g), "totalPrice", placed != null ? d(placed, "totalPrice") : itemsTotal(g), "orders", List.of(order));
    }

    Object confirm(Req r, String method) {
        JsonObject q = r.json();
        Group g = group(r, l(q, "bcOrderGroupId", 0));
        if (g.deliveryInfo == null || (method != null && !method.equals(g.paymentMethod)) || (method == null
                && List.of("COD", "BANK_TRANSFER").contains(g.paymentMethod))) throw err(400, "error.validation");
        JsonObject pick = objs(q.get("orders")).stream().filter(x -> l(x, "bcOrderId", 0) == g.orderId && !b(x, "delete")).findFirst()
                .orElseThrow(() -> err(400, "error.validation"));
        service(l(pick, "deliveryServiceId", 0));
        for (JsonObject x : g.lines) {
            try { checkQty(l(x, "itemId", 0), l(x, "modelId", 0), l(x, "quantity", 0)); }
            catch (HttpErr e) { throw new HttpErr(400, "error.order.checkout", o("itemErrors", List.of(o("message", e.getMessage(), "params", e.body.get("params"))))); }
        }
        g.confirm = pick;
        if (method == null) return o("url", base + "payment/" + g.id);
        return result(g, place(g));
    }

    /** Turns a confirmed group into an order: stock taken, cart lines removed, buyer notified. */
    JsonObject place(Group g) {
        Acct a = users.get(g.buyer);
        JsonObject order = draft(g), del = delivery(g, service(l(g.confirm, "deliveryServiceId", 0)));
        for (JsonObject x : g.lines) {
            long key = l(x, "modelId", 0) > 0 ? l(x, "modelId", 0) : l(x, "itemId", 0);
            stock.merge(key, (int) -l(x, "quantity", 0), Integer::sum);
            sold.merge(key, (int) l(x, "quantity", 0), Integer::sum);
            a.cart.removeIf(c -> l(c, "itemId", 0) == l(x, "itemId", 0) && l(c, "modelId", 0) == l(x, "modelId", 0));
        }
        del.addProperty("id", g.orderId); del.addProperty("status", "NEW"); del.addProperty("statusUpdatedDate", now());
        del.addProperty("trackingCode", "HM" + g.orderId);
        order.remove("deliveryOrderGroups");
        order.add("deliveryOrder", del);
        order.add("deliveryOrderGroups", arr(List.of()));
        order.addProperty("status", "ORDERED");
        order.addProperty("bcOrderGroupId", g.id);
        order.addProperty("createdDate", now()); order.addProperty("statusUpdatedDate", now());
        order.addProperty("paid", g.paid);
        order.addProperty("subTotal", itemsTotal(g) + discount(g));
        order.addProperty("totalPrice", itemsTotal(g) + d(del, "fee"));
        if ("BANK_TRANSFER".equals(g.paymentMethod)) {
            JsonObject bank = store.getAsJsonObject("bank").deepCopy();
            bank.addProperty("bcOrderId", g.orderId);
            order.add("orderBankInfo", bank);
        }
        orders.put(g.orderId, order); owner.put(g.orderId, g.buyer);
        g.placed = true;
        notify(a, "NOTI_ORDER_SUCCESS_GENERAL", "order", orderNote(order));
        return order;
    }

    JsonObject orderNote(JsonObject order) { return o("id", l(order, "id", 0), "orderItems", order.get("orderItems"), "status", s(order, "status")); }

    JsonObject bookingNote(JsonObject bk) {
        return o("bookingId", l(bk, "bookingId", 0), "serviceName", s(bk, "serviceName"), "location", s(bk, "location"),
                "bookingTime", s(bk, "bookingTime"), "status", s(bk, "status"));
    }

    /** Moves an order on: cancelling gives the stock back; every change tells the buyer. */
    void setOrderStatus(JsonObject x, String status, String deliveryStatus) {
        if (List.of("CANCELLED", "REJECTED").contains(status) && !List.of("CANCELLED", "REJECTED").contains(s(x, "status")))
            for (JsonObject it : objs(x.get("orderItems"))) {
                long key = l(it, "modelId", 0) > 0 ? l(it, "modelId", 0) : l(it, "itemId", 0);
                stock.merge(key, (int) l(it, "quantity", 0), Integer::sum);
                sold.merge(key, (int) -l(it, "quantity", 0), Integer::sum);
            }
        x.addProperty("status", status); x.addProperty("statusUpdatedDate", now());
        JsonObject del = x.getAsJsonObject("deliveryOrder");
        if (deliveryStatus != null) { del.addProperty("status", deliveryStatus); del.addProperty("statusUpdatedDate", now()); }
        String type = switch (status) {
            case "CANCELLED" -> "NOTI_ORDER_CANCEL";
            case "REJECTED" -> "NOTI_ORDER_REJECTED_BY_SELLER";
            case "DELIVERED" -> "NOTI_ORDER_DELIVERED_GENERAL";
            case "IN_DELIVERY" -> "REQUESTED".equals(deliveryStatus) ? "NOTI_ORDER_SELLER_CONFIRM" : "NOTI_ORDER_SHIPPING";
            default -> null;
        };
        if (type != null) notify(users.get(owner.get(l(x, "id", 0))), type, "order", orderNote(x));
    }

    /** The app's filter names (ordered, waiting, shipping, shipped, cancelled) or a raw status. */
    static boolean statusMatches(JsonObject x, String filter) {
        String st = s(x, "status"), del = s(x.getAsJsonObject("deliveryOrder"), "status");
        if (blank(filter) || filter.equalsIgnoreCase("all")) return true;
        return switch (filter.toLowerCase(Locale.ROOT)) {
            case "ordered" -> "ORDERED".equals(st);
            case "waiting" -> "IN_DELIVERY".equals(st) && "REQUESTED".equals(del);
            case "shipping" -> "IN_DELIVERY".equals(st) && !"REQUESTED".equals(del);
            case "shipped", "delivered" -> "DELIVERED".equals(st);
            case "cancelled" -> "CANCELLED".equals(st) || "REJECTED".equals(st);
            default -> filter.equalsIgnoreCase(st);
        };
    }

    JsonObject mine(Req r, Map<Long, JsonObject> from, long id) {
        JsonObject x = from.get(id);
        if (x == null || !owner.get(id).equals(user(r).id)) throw err(404, "error.order.notFound");
        return x;
    }

    List<JsonObject> myBookings(Acct a) {
        return bookings.values().stream().filter(x -> owner.get(l(x, "id", 0)) == a.id).collect(Collectors.toList());
    }

    static LocalDateTime bookingTime(JsonObject bk) {
        return LocalDateTime.parse(s(bk, "bookingTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    Object level(long customerId) {
        double spent = orders.values().stream().filter(x -> Objects.equals(owner.get(l(x, "id", 0)), customerId)
                && !List.of("CANCELLED", "REJECTED").contains(s(x, "status"))).mapToDouble(x -> d(x, "totalPrice")).sum();
        JsonObject best = null;
        for (JsonObject m : memberships()) if (spent >= d(m, "minSpend")) best = m;
        if (best == null) throw err(404, "error.membership.notFound");
        best.addProperty("spent", spent);
        return best;
    }

    Raw html(String title, String body) {
        return new Raw(200, "text/html", ("<html><head><title>" + title + "</title></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }
}
