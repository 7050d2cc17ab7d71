/*
 * Stands in for the Selenium RC server: a com.thoughtworks.selenium.Selenium session that drives
 * Debian's chromium through chromium-driver (WebDriverBackedSelenium), in a real window on the
 * current DISPLAY. getEval runs its script in the page as the RC server did, with "this.browserbot"
 * (findElement with RC locators: those of the embedded locator script, and "css=" through
 * querySelector) and "storedVars", and answers the value of the last statement.
 * As under the RC server, the page under test runs in a window opened by script (a popup), so that
 * its scripts may move and resize it.
 */
package seleniumrc;

import com.thoughtworks.selenium.SeleniumException;
import com.thoughtworks.selenium.webdriven.JavascriptLibrary;
import com.thoughtworks.selenium.webdriven.WebDriverBackedSelenium;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;

public class ChromiumSelenium extends WebDriverBackedSelenium {

    /** Settings (system properties) and their defaults. */
    public static final String CHROMEDRIVER = System.getProperty("selenium.chromedriver", "/usr/bin/chromedriver");
    public static final String CHROMIUM = System.getProperty("selenium.chromium", "/usr/lib/chromium/chromium");
    public static final int PORT = Integer.getInteger("selenium.chromedriver.port", 9515);
    public static final String WINDOW_SIZE = System.getProperty("selenium.window.size", "1024,768");

    private static final String EVAL =
        "var w = window;"
        + "if (!w.storedVars) { w.storedVars = {}; }"
        + "if (!w.__rcFindElement) { w.__rcFindElement = eval('(' + arguments[1] + ')'); }"
        + "var storedVars = w.storedVars;"
        + "var selenium = {browserbot: {findElement: function(locator) {"
        + "  if (locator.indexOf('css=') != 0) { return w.__rcFindElement(locator); }"
        + "  var element = w.document.querySelector(locator.substring(4));"
        + "  if (!element) { throw new Error('Element ' + locator + ' not found'); }"
        + "  return element; }}};"
        + "var result = (function() { return eval(arguments[0]); }).call(selenium, arguments[0]);"
        + "return result === undefined ? null : result;";

    private final String findElementScript = new JavascriptLibrary().getSeleniumScript("findElement.js");
    private final Path userDataDir;

    /**
     * Starts chromium-driver on the port setting, chromium, and the window of the page under test at
     * the screen's top-left corner; relative URLs given to open() are resolved against baseUrl.
     */
    public ChromiumSelenium(String baseUrl) throws IOException {
        this(Files.createTempDirectory("chromium-profile"), baseUrl);
    }

    private ChromiumSelenium(Path userDataDir, String baseUrl) {
        super(startChromium(userDataDir), baseUrl);
        this.userDataDir = userDataDir;
    }

    private static WebDriver startChromium(Path profile) {
        ChromeDriverService service = new ChromeDriverService.Builder()
            .usingDriverExecutable(new File(CHROMEDRIVER)).usingPort(PORT).build();
        ChromeOptions options = new ChromeOptions();
        options.setBinary(CHROMIUM);
        options.addArguments("--no-sandbox", "--disable-gpu", "--disable-dev-shm-usage",
            "--disable-background-networking", "--disable-component-update", "--disable-sync",
            "--no-first-run", "--no-default-browser-check", "--disable-infobars", "--password-store=basic",
            "--window-position=0,0", "--window-size=" + WINDOW_SIZE,
            "--user-data-dir=" + profile);
        ChromeDriver driver = new ChromeDriver(service, options);
        String[] size = WINDOW_SIZE.split(",");
        String runnerWindow = driver.getWindowHandle();
        driver.executeScript("window.open('about:blank', 'selenium_app', 'left=0,top=0,width=" + size[0] + ",height=" + size[1] + "')");
        for (String handle : driver.getWindowHandles()) {
            if (!handle.equals(runnerWindow)) {
                driver.switchTo().window(handle);
            }
        }
        return driver;
    }

    /** Closes the browser and removes its profile folder. */
    @Override
    public void stop() {
        super.stop();
        try (Stream<Path> files = Files.walk(userDataDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        } catch (IOException ignored) {
            // a profile left in the temporary folder does no harm
        }
    }

    @Override
    public String getEval(String script) {
        try {
            return String.valueOf(((JavascriptExecutor) getWrappedDriver()).executeScript(EVAL, script, findElementScript));
        } catch (WebDriverException scriptFailedEx) {
            throw new SeleniumException(scriptFailedEx.getMessage(), scriptFailedEx);
        }
    }
}
