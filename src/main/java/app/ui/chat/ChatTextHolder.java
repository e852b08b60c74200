/*
 * Mutable holder for a single text string, with no other behaviour.
 */
package app.ui.chat;

final public class ChatTextHolder {
    public String text;
}
