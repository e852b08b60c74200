/*
 * Callback receiving a named chat action together with its data string.
 */
package app.ui.chat;

public interface ChatActionListener {
    void handleAction(String name, String data);
}
