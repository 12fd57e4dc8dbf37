/*
 * Callbacks for the outcome of cancelling an order (success, refusal or error) and for whether
 * marking it read succeeded.
 */
package com.renrato.gosell.ui.general.module.list_ordered.order_success_product;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;

public interface OrderProductSuccessView extends ModulesBaseMVPView {
    void onCancelOrderSuccess();

    void onCancelOrderError();

    void onCannotCancel();

    void onReadResponse(boolean isSuccess);
}
