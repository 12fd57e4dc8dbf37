/*
 * Turns a failed cart or checkout REST response into a list of typed CheckoutError objects, doing
 * all the work once in the constructor. The RestError message is read as JSON with a message key
 * and optional params. Order-checkout errors carry a per-item itemErrors array, while other keyed
 * errors carry a single params object; each item goes to extractErrorItem, which picks the
 * subclass. The RestError's own message may be rewritten to plain text or a generic localized
 * string, so callers should read it through getRestError after construction.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error;

import com.renrato.gosell.R;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartRestErrorExtractor {
    /**
     * Server message keys, matched exactly against the message field; only the item-level ones
     * produce CheckoutError objects.
     */
    public final String MESSAGE_ERROR_VALIDATION = "error.validation";
    public final String MESSAGE_ERROR_ORDER_CHECKOUT = "error.order.checkout";
    public final String MESSAGE_ERROR_STORE_NOT_FOUND = "error.store.notFound";
    public final String MESSAGE_ERROR_ITEM_OUT_OF_STOCK = "error.item.outOfStock";
    public final String MESSAGE_ERROR_ITEM_DELETED = "error.item.deleted";
    public final String MESSAGE_ERROR_ITEM_EXPIRED = "error.item.expired";
    public final String MESSAGE_ERROR_ITEM_NOT_FOUND = "error.item.notFound";
    public final String MESSAGE_ERROR_QUANTITY_INVALID = "error.shopCartItem.quantity.invalid";

    public final String FIELD_MESSAGE = "message";
    public final String FIELD_PARAMS = "params";
    public final String FIELD_ITEM_ERRORS = "itemErrors";
    public final String FIELD_ITEM_ID = "itemId";
    public final String FIELD_MODEL_ID = "modelId";
    public final String FIELD_DELETED = "deleted";
    public final String FIELD_START_DATE = "startDate";
    public final String FIELD_END_DATE = "endDate";
    public final String FIELD_ID = "id";
    public final String FIELD_NOW = "now";
    public final String FIELD_QUANTITY = "quantity";
    public final String FIELD_MIN_QUANTITY = "minQuantity";
    public final String FIELD_MAX_QUANTITY = "maxQuantity";
    public final String FIELD_REMAINING_QUANTITY = "remainingQuantity";

    /**
     * Filled during construction and returned directly by getCheckoutErrors, so callers share this
     * same list.
     */
    private final List<CheckoutError> checkoutErrors;
    private RestError restError;

    public ShoppingCartRestErrorExtractor(RestError restError) {
        checkoutErrors = new ArrayList<>();
        this.restError = restError;
        extract();
    }

    public RestError getRestError() {
        return restError;
    }

    private void extract() {
        if (restError == null) return;

        try {
            // A message that is not a JSON object throws here and lands in the catch, which
            // replaces it with the generic text.
            JSONObject jObj = new JSONObject(restError.getMessage());
            String message = jObj.optString(FIELD_MESSAGE);

            if (StringUtils.isEmpty(message)) return;

            // Validation errors keep the original message and add no checkout errors.
            if (MESSAGE_ERROR_VALIDATION.equals(message)) {
                return;
            }

            if (MESSAGE_ERROR_ORDER_CHECKOUT.equals(message)) {
                // org.json's getJSONObject throws when params is absent or is not an object, which
                // sends that case to the fallback catch.
                JSONObject params = jObj.getJSONObject(FIELD_PARAMS);
                if (params == null || !params.has(FIELD_ITEM_ERRORS)) return;

                JSONArray itemErrors = params.getJSONArray(FIELD_ITEM_ERRORS);
                if (itemErrors == null) return;
                for (int i = 0; i < itemErrors.length(); i++) {
                    if (itemErrors.getJSONObject(i).has(FIELD_MESSAGE)) {
                        // An entry's params is fetched before extractErrorItem runs. An entry that
                        // has a message but no params object therefore throws out of this loop
                        // into the outer catch, and later entries are lost. Errors inside
                        // extractErrorItem are caught there and skip only that entry.
                        extractErrorItem(itemErrors.getJSONObject(i).optString(FIELD_MESSAGE), itemErrors.getJSONObject(i).getJSONObject(FIELD_PARAMS));
                    }
                }
            } else {
                if (jObj.has(FIELD_MESSAGE)) {
                    message = jObj.optString(FIELD_MESSAGE);
                    // Any text containing "error." is treated as a key. For example,
                    // {"message":"error.item.notFound","params":{"itemId":5}} adds one
                    // CheckoutErrorItemNotFound with item 5 and model -1.
                    if (message.contains("error.")) {
                        // đã là key lỗi chuẩn
                        // viết hàm để extract param lỗi
                        extractErrorItem(message, jObj.getJSONObject(FIELD_PARAMS));
                    } else {
                        // hiện tại ko có hàm xử lý thì trả về EN message
                        restError.setMessage(message);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            // fallback for other error
            restError.setMessage(AppUtils.getString(R.string.error_toast_something_went_wrong));
        }
    }

    /**
     * Builds one CheckoutError subclass from a single item's params and appends it; unknown keys
     * add nothing. Absent ids default to -1 and absent quantities to 0. A present but non-numeric
     * id or quantity reads as 0 through optLong.
     */
    private void extractErrorItem(String message, JSONObject params) {
        try {
            long itemId = params.has(FIELD_ITEM_ID) ? params.optLong(FIELD_ITEM_ID) : -1;
            long modelId = params.has(FIELD_MODEL_ID) ? params.optLong(FIELD_MODEL_ID) : -1;

            if (MESSAGE_ERROR_ITEM_OUT_OF_STOCK.equals(message)) {
                long remainingQuantity = params.has(FIELD_REMAINING_QUANTITY) ? params.optLong(FIELD_REMAINING_QUANTITY) : 0;
                long quantity = params.has(FIELD_QUANTITY) ? params.optLong(FIELD_QUANTITY) : 0;
                checkoutErrors.add(new CheckoutErrorItemOutOfStock(itemId, modelId, remainingQuantity, quantity));
            } else if (MESSAGE_ERROR_ITEM_DELETED.equals(message)) {
                // getBoolean throws for a value that is neither a boolean nor the string true or
                // false. The catch below absorbs that, so the entry adds no error.
                boolean isDeleted = params.has(FIELD_DELETED) ? params.getBoolean(FIELD_DELETED) : false;
                checkoutErrors.add(new CheckoutErrorItemDeleted(itemId, modelId, isDeleted));
            } else if (MESSAGE_ERROR_ITEM_EXPIRED.equals(message)) {
                String startDate = params.has(FIELD_START_DATE) ? params.optString(FIELD_START_DATE) : "";
                String endDate = params.has(FIELD_END_DATE) ? params.optString(FIELD_END_DATE) : "";
                String nowDate = params.has(FIELD_NOW) ? params.optString(FIELD_NOW) : "";

                checkoutErrors.add(new CheckoutErrorItemExpireDate(itemId, modelId, startDate, endDate, nowDate));
            } else if (MESSAGE_ERROR_ITEM_NOT_FOUND.equals(message)) {
                checkoutErrors.add(new CheckoutErrorItemNotFound(itemId, modelId));
            } else if (MESSAGE_ERROR_QUANTITY_INVALID.equals(message)) {
                long minQuantity = params.has(FIELD_MIN_QUANTITY) ? params.optLong(FIELD_MIN_QUANTITY) : 0;
                long maxQuantity = params.has(FIELD_MAX_QUANTITY) ? params.optLong(FIELD_MAX_QUANTITY) : 0;
                long quantity = params.has(FIELD_QUANTITY) ? params.optLong(FIELD_QUANTITY) : 0;
                checkoutErrors.add(new CheckoutErrorItemQuantityInvalid(itemId, modelId, quantity, minQuantity, maxQuantity));
            } else if (MESSAGE_ERROR_STORE_NOT_FOUND.equals(message)) {
                // Unlike the fields read with optLong, a non-numeric id throws here and the entry
                // is skipped.
                long storeId = params.has(FIELD_ID) ? params.getLong(FIELD_ID) : -1;
                checkoutErrors.add(new CheckoutErrorStoreNotFound(itemId, storeId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public List<CheckoutError> getCheckoutErrors() {
        return checkoutErrors;
    }
}
