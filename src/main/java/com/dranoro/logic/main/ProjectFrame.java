/*
 * Builds the borderless main window, with a draggable title bar at the top, the navigation panel
 * in the centre and a status bar at the bottom. Before it returns, it checks the local data
 * version against the server's. The constructor registers the frame under MAIN_FRAME and then
 * calls checkVersion. checkVersion may open a modal dialog through showDialog, and a modal dialog
 * blocks inside setVisible, so construction does not finish until hideDialog disposes that dialog.
 */
package com.dranoro.logic.main;

import com.dranoro.entity.JDTVersion;
import com.dranoro.logic.login.LoginRepository;
import com.dranoro.logic.main.panel.StatePanel;
import com.dranoro.logic.main.panel.TitlePanel;
import com.dranoro.service.DBService;
import com.dranoro.util.GlobalUtils;
import com.dranoro.util.JDTInterfaceUtils;

import component.dialog.RightAngleDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ProjectFrame extends JFrame{
	private static final long serialVersionUID = 1L;
	private TitlePanel titlePanel;
	private StatePanel statePanel;
	private ProjectPanel projectPanel;
	private RightAngleDialog dataDialog;
	/**
	 * Screen position of the last press or drag on the title bar. Each drag moves the frame by its
	 * offset from this point and then replaces it.
	 */
	private Point lastPoint;
	private SyncVersionPanel syncVersionPanel;
	
	public ProjectFrame(){
		this.setLayout(new BorderLayout());
		this.add(getCenterPanel(), BorderLayout.CENTER);
		this.add(getTitlePanel(), BorderLayout.NORTH);
		this.add(getStatePanel(), BorderLayout.SOUTH);
		
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setSize(1200, 800);
		// With the native decorations removed, the window is moved through the drag handlers on
		// the title panel.
		this.setUndecorated(true);
		this.setLocationRelativeTo(null);
		LoginRepository.putComponent(LoginRepository.MAIN_FRAME, this);
		// Runs after the frame is registered, because the sync panel it may open looks the frame
		// up through LoginRepository to close the dialog.
		checkVersion();
	}
	
	public StatePanel getStatePanel() {
		if(statePanel==null){
			statePanel = new StatePanel();
		}
		return statePanel;
	}
	
	public ProjectPanel getCenterPanel() {
		if(projectPanel==null){
			projectPanel = new ProjectPanel();
		}
		return projectPanel;
	}

	public TitlePanel getTitlePanel() {
		if(titlePanel==null){
			titlePanel = new TitlePanel();
			titlePanel.setPreferredSize(new Dimension(0, GlobalUtils.title_height));
			titlePanel.addMouseListener(new MouseAdapter() {
				// 鼠标按下
				@Override
				public void mousePressed(MouseEvent e) {
					super.mousePressed(e);
					lastPoint = e.getLocationOnScreen();
				}
			});
			titlePanel.addMouseMotionListener(new MouseMotionAdapter() {

				@Override
				public void mouseDragged(MouseEvent e) {
					super.mouseDragged(e);
					Frame frame = GlobalUtils.getFrameWindow(titlePanel);
					/**
					 * 最大化不能再拖动
					 */
					if (frame != null) {
						if (frame.getExtendedState() == JFrame.MAXIMIZED_BOTH) {
							return;
						}
					}
					// Example: pressed at (500,300) and now at (520,290), so the frame moves 20
					// right and 10 up, and (520,290) becomes the reference for the next drag
					// event.
					Point point = e.getLocationOnScreen();
					int changeX = point.x - lastPoint.x; // x轴移动的坐标
					int changeY = point.y - lastPoint.y; // y轴移动的坐标
					Rectangle rect = getBounds(); // 获取面板位置
					rect.setLocation(rect.x + changeX, rect.y + changeY); // 为面板设置位置
					setBounds(rect);
					lastPoint = point;
				}
			});
		}
		return titlePanel;
	}
	/**
	 * A null size falls back to 1000x350. Each call replaces dataDialog, which is the one
	 * hideDialog later disposes.
	 */
	public void showDialog(String title,JPanel panel,Dimension size){	
		if (size==null){
			size=new Dimension(1000,350);
		}
		dataDialog = new RightAngleDialog(panel,null,true,title); 
		dataDialog.setSize(size);
		dataDialog.setBackground(Color.WHITE);
		dataDialog.setLocation((this.getWidth()-size.width)/2,(this.getHeight()-size.height)/2);
		dataDialog.setLocationRelativeTo(this);
		dataDialog.setModal(true);
		dataDialog.setVisible(true);
	}
	
	public void hideDialog(){
		// Must follow showDialog, since dataDialog stays null until then.
		dataDialog.dispose();
	}
	
	/**
	 * Built only once. Later calls return the cached panel and ignore their argument, so its sync
	 * thread starts only on the first call.
	 */
	public SyncVersionPanel getSyncVersionPanel(JDTVersion serverVersion){
		if(syncVersionPanel==null){
			syncVersionPanel = new SyncVersionPanel(serverVersion);
		}
		return syncVersionPanel;
	}
	
	public void checkVersion(){
		// Stays 0 when the local version table is empty, so any positive server version counts as
		// newer.
		double currentVersion = 0;
		String sql = "select * from U_JD_VERSION ";
		List<JDTVersion> versionList = DBService.queryBeanList(sql, JDTVersion.class);
		if(versionList.size()>0){
			currentVersion = versionList.get(0).getVersion();
			// A null updatetype is taken to mean the column is absent, so the column is added with
			// default 1.
			if(versionList.get(0).getUpdatetype()==null){
				sql = "alter table U_JD_VERSION ADD updatetype int Default 1";
				DBService.execute(sql);
			}
		}
		JDTVersion serverVersion = JDTInterfaceUtils.httpSyncVersion(GlobalUtils.login_user.getAccess_token());
		if(serverVersion!=null && serverVersion.getVersion()>currentVersion){
			// Example: local 1.0 and server 1.2. An updatetype of 1 opens the 300x100 sync dialog,
			// and any other value only shows the download notice. A server version of 1.0 or lower
			// does nothing.
			if(serverVersion.getUpdatetype()==1){
				showDialog("更新数据",getSyncVersionPanel(serverVersion),new Dimension(300,100));
			}else{
				JOptionPane.showMessageDialog(null, "请下载新版本");
			}
		}
	}
	
}
