/*
 * Runs a dialog where the user changes the shipping provider and service option for a checkout
 * order. The caller supplies the provider groups, the current choice and a listener before the
 * view is built, normally through newInstance, because initView reads all three. initView fills
 * the service-option list for the current provider and prepares a provider popup. Picking a
 * provider in the popup resets the choice to that provider's first order. Picking a row in the
 * list replaces the choice through the adapter callback. Whatever choice is held when the dialog
 * closes goes to the listener in onDismiss.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.dialog_change_shipping_plan;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseDialogFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.adapter.ShippingPlanServiceOptionsListAdapter;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryMethodOrder;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryMethodOrderGroup;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.ShoppingCartListingItemDecorator;

import java.util.ArrayList;
import java.util.List;

public class CheckoutChangeShippingPlanDialogFragment extends BaseDialogFragment implements ShippingPlanServiceOptionsListAdapter.ShippingPlanServiceOptionsListAdapterListener {

    @BindView(R.id.fragment_dialog_checkout_change_shipping_plan_edit_summary_toolbar)
    Toolbar toolbar;

    @BindView(R.id.fragment_dialog_checkout_change_shipping_plan_spinner)
    RelativeLayout shippingPlanProviderSpinner;

    @BindView(R.id.fragment_dialog_checkout_change_shipping_plan_tv_shipping_plan_empty)
    FontTextView tvShippingPlanEmpty;

    @BindView(R.id.fragment_dialog_checkout_change_shipping_plan_tv_provider_name)
    FontTextView tvProviderName;

    @BindView(R.id.fragment_dialog_checkout_change_shipping_plan_rv_service_option)
    RecyclerView rcServiceOption;

    @BindView(R.id.fragment_dialog_checkout_change_shipping_plan_ll_shop_self_delivery)
    LinearLayout llShopSelfDelivery;

    private LinearLayoutManager mLinearLayoutManager;
    private ShippingPlanServiceOptionsListAdapter adapter;

    /**
     * This list is owned by the fragment and only filled by copying, so later structural changes
     * to the caller's list do not reach it.
     */
    private List<DeliveryMethodOrderGroup> deliveryMethodOrderGroups = new ArrayList<>();


    /**
     * This is the current choice, read by every setup step and reported on dismiss. It is matched
     * to groups by provider name and to list rows by delivery service id.
     */
    private DeliveryMethodOrder selectingDeliveryMethodOrder;

    public void setDeliveryMethodOrderGroups(List<DeliveryMethodOrderGroup> deliveryMethodOrderGroups) {
        // The list is cleared before the copy, so a second call replaces the groups rather than
        // appending to them; a null argument makes addAll throw.
        this.deliveryMethodOrderGroups.clear();
        this.deliveryMethodOrderGroups.addAll(deliveryMethodOrderGroups);
    }

    public void setSelectingDeliveryMethodOrder(DeliveryMethodOrder selectingDeliveryMethodOrder) {
        this.selectingDeliveryMethodOrder = selectingDeliveryMethodOrder;
    }

    public interface DialogShippingPlanChosenListener {
        void onNewShippingPlanChosen(DeliveryMethodOrder deliveryMethodOrder);
    }
    private DialogShippingPlanChosenListener shippingPlanChosenListener;

    public void setShippingPlanChosenListener(DialogShippingPlanChosenListener shippingPlanChosenListener) {
        this.shippingPlanChosenListener = shippingPlanChosenListener;
    }

    private ShoppingCartListingItemDecorator itemDecorator;

    @Override
    public int getLayoutDialog() {
        return R.layout.fragment_dialog_checkout_change_shipping_plan;
    }

    /**
     * The setters run on a fresh instance before it is shown, since initView depends on all three
     * values already being present.
     */
    public static CheckoutChangeShippingPlanDialogFragment newInstance(List<DeliveryMethodOrderGroup> deliveryMethodOrderGroups,
                                                                       DeliveryMethodOrder selectingDeliveryMethodOrder,
                                                                       DialogShippingPlanChosenListener shippingPlanChosenListener) {
        CheckoutChangeShippingPlanDialogFragment checkoutChangeShippingPlanDialogFragment = new CheckoutChangeShippingPlanDialogFragment();
        checkoutChangeShippingPlanDialogFragment.setDeliveryMethodOrderGroups(deliveryMethodOrderGroups);
        checkoutChangeShippingPlanDialogFragment.setSelectingDeliveryMethodOrder(selectingDeliveryMethodOrder);
        checkoutChangeShippingPlanDialogFragment.setShippingPlanChosenListener(shippingPlanChosenListener);
        return checkoutChangeShippingPlanDialogFragment;
    }

    @Override
    protected void initView() {

        toolbar.setNavigationIcon(R.mipmap.ic_action_back);
        toolbar.setBackgroundColor(colorPrimaryConfig);
        // Closing through the back arrow still goes through onDismiss, so the current choice is
        // reported even though no confirm button is involved.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissAllowingStateLoss();
            }
        });

        // The list is built first, then the popup setup fills providerNames and creates listPopup;
        // the spinner click only opens a popup once that second step has run.
        setupShippingPlanProvider();

        setupShippingPlanServicesSpinner();

        // In both branches the self-delivery layout stays hidden and the service list stays
        // visible.
        if (selectingDeliveryMethodOrder != null && "selfdelivery".equals(selectingDeliveryMethodOrder.getServiceName())) {
            llShopSelfDelivery.setVisibility(View.GONE);
            rcServiceOption.setVisibility(View.VISIBLE);
        } else {
            llShopSelfDelivery.setVisibility(View.GONE);
            rcServiceOption.setVisibility(View.VISIBLE);
        }
    }

    // Display names for the provider popup, in the same order as deliveryMethodOrderGroups
    private ArrayList<String> providerNames = new ArrayList<>();
    /**
     * The popup is created only when a choice exists and at least one group is present; otherwise
     * it stays null, the spinner gets no click listener, and showListMenu does nothing.
     */
    private ListPopupWindow listPopup;

    /**
     * A tap on the spinner toggles the popup. If the popup is hidden, its adapter is rebuilt from
     * providerNames and its width set to the spinner's current width. If it is showing, the tap
     * dismisses it.
     */
    private void showListMenu(View anchor) {
        if (listPopup != null) {
            if (!listPopup.isShowing()) {
                ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, providerNames);
                listPopup.setAnchorView(anchor);
                listPopup.setAdapter(adapter);
                listPopup.setWidth(shippingPlanProviderSpinner.getWidth());

                listPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped position is used directly as an index into the groups, which
                        // works because providerNames was built in the same order.
                        if (deliveryMethodOrderGroups != null
                                && deliveryMethodOrderGroups.size() > 0) {
                            List<DeliveryMethodOrder> listItem = deliveryMethodOrderGroups.get(position).getDeliveryOrders();
                            if (listItem != null && listItem.size() > 0) {
                                // The choice is replaced only when a different provider is tapped,
                                // so tapping the current provider keeps the chosen service instead
                                // of resetting it.
                                if (!selectingDeliveryMethodOrder.getProviderName().equals(deliveryMethodOrderGroups.get(position).getProviderName())) {
                                    // For example, if the current choice is provider A with
                                    // service id 5 and the user taps provider B with orders [id 7,
                                    // id 9], the choice becomes id 7. Rebuilding the list then
                                    // marks id 7 as selected.
                                    selectingDeliveryMethodOrder = deliveryMethodOrderGroups.get(position).getDeliveryOrders().get(0);
                                    setupShippingPlanProvider();
                                    if (selectingDeliveryMethodOrder != null && "selfdelivery".equals(selectingDeliveryMethodOrder.getProviderName())) {
                                        llShopSelfDelivery.setVisibility(View.GONE);
                                        rcServiceOption.setVisibility(View.VISIBLE);
                                    } else {
                                        llShopSelfDelivery.setVisibility(View.GONE);
                                        rcServiceOption.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // The label is refreshed whether or not the provider changed. A provider
                        // named self-delivery in any letter case is shown with the localized
                        // string instead of its raw name.
                        tvProviderName.setText(selectingDeliveryMethodOrder.getProviderName());
                        if ("selfdelivery".equals(selectingDeliveryMethodOrder.getProviderName().toLowerCase())) {
                            tvProviderName.setText(R.string.label_checkout_shipping_plan_shop_self_delivery);
                        }
                        listPopup.dismiss();
                    }
                });
                listPopup.show();
            } else {
                listPopup.dismiss();
            }
        }
    }

    /**
     * This sets the provider label and the spinner click, then builds the popup's display names.
     * It appends one name per group, so each call adds to providerNames.
     */
    private void setupShippingPlanServicesSpinner() {
        if (selectingDeliveryMethodOrder != null && deliveryMethodOrderGroups != null && deliveryMethodOrderGroups.size() > 0) {
            tvProviderName.setText(selectingDeliveryMethodOrder.getProviderName());
            if ("selfdelivery".equals(selectingDeliveryMethodOrder.getProviderName().toLowerCase())) {
                tvProviderName.setText(R.string.label_checkout_shipping_plan_shop_self_delivery);
            }
            shippingPlanProviderSpinner.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    showListMenu(v);
                }
            });
            if (deliveryMethodOrderGroups != null && deliveryMethodOrderGroups.size() > 0) {
                for (int i = 0; i < deliveryMethodOrderGroups.size(); i++) {
                    // The self-delivery test lowercases the name first, so "SelfDelivery" matches
                    // too; every other provider name is used as-is.
                    if ("selfdelivery".equals(deliveryMethodOrderGroups.get(i).getProviderName().toLowerCase())) {
                        providerNames.add(getString(R.string.label_checkout_shipping_plan_shop_self_delivery));
                    } else {
                        providerNames.add(deliveryMethodOrderGroups.get(i).getProviderName());
                    }
                }

                listPopup = new ListPopupWindow(getContext());
            }
        }
    }

    /**
     * This rebuilds the service list for the current provider. It gathers the orders of each group
     * whose provider name equals the choice's, using a case-sensitive comparison. If no group
     * matches, any existing adapter is emptied. With no choice or no groups, only the empty-state
     * text is shown.
     */
    private void setupShippingPlanProvider() {
        if (selectingDeliveryMethodOrder != null && deliveryMethodOrderGroups != null && deliveryMethodOrderGroups.size() > 0) {
            List<DeliveryMethodOrder> listItem = new ArrayList<>();
            if (selectingDeliveryMethodOrder.getProviderName() != null) {
                for (int i = 0; i < deliveryMethodOrderGroups.size(); i++) {
                    if (selectingDeliveryMethodOrder.getProviderName().equals(deliveryMethodOrderGroups.get(i).getProviderName())) {
                        listItem.addAll(deliveryMethodOrderGroups.get(i).getDeliveryOrders());
                    }
                }
            }

            if (listItem != null && listItem.size() > 0) {
                for (DeliveryMethodOrder dmo : listItem) {
                    // A zero difference means equal ids: choice id 5 against row id 5 gives 0, so
                    // the row is selected, while against row id 7 it gives -2 and the row is not.
                    // Rows that share an id are all marked.
                    dmo.setSelected(selectingDeliveryMethodOrder.getDeliveryServiceId() - dmo.getDeliveryServiceId() == 0);
                }

                // A fresh adapter and layout manager are made on each rebuild. The listener is
                // attached to the new adapter so that row taps reach onPlanServiceOptionSelected.
                adapter = new ShippingPlanServiceOptionsListAdapter(getContext(), rcServiceOption, listItem);
                mLinearLayoutManager = new LinearLayoutManager(getContext());

                rcServiceOption.setLayoutManager(mLinearLayoutManager);
                rcServiceOption.setAdapter(adapter);

                adapter.setListener(this);
            } else if (adapter != null) {
                adapter.removeData();
            }
        } else {
            tvShippingPlanEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener gets the held choice even if it is unchanged, or null if none was ever
        // supplied.
        if (shippingPlanChosenListener != null) {
            shippingPlanChosenListener.onNewShippingPlanChosen(selectingDeliveryMethodOrder);
        }
        // Dismissing an open popup here keeps it from staying on screen after the dialog is gone.
        if (listPopup != null && listPopup.isShowing()) {
            listPopup.dismiss();
        }
    }

    @Override
    public void onPlanServiceOptionSelected(DeliveryMethodOrder deliveryMethodOrder) {
        // Only the held choice is replaced; the provider label and the list are not rebuilt here,
        // and the new value is reported when the dialog is dismissed.
        this.selectingDeliveryMethodOrder = deliveryMethodOrder;
        if (selectingDeliveryMethodOrder != null && "selfdelivery".equals(selectingDeliveryMethodOrder.getServiceName())) {
            llShopSelfDelivery.setVisibility(View.GONE);
            rcServiceOption.setVisibility(View.VISIBLE);
        } else {
            llShopSelfDelivery.setVisibility(View.GONE);
            rcServiceOption.setVisibility(View.VISIBLE);
        }
    }
}
