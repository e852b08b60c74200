package dispatch;

/** Hands a message to the object it is meant for. */
public interface Dispatcher {
    void dispatch(Object object, Object message);
}
