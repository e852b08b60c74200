package app.host;

import app.ui.chat.InsetsListener;

/**
 * The chat page's handler of file picks that hands them to a screen: ChatWebChromeClient launches
 * the content picker of the host, a ChatActivityBase.
 */
public class HostBridge implements InsetsListener {
    public final Object host;

    public HostBridge(Object host) {
        this.host = host;
    }
}
