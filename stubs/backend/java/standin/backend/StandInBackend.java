// Stand-in for the app's REST backend: a loopback HTTP server built from the app's Retrofit services, its data from
// stubs/backend/seed.json, its state in memory. start() runs it; the public methods below are the tests' own calls.
package standin.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

public final class StandInBackend extends Accounts {
    private StandInBackend() {}

    /** Binds 127.0.0.1 on a free port, loads the seed and starts serving. */
    public static StandInBackend start() throws IOException {
        StandInBackend b = new StandInBackend();
        b.open();
        b.catalogRoutes();
        b.shopRoutes();
        b.accountRoutes();
        b.server.start();
        return b;
    }

    public String baseUrl() { return base; }

    public void stop() { server.stop(0); }

    /** No request is being answered, and none ended in the last ms milliseconds. */
    public boolean quietFor(long ms) { return answering.get() == 0 && System.currentTimeMillis() - lastAnswered >= ms; }

    // ---- store settings a test may change ----
    /** Version gate: the app shows "update" below warning, and blocks below force; null clears either. */
    public synchronized void setConfig(String warningVersion, String forceVersion) {
        config.addProperty("goSellAndWarning", warningVersion);
        config.addProperty("goSellAndForce", forceVersion);
    }

    /** Header of the active theme: "Booking", "Cosmetic", "Jewelry", "MilkTea", "BookingPlain" or "CosmeticPlain" (no images), or null for none. */
    public synchronized void setThemeHeader(String header) { themeHeader = header; }

    /** false: the theme service answers an empty list, so the app shows the classic home. */
    public synchronized void setThemeEnabled(boolean on) { themeOn = on; }

    public synchronized void setFbPixelEnabled(boolean on) { pixelEnabled = on; }

    public synchronized void setStock(long itemOrModelId, int quantity) { stock.put(itemOrModelId, quantity); }

    public synchronized void setWholesale(long userId, boolean on) { users.get(userId).wholesale = on; }

    /** false: a guest's checkout answers 403, so the app asks for a login. */
    public synchronized void setGuestCheckout(boolean on) { store.addProperty("allowCheckoutWithoutAccount", on); }

    // ---- what the stand-in would send by e-mail or SMS (never in an HTTP answer) ----
    public synchronized String activationCode(String emailOrPhone) { Acct a = byLogin(emailOrPhone); return a == null ? null : a.activationCode; }

    public synchronized String resetCode(String emailOrPhone) { Acct a = byLogin(emailOrPhone); return a == null ? null : a.resetCode; }

    public synchronized Long userId(String emailOrPhone) { Acct a = byLogin(emailOrPhone); return a == null ? null : a.id; }

    private Acct byLogin(String login) {
        Acct a = byEmail(login);
        return a != null ? a : users.values().stream().filter(x -> x.phone != null && digits(x.phone).equals(digits(login))).findFirst().orElse(null);
    }

    /** Every access token issued so far answers 401, so the app must refresh. */
    public synchronized void expireAccessTokens() { expiredTokens.addAll(accessTokens.keySet()); }

    /** Every checkout begun so far has run out of time: its next step answers error.order.expired. */
    public synchronized void expireCheckouts() { groups.values().forEach(g -> g.expires = java.time.Instant.now()); }

    // ---- payment and seller-side changes ----
    /** E.g. ("IN_DELIVERY", "REQUESTED") waiting, ("IN_DELIVERY", "PICKED_UP") shipping, ("DELIVERED", "DELIVERED"). */
    public synchronized void setOrderStatus(long orderId, String status, String deliveryStatus) {
        setOrderStatus(orders.get(orderId), status, deliveryStatus);
    }

    /** A marketing message from the shop; returns its id. */
    public synchronized String pushMarketing(long userId, String title, String content, String linkTo, String linkToValue) {
        Acct a = users.get(userId);
        notify(a, "NOTI_GOSELL_MARKETING", "gsMarketing", o("title", title, "content", content, "linkTo", linkTo, "linkToValue", linkToValue));
        return s(a.notes.get(0), "id");
    }

    // ---- views for assertions (copies) ----
    public synchronized JsonObject cart(long userId) { return cartJson(users.get(userId)); }

    public synchronized List<JsonObject> orders(long userId) {
        return copies(orders.values().stream().filter(x -> owner.get(l(x, "id", 0)) == userId).toList());
    }

    public synchronized List<JsonObject> bookings(long userId) { return copies(myBookings(users.get(userId))); }

    public synchronized List<JsonObject> notifications(long userId) { return copies(users.get(userId).notes); }

    public synchronized List<String> deviceTokens(long userId) { return List.copyOf(users.get(userId).deviceTokens); }

    // ---- a network or server that fails ----
    /** Requests whose path starts with pathPrefix fail: status 0 closes the connection unanswered, as a lost network; null ends it. */
    public void fail(String pathPrefix, int status) { failStatus = status; failPrefix = pathPrefix; }

    /** Requests whose path starts with pathPrefix are answered only after release(), as on a slow network. */
    public void hold(String pathPrefix) { held = new java.util.concurrent.CountDownLatch(1); holdPrefix = pathPrefix; }

    public void release() { holdPrefix = null; held.countDown(); }
}
