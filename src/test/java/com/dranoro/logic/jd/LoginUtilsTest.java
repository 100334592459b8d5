/*
 * Exercises login with a verification code. A wrong password is expected to bring up an
 * AutoCodePanel; a helper thread then plays the user, first confirming with the field empty and
 * capturing the message shown, then typing the code read from the saved image. The next login with
 * the right password must succeed.
 */
package com.dranoro.logic.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranoro.logic.order.AutoCodePanel;
import com.dranoro.util.Constant;

import java.awt.image.Raster;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LoginUtilsTest {

	@Test
	public void afterAWrongPasswordTheCodeTypedFromTheImageLogsInNextTime() throws Exception {
		ShopSession.open();
		new File(Constant.COOKIES_PATH, "jd_carol.txt").delete();
		// The user's side runs on its own thread while doLogin runs on the test thread; its result
		// is the message text captured.
		Future<String> user = Executors.newSingleThreadExecutor().submit(() -> {
			final AutoCodePanel panel = ShopSession.await(AutoCodePanel.class);
			final String code = read(new File(Constant.AUTO_IMG_PATH + Constant.RANDOM_FILE));
			// Clicks and typing are posted to the event dispatch thread, where Swing components
			// must be handled.
			SwingUtilities.invokeLater(() -> panel.getConfirmButton().doClick());
			// Confirming with the field still empty brings up a message; closeMessage returns its
			// text, which is expected to ask for the code.
			String empty = ShopSession.closeMessage();
			SwingUtilities.invokeLater(() -> {
				panel.getCodeField().setText(code);
				panel.getConfirmButton().doClick();
			});
			return empty;
		});
		assertFalse(new LoginUtils("jd_carol", "wrong").doLogin());
		assertEquals("请输入验证码", user.get());
		assertTrue(new LoginUtils("jd_carol", "carol789").doLogin());
	}

	/** What a user reads in the site's code image (its 5x7 digits, drawn 3 times larger). */
	private static String read(File image) throws Exception {
		int[][] font = { { 14, 17, 19, 21, 25, 17, 14 }, { 4, 12, 4, 4, 4, 4, 14 }, { 14, 17, 1, 2, 4, 8, 31 },
				{ 31, 2, 4, 2, 1, 17, 14 }, { 2, 6, 10, 18, 31, 2, 2 }, { 31, 16, 30, 1, 1, 17, 14 },
				{ 6, 8, 16, 30, 17, 17, 14 }, { 31, 1, 2, 4, 8, 8, 8 }, { 14, 17, 17, 14, 17, 17, 14 },
				{ 14, 17, 17, 15, 1, 2, 12 } };
		Raster r = ImageIO.read(image).getRaster();
		StringBuilder code = new StringBuilder();
		// Scans the image left to right; for each digit, top moves down past rows whose 15 pixels
		// (5 columns of 3) are all lighter than 100, stopping at the first row with ink.
		for (int x0 = 6; x0 + 15 <= r.getWidth(); x0 += 21) {
			int top = 0;
			while (Arrays.stream(r.getSamples(x0, top, 15, 1, 0, (int[]) null)).allMatch(v -> v > 100)) {
				top++;
			}
			int[] rows = new int[7];
			for (int y = 0; y < 7; y++) {
				for (int x = 0; x < 5; x++) {
					// Each 3x3 block is sampled at its middle pixel, and a dark sample sets that
					// column's bit in the row's value.
					rows[y] |= r.getSample(x0 + 3 * x + 1, top + 3 * y + 1, 0) < 100 ? 16 >> x : 0;
				}
			}
			for (int d = 0; d < 10; d++) {
				// A digit is appended only when all 7 row values match one font entry; a digit
				// matching none adds nothing, so a misread shortens the code rather than failing
				// here.
				code.append(Arrays.equals(rows, font[d]) ? String.valueOf(d) : "");
			}
		}
		return code.toString();
	}
}
