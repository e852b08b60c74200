/*
 * An empty view contract for the FAQ screen; it declares no methods.
 */
package com.quarovex.saas.faq;

public interface FaqView {
}
