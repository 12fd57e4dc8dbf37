/*
 * Kinds of order; PRODUCT is the only constant.
 */
package com.renrato.gosell.ui.general.enums;

public enum OrderType {
    PRODUCT
}
