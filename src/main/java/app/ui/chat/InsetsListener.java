package app.ui.chat;

/** The handler ChatWebChromeClient hands a file pick to (a HostBridge); without one it starts the picker itself. */
public interface InsetsListener {
}
