/*
 * Picks the message for a state change: a bad previous location gives BAD_LOCATION unless the
 * state is DISABLED. Otherwise a change from NAVIGATION to ROUTE_SEARCH gives ROUTE_RESEARCH, and
 * everything else gives NONE.
 */
package ru.alneria.sdk.navigation;

public final class MessageControlKt {
    final static Message getMessage(State state, State prevState, boolean isPreviousLocationBad) {
        if (isPreviousLocationBad) {
            if (state != State.DISABLED) {
                return Message.BAD_LOCATION;
            }
        } else if (state == State.ROUTE_SEARCH && prevState == State.NAVIGATION) {
            return Message.ROUTE_RESEARCH;
        }

        return Message.NONE;
    }
}
