/*
 * Runs one login attempt through CasperUtils and turns its text output into a yes or no. On a
 * captcha request it records the image file in Constant.RANDOM_FILE, shows an AutoCodePanel in the
 * main frame's dialog, and writes the typed code to a file under Constant.AUTO_IMG_PATH. It still
 * returns false in that case, so the caller must call doLogin again before the code takes effect.
 */
package com.dranoro.logic.jd;

import com.dranoro.logic.jd.utils.CasperUtils;
import com.dranoro.logic.login.LoginRepository;
import com.dranoro.logic.order.AutoCodePanel;
import com.dranoro.util.Constant;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 登录京东：通过 login.js 登录（cookie 文件中的会话仍有效时直接沿用）。网站要求验证码时，login.js
 * 输出 "NEED_CODE 图片文件 验证码文件 原因"，这里在主窗口的对话框中显示验证码图片，输入的验证码写入
 * 验证码文件，由下一次 login.js 带上；调用方的重试即是下一次登录。
 */
public class LoginUtils {

	private static Logger logger = LoggerFactory.getLogger(LoginUtils.class);

	private String loginName;
	private String password;
	private CasperUtils casperUtils;

	public LoginUtils(String loginName, String password) {
		this.loginName = loginName;
		this.password = password;
		this.casperUtils = new CasperUtils(loginName);
	}

	/**
	 * @return 登录成功返回 true
	 */
	public boolean doLogin() {
		String result = casperUtils.loginByjs(loginName, password);
		logger.info(loginName + " 登录结果: " + result);
		// Success is found by substring search, so the marker may appear anywhere in the output.
		if (result.contains("LOGIN_SUCCESS")) {
			return true;
		}
		int index = result.indexOf("NEED_CODE ");
		if (index >= 0) {
			// Splitting from the marker on single spaces turns "NEED_CODE a.png a.txt reason" into
			// [NEED_CODE, a.png, a.txt, reason]: parts[1] is the image file and parts[2] the code
			// file; output with fewer fields throws ArrayIndexOutOfBoundsException.
			String[] parts = result.substring(index).trim().split(" ");
			// A shared static, prefixed with the separator so it can be appended to a directory
			// path; it is assigned before askCode builds the panel.
			Constant.RANDOM_FILE = File.separator + parts[1];
			String code = askCode();
			// Nothing is written when the field is empty, as it is after the dialog is closed.
			if (code.length() > 0) {
				try {
					// The code is written as UTF-8 and replaces any earlier content; a write
					// failure is only logged and the method still returns false.
					Files.write(new File(Constant.AUTO_IMG_PATH, parts[2]).toPath(), code.getBytes(StandardCharsets.UTF_8));
				} catch (IOException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
		return false;
	}

	/**
	 * 在主窗口对话框中显示验证码，返回输入的验证码（关闭对话框时为空）
	 */
	private String askCode() {
		final AutoCodePanel codePanel = new AutoCodePanel();
		Runnable show = new Runnable() {
			public void run() {
				LoginRepository.getMainFrame().showDialog("请输入验证码", codePanel, new Dimension(320, 130));
			}
		};
		try {
			// invokeAndWait throws an Error when called on the event dispatch thread, so there the
			// dialog is shown directly; from any other thread the caller waits until the runnable
			// has finished.
			if (SwingUtilities.isEventDispatchThread()) {
				show.run();
			} else {
				SwingUtilities.invokeAndWait(show);
			}
		} catch (Exception e) {
			// Interruption or a failure inside showDialog is only logged, and the field is read
			// anyway.
			logger.error(e.getMessage(), e);
		}
		// Trimmed, so spaces around the typed code are dropped and whitespace alone gives an empty
		// string.
		return codePanel.getCodeField().getText().trim();
	}
}
