/*
 * Keeps a process-wide table that maps fixed names to UI objects, so windows and panels can reach
 * each other without holding references. The typed getters look up a name and cast the result,
 * returning null when nothing has been registered.
 */
package com.dranoro.logic.login;

import com.dranoro.logic.main.ProjectFrame;
import com.dranoro.logic.main.ProjectPanel;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面组件仓库，按名称保存和获取界面组件
 * @FileName LoginRepository.java
 */
public class LoginRepository {

	/**
	 * Raw static map; a later put under the same key replaces the earlier object.
	 */
	private static Map componentMap = new HashMap();
	
	public static final String MAIN_FRAME = "主界面";
	public static final String LOGIN_FRAME = "登陆界面";
	public static final String MAIN_PANEL="主面板";
	
	/**
	 * Returns null for a key that has not been registered.
	 */
	public static Object getComponent(String key) {
		return componentMap.get(key);
	}

	public static void putComponent(String key, Object component) {
		componentMap.put(key, component);
	}
	
	/**
	 * @Title: getMainFrame
	 * @Description: 项目主窗口
	 * @return
	 */
	public static ProjectFrame getMainFrame(){
		// Throws ClassCastException if another type was stored under this key.
		return (ProjectFrame)getComponent(MAIN_FRAME);
	}
	
	/**
	 * @Title: getMainPanel
	 * @Description:  获取项目主面板
	 * @return
	 */
	public static ProjectPanel getMainPanel(){
		return (ProjectPanel)getComponent(MAIN_PANEL);
	}
	
	public static LoginFrame getLoginFrame() {
		return (LoginFrame)getComponent(LOGIN_FRAME);
	}
}
