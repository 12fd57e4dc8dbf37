// Stand-in for the app's REST backend: store config, theme, catalog, search, shop profile, reviews, places.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.*;
import java.util.stream.Collectors;

abstract class Catalog extends Core {
    JsonObject config;
    boolean themeOn = true, pixelEnabled;
    String themeHeader;
    final Map<Long, JsonObject> termById = new HashMap<>();
    final Map<Long, Long> termParent = new HashMap<>();
    final List<JsonObject> reviews = new ArrayList<>();
    final Set<Long> followers = new LinkedHashSet<>();
    long reviewSeq = 100;

    void catalogRoutes() {
        config = seed.getAsJsonObject("config").deepCopy();
        themeHeader = s(seed, "themeHeader");
        pixelEnabled = b(store, "fbPixel");
        for (JsonObject r : seedList("reviews"))
            reviews.add(o("id", ++reviewSeq, "content", s(r, "content"), "rating", l(r, "rating", 5), "lastModifiedDate", s(r, "date"),
                    "author", o("userId", 0L, "displayName", s(r, "author"), "avatarImage", imageUrl("avatar-" + reviewSeq))));
        indexTerms(seedList("terms"), 0, 0);
        initStock();

        // ---- start chain ----
        on("GET", "/mainservice/api/force/mobile", r -> config);
        on("GET", "/beehiveservices/api/mobile-config", r -> {
            if (!s(seed, "bundleId").equals(r.q.get("bundle_id"))) throw err(404, "error.mobileConfig.notFound");
            return o("shopId", storeId, "shopName", s(store, "name"), "colorPrimary", s(store, "colorPrimary"),
                    "colorSecondary", s(store, "colorSecondary"));
        });
        on("GET", "/storeservice/api/shop-infos/stores/{storeId}/clientTypes/MOBILE", r -> storeInfo(ourStore(r.pl("storeId"))));
        on("GET", "/themeservices/api/store/{sellerId}/themes/active/value", r -> themeText(r.pl("sellerId")));
        on("GET", "/test-theme", r -> themeText(storeId));
        on("GET", "/facebookservices/api/shop-pixels/mobile-check-app/{storeId}", r ->
                o("storeId", r.pl("storeId"), "enabled", pixelEnabled && r.pl("storeId") == storeId, "pixelId", s(store, "pixelId")));
        on("GET", "/catalogservices/api/terms", r -> {
            List<JsonObject> out = new ArrayList<>();
            String tax = r.q.get("taxonomy"), meta = r.q.get("metadata");
            for (JsonObject t : termRoots())
                if ((tax == null || tax.equals(s(t, "taxonomy"))) && (meta == null
                        || meta.endsWith(":" + s(t.getAsJsonObject("metadata"), "productCatalogType")))) out.add(t);
            return arr(out);
        });
        on("GET", "/catalogservices/api/terms/{id}/tree", r -> arr(List.of(term(r.pl("id")))));
        on("GET", "/catalogservices/api/terms/tree/store-ids/{storeId}", r -> {
            ourStore(r.pl("storeId"));
            Set<Long> used = new HashSet<>();
            for (JsonObject p : products.values()) for (long t = l(p, "cate", 0); t != 0; t = termParent.getOrDefault(t, 0L)) used.add(t);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : termRoots()) if (used.contains(l(t, "id", 0))) out.add(prune(t, used));
            return arr(out);
        });
        on("GET", "/catalogservices/api/languages", r -> seed.get("languages"));
        on("GET", "/catalogservices/api/countries/getActiveCountries", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : seedList("countries")) {
                JsonObject j = place(c);
                j.add("flag", image("flag-" + s(c, "code")));
                j.add("cities", arr(places(objs(c.get("cities")))));
                out.add(j);
            }
            return arr(out);
        });
        on("GET", "/catalogservices/api/country/{country}/cities", r -> arr(places(objs(country(r.p.get("country")).get("cities")))));
        on("GET", "/catalogservices/api/city/{code}", r -> place(placeByCode(r.p.get("code"))));
        on("GET", "/catalogservices/api/city/{cityCode}/districts", r -> arr(places(objs(placeByCode(r.p.get("cityCode")).get("districts")))));
        on("GET", "/catalogservices/api/district/{code}/wards", r -> arr(places(objs(placeByCode(r.p.get("code")).get("wards")))));
        on("GET", "/catalogservices/api/districts/{code}", r -> place(placeByCode(r.p.get("code"))));
        on("GET", "/catalogservices/api/districts/code/{code}", r -> place(placeByCode(r.p.get("code"))));
        on("GET", "/catalogservices/api/wards/code/{code}", r -> place(placeByCode(r.p.get("code"))));

        // ---- items, collections, menus, search ----
        on("GET", "/itemservice/api/beehive-items/{itemId}", r -> productJson(product(r.pl("itemId"))));
        on("GET", "/itemservice/api/store/storefront/{storeId}/items", r -> {
            ourStore(r.pl("storeId"));
            long col = r.ql("collectionId");
            boolean promo = "true".equals(r.q.get("isPromotion"));
            return list(r, filter(p -> !"SERVICE".equals(s(p, "type")) && (col == 0 || inCollection(p, col))
                    && (!promo || price(p) < d(p, "price"))), 20);
        });
        on("GET", "/itemservice/api/store/storefront/{storeId}/products_services", r -> {
            ourStore(r.pl("storeId"));
            long col = r.ql("collectionId");
            return list(r, filter(p -> col == 0 || inCollection(p, col)), 20);
        });
        on("GET", "/itemservice/api/store/storefront/{storeId}/items/{itemId}/similar-collection", r -> {
            JsonObject me = product(r.pl("itemId"));
            String type = r.q.get("itemType");
            return list(r, filter(p -> p != me && (type == null || type.equals(itemType(p)))
                    && shareCollection(p, me)), 8);
        });
        on("GET", "/itemservice/api/{itemType}/get-same-store", r -> {
            long item = r.ql("itemId");
            return list(r, filter(p -> l(p, "id", 0) != item), 20);
        });
        on("GET", "/itemservice/api/store/get-item-by-store-id", r -> {
            ourStore(r.ql("storeId"));
            return list(r, filter(p -> true), 20);
        });
        on("GET", "/itemservice/api/collections/{collectionId}", r -> collectionJson(collection(r.pl("collectionId"))));
        on("GET", "/itemservice/api/collections/products/{productId}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement c : product(r.pl("productId")).getAsJsonArray("cols")) out.add(collectionJson(collection(c.getAsLong())));
            return arr(out);
        });
        on("GET", "/itemservice/api/menus", r -> {
            List<JsonObject> out = new ArrayList<>();
            if (r.ql("sellerId") == storeId)
                for (JsonObject m : seedList("menus")) out.add(o("id", l(m, "id", 0), "name", s(m, "name"), "sellerId", storeId));
            return arr(out);
        });
        on("GET", "/itemservice/api/menus/{menuId}/menu-items", r -> arr(menuItems(menu(r.pl("menuId")))));
        on("GET", "/itemservice/api/menus/{menuId}/menu-items/collections", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject it : menuItems(menu(r.pl("menuId")))) {
                if (!it.has("collectionId") || out.size() >= r.qi("menu_size", 5)) continue;
                long col = l(it, "collectionId", 0);
                List<JsonObject> items = sort(filter(p -> inCollection(p, col)), r.q.get("sort"));
                it.add("products", arr(page(items, 0, r.qi("size", 4)).stream().map(this::productJson).collect(Collectors.toList())));
                out.add(it);
            }
            return arr(out);
        });
        Handler search = r -> {
            ourStore(r.ql("storeId"));
            JsonObject q = r.json();
            String[] words = fold(s(q, "keyword")).split("\\s+");
            long cate = q.has("category") ? l(q.getAsJsonObject("category"), "cateId", 0) : 0;
            boolean productsOnly = r.path.contains("/product/");
            List<JsonObject> hits = filter(p -> (!productsOnly || !"SERVICE".equals(s(p, "type"))) && (cate == 0 || underTerm(l(p, "cate", 0), cate))
                    && Arrays.stream(words).allMatch(w -> fold(s(p, "name")).contains(w)));
            if (r.q.get("sort") == null && q.has("sort")) r.q.put("sort", s(q, "sort"));
            return list(r, hits, 20);
        };
        on("POST", "/itemservice/api/products-services/search-by-store", search);
        on("GET", "/itemservice/api/items/suggest/keywords", r -> {
            String k = fold(r.q.getOrDefault("keyword", ""));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : products.values())
                if (!k.isEmpty() && fold(s(p, "name")).contains(k) && out.size() < 10)
                    out.add(o("keyword", s(p, "name"), "categoryId", l(p, "cate", 0)));
            return o("keywords", out);
        });

        // ---- shop profile, reviews, follow ----
        on("GET", "/storeservice/api/store/profile/{id}", r -> {
            ourStore(r.pl("id"));
            Acct a = userOrNull(r);
            return o("id", storeId, "name", s(store, "name"), "rating", avgRating(), "totalReview", reviews.size(),
                    "follower", followerCount(), "city", s(store, "cityCode"), "beecowLink", s(store, "url"),
                    "coverImage", image("cover-" + storeId), "storeImage", image("logo-" + storeId), "storeType", "GOSELL",
                    "ownerId", l(store, "ownerId", 0), "hideChat", false, "isFollowing", a != null && followers.contains(a.id),
                    "isVerifiedMerchant", b(store, "verified"));
        });
        on("GET", "/storeservice/api/stores/is-verified-merchant", r ->
                String.valueOf(r.ql("id") == storeId && b(store, "verified")));
        on("GET", "/storeservice/api/store/about/{id}", r -> {
            ourStore(r.pl("id"));
            Set<Long> roots = new LinkedHashSet<>();
            for (JsonObject p : products.values()) roots.add(root(l(p, "cate", 0)));
            return o("description", s(store, "description"), "cityCode", s(store, "cityCode"), "externalLink", s(store, "url"),
                    "companyAddress", s(store, "address"), "address", s(store, "address"), "ward", s(store, "ward"),
                    "email", s(store, "email"), "contactNumber", s(store, "contactNumber"),
                    "categories", roots.stream().map(this::term).collect(Collectors.toList()));
        });
        on("GET", "/storeservice/api/stores/user/{userId}", r -> {
            if (r.pl("userId") != l(store, "ownerId", 0)) throw err(404, "error.store.notFound");
            return o("id", storeId, "name", s(store, "name"), "storeImage", image("logo-" + storeId), "storeType", "GOSELL",
                    "city", s(store, "cityCode"), "categoryIds", List.of());
        });
        on("GET", "/reviewservices/api/store-review/get-overview-by-store-id", r -> {
            ourStore(r.ql("storeId"));
            int[] counts = new int[5];
            for (JsonObject v : reviews) counts[5 - (int) l(v, "rating", 5)]++;
            Acct a = userOrNull(r);
            JsonObject mine = a == null ? null : reviews.stream().filter(v -> l(v, "userId", -1) == a.id).findFirst().orElse(null);
            return o("avgRating", avgRating(), "totalReview", reviews.size(), "arrayRating", counts, "myReview", mine);
        });
        on("GET", "/reviewservices/api/store-review/get-by-store-id", r -> {
            ourStore(r.ql("storeId"));
            return arr(page(reviews, r.qi("page", 0), r.qi("size", 20)));
        });
        on("POST", "/reviewservices/api/reviews", r -> {
            Acct a = member(r);
            JsonObject q = r.json();
            long rating = l(q, "rating", 0);
            if (rating < 1 || rating > 5 || blank(s(q, "content"))) throw err(400, "error.validation");
            if (l(q, "refId", 0) != storeId) throw err(404, "error.store.notFound");
            reviews.removeIf(v -> l(v, "userId", -1) == a.id);
            JsonObject v = o("id", ++reviewSeq, "userId", a.id, "content", s(q, "content"), "rating", rating, "lastModifiedDate", now(),
                    "type", s(q, "type"), "refId", storeId,
                    "author", o("userId", a.id, "displayName", a.displayName, "avatarImage", avatarUrl(a)));
            reviews.add(0, v);
            return v;
        });
        on("DELETE", "/reviewservices/api/reviews/{id}", r -> {
            Acct a = member(r);
            if (!reviews.removeIf(v -> l(v, "id", 0) == r.pl("id") && l(v, "userId", -1) == a.id)) throw err(404, "error.review.notFound");
            return "";
        });
        on("POST", "/userservices/api/relationships/{myUserId}/{userType}/{shopId}", r -> {
            ourStore(r.pl("shopId"));
            followers.add(self(r).id);
            return String.valueOf(followerCount());
        });
        on("DELETE", "/userservices/api/relationships/{myUserId}/{userType}/{shopId}", r -> {
            ourStore(r.pl("shopId"));
            followers.remove(self(r).id);
            return String.valueOf(followerCount());
        });

        // ---- live streams, memberships, pages, images ----
        on("GET", "/livestreamservices/api/livestream-infos/{id}", r -> {
            for (JsonObject v : seedList("liveStreams"))
                if (r.p.get("id").equals(s(v, "id")) || r.p.get("id").equals(s(v, "youtubeId"))) return liveJson(v);
            throw err(404, "error.livestream.notFound");
        });
        on("GET", "/livestreamservices/api/user-or-guest/livestream-infos", r ->
                arr(page(seedList("liveStreams"), r.qi("page", 0), 20).stream().map(this::liveJson).collect(Collectors.toList())));
        on("GET", "/beehiveservices/api/memberships", r -> arr(page(memberships(), r.qi("page", 0), r.qi("size", 20))));
        on("GET", "/shop/page/{slug}", r -> pageHtml(seed.getAsJsonObject("pages").getAsJsonObject(r.p.get("slug"))));
        on("GET", "/shop/page/id/{id}", r -> pageHtml(seed.getAsJsonObject("pages").entrySet().stream().map(e -> e.getValue().getAsJsonObject())
                .filter(pg -> l(pg, "id", 0) == r.pl("id")).findFirst().orElse(null)));
        on("GET", "/images/{file}", r -> imageBytes(r.p.get("file")));
        on("GET", "/images/{size}/{file}", r -> imageBytes(r.p.get("file")));
    }

    Raw pageHtml(JsonObject page) {
        if (page == null) throw err(404, "error.page.notFound");
        return new Raw(200, "text/html", ("<html><head><title>" + s(page, "title") + "</title></head><body><h1>" + s(page, "title")
                + "</h1><p>" + s(page, "body") + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    JsonObject ourStore(long id) {
        if (id != storeId) throw err(404, "error.store.notFound");
        return store;
    }

    /** The follower: the id in the path must be the caller's own. */
    Acct self(Req r) {
        Acct a = member(r);
        if (r.pl("myUserId") != a.id) throw err(403, "error.http.403");
        return a;
    }

    int followerCount() { return (int) l(store, "followers", 0) + followers.size(); }

    float avgRating() {
        return reviews.isEmpty() ? 0 : (float) reviews.stream().mapToLong(v -> l(v, "rating", 0)).average().orElse(0);
    }

    String avatarUrl(Acct a) {
        return a.avatar != null && a.avatar.isJsonObject() ? s(a.avatar.getAsJsonObject(), "urlPrefix") + "/"
                + s(a.avatar.getAsJsonObject(), "imageUUID") + ".jpg" : null;
    }

    JsonObject storeInfo(JsonObject st) {
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject bn : objs(st.get("banners")))
            banners.add(o("amazonImage", image(s(bn, "image")), "redirectType", s(bn, "redirectType"),
                    "redirectValue", s(bn, "redirectValue"), "position", l(bn, "position", 0)));
        List<JsonObject> urls = new ArrayList<>();
        for (Map.Entry<String, JsonElement> u : st.getAsJsonObject("urls").entrySet())
            urls.add(o("urlType", u.getKey(), "urlValue", u.getValue().getAsString()));
        return o("shopName", s(st, "name"), "fullGoSellShopUrl", base + "shop", "logos", o("shopLogo", image("logo-" + storeId)),
                "contactNumber", s(st, "contactNumber"), "urls", urls, "allowCheckoutWithoutAccount", b(st, "allowCheckoutWithoutAccount"),
                "addressList", s(st, "addressList"), "banners", banners, "description", s(st, "description"));
    }

    /** The active theme as the theme service sends it: the chosen header first, then the body sections. */
    String themeText(long sellerId) {
        JsonArray out = new JsonArray();
        if (!themeOn || sellerId != storeId) return out.toString();
        JsonObject headers = seed.getAsJsonObject("themeHeaders");
        List<JsonObject> comps = new ArrayList<>();
        if (themeHeader != null && headers.has(themeHeader)) comps.add(headers.getAsJsonObject(themeHeader));
        comps.addAll(seedList("theme"));
        for (JsonObject c : comps) {
            JsonObject x = c.deepCopy();
            x.addProperty("data", c.get("data").toString());
            out.add(x);
        }
        return out.toString();
    }

    // ---- product JSON as GSProductModel reads it ----
    JsonObject productJson(JsonObject p) {
        long id = l(p, "id", 0);
        double org = d(p, "price"), now = price(p);
        List<JsonObject> images = new ArrayList<>();
        for (int k = 1; k <= l(p, "img", 1); k++) images.add(image("p" + id + "-" + k));
        List<JsonObject> models = new ArrayList<>();
        long total = 0, soldAll = 0;
        String label = p.has("locations") ? "Location|Time" : s(p, "label");
        for (Object[] m : models(p)) {
            long mid = (long) m[0];
            double mp = (double) m[2], mo = org + (mp - now);
            int st = stock.getOrDefault(mid, 0);
            total += st; soldAll += sold.getOrDefault(mid, 0);
            models.add(o("id", mid, "itemId", id, "name", ((String) m[1]).replace("|", " / "), "orgName", m[1], "label", label,
                    "orgPrice", mo, "newPrice", mp, "discount", Math.round((mo - mp) * 100 / mo), "totalItem", st,
                    "soldItem", sold.getOrDefault(mid, 0), "earnBcoin", 0));
        }
        if (models.isEmpty()) { total = stock.getOrDefault(id, 0); soldAll = sold.getOrDefault(id, 0); }
        long cate = l(p, "cate", 0);
        JsonObject cat = termById.get(cate);
        return o("id", id, "itemId", id, "name", s(p, "name"), "itemType", itemType(p), "orgPrice", org, "newPrice", now,
                "displayNewPrice", now, "discount", Math.round((org - now) * 100 / org), "currency", currency,
                "description", s(p, "desc"), "createdDate", s(p, "date"), "images", images, "itemImage", images.get(0),
                "sellerId", storeId, "seller", shopModel(), "author", o("userId", storeId, "displayName", s(store, "name"),
                        "city", s(store, "cityCode"), "rate", avgRating(), "avatarImage", imageUrl("logo-" + storeId), "type", "STORE",
                        "hideChat", false), "cateId", cate,
                "categories", cat == null ? null : List.of(o("id", cate, "name", s(cat, "displayName"))), "models", models,
                "totalItem", total, "soldItem", soldAll, "totalSoldItem", soldAll, "remainTime", -1L, "minQuantity", l(p, "min", 1),
                "weight", d(p, "weight"), "defaultVariationId", models.isEmpty() ? 0L : l(models.get(0), "id", 0),
                "shippingInfo", o("weight", l(p, "weight", 0), "freeShipping", false), "bcoin", 0, "earnBcoin", 0,
                "hasCommission", false, "allowInstallment", false);
    }

    JsonObject shopModel() {
        return o("id", storeId, "name", s(store, "name"), "rating", avgRating(), "city", s(store, "cityCode"),
                "follower", followerCount(), "storeImage", image("logo-" + storeId), "storeType", "GOSELL");
    }

    JsonArray list(Req r, List<JsonObject> items, int defSize) {
        r.ex.getResponseHeaders().set("X-Total-Count", String.valueOf(items.size()));
        return arr(page(sort(items, r.q.get("sort")), r.qi("page", 0), r.qi("size", defSize)).stream()
                .map(this::productJson).collect(Collectors.toList()));
    }

    static boolean shareCollection(JsonObject a, JsonObject b) {
        for (JsonElement c : b.getAsJsonArray("cols")) if (inCollection(a, c.getAsLong())) return true;
        return false;
    }

    JsonObject collection(long id) {
        for (JsonObject c : seedList("collections")) if (l(c, "id", 0) == id) return c;
        throw err(404, "error.collection.notFound");
    }

    JsonObject collectionJson(JsonObject c) {
        return o("id", l(c, "id", 0), "collectionName", s(c, "name"), "image", image("col-" + l(c, "id", 0)));
    }

    JsonObject menu(long id) {
        for (JsonObject m : seedList("menus")) if (l(m, "id", 0) == id) return m;
        throw err(404, "error.menu.notFound");
    }

    /** A menu's items as a flat list (level, parentId), as CollapsibleMenuItem reads them. */
    List<JsonObject> menuItems(JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        flatten(objs(m.get("items")), l(m, "id", 0), 0, 0, out);
        return out;
    }

    private void flatten(List<JsonObject> items, long menuId, long level, long parent, List<JsonObject> out) {
        long order = 0;
        for (JsonObject it : items) {
            long col = l(it, "col", 0);
            out.add(o("id", l(it, "id", 0), "name", s(it, "name"), "level", level, "parentId", parent == 0 ? null : parent,
                    "menuId", menuId, "sellerId", storeId, "order", order++, "collectionId", col == 0 ? null : col,
                    "collectionImgUrl", col == 0 ? null : imageUrl("col-" + col), "pageUrl", s(it, "page"),
                    "pageImageUrl", s(it, "page") == null ? null : imageUrl("page-" + s(it, "page"))));
            flatten(objs(it.get("items")), menuId, level + 1, l(it, "id", 0), out);
        }
    }

    // ---- terms (categories) ----
    private void indexTerms(List<JsonObject> terms, long level, long parent) {
        for (JsonObject t : terms) {
            termById.put(l(t, "id", 0), t);
            termParent.put(l(t, "id", 0), parent);
            indexTerms(objs(t.get("children")), level + 1, l(t, "id", 0));
        }
    }

    List<JsonObject> termRoots() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : seedList("terms")) out.add(term(l(t, "id", 0)));
        return out;
    }

    JsonObject term(long id) {
        JsonObject t = termById.get(id);
        if (t == null) throw err(404, "error.term.notFound");
        long level = 0;
        for (long p = termParent.getOrDefault(id, 0L); p != 0; p = termParent.getOrDefault(p, 0L)) level++;
        String tax = s(t, "taxonomy") != null ? s(t, "taxonomy") : "product-catalog";
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject c : objs(t.get("children"))) children.add(term(l(c, "id", 0)));
        return o("id", id, "name", s(t, "name"), "displayName", s(t, "displayName"), "termLevel", level, "termOrder", l(t, "order", 0),
                "taxonomy", tax, "taxonomyId", tax.equals("product-catalog") ? 1 : 2, "parentId", termParent.get(id),
                "metadata", o("displayName.vi", s(t, "vi"), "productCatalogType", s(t, "type") == null ? "PRODUCT" : s(t, "type")),
                "children", children);
    }

    private JsonObject prune(JsonObject t, Set<Long> keep) {
        JsonArray kids = new JsonArray();
        for (JsonObject c : objs(t.get("children"))) if (keep.contains(l(c, "id", 0))) kids.add(prune(c, keep));
        t.add("children", kids);
        return t;
    }

    long root(long id) {
        while (termParent.getOrDefault(id, 0L) != 0) id = termParent.get(id);
        return id;
    }

    boolean underTerm(long id, long ancestor) {
        for (long t = id; t != 0; t = termParent.getOrDefault(t, 0L)) if (t == ancestor) return true;
        return false;
    }

    static String fold(String v) {
        return v == null ? "" : Normalizer.normalize(v, Normalizer.Form.NFD).replaceAll("\\p{M}", "").replace('đ', 'd')
                .replace('Đ', 'D').toLowerCase(Locale.ROOT).trim();
    }

    // ---- places: countries > cities > districts > wards, each {code, in, out} ----
    JsonObject country(String code) {
        for (JsonObject c : seedList("countries")) if (s(c, "code").equalsIgnoreCase(code)) return c;
        throw err(404, "error.country.notFound");
    }

    JsonObject placeByCode(String code) {
        Deque<JsonObject> todo = new ArrayDeque<>(seedList("countries"));
        while (!todo.isEmpty()) {
            JsonObject c = todo.pop();
            if (s(c, "code").equalsIgnoreCase(code)) return c;
            for (String k : List.of("cities", "districts", "wards")) todo.addAll(objs(c.get(k)));
        }
        throw err(404, "error.location.notFound");
    }

    JsonObject place(JsonObject c) {
        return o("id", l(c, "id", Math.abs(s(c, "code").hashCode() % 100000)), "code", s(c, "code"), "inCountry", s(c, "in"),
                "outCountry", s(c, "out"));
    }

    List<JsonObject> places(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) out.add(place(c));
        return out;
    }

    String placeName(String code) {
        try { return s(placeByCode(code), "in"); } catch (HttpErr e) { return null; }
    }

    JsonObject liveJson(JsonObject v) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement id : v.has("items") ? v.getAsJsonArray("items") : new JsonArray()) items.add(productJson(product(id.getAsLong())));
        return o("id", l(v, "id", 0), "title", s(v, "title"), "description", s(v, "description"), "youtubeId", s(v, "youtubeId"),
                "thumbnail", image("live-" + s(v, "id")), "storeId", storeId, "startTime", l(v, "startTime", 0),
                "endTime", l(v, "endTime", 0), "items", v.has("items") ? items : JsonNull.INSTANCE);
    }

    List<JsonObject> memberships() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : seedList("memberships"))
            out.add(o("id", l(m, "id", 0), "name", s(m, "name"), "description", s(m, "description"), "minSpend", d(m, "minSpend"),
                    "image", image("member-" + l(m, "id", 0)), "fullUrl", imageUrl("member-" + l(m, "id", 0))));
        return out;
    }
}
