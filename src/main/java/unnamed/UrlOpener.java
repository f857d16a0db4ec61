package unnamed;

import java.awt.Desktop;
import java.net.URL;

/**
 * Opens a web address in a browser: open asks the desktop's browser,
 * openDefault the system's own opener command, openFallback a browser
 * program found on the path. Each answers whether it started one.
 */
public class UrlOpener {

	/** Opens the address with the desktop's browser, or with the given browser command when one is given. */
	public static boolean open(URL url, String browser) {
		try {
			if (browser != null)
				return ProcessRunner.execute(browser + " " + url) != null;
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(url.toURI());
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/** Opens the address with the system's opener command. */
	public static boolean openDefault(URL url) {
		String os = System.getProperty("os.name").toLowerCase();
		String command = os.startsWith("windows") ? "rundll32 url.dll,FileProtocolHandler "
				: os.startsWith("mac") ? "open " : "xdg-open ";
		return ProcessRunner.execute(command + url) != null;
	}

	/** Tries the browsers commonly found on the path, one after the other. */
	public static boolean openFallback(URL url) {
		String[] browsers = { "firefox", "chromium", "google-chrome", "opera" };
		for (int i = 0; i < browsers.length; i++)
			if (ProcessRunner.execute(browsers[i] + " " + url) != null)
				return true;
		return false;
	}
}
