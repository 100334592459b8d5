/*
 * Builds the borderless, translucent login window and drives the sign-in step. Each child
 * component is created on first request by its getter and then reused, and getLoginPanel places
 * them all at fixed pixel positions. Pressing Enter in the password field or clicking the login
 * button sends the user id and password to JDTInterfaceUtils.httpLoginSystem. On success it stores
 * the user globally, hides this window, opens the project window and saves the user id for next
 * time. The cancel button fades the window and ends the program.
 */
package com.dranoro.logic.login;

import com.sun.awt.AWTUtilities;
import com.dranoro.entity.EovaUser;
import com.dranoro.logic.main.ProjectFrame;
import com.dranoro.service.DBService;
import com.dranoro.service.DBUtil;
import com.dranoro.util.GlobalUtils;
import com.dranoro.util.JDTInterfaceUtils;
import com.dranoro.util.PropertyUtils;
import com.dranoro.util.StringUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * 登录界面实现
 * 
 * @FileName LoginFrame.java
 */
public class LoginFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	private JLabel titleLabel;
	private JLabel userLabel;
	private JTextField userField;

	private JLabel wordLabel;
	private JPasswordField wordField;

	private JButton loginButton;
	private JButton cancelButton;

	private LoginPanel loginPanel;

	private MouseAdapter mouseAdapter;

	/**
	 * One Font instance is shared by the labels and both buttons.
	 */
	private Font font = new Font("宋体", Font.BOLD, 16);

	public LoginFrame() {
		// The default window is 380 by 250 pixels.
		this(GlobalUtils.app_name, true, new Dimension(380, 250));
	}

	public LoginFrame(String title, boolean resizable, Dimension defaultSize) {
		this(title, resizable, defaultSize, new Point(500, 40));
	}

	public LoginFrame(String title, boolean resizable, Dimension defaultSize,
			Point location) {
		super(title);
		setSize(defaultSize.width, defaultSize.height);
		setLocationByPlatform(true);
		setLocation(location.x, location.y);
		// Called after setLocation, this centres the window on screen, so the passed location does
		// not decide the final position.
		setLocationRelativeTo(null);
		setResizable(false);
		// Must run before the frame is first shown; together with the non-opaque window below it
		// lets the panel's rounded, semi-transparent edges show through.
		setUndecorated(true);
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		getContentPane().setLayout(new BorderLayout());

		getContentPane().add(getLoginPanel(), BorderLayout.CENTER);

		AWTUtilities.setWindowOpaque(this, false);

		// Registers this frame so other code can reach it through LoginRepository.getLoginFrame.
		LoginRepository.putComponent(LoginRepository.LOGIN_FRAME, this);
	}

	public JLabel getTitleLabel() {
		if (titleLabel == null) {
			// Reuses the frame title, so the label shows GlobalUtils.app_name when the no-argument
			// constructor is used.
			titleLabel = new JLabel(getTitle());
			titleLabel.setFont(new Font("宋体", Font.BOLD | Font.ITALIC, 16));
			titleLabel.setForeground(Color.WHITE);
			titleLabel.setBounds(10, 20, 187, 20);
		}
		return titleLabel;
	}

	public JLabel getUserLabel() {
		if (userLabel == null) {
			userLabel = new JLabel("用户名: ");
			userLabel.setBounds(70, 52, 160, 30);
			userLabel.setFont(font);
			userLabel.setForeground(Color.WHITE);
		}
		return userLabel;
	}

	public JTextField getUserField() {
		if (userField == null) {
			userField = new JTextField();
			// Pre-filled with the user id saved after the last successful login.
			userField.setText(PropertyUtils.getValue("login_id"));
			userField.setBounds(70, 78, 245, 25);
		}
		return userField;
	}

	public JLabel getWordLabel() {
		if (wordLabel == null) {
			wordLabel = new JLabel("密  码：");
			wordLabel.setBounds(70, 110, 160, 30);
			wordLabel.setFont(font);
			wordLabel.setForeground(Color.WHITE);
		}
		return wordLabel;
	}

	public JPasswordField getWordField() {
		if (wordField == null) {
			wordField = new JPasswordField(50);
			wordField.setEchoChar('●');
			wordField.setBounds(70, 137, 245, 25);
			// Fires when Enter is pressed in the password field and runs the same login steps as
			// the login button.
			wordField.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					EovaUser user = new EovaUser();
					user.setUid(getUserField().getText());
					user.setPassword(new String(getWordField().getPassword()));
					// A null result means the login failed, and nothing further happens here.
					user = JDTInterfaceUtils.httpLoginSystem(user);
					if (user != null) {
						GlobalUtils.login_user = user;
						showProjectFrame();
						// The user id is saved only after a successful login.
						PropertyUtils.writeProperties("login_id", getUserField()
								.getText());
					}
				}
			});
		}
		return wordField;
	}

	public JButton getLoginButton() {
		if (loginButton == null) {
			loginButton = new JButton("登陆");
			loginButton.setFont(font);
			// Both buttons share one adapter, so they get the same hover effect.
			loginButton.addMouseListener(getMouseAdapter());
			loginButton.setBackground(new Color(209, 238, 253));
			loginButton.setBounds(150, 200, 90, 30);
			loginButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					EovaUser user = new EovaUser();
					user.setUid(getUserField().getText());
					user.setPassword(new String(getWordField().getPassword()));
					user = JDTInterfaceUtils.httpLoginSystem(user);
					if (user != null) {
						GlobalUtils.login_user = user;
						showProjectFrame();
						PropertyUtils.writeProperties("login_id", getUserField()
								.getText());
					}
				}
			});
		}
		return loginButton;
	}

	public JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton("取消");
			cancelButton.setFont(font);
			cancelButton.addMouseListener(getMouseAdapter());
			cancelButton.setBackground(new Color(209, 238, 253));
			cancelButton.setBounds(260, 200, 90, 30);
			cancelButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Lowers the window opacity in steps of 0.02 from 1.0 while it is above zero,
					// about 50 calls, then exits the program.
					float translucent = 1.0f;
					while (translucent > 0.0f) {
						AWTUtilities.setWindowOpacity(LoginFrame.this, translucent);// 设置窗口透明度

						translucent -= 0.02f;
					}
					System.exit(0);
				}
			});
		}
		return cancelButton;
	}

	public LoginPanel getLoginPanel() {
		if (loginPanel == null) {
			loginPanel = new LoginPanel();
			// With a null layout, every child relies on the setBounds call made in its getter.
			loginPanel.setLayout(null);
			loginPanel.add(getTitleLabel());
			loginPanel.add(getUserLabel());
			loginPanel.add(getUserField());
			loginPanel.add(getWordLabel());
			loginPanel.add(getWordField());
			loginPanel.add(getLoginButton());
			loginPanel.add(getCancelButton());
		}
		return loginPanel;
	}

	public MouseAdapter getMouseAdapter() {
		if (mouseAdapter == null) {
			mouseAdapter = new MouseAdapter() {
				
				// Holds the bounds of the button last entered, so that mouseExited can restore
				// them.
				private Rectangle sourceRec;

				@Override
				public void mouseEntered(MouseEvent e) {
					JButton button = (JButton) e.getSource();
					sourceRec = button.getBounds();
					// Enlarges the button around its old position; the login button at
					// (150,200,90,30) becomes (145,195,115,40).
					button.setBounds(sourceRec.x - 5, sourceRec.y - 5, sourceRec.width + 25,
							sourceRec.height + 10);
					button.setBackground(new Color(133, 202, 236));
					button.setFont(new Font("宋体", Font.PLAIN, 18));
					super.mouseEntered(e);
				}

				@Override
				public void mouseExited(MouseEvent e) {
					JButton button = (JButton) e.getSource();
					if (sourceRec != null) {
						button.setBounds(sourceRec);
						button.setBackground(new Color(209, 238, 253));
						// Exit restores the bounds and colour but sets a plain 14-point font, not
						// the bold 16-point font set at creation.
						button.setFont(new Font("宋体", Font.PLAIN, 14));
					}
					super.mouseExited(e);
				}
			};
		}
		return mouseAdapter;
	}

	public void showProjectFrame() {
		ProjectFrame projectFrame = new ProjectFrame();
		// The login frame is hidden, not disposed, so it stays registered and can be shown again.
		this.setVisible(false);
		projectFrame.setVisible(true);
		projectFrame.toFront();
	}

	public void showMessage(String message) {
		JOptionPane.showMessageDialog(null, message);
	}

	public static void main(String[] args) {
		// Creates the local database on first run, before any window appears.
		if (!DBUtil.DB_FILE.exists()) {
			DBService.initDB();
		}
		LoginFrame frame = new LoginFrame();
		frame.setVisible(true);
		// When a saved user id is present, focus goes to the password field so the user can type
		// it and press Enter.
		if (!StringUtil.isEmpty(frame.getUserField().getText())) {
			frame.getWordField().requestFocus();
		}
	}
}
