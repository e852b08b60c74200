package com.quarovex.data.valueobject;

import android.content.Context;

import spans.SpanBuilder;
import app.util3.Function1;

    // The kind chooses which part of a multi-check's span is built.
    public final class MultiCheckAction implements Function1 {
        public final int kind;
        public final Context context;
        public final MultiCheck check;

        /**
         * The caller chooses the kind: 0 appends stores and amount, and any other value appends
         * orders info.
         */
        public MultiCheckAction(Context context, MultiCheck multiCheck, int kind) {
            this.kind = kind;
            this.context = context;
            this.check = multiCheck;
        }

        @Override
        public final Object invoke(Object obj) {
            // Only 0 is special-cased; every other value, negatives included, takes the default
            // branch.
            switch (this.kind) {
                case 0:
                    SpanBuilder spanBuilder = (SpanBuilder) obj;
                    return MultiCheck.appendStoresAndAmount(this.context, this.check, spanBuilder);
                default:
                    SpanBuilder spanBuilder2 = (SpanBuilder) obj;
                    return MultiCheck.appendOrdersInfo(this.context, this.check, spanBuilder2);
            }
        }
    }
