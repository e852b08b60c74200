/*
 * Wraps either a Check or a StoreOfCheck, with a Context and a flag, as a one-argument function
 * that appends to a SpanBuilder by calling a static method of the wrapped type. The constructor
 * used fixes kind, and invoke casts receiver back to the matching type, so kind and receiver
 * always agree.
 */
package com.quarovex.data.valueobject;

import android.content.Context;

import app.span.SpanBuilder;
import app.util3.Function1;

    // Kind 0 builds a check's span, any other kind a store-of-check's span.
    public final class CheckAction implements Function1 {
        public final int kind;
        public final Object receiver;
        public final Context context;
        public final boolean flag;

        public CheckAction(Check check, Context context, boolean flag) {
            this.kind = 0;
            this.receiver = check;
            this.context = context;
            this.flag = flag;
        }

        /**
         * Takes flag before context, the reverse of the Check constructor; the receiver type alone
         * tells the two overloads apart.
         */
        public CheckAction(StoreOfCheck storeOfCheck, boolean flag, Context context) {
            this.kind = 1;
            this.receiver = storeOfCheck;
            this.flag = flag;
            this.context = context;
        }

        @Override
        public final Object invoke(Object obj) {
            switch (this.kind) {
                case 0:
                    SpanBuilder spanBuilder = (SpanBuilder) obj;
                    return Check.appendHighlightLabel((Check) this.receiver, this.context, this.flag, spanBuilder);
                default:
                    SpanBuilder spanBuilder2 = (SpanBuilder) obj;
                    return StoreOfCheck.appendBuildTimeAndReservation((StoreOfCheck) this.receiver, this.flag, this.context, spanBuilder2);
            }
        }
    }
