/*
 * Adapts a Context and a MultiCheck into a Kotlin function over SpanBuilder that delegates to
 * methods on MultiCheck.CREATOR and always returns Unit.INSTANCE.
 */
package com.quarovex.data.valueobject;

import android.content.Context;

import app.span.SpanBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

    // The kind chooses which part of a multi-check's span is built.
    public final class MultiCheckAction implements Function1<SpanBuilder, Unit> {
        public final int kind;
        public final Context context;
        public final MultiCheck check;

        /**
         * Any int is stored as kind without a check.
         */
        public MultiCheckAction(Context context, MultiCheck multiCheck, int kind) {
            this.kind = kind;
            this.context = context;
            this.check = multiCheck;
        }

        @Override
        public final Unit invoke(SpanBuilder spanBuilder) {
            // Only kind 0 appends stores and amount; every other value, negatives included,
            // appends the orders info.
            switch (this.kind) {
                case 0:
                    MultiCheck.CREATOR.appendStoresAndAmount(this.context, this.check, spanBuilder);
                    return Unit.INSTANCE;
                default:
                    MultiCheck.CREATOR.appendOrdersInfo(this.context, this.check, spanBuilder);
                    return Unit.INSTANCE;
            }
        }
    }
