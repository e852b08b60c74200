/*
 * Immutable pair holding a cart's total quantity and amount, both doubles, so quantities may be
 * fractional.
 */
package com.quarovex.saas.repository.model;

public class CartItemsQuantityAndAmount {
    private double quantity;
    private double amount;

    public CartItemsQuantityAndAmount(double quantity, double amount) {
        this.quantity = quantity;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public double getQuantity() {
        return quantity;
    }
}
