package com.dranoro;

import com.dranoro.service.DBService;
import com.dranoro.service.DBUtil;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Test support: starts the back-end and shop-site stand-ins of stubs/ on the test ports (once per
 * test JVM) and gives each test a fresh local database.
 */
public class StandIns {

	/**
	 * Set only after both ports answer, so a failed start leaves it false.
	 */
	private static boolean started;

	/** The shop stand-in's data: a copy in the test working directory, so a test may edit it. */
	public static final File SITE_DATA = new File("jd-site-data.json").getAbsoluteFile();

	/**
	 * Needs system properties basedir, test.sw.port and test.site.port; synchronized so concurrent
	 * tests launch the servers once.
	 */
	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		File stubs = new File(System.getProperty("basedir"), "stubs");
		String swPort = System.getProperty("test.sw.port");
		String sitePort = System.getProperty("test.site.port");
		new File("sw-data", "sw-orders.runtime.json").delete(); // orders synced by an earlier run
		ProcessBuilder sw = new ProcessBuilder("node", new File(stubs, "sw-server.js").getPath(), swPort);
		sw.environment().put("SW_RUN_DIR", new File("sw-data").getAbsolutePath());
		ProcessBuilder site = new ProcessBuilder("node", new File(stubs, "jd-site.js").getPath(), sitePort);
		// Copied afresh on every start, overwriting edits from an earlier run.
		Files.copy(new File(stubs, "jd-site-data.json").toPath(), SITE_DATA.toPath(), StandardCopyOption.REPLACE_EXISTING);
		site.environment().put("JD_SITE_DATA", SITE_DATA.getPath());
		for (ProcessBuilder pb : new ProcessBuilder[] { sw, site }) {
			// Each server's output and errors go to its own log, overwritten per run; the shutdown
			// hook kills the server when the test JVM exits.
			final Process p = pb.redirectErrorStream(true).redirectOutput(new File(pb == sw ? "sw-server.log" : "jd-site.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
		}
		waitFor(Integer.parseInt(swPort));
		waitFor(Integer.parseInt(sitePort));
		started = true;
	}

	private static void waitFor(int port) throws InterruptedException {
		// Up to 100 tries 100 ms apart, about 10 seconds; a successful connect means the server is
		// listening.
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("stand-in on port " + port + " did not start");
	}

	public static void freshDatabase() {
		// Deleting the file first makes initDB start from no database.
		DBUtil.DB_FILE.delete();
		DBService.initDB();
	}
}
