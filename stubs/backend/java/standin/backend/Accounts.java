// Stand-in for the app's REST backend: guests, accounts, codes, tokens (logout ends a session with a new guest), profile, uploads, notifications, chat.
package standin.backend;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;
import java.util.stream.Collectors;

abstract class Accounts extends Shop {
    final Map<String, String> rooms = new HashMap<>();

    void accountRoutes() {
        for (JsonObject u : seedList("users")) {
            Acct a = newAcct();
            a.guest = false; a.activated = true;
            a.email = s(u, "email"); a.password = s(u, "password"); a.displayName = s(u, "displayName");
            a.countryCode = s(u, "countryCode"); a.phone = s(u, "phone"); a.langKey = s(u, "langKey"); a.locationCode = s(u, "locationCode");
        }

        on("POST", "/api/guest/{location}/{langKey}", r -> issueTokens(guest(r.p.get("location").toUpperCase(Locale.ROOT), r.p.get("langKey"))));
        on("POST", "/api/register2/mobile", r -> register(r, false));
        on("POST", "/api/register2/mobile/phone", r -> register(r, true));
        on("GET", "/api/activate/gosell", r -> {
            Acct a = users.get(r.ql("userId"));
            if (a == null || a.activationCode == null || !a.activationCode.equals(r.q.get("key"))) throw err(404, "error.activationKey.notFound");
            a.activated = true; a.activationCode = null;
            return issueTokens(a);
        });
        on("GET", "/api/resend-activation-code/gosell", r -> {
            Acct a = users.get(r.ql("userId"));
            if (a == null || a.guest || a.activated) throw err(400, "error.user.activated");
            a.activationCode = code();
            return "OK";
        });
        on("POST", "/api/authenticate/mobile", r -> {
            Acct a = byEmail(s(r.json(), "username"));
            return login(a, s(r.json(), "password"));
        });
        on("POST", "/api/authenticate/mobile/phone", r -> {
            JsonObject m = r.json().getAsJsonObject("mobile");
            return login(byPhone(s(m, "countryCode"), s(m, "phoneNumber")), s(r.json(), "password"));
        });
        on("POST", "/api/social/signin/{providerId}", r -> {
            String token = s(r.json(), "token");
            if (blank(token)) throw err(401, "error.authentication");
            String key = r.p.get("providerId") + ":" + token;
            Acct a = users.values().stream().filter(x -> key.equals(x.social)).findFirst().orElse(null);
            if (a == null) {
                Acct guest = users.get(l(r.json(), "mergeWithUserId", 0));
                a = guest != null && guest.guest ? guest : newAcct();
                a.social = key; a.guest = false; a.activated = true;
                a.displayName = r.p.get("providerId") + " user " + a.id;
                if (s(r.json(), "langKey") != null) a.langKey = s(r.json(), "langKey");
                if (s(r.json(), "location") != null) a.locationCode = s(r.json(), "location");
            }
            return issueTokens(a);
        });
        on("POST", "/api/authenticate/refresh", r -> {
            Long id = refreshTokens.remove(s(r.json(), "refreshToken"));
            if (id == null) throw err(401, "error.authentication");
            return issueTokens(users.get(id));
        });
        on("POST", "/api/account/reset_password/email/gosell", r -> {
            Acct a = byEmail(s(r.json(), "email"));
            if (a == null) throw err(404, "error.email.notFound");
            a.resetCode = code();
            return "OK";
        });
        on("POST", "/api/account/reset_password/mobile/gosell", r -> {
            Acct a = byPhone(s(r.json(), "countryCode"), s(r.json(), "phoneNumber"));
            if (a == null) throw err(404, "error.phone.notFound");
            a.resetCode = code();
            return "OK";
        });
        on("POST", "/api/account/reset_password/finish/gosell", r -> {
            String key = s(r.json(), "key"), pass = s(r.json(), "newPassword");
            Acct a = users.values().stream().filter(x -> x.resetCode != null && x.resetCode.equals(key)).findFirst()
                    .orElseThrow(() -> err(404, "error.resetKey.notFound"));
            if (blank(pass)) throw err(400, "error.validation");
            a.password = pass; a.resetCode = null; a.activated = true;
            return issueTokens(a);
        });
        on("PUT", "/api/account/change_password", r -> {
            Acct a = member(r);
            String current = s(r.json(), "currentPassword") != null ? s(r.json(), "currentPassword") : s(r.json(), "password");
            if (!Objects.equals(a.password, current) || blank(s(r.json(), "newPassword"))) throw err(400, "error.password.invalid");
            a.password = s(r.json(), "newPassword");
            return "OK";
        });
        on("GET", "/api/logout", r -> {
            Acct a = user(r);
            accessTokens.remove(r.token());
            return issueTokens(guest(a.locationCode, a.langKey));
        });
        on("GET", "/api/account", r -> userJson(user(r)));
        on("POST", "/api/account2", r -> {
            Acct a = member(r);
            JsonObject q = r.json();
            if (q.has("email")) {
                String email = s(q, "email");
                if (blank(email) || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(400, "error.user.emailInvalid");
                Acct other = byEmail(email);
                if (other != null && other != a) throw err(409, "error.user.emailExists");
                a.email = email.trim();
            }
            if (q.has("mobile") && q.get("mobile").isJsonObject()) {
                JsonObject m = q.getAsJsonObject("mobile");
                Acct other = byPhone(s(m, "countryCode"), s(m, "phoneNumber"));
                if (other != null && other != a) throw err(409, "error.user.phoneExists");
                a.countryCode = s(m, "countryCode"); a.phone = s(m, "phoneNumber");
            }
            if (q.has("firstName")) a.firstName = s(q, "firstName");
            if (q.has("lastName")) a.lastName = s(q, "lastName");
            if (q.has("displayName")) a.displayName = s(q, "displayName");
            if (q.has("dateOfBirth")) a.dateOfBirth = s(q, "dateOfBirth");
            if (q.has("gender")) a.gender = s(q, "gender");
            if (q.has("avatarUrl")) a.avatar = q.get("avatarUrl");
            return userJson(a);
        });
        on("PUT", "/api/users/updateUserLang", r -> { user(r).langKey = r.q.get("langKey"); return "OK"; });
        on("PUT", "/api/users/updateUserLocation", r -> { user(r).locationCode = r.q.get("locationCode"); return "OK"; });
        on("GET", "/api/users/id/{id}", r -> {
            long id = r.pl("id");
            if (id == storeId || id == l(store, "ownerId", 0))
                return o("id", id, "displayName", s(store, "name"), "avatarUrl", image("logo-" + storeId), "activated", true, "langKey", "vi");
            Acct a = users.get(id);
            if (a == null) throw err(404, "error.user.notFound");
            JsonObject j = userJson(a);
            j.remove("email"); j.remove("mobile");
            return j;
        });
        on("POST", "/mediaservices/api/uploads", r -> {
            user(r);
            List<JsonObject> out = new ArrayList<>();
            for (byte[] file : files(r)) {
                String uuid = UUID.randomUUID().toString();
                uploads.put(uuid, file);
                out.add(o("id", (long) uploads.size(), "name", uuid + ".jpg", "imageUUID", uuid, "content", (long) file.length,
                        "urlPrefix", base + "images", "width", 0L, "height", 0L));
            }
            if (out.isEmpty()) throw err(400, "error.validation");
            return arr(out);
        });

        // ---- notifications ----
        on("GET", "/notifyservices/api/user/notifications", r -> unread(user(r)));
        on("GET", "/messageservices/api/messages/user/number-unread", r -> unread(user(r)));
        on("PUT", "/messageservices/api/messages/user/reset-unread", r -> { user(r).unreadSince = Instant.now(); return "OK"; });
        on("GET", "/messageservices/api/messages/user/my-messages/gosell", r -> arr(page(user(r).notes, r.qi("page", 0), 20)));
        on("PUT", "/messageservices/api/messages/user/mark-as-read/all", r -> {
            user(r).notes.forEach(n -> n.addProperty("seen", true));
            return "OK";
        });
        on("PUT", "/messageservices/api/messages/user/mark-as-read/{id}", r -> {
            note(r, r.p.get("id")).addProperty("seen", true);
            return "OK";
        });
        on("DELETE", "/messageservices/api/messages/user/{id}", r -> {
            user(r).notes.remove(note(r, r.p.get("id")));
            return "OK";
        });
        on("PUT", "/notifyservices/api/order-notis/{orderId}/read", r -> {
            for (JsonObject n : user(r).notes)
                if (n.getAsJsonObject("attachments").has("order") && l(n.getAsJsonObject("attachments").getAsJsonObject("order"), "id", 0) == r.pl("orderId"))
                    n.addProperty("seen", true);
            return "OK";
        });

        // ---- device tokens and chat ----
        on("POST", "/messageservices/api/chat-users/node/{user_id}/gosell", r -> {
            Acct a = user(r);
            if (a.id != r.pl("user_id")) throw err(403, "error.http.403");
            String t = s(r.json(), "deviceToken");
            if (blank(t)) throw err(400, "error.validation");
            if (!a.deviceTokens.contains(t)) a.deviceTokens.add(t);
            return arr(List.of(o("userId", a.id, "userType", "USER", "displayName", a.displayName, "userNode", node("USER", a.id),
                    "langKey", a.langKey, "deviceTokens", a.deviceTokens, "numberUnread", unread(a))));
        });
        on("DELETE", "/messageservices/api/chat-users/{user_id}/device", r -> {
            Acct a = user(r);
            if (a.id != r.pl("user_id")) throw err(403, "error.http.403");
            a.deviceTokens.remove(r.q.get("token"));
            return "OK";
        });
        on("GET", "/messageservices/api/chat-users/node/{userType}/{userId}", r -> {
            Acct a = users.get(r.pl("userId"));
            String t = r.q.get("deviceToken");
            if (a != null && !blank(t) && !a.deviceTokens.contains(t)) a.deviceTokens.add(t);
            return o("userId", r.pl("userId"), "userType", r.p.get("userType"), "userNode", node(r.p.get("userType"), r.pl("userId")));
        });
        on("POST", "/messageservices/api/rooms", r -> {
            user(r);
            JsonObject me = r.json().getAsJsonObject("me"), friend = r.json().getAsJsonObject("friend");
            if (me == null || friend == null) throw err(400, "error.validation");
            String a = node(s(me, "userType"), l(me, "userId", 0)), b = node(s(friend, "userType"), l(friend, "userId", 0));
            String key = a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
            if (!rooms.containsKey(key)) openRoom(rooms.computeIfAbsent(key, k -> "room-" + (rooms.size() + 1)), me, friend);
            return o("roomId", rooms.get(key), "members", List.of(a, b));
        });
    }

    /**
     * What the chat server writes into the Firebase stand-in for a new room: each member under
     * Rooms/<room>/users, and the room under Users/<member>/rooms, where the app finds its rooms.
     * Each message that arrives in the room lists the room for every member again.
     */
    void openRoom(String room, JsonObject... members) {
        Map<String, Object> write = new HashMap<>(), listed = new HashMap<>();
        for (JsonObject m : members) {
            long id = l(m, "userId", 0);
            String type = s(m, "userType"), n = node(type, id);
            Acct a = users.get(id);
            String name = "STORE".equals(type) ? s(store, "name") : a != null && a.displayName != null ? a.displayName : n;
            write.put("Rooms/" + room + "/users/" + n, Map.of("userNode", n, "userId", id, "userType", type, "displayName", name));
            listed.put("Users/" + n + "/rooms/" + room, room);
        }
        write.putAll(listed);
        DatabaseReference tree = FirebaseDatabase.getInstance().getReference();
        tree.updateChildren(write);
        tree.child("Rooms/" + room + "/messages").addChildEventListener(new ChildEventListener() {
            @Override public void onChildAdded(DataSnapshot message, String previous) { tree.updateChildren(listed); }
            @Override public void onChildChanged(DataSnapshot message, String previous) { }
            @Override public void onChildRemoved(DataSnapshot message) { }
        });
    }

    Object register(Req r, boolean byPhone) {
        JsonObject q = r.json();
        JsonObject m = q.has("mobile") && q.get("mobile").isJsonObject() ? q.getAsJsonObject("mobile") : null;
        String email = s(q, "email"), pass = s(q, "password");
        if (blank(pass) || (byPhone ? m == null || blank(s(m, "phoneNumber")) : blank(email) || !email.contains("@")))
            throw err(400, "error.validation");
        if (byPhone ? byPhone(s(m, "countryCode"), s(m, "phoneNumber")) != null : byEmail(email) != null)
            throw err(409, byPhone ? "error.user.phoneExists" : "error.user.emailExists");
        Acct guest = users.get(l(q, "id", 0));
        Acct a = guest != null && guest.guest ? guest : newAcct();
        a.guest = false; a.activated = false; a.password = pass; a.displayName = s(q, "displayName");
        if (byPhone) { a.countryCode = s(m, "countryCode"); a.phone = s(m, "phoneNumber"); } else a.email = email.trim();
        if (s(q, "langKey") != null) a.langKey = s(q, "langKey");
        if (s(q, "locationCode") != null) a.locationCode = s(q, "locationCode");
        a.activationCode = code();
        return userJson(a);
    }

    Acct guest(String location, String langKey) {
        Acct a = newAcct();
        a.locationCode = location; a.langKey = langKey;
        a.displayName = "guest_" + a.id;
        return a;
    }

    Object login(Acct a, String password) {
        if (a == null || !a.activated || !Objects.equals(a.password, password)) throw err(401, "error.authentication");
        return issueTokens(a);
    }

    Acct byEmail(String email) {
        if (blank(email)) return null;
        return users.values().stream().filter(x -> !x.guest && x.email != null && x.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    static String digits(String v) { return v == null ? "" : v.replaceAll("\\D", "").replaceFirst("^0+", ""); }

    Acct byPhone(String countryCode, String phone) {
        if (blank(phone)) return null;
        return users.values().stream().filter(x -> !x.guest && x.phone != null && digits(x.phone).equals(digits(phone))
                && digits(x.countryCode).equals(digits(countryCode))).findFirst().orElse(null);
    }

    static String node(String type, long id) { return "gosell-" + String.valueOf(type).toLowerCase(Locale.ROOT) + "-" + id; }

    int unread(Acct a) {
        return (int) a.notes.stream().filter(n -> !b(n, "seen") && Instant.parse(s(n, "createdDate")).isAfter(a.unreadSince)).count();
    }

    JsonObject note(Req r, String id) {
        return user(r).notes.stream().filter(n -> id.equals(s(n, "id"))).findFirst().orElseThrow(() -> err(404, "error.message.notFound"));
    }

    /** The file parts of a multipart/form-data body. */
    static List<byte[]> files(Req r) {
        List<byte[]> out = new ArrayList<>();
        if (r.contentType == null || !r.contentType.contains("boundary=")) return out;
        String boundary = "--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        String raw = new String(r.body, StandardCharsets.ISO_8859_1);
        for (int i = raw.indexOf(boundary); i >= 0 && !raw.startsWith("--", i + boundary.length()); ) {
            int start = i + boundary.length(), head = raw.indexOf("\r\n\r\n", start), next = raw.indexOf(boundary, Math.max(head, start));
            if (head < 0 || next < 0) break;
            if (raw.substring(start, head).contains("filename=")) out.add(Arrays.copyOfRange(r.body, head + 4, next - 2));
            i = next;
        }
        return out;
    }

    List<JsonObject> copies(List<JsonObject> list) { return list.stream().map(JsonObject::deepCopy).collect(Collectors.toList()); }
}
