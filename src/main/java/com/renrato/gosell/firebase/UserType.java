package com.renrato.gosell.firebase;

/**
 * Kind of chat participant: a shopper or a store.
 */
public enum UserType {
    USER, STORE
}
